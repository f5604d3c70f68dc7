/*
 * Edits a mutable copy of a skin bitmap through an EditorViewContract. setSkin makes the copy and
 * shows it; the select methods store the choice and move the view's markers; paint and fill change
 * pixels of the copy and ask the view to redraw. attachView must come before setSkin and every
 * select call, because they all talk to the view. fill gets its rectangle from region, after
 * mapping the part through EDITOR_PART.
 */
package presenter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import app.prefs.AppPreferences;
import app.selbezo.ui.ColorizeTouchListener;
import contract.EditorPresenter;
import contract.EditorViewContract;
import io.github.japskiddin.colorpickerview.ColorPickerView;
import ru.quavilio.hag_selbezo.R;

/**
 * Presenter of customview.EditorView: keeps the view, the skin and its drawing layer, and the
 * part, side, tool, layer and colour the view's buttons pick. The fill tool paints the texture
 * region of the part and side on the same rules as BelbeNexController (app.selbezo.ui.ClickDispatcher
 * case 1).
 */
public class EditorPresenterImpl implements EditorPresenter {
    /** EditorView's parts (head, body, left arm, right arm, left leg, right leg) in BelbeNexController's numbers. */
    private static final int[] EDITOR_PART = {0, 1, 3, 2, 5, 4};
    // Per BelbeNexController part (0 head, 1 body, 2 right arm, 3 left arm, 4 right leg, 5 left leg) and
    // side (0 left, 1 right, 2 front, 3 back, 4 top, 5 bottom): the base region's x and y, and the
    // shift the clothes (overlay) layer adds to x or y.
    private static final int[][] REGION_X = {{16, 0, 8, 24, 8, 16}, {28, 16, 20, 32, 20, 28}, {48, 40, 44, 52, 44, 48},
            {40, 32, 36, 44, 36, 40}, {8, 0, 4, 12, 4, 8}, {24, 16, 20, 28, 20, 24}};
    /**
     * Base y per side: region reads HEAD_Y for part 0, LOWER_Y for parts 3 and 5, and UPPER_Y for
     * parts 1, 2 and 4.
     */
    private static final int[] HEAD_Y = {8, 8, 8, 8, 0, 0};
    private static final int[] UPPER_Y = {20, 20, 20, 20, 16, 16};
    private static final int[] LOWER_Y = {52, 52, 52, 52, 48, 48};
    /**
     * Added only when clothes is set, both indexed by part: for example the head moves right by 32
     * and the body moves down by 16.
     */
    private static final int[] CLOTHES_DX = {32, 0, 0, 16, 0, -16};
    private static final int[] CLOTHES_DY = {0, 16, 16, 0, 16, 0};

    public final Context context;
    public EditorViewContract view;
    public Bitmap drawLayer;
    public Bitmap skin;
    public int part = 1;
    public int side = 2;
    public int tool = 10;
    public boolean clothes;
    /**
     * Read once from AppPreferences, and addColor writes it back. It must hold at least one
     * colour, because selectedColor reads index 0 at construction and get(0) on an empty list
     * throws.
     */
    public final ArrayList<Integer> colors = AppPreferences.getInstance().getEditorColors();
    public int selectedColor = colors.get(0);

    public EditorPresenterImpl(Context context) {
        this.context = context;
    }

    public void attachView(EditorViewContract view) {
        this.view = view;
    }

    /** The skin to edit; the edits go to a mutable copy, the drawing layer. */
    public void setSkin(Bitmap skin) {
        this.skin = skin;
        // The copy is mutable ARGB_8888 because setPixel throws on an immutable bitmap; the skin
        // passed in is never edited.
        drawLayer = skin.copy(Bitmap.Config.ARGB_8888, true);
        view.setForeground(drawLayer);
    }

    /** A part button: the part opens on its front side, as in BelbeNexController.setPart. */
    public void selectPart(int part) {
        this.part = part;
        view.clearPartSelection();
        view.markPartSelected(part);
        selectSide(2);
    }

    public void selectSide(int side) {
        this.side = side;
        view.clearSideSelection();
        view.markSideSelected(side);
    }

    /** Tools 10 brush, 11 colorize, 12 eraser paint the touched texel; 13 fill paints on a click. */
    public void selectTool(int tool) {
        this.tool = tool;
        view.setToolSelected(tool);
        // Exactly one of the two listeners is set and the other is cleared to null, so switching
        // between fill and a painting tool never leaves both active.
        view.setImageTouchListener(tool == 13 ? null : this::paint);
        view.setImageClickListener(tool == 13 ? v -> fill() : null);
    }

    /** Paints the drawing layer's texel under the touch, where the image view shows it. */
    private boolean paint(View v, MotionEvent event) {
        // Inverting the image matrix maps view coordinates back to bitmap coordinates, undoing the
        // view's scale and offset. For example, at 8x scale with no offset, a touch at 100,40
        // lands on texel 12,5.
        Matrix toLayer = new Matrix();
        ((ImageView) v).getImageMatrix().invert(toLayer);
        float[] at = {event.getX(), event.getY()};
        toLayer.mapPoints(at);
        // floor rather than a cast: a touch at -0.5 floors to -1 and fails the bounds check, where
        // a cast would give 0 and paint the edge texel.
        int x = (int) Math.floor(at[0]);
        int y = (int) Math.floor(at[1]);
        if (drawLayer != null && x >= 0 && y >= 0 && x < drawLayer.getWidth() && y < drawLayer.getHeight()) {
            int old = drawLayer.getPixel(x, y);
            // Tool 12 writes transparent and tool 10 writes the selected colour; any other tool,
            // that is 11, tints the old pixel.
            drawLayer.setPixel(x, y, tool == 12 ? Color.TRANSPARENT : tool == 10 ? selectedColor : ColorizeTouchListener.tint(old, selectedColor));
            view.invalidateImage();
        }
        // Returns true even when the touch falls outside the bitmap, so the view keeps getting
        // this gesture's move events.
        return true;
    }

    /** The add button: a picked colour goes first of the editor colours and is selected. */
    public void addColor() {
        ColorPickerView picker = new ColorPickerView(context);
        // Minimum height is half the screen width, for example 540 px on a screen 1080 px wide.
        picker.setMinimumHeight(context.getResources().getDisplayMetrics().widthPixels / 2);
        new AlertDialog.Builder(context).setView(picker).setPositiveButton(R.string.word_add, (d, which) -> {
            // Inserted at index 0, so every earlier colour's index grows by one and a later
            // selectColor index refers to the new order. A colour picked twice is stored twice.
            colors.add(0, picker.getColor());
            selectedColor = colors.get(0);
            AppPreferences.getInstance().saveEditorColors(colors);
            view.setColors(colors);
        }).show();
    }

    /** The back button closes the view; getSkinArray hands over the drawing layer. */
    public void back() {
        ((View) view).setVisibility(View.GONE);
    }

    public void selectClothes(boolean clothes) {
        this.clothes = clothes;
        if (clothes) {
            view.markClothesSelected();
        } else {
            view.markBodySelected();
        }
    }

    public void selectColor(int index) {
        // index must be within colors, or ArrayList.get throws IndexOutOfBoundsException.
        selectedColor = colors.get(index);
    }

    /** Fills the selected part and side of the drawing layer with the selected colour. */
    public void fill() {
        if (drawLayer == null) {
            return;
        }
        // EDITOR_PART turns the editor's part into BelbeNexController's number; for example,
        // editor part 2 becomes 3.
        int[] r = region(EDITOR_PART[part], side, clothes);
        // Covers rows r[1] to r[1]+r[3]-1 and columns r[0] to r[0]+r[2]-1. The largest regions
        // reach row 63 and column 63, so the layer must be at least 64 by 64, or setPixel throws.
        for (int y = r[1]; y < r[1] + r[3]; y++) {
            for (int x = r[0]; x < r[0] + r[2]; x++) {
                drawLayer.setPixel(x, y, selectedColor);
            }
        }
        view.invalidateImage();
    }

    /** x, y, width, height of a BelbeNexController part's side on the skin texture. */
    public static int[] region(int part, int side, boolean clothes) {
        // Worked example: body (1), front (2), without clothes gives x 20, y 20, width 8 and
        // height 12; with clothes, y becomes 20 + 16 = 36.
        int x = REGION_X[part][side] + (clothes ? CLOTHES_DX[part] : 0);
        int[] ys = part == 0 ? HEAD_Y : (part == 3 || part == 5) ? LOWER_Y : UPPER_Y;
        int y = ys[side] + (clothes ? CLOTHES_DY[part] : 0);
        // Width is 8 for the head and for the body's sides above 1, otherwise 4. Height is 8 for
        // every head side, 12 for sides 0 to 3 of the other parts, and 4 for their top and bottom.
        int width = part == 0 || (part == 1 && side > 1) ? 8 : 4;
        int height = part == 0 ? 8 : side < 4 ? 12 : 4;
        return new int[]{x, y, width, height};
    }
}
