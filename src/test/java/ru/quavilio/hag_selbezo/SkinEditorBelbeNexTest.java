/*
 * Exercises the pixel skin editor embedded in the main activity: opening it from the main view,
 * choosing part, side, layer, tool and colour, painting by click or by touch strokes, undo and
 * redo, and returning with back, after which the painted skin reaches the presenter and persists
 * into a newly built activity. Pixels are compared over the whole 64 by 64 skin, so painting
 * outside the expected region fails. Touch tests lay the window out first, because mapping view
 * points to texels needs a measured image. The last tests cover EditorView driving
 * EditorPresenterImpl, and the stored tool and palette selection surviving a rebuild.
 */
package ru.quavilio.hag_selbezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;

import app.prefs.AppPreferences;
import app.selbezo.ui.BelbeNexController;
import io.github.japskiddin.colorpickerview.ColorPickerView;
import palette.ColorPalettes;
import presenter.EditorPresenterImpl;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.customview.BelbeNex;
import ru.quavilio.hag_selbezo.customview.EditorView;

/** Issues 4 and 19: the pixel skin editor opened from the main screen, and the other version's EditorView. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkinEditorBelbeNexTest {
    /**
     * The third palette colour, the one the editor_color_2 button picks in every test.
     */
    private static final int RED = ColorPalettes.colors[2];
    private Selbezo a;
    private BelbeNex editor;

    @Before
    public void launch() throws Exception {
        AppPreferences.instance = null; // bind the prefs to this test's App
        a = Robolectric.buildActivity(Selbezo.class).setup().get();
        editor = a.belbeNex;
        idle();
    }

    private void idle() throws Exception {
        // Sleeps between passes so work finished on other threads has time to post back before the
        // UI tasks run; four passes cover chains of posts.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(20);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
    }

    private void click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        idle();
    }

    private static int[] pixels(Bitmap b) {
        // Reads the whole 64 by 64 skin into one row-major array, so pixel (x, y) is at index y *
        // 64 + x.
        int[] p = new int[64 * 64];
        b.getPixels(p, 0, 64, 0, 0, 64, 64);
        return p;
    }

    /** Only the region took the colour; every other pixel is as before. */
    private static void assertOnlyRegionPainted(int[] before, Bitmap after, int x0, int y0, int w, int h) {
        int[] now = pixels(after);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                // Inside the rectangle from (x0, y0) to (x0 + w - 1, y0 + h - 1) the pixel must be
                // RED; outside it, the pixel must equal before.
                boolean in = x >= x0 && x < x0 + w && y >= y0 && y < y0 + h;
                // The message names the pixel as x,y, so a failure points at the first wrong
                // pixel.
                assertEquals(x + "," + y, in ? RED : before[y * 64 + x], now[y * 64 + x]);
            }
        }
    }

    /** One stroke: down at the first point, up at the last, moves between. */
    private static void stroke(View v, float... xy) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair sends DOWN, the last sends UP and any pairs between send MOVE; a
            // single pair sends DOWN only, which is why some tests repeat a point to get both.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Event times step by i milliseconds from a shared down time, so the events stay in
            // order.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0));
        }
    }

    /** Only the texels listed (x, y pairs) took the colour; every other pixel is as before. */
    private static void assertOnlyTexelsPainted(int[] before, Bitmap after, int... xy) {
        // Starts from a copy of before and sets each listed texel to RED, so the comparison also
        // checks every untouched pixel.
        int[] expected = before.clone();
        for (int i = 0; i < xy.length; i += 2) {
            expected[xy[i + 1] * 64 + xy[i]] = RED;
        }
        assertArrayEquals(expected, pixels(after));
    }

    /** The colour the editor's image shows at a point of the view. */
    private int shownAt(int x, int y) {
        Bitmap shot = Bitmap.createBitmap(editor.imageView.getWidth(), editor.imageView.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the image view as it is laid out, so the result reflects scaling and the displayed
        // layer, not just the bitmap.
        editor.imageView.draw(new Canvas(shot));
        return shot.getPixel(x, y);
    }

    private static void layOut(View root, int width, int height) {
        // Exact measure specs give the view tree a fixed size, after which layout assigns the
        // image view the bounds that touch mapping uses.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    private void openEditor() throws Exception {
        click(a.mainView, R.id.skinEditorButton);
        // The editor and the main view swap visibility.
        assertEquals(View.VISIBLE, editor.getVisibility());
        assertEquals(View.GONE, a.mainView.getVisibility());
    }

    /** Head, front, fill tool, third colour, then a click on the picture. */
    private void fillHeadFront() throws Exception {
        click(editor, R.id.editor_mode_1);
        click(editor, R.id.editor_tool_13);
        click(editor, R.id.editor_color_2);
        editor.imageView.performClick();
        idle();
    }

    @Test
    public void editorOpensAfterTheInterstitialAndBackBringsThePaintedSkinHomeSaved() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the active network an empty capabilities object before the editor is opened
        // through its interstitial path.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        openEditor();
        assertTrue(a.presenter.belbeNexUnlocked);
        // Captured after opening, so comparisons are against the skin the editor loaded.
        int[] before = pixels(editor.skinModel.skinBitmap);

        fillHeadFront();
        // The pen button takes the editor back to the main view, as the next assertions show.
        click(editor, R.id.editor_pen);

        assertEquals(View.VISIBLE, a.mainView.getVisibility());
        assertEquals(View.GONE, editor.getVisibility());
        // The head front is the 8 by 8 square at (8, 8).
        assertOnlyRegionPainted(before, a.presenter.skin.getMap(1), 8, 8, 8, 8);
        // A newly built activity reads the same painted pixels, so back saved the skin rather than
        // only handing it over in memory.
        Selbezo next = Robolectric.buildActivity(Selbezo.class).setup().get();
        assertOnlyRegionPainted(before, next.presenter.skin.getMap(1), 8, 8, 8, 8);
    }

    @Test
    public void fillPaintsExactlyThePartSideAndLayerUndoRestoresRedoReapplies() throws Exception {
        openEditor();
        int[] before = pixels(editor.skinModel.skinBitmap);
        fillHeadFront();
        // Mode 1 picks part 0 and side 2, the head front.
        assertEquals(0, editor.skinModel.part);
        assertEquals(2, editor.skinModel.side);
        assertTrue(editor.layerButton2.isSelected());
        assertOnlyRegionPainted(before, editor.skinModel.skinBitmap, 8, 8, 8, 8);

        click(editor, R.id.editor_undo);
        assertArrayEquals(before, pixels(editor.skinModel.skinBitmap));
        click(editor, R.id.editor_redo);
        assertOnlyRegionPainted(before, editor.skinModel.skinBitmap, 8, 8, 8, 8);
        click(editor, R.id.editor_undo);
        assertEquals(1, editor.skinModel.part); // the first entry's part comes back with it

        click(editor, R.id.editor_mode_1);
        click(editor, R.id.editor_action_2);
        assertTrue(editor.skinModel.clothes);
        assertEquals(0xFFFF0000, editor.imageView.gridColor); // the outer layer's grid is red
        editor.imageView.performClick();
        idle();
        // The outer layer's head front is the 8 by 8 square at (40, 8), 32 texels to the right of
        // the inner one; the inner fill was undone, so only this region differs.
        assertOnlyRegionPainted(before, editor.skinModel.skinBitmap, 40, 8, 8, 8);

        click(editor, R.id.editor_pen);
        assertOnlyRegionPainted(before, a.presenter.skin.getMap(1), 40, 8, 8, 8);
    }

    @Test
    public void aBrushStrokeIsOneUndoStep() throws Exception {
        openEditor();
        click(editor, R.id.editor_mode_1);
        click(editor, R.id.editor_tool_10);
        click(editor, R.id.editor_color_2);
        int[] before = pixels(editor.skinModel.skinBitmap);

        long t = SystemClock.uptimeMillis();
        // A down and an up at view point (1, 1), with no layout done, still hit the head front's
        // first texel, (8, 8).
        editor.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        editor.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertOnlyRegionPainted(before, editor.skinModel.skinBitmap, 8, 8, 1, 1);

        click(editor, R.id.editor_undo);
        // Down and up form one step, so a single undo restores the skin.
        assertArrayEquals(before, pixels(editor.skinModel.skinBitmap));
        click(editor, R.id.editor_redo);
        assertOnlyRegionPainted(before, editor.skinModel.skinBitmap, 8, 8, 1, 1);
    }

    /** 6 px a texel from the top-left corner, for picture and touch; a touch off the face paints nothing. */
    @Test
    public void strokesOnTheBodyFrontAndTheOuterHeadFrontPaintTheTexelsUnderTheTouches() throws Exception {
        openEditor();
        layOut(a.getWindow().getDecorView(), 1080, 1920);
        assertTrue(editor.toolButton10.isSelected()); // the brush before any tool was chosen
        click(editor, R.id.editor_color_2);
        int[] before = pixels(editor.skinModel.skinBitmap);
        assertEquals(1, editor.skinModel.part);
        // At 6 px a texel from the body front's origin (20, 20): (3,3) gives texel (0,0), so pixel
        // (20,20); (15,9) gives (2,1), so (22,21); (47,71) gives (7,11), so (27,31); (60,30) gives
        // (10,5) and (100,3) gives (16,0), both past the 8-texel width, so they paint nothing.
        stroke(editor.imageView, 3, 3, 15, 9, 47, 71, 60, 30, 100, 3);
        assertOnlyTexelsPainted(before, editor.skinModel.skinBitmap, 20, 20, 22, 21, 27, 31);
        assertEquals(RED, shownAt(15, 9));

        click(editor, R.id.editor_mode_1);
        click(editor, R.id.editor_action_2);
        // Counting from the outer head front's origin (40, 8), the points (9,13), (27,13) and
        // (45,13) give texels (1,2), (4,2) and (7,2), so pixels (41,10), (44,10) and (47,10); the
        // earlier body texels stay.
        stroke(editor.imageView, 9, 13, 27, 13, 45, 13);
        assertOnlyTexelsPainted(before, editor.skinModel.skinBitmap, 20, 20, 22, 21, 27, 31, 41, 10, 44, 10, 47, 10);
        assertEquals(RED, shownAt(27, 13));
    }

    @Test
    public void aStrokeSurvivesBackAndReopening() throws Exception {
        openEditor();
        click(editor, R.id.editor_color_2);
        // Point (9, 9) is texel (1, 1) of the body front, so skin pixel (21, 21).
        stroke(editor.imageView, 9, 9, 9, 9);
        click(editor, R.id.editor_pen);
        openEditor();
        // After reopening, the editor's own bitmap also shows the stroke.
        assertEquals(RED, editor.skinModel.skinBitmap.getPixel(21, 21));
        assertEquals(RED, a.presenter.skin.getMap(1).getPixel(21, 21));
    }

    @Test
    public void theEditorOpensWithTheStoredTool() throws Exception {
        // Chosen on the first activity before the editor is opened; the next activity must restore
        // it.
        click(editor, R.id.editor_tool_12);
        Selbezo next = Robolectric.buildActivity(Selbezo.class).setup().get();
        a = next;
        editor = next.belbeNex;
        idle();
        openEditor();
        assertTrue(editor.toolButton12.isSelected());
        assertFalse(editor.toolButton10.isSelected() || editor.toolButton11.isSelected() || editor.toolButton13.isSelected());
        stroke(editor.imageView, 9, 9, 9, 9);
        // The eraser leaves the pixel fully transparent, 0.
        assertEquals(0, editor.skinModel.skinBitmap.getPixel(21, 21)); // the eraser's stroke
    }

    @Test
    public void editorViewButtonsDriveItsPresenterAndSelection() throws Exception {
        EditorView view = new EditorView(a, null);
        EditorPresenterImpl presenter = (EditorPresenterImpl) view.presenter;
        // Loads skin map 1 as the presenter's draw layer before any button is used.
        presenter.setSkin(a.presenter.skin.getMap(1));
        int[] before = pixels(presenter.drawLayer);

        view.leftArmButton.performClick();
        view.topButton.performClick();
        view.fillButton.performClick();
        view.swatch3.performClick();
        view.selectClothesImage.performClick();
        // Left arm, top and fill map to part 2, side 4 and tool 13.
        assertEquals(2, presenter.part);
        assertEquals(4, presenter.side);
        assertEquals(13, presenter.tool);
        assertTrue(view.leftArmButton.isSelected() && view.topButton.isSelected() && view.fillButton.isSelected());
        assertFalse(view.headButton.isSelected() || view.frontButton.isSelected() || view.brushButton.isSelected());
        assertTrue(view.selectClothesImage.isSelected() && !view.selectBodyImage.isSelected());

        view.skinView.performClick();
        // Filling the clothes layer's left arm top paints the 4 by 4 square at (52, 48).
        assertOnlyRegionPainted(before, presenter.drawLayer, 52, 48, 4, 4);

        view.headButton.performClick();
        // Choosing the head resets the side to the front, 2, and clears the arm and top
        // selections.
        assertEquals(2, presenter.side);
        assertTrue(view.frontButton.isSelected() && !view.topButton.isSelected() && !view.leftArmButton.isSelected());

        // Brush and eraser paint the layer's texel shown under the touch.
        layOut(view, 640, 1280);
        float[] at = {3.5f, 60.5f};
        // Maps the centre of texel (3, 60) from bitmap coordinates into view coordinates through
        // the image matrix, so the touch lands on that texel at any scale.
        view.skinView.getImageMatrix().mapPoints(at);
        view.brushButton.performClick();
        // A single point sends only DOWN, so painting happens on the down event.
        stroke(view.skinView, at[0], at[1]);
        assertEquals(RED, presenter.drawLayer.getPixel(3, 60));
        view.eraserButton.performClick();
        stroke(view.skinView, at[0], at[1]);
        assertEquals(0, presenter.drawLayer.getPixel(3, 60));

        view.findViewById(R.id.iv_color_add).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((ColorPickerView) shadowOf(picker).getView()).setColor(0xFF123456);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The added colour goes to the front of the palette and becomes the selection.
        assertEquals(0xFF123456, (int) presenter.colors.get(0));
        assertEquals(0xFF123456, presenter.selectedColor);

        view.findViewById(R.id.iv_editor_back).performClick();
        assertEquals(View.GONE, view.getVisibility());
    }

    /** A new palette selects its first colour, and a restarted editor comes back on it. */
    @Test
    public void aNewPaletteKeepsItsFirstColourSelectedAfterARestart() throws Exception {
        click(editor, R.id.editor_color_2);
        // Replacing the palette selects its first entry, which a newly built controller reads
        // back.
        editor.skinModel.setColors(new ArrayList<>(Arrays.asList(0xFF000001, 0xFF000002, 0xFF000003, 0xFF000004)));
        assertEquals(0xFF000001, new BelbeNexController(a).selectedColor);
    }
}
