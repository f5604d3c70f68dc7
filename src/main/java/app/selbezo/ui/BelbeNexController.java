/*
 * Edits one skin bitmap through a BelbeNex view. Callers pick a part, a side and base or overlay
 * mode, and refreshPreview then cuts new bitmaps from skinBitmap: the part and side thumbnails,
 * the face being edited, and in overlay mode the base face behind it. It also records offsetX and
 * offsetY, the skin coordinates of that face. saveHistory pushes Base64 snapshots into the shared
 * DivViewBinder, and restoreHistory rebuilds the whole state from one. Nothing has an effect until
 * both view and skinBitmap are set.
 */
package app.selbezo.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;

import app.dialog.DivViewBinder;
import app.drawing.BitmapDrawer;
import editor.EditorView;
import files.FileUtils;
import app.prefs.AppPreferences;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.customview.BelbeNex;
import ru.quavilio.hag_selbezo.model.EditorHistory;
import skin.ViewFinder;
import text.StringAppender;
import utils.ImageUtils;

/**
 * Holds the editing state for one skin bitmap. Part numbers are 0 head, 1 body, 2 right arm, 3
 * left arm, 4 right leg, 5 left leg. Side numbers are 0 left, 1 right, 2 front, 3 back, 4 top, 5
 * bottom. clothes chooses between base and overlay faces. Every setter ends in refreshPreview,
 * which rebuilds thumbnails, foreground, background and the texel offsets from these fields.
 */
public final class BelbeNexController {
    /**
     * Every method casts this to BelbeNex, so anything assigned here must be a BelbeNex or the
     * casts throw ClassCastException.
     */
    public EditorView view;
    /**
     * refreshPreview replaces this and never edits it in place. Every side case assigns it, so
     * after a refresh it holds the face for the current part and side; in overlay mode that is the
     * overlay face alone.
     */
    public Bitmap foreground;
    /**
     * Every face is cut from this bitmap. restoreHistory replaces it with a mutable decode. The
     * setters and refreshPreview do nothing while it is null, and refreshPreview also does nothing
     * once it has been recycled.
     */
    public Bitmap skinBitmap;
    /**
     * Null in base mode. In overlay mode refreshPreview sets it to FileUtils' base face for the
     * same part and side, and wraps it as the view's backdrop.
     */
    public Bitmap background;
    /**
     * Only refreshPreview overwrites these, and only when part and side are both within 0..5.
     */
    public int offsetX = 8;
    public int offsetY = 8;
    /**
     * Final and set once in the constructor from the white colour resource. No method here changes
     * it.
     */
    public final int defaultColor;
    /**
     * Refilled with selectedColor by selectColor and setColors; construction does not fill it.
     */
    public final int[] tintBuffer = new int[36];
    public final int[] pixelBuffer = new int[36];
    public final int[] lookupTable = new int[256];
    /**
     * Only setBodyMode and restoreHistory assign this. refreshPreview reads it to choose plain or
     * composited thumbnails, the foreground and backdrop, and which offset table to use.
     */
    public boolean clothes = false;
    public boolean isDirty = false;

    /**
     * Field initializers run in textual order before the constructor body. These four listeners
     * are therefore built with this controller while colors is still null and selectedColor is
     * still 0, so their constructors must not rely on those fields.
     */
    public final ClickDispatcher fillListener = new ClickDispatcher(1, this);
    public final PaintTouchListener eraserListener = new PaintTouchListener(this, 0);
    public final ColorizeTouchListener colorizeListener = new ColorizeTouchListener(this);
    public final PaintTouchListener brushListener = new PaintTouchListener(this, 1);

    /**
     * Taken once from AppPreferences and final, so setColors refills this same list in place and
     * never assigns a new one.
     */
    public final ArrayList colors = AppPreferences.getInstance().getEditorColors();
    /**
     * Must stay below colors, since field initializers run in textual order and would otherwise
     * read a null list. The stored position has to be a valid index into the current list, or
     * construction throws.
     */
    public int selectedColor = (Integer) colors.get(AppPreferences.getInstance().prefs.getInt("PREF_EDITOR_COLOR_POS", 0));
    /**
     * With side starting at 2, the first refresh shows the body front, marks modeButton2 and
     * selects layer 2.
     */
    public int part = 1;
    public int side = 2;

    public BelbeNexController(Context context) {
        // Every other field is already set by its initializer when this runs. Only defaultColor
        // needs the context.
        defaultColor = com.google.android.play.core.appupdate.b_2.E(context, R.color.white);
    }

    /**
     * Pushes a snapshot of the whole bitmap together with part, side and mode, so restoring it
     * also brings back what was being edited. Nothing is saved while the view or the bitmap is
     * missing.
     */
    public final void saveHistory() {
        if (this.view != null && this.skinBitmap != null) {
            // restoreHistory decodes with the same Base64.DEFAULT flag. The full
            // bitmap is encoded each time, so every entry costs a complete copy of the skin.
            String encodeToString = Base64.encodeToString(ImageUtils.bitmapToBytes(this.skinBitmap), Base64.DEFAULT);
            // The snapshot is built from image, part, side and clothes. restoreHistory reads the
            // same four values back through map(), part(), side() and isClothes().
            EditorHistory history_item = new EditorHistory(encodeToString, this.part, this.side, this.clothes);

            // Each save appends to secondary and empties tertiary, so whatever tertiary held is
            // gone after the next save. A call without a view or a bitmap leaves both lists
            // untouched.
            DivViewBinder instance = DivViewBinder.getInstance();

            ((ArrayList) instance.secondary).add(history_item);
            ((ArrayList) instance.tertiary).clear();
        }
    }

    /**
     * index must be valid for colors. The selection, the tint buffer and the stored position
     * change together.
     */
    public final void selectColor(int index) {
        // ArrayList.get throws before anything is assigned, so an out-of-range index leaves the
        // selection, tintBuffer and stored position unchanged. Example: index 2 in a four-colour
        // palette makes selectedColor the third colour, fills all 36 tintBuffer slots with it and
        // stores 2.
        selectedColor = (Integer)colors.get(index);
        Arrays.fill(tintBuffer, selectedColor);
        // Value comes first and key second. The selectedColor initializer reads this key back on
        // the next construction.
        AppPreferences.getInstance().putInt2(index, "PREF_EDITOR_COLOR_POS");
    }

    /**
     * Switching part always reopens on side 2, the front. Without a bitmap or view it returns
     * before storing part, so the old part stays in effect.
     */
    public final void setPart(int part) {

        // When the guard returns, nothing is cleared or selected, so the view keeps showing the
        // previous part and side.
        if (this.skinBitmap == null || this.view == null) {
            return;
        }

        ((BelbeNex) this.view).clearModeSelection();
        ((BelbeNex) this.view).clearLayerSelection();
        // Assigned before refreshPreview, which reads side for the foreground, offsets and layer
        // selection.
        this.side = 2;
        ((BelbeNex) this.view).selectLayer(2);
        // Example: setPart(3) in base mode clears both selections, selects layer 2, stores 3 and
        // refreshes. The refresh marks modeButton4, takes FileUtils.frontSide(3, skinBitmap) as
        // foreground and sets the offsets to (36, 52).
        this.part = part;
        refreshPreview();
    }

    /**
     * Only the layer selection is cleared, because the part and its mode button stay the same. A
     * value outside 0..5 shows the front but leaves offsetX/offsetY from the previous side.
     */
    public final void setSide(int side) {

        // As in setPart, the guard returns before any selection is cleared.
        if (this.skinBitmap == null || this.view == null) {
            return;
        }

        ((BelbeNex) this.view).clearLayerSelection();
        // refreshPreview selects the new side's layer, not this method. Example: setSide(4) with
        // part 0 in base mode gives foreground FileUtils.topSide(0, skinBitmap), offsets (8, 0)
        // and layer 4 selected. In overlay mode the same call cuts the region at (40, 0), and the
        // offsets become (40, 0).
        this.side = side;
        refreshPreview();
    }

    /**
     * Switches to base faces. Buttons 1 and 2 are kept as an exclusive pair, the same pairing
     * restoreHistory sets. This does not save history.
     */
    public final void setBodyMode() {

        if (this.skinBitmap == null || this.view == null) {
            return;
        }

        // part and side stay as they were, so the refresh shows the same face in base form.
        this.clothes = false;

        BelbeNex editor = (BelbeNex) this.view;

        editor.actionButton1.setSelected(true);
        editor.actionButton2.setSelected(false);

        // refreshImage runs before refreshPreview, matching restoreHistory.
        this.view.setImageViewColor(Color.WHITE);
        ((BelbeNex) this.view).refreshImage();
        // With clothes false, the refresh removes the backdrop and switches to the base offset
        // table. For part 1 and side 2 the offsets move from (20, 36) to (20, 20).
        refreshPreview();
    }

    /**
     * Replaces the bitmap, side, part and mode from a snapshot made by saveHistory, then rebuilds
     * buttons and preview. Side and part must be set before refreshPreview, which reads them.
     */
    public final void restoreHistory(EditorHistory history_item) {

        // Only the view is required. skinBitmap comes from the snapshot, so a restore works even
        // when no bitmap was set before.
        if (this.view == null) {
            return;
        }

        // map() must return text produced by saveHistory's encoding. Text that is not valid Base64
        // makes decode throw IllegalArgumentException before any field has changed.
        byte[] decode = Base64.decode(history_item.map(), Base64.DEFAULT);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeByteArray otherwise returns an immutable bitmap, and setPixel or a Canvas on it
        // would throw.
        options.inMutable = true;

        // For undecodable bytes this is null. skinBitmap then becomes null, and refreshPreview and
        // the setters return early until a bitmap is set again.
        this.skinBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length, options);
        ((BelbeNex) this.view).clearLayerSelection();
        ((BelbeNex) this.view).clearModeSelection();

        int side_history = history_item.side();
        // side is stored and selected before refreshPreview, which selects it again from
        // this.side, so both calls agree.
        this.side = side_history;
        ((BelbeNex) this.view).selectLayer(side_history);

        // part is taken as stored. refreshPreview marks its mode button, which is why the mode
        // selection was cleared above.
        this.part = history_item.part();

        boolean clothes = history_item.isClothes();
        this.clothes = clothes;

        // Mirrors setBodyMode for the overlay case.
        if (clothes) {

            BelbeNex editor = (BelbeNex) this.view;

            editor.actionButton1.setSelected(false);
            editor.actionButton2.setSelected(true);

            // The image view colour follows the mode: RED here for overlays, and WHITE in the else
            // branch, the same WHITE that setBodyMode sets.
            this.view.setImageViewColor(Color.RED);

        } else {

            BelbeNex editor = (BelbeNex) this.view;

            editor.actionButton1.setSelected(true);
            editor.actionButton2.setSelected(false);

            this.view.setImageViewColor(Color.WHITE);
        }

        ((BelbeNex) this.view).refreshImage();
        // This runs last, after bitmap, side, part and clothes all hold the snapshot's values.
        // Thumbnails, foreground and offsets therefore all come from the restored state.
        refreshPreview();
    }

    /**
     * Work goes in this order: part thumbnails, then the current part's six side thumbnails and
     * caption, the mode-button selection, foreground and background for the current side, backdrop
     * and caption, offsets, and last the twelve button images. Of this controller's fields it
     * writes only foreground, background, offsetX and offsetY. Repeated calls with the same part,
     * side and mode therefore leave the same offsets and selections.
     */
    public final void refreshPreview() {

        // Cutting regions from a recycled bitmap throws, so a refresh after the bitmap was
        // recycled does nothing at all, not even a button update.
        if (this.view == null || this.skinBitmap == null || this.skinBitmap.isRecycled()) {
            return;
        }

        // This stays empty when part is outside 0..5, since no case of the part switch assigns it.
        String string = "";

        // Both lists are created again on every call, so thumbnails from an earlier refresh are
        // never mixed in.
        ArrayList layer_images_list = new ArrayList();
        ArrayList mode_images_list = new ArrayList();

        Bitmap temp_skin = this.skinBitmap;

        // In overlay mode the part row shows each part's front overlay drawn over its base front;
        // in base mode it shows the plain fronts.
        if (this.clothes) {

            Bitmap temp_preview = ViewFinder.headFront(temp_skin);
            // In clothes mode both lists are filled only through drawOverlay, so each call has to
            // append exactly one bitmap for the index mapping at the end to hold. The base face
            // returned by ViewFinder must be mutable, because a Canvas cannot wrap an immutable
            // bitmap.
            BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.headFrontOverlay(temp_skin), new Matrix(), mode_images_list, temp_preview);

            // Each part repeats the same three steps: take the base face, draw its overlay on top,
            // and append the result. The order head, body, right arm, left arm, right leg, left
            // leg fixes each part's index in mode_images_list.
            temp_preview = ViewFinder.bodyFront(temp_skin);
            BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.bodyFrontOverlay(temp_skin), new Matrix(), mode_images_list, temp_preview);

            temp_preview = ViewFinder.rightArmFront(temp_skin);
            BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.rightArmFrontOverlay(temp_skin), new Matrix(), mode_images_list, temp_preview);

            temp_preview = ViewFinder.leftArmFront(temp_skin);
            BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.leftArmFrontOverlay(temp_skin), new Matrix(), mode_images_list, temp_preview);

            temp_preview = ViewFinder.rightLegFront(temp_skin);
            BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.rightLegFrontOverlay(temp_skin), new Matrix(), mode_images_list, temp_preview);

            temp_preview = ViewFinder.leftLegFront(temp_skin);
            BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.leftLegFrontOverlay(temp_skin), new Matrix(), mode_images_list, temp_preview);

        } else {
            // Base mode appends the six fronts in the same part order, so indices 0 to 5 mean the
            // same parts in both modes.
            mode_images_list.add(ViewFinder.headFront(temp_skin));
            mode_images_list.add(ViewFinder.bodyFront(temp_skin));
            mode_images_list.add(ViewFinder.rightArmFront(temp_skin));
            mode_images_list.add(ViewFinder.leftArmFront(temp_skin));
            mode_images_list.add(ViewFinder.rightLegFront(temp_skin));
            mode_images_list.add(ViewFinder.leftLegFront(temp_skin));
        }

        int selected_part = this.part;

        // Each case sets the first caption line and fills layer_images_list for one part, in side
        // order 0 to 5.
        switch (selected_part) {
            case 0:

                string = this.view.getActivityContext().getString(R.string.part_head);

                temp_skin = this.skinBitmap;

                if (this.clothes) {

                    // For the head, the left, right, back and top overlays are cut inline from the
                    // skin, while the front and bottom overlays come from ViewFinder.
                    Bitmap temp_preview = ViewFinder.headLeft(temp_skin);
                    Canvas temp_canvas = new Canvas(temp_preview);

                    Bitmap overlay_bitmap;

                    try {
                        // The head's left overlay is cut straight from the skin. An 8×8 region at
                        // (48, 8) is scaled by 6 to 48×48, with filtering off so each texel stays
                        // a hard-edged block. This region and the one the side switch uses for the
                        // foreground must stay identical.
                        overlay_bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(temp_skin, 48, 8, 8, 8), 48, 48, false);
                    } catch (Exception | OutOfMemoryError e) {
                        // Any failure here, such as a skin narrower than 56 or shorter than 16
                        // texels, gives a blank transparent 48×48 bitmap instead. drawOverlay then
                        // still appends exactly one entry, and the list stays six long.
                        overlay_bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                    }

                    BitmapDrawer.drawOverlay(temp_canvas, overlay_bitmap, new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.headRight(temp_skin);
                    temp_canvas = new Canvas(temp_preview);

                    try {
                        // Example: (32, 8, 8, 8) covers columns 32 to 39 and rows 8 to 15, and
                        // each texel becomes a 6×6 block of the 48×48 result.
                        overlay_bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(temp_skin, 32, 8, 8, 8), 48, 48, false);
                    } catch (Exception | OutOfMemoryError e) {
                        overlay_bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                    }

                    BitmapDrawer.drawOverlay(temp_canvas, overlay_bitmap, new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.headFront(temp_skin);
                    // The head front composite is built again with the same calls as in the part
                    // row, so layer 2 and modeButton1 show the same image.
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.headFrontOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.headBack(temp_skin);
                    temp_canvas = new Canvas(temp_preview);

                    try {
                        // The back overlay at (56, 8) needs a skin at least 64 wide; a narrower
                        // one gets the blank fallback.
                        overlay_bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(temp_skin, 56, 8, 8, 8), 48, 48, false);
                    } catch (Exception | OutOfMemoryError e) {
                        overlay_bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                    }

                    BitmapDrawer.drawOverlay(temp_canvas, overlay_bitmap, new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.headTop(temp_skin);
                    temp_canvas = new Canvas(temp_preview);

                    try {
                        // The top overlay is the only inline head cut on row 0. At (40, 0) it
                        // needs a skin at least 48 wide and 8 tall.
                        overlay_bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(temp_skin, 40, 0, 8, 8), 48, 48, false);
                    } catch (Exception | OutOfMemoryError e) {
                        overlay_bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                    }

                    BitmapDrawer.drawOverlay(temp_canvas, overlay_bitmap, new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.headBottom(temp_skin);
                    // The bottom face and its overlay both come from ViewFinder and become entry
                    // 5.
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.headBottomOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                } else {

                    // Base mode appends the six head faces straight from ViewFinder, in side
                    // order, without drawing.
                    layer_images_list.add(ViewFinder.headLeft(temp_skin));
                    layer_images_list.add(ViewFinder.headRight(temp_skin));
                    layer_images_list.add(ViewFinder.headFront(temp_skin));
                    layer_images_list.add(ViewFinder.headBack(temp_skin));
                    layer_images_list.add(ViewFinder.headTop(temp_skin));
                    layer_images_list.add(ViewFinder.headBottom(temp_skin));
                }

                break;

            case 1:

                // The body has no inline cuts: every base face and every overlay comes from
                // ViewFinder.
                string = this.view.getActivityContext().getString(R.string.part_body);

                temp_skin = this.skinBitmap;

                if (this.clothes) {

                    Bitmap temp_preview = ViewFinder.bodyLeft(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.bodyLeftOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.bodyRight(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.bodyRightOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.bodyFront(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.bodyFrontOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.bodyBack(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.bodyBackOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.bodyTop(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.bodyTopOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.bodyBottom(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.bodyBottomOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                } else {
                    layer_images_list.add(ViewFinder.bodyLeft(temp_skin));
                    layer_images_list.add(ViewFinder.bodyRight(temp_skin));
                    layer_images_list.add(ViewFinder.bodyFront(temp_skin));
                    layer_images_list.add(ViewFinder.bodyBack(temp_skin));
                    layer_images_list.add(ViewFinder.bodyTop(temp_skin));
                    layer_images_list.add(ViewFinder.bodyBottom(temp_skin));
                }

                break;

            case 2:

                // Part 2 uses ViewFinder's rightArm faces, and only its top overlay is cut inline.
                string = this.view.getActivityContext().getString(R.string.part_left_arm);

                temp_skin = this.skinBitmap;

                if (this.clothes) {

                    Bitmap temp_preview = ViewFinder.rightArmLeft(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.rightArmLeftOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.rightArmRight(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.rightArmRightOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.rightArmFront(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.rightArmFrontOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.rightArmBack(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.rightArmBackOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    // The top overlay is cut here instead of coming from ViewFinder. The other
                    // five overlays of this arm use ViewFinder.
                    temp_preview = ViewFinder.rightArmTop(temp_skin);
                    Canvas temp_canvas = new Canvas(temp_preview);

                    Bitmap overlay_bitmap;

                    try {
                        // Arm and leg top overlays are 4×4 regions scaled by 6 to 24×24. This one
                        // at (44, 32) needs a skin at least 48 wide and 36 tall.
                        overlay_bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(temp_skin, 44, 32, 4, 4), 24, 24, false);
                    } catch (Exception | OutOfMemoryError e) {
                        // The fallback is 24×24, the same size as a successful cut, so the overlay
                        // is drawn the same way either way.
                        overlay_bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
                    }

                    BitmapDrawer.drawOverlay(temp_canvas, overlay_bitmap, new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.rightArmBottom(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.rightArmBottomOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                } else {
                    layer_images_list.add(ViewFinder.rightArmLeft(temp_skin));
                    layer_images_list.add(ViewFinder.rightArmRight(temp_skin));
                    layer_images_list.add(ViewFinder.rightArmFront(temp_skin));
                    layer_images_list.add(ViewFinder.rightArmBack(temp_skin));
                    layer_images_list.add(ViewFinder.rightArmTop(temp_skin));
                    layer_images_list.add(ViewFinder.rightArmBottom(temp_skin));
                }

                break;

            case 3:

                // Part 3 uses ViewFinder's leftArm faces and cuts only its top overlay inline.
                string = this.view.getActivityContext().getString(R.string.part_right_arm);

                temp_skin = this.skinBitmap;

                if (this.clothes) {

                    Bitmap temp_preview = ViewFinder.leftArmLeft(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.leftArmLeftOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.leftArmRight(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.leftArmRightOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.leftArmFront(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.leftArmFrontOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.leftArmBack(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.leftArmBackOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.leftArmTop(temp_skin);
                    Canvas temp_canvas = new Canvas(temp_preview);

                    Bitmap overlay_bitmap;

                    try {
                        // The region at (52, 48) needs a skin at least 56×52. A shorter image
                        // lands in the transparent fallback.
                        overlay_bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(temp_skin, 52, 48, 4, 4), 24, 24, false);
                    } catch (Exception | OutOfMemoryError e) {
                        overlay_bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
                    }

                    BitmapDrawer.drawOverlay(temp_canvas, overlay_bitmap, new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.leftArmBottom(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.leftArmBottomOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                } else {
                    layer_images_list.add(ViewFinder.leftArmLeft(temp_skin));
                    layer_images_list.add(ViewFinder.leftArmRight(temp_skin));
                    layer_images_list.add(ViewFinder.leftArmFront(temp_skin));
                    layer_images_list.add(ViewFinder.leftArmBack(temp_skin));
                    layer_images_list.add(ViewFinder.leftArmTop(temp_skin));
                    layer_images_list.add(ViewFinder.leftArmBottom(temp_skin));
                }

                break;

            case 4:

                // Part 4 uses ViewFinder's rightLeg faces. Its inline top overlay at (4, 32) needs
                // a skin at least 8 wide and 36 tall.
                string = this.view.getActivityContext().getString(R.string.part_left_leg);

                temp_skin = this.skinBitmap;

                if (this.clothes) {

                    Bitmap temp_preview = ViewFinder.rightLegLeft(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.rightLegLeftOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.rightLegRight(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.rightLegRightOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.rightLegFront(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.rightLegFrontOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.rightLegBack(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.rightLegBackOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.rightLegTop(temp_skin);
                    Canvas temp_canvas = new Canvas(temp_preview);

                    Bitmap overlay_bitmap;

                    try {
                        overlay_bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(temp_skin, 4, 32, 4, 4), 24, 24, false);
                    } catch (Exception | OutOfMemoryError e) {
                        overlay_bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
                    }

                    BitmapDrawer.drawOverlay(temp_canvas, overlay_bitmap, new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.rightLegBottom(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.rightLegBottomOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                } else {
                    layer_images_list.add(ViewFinder.rightLegLeft(temp_skin));
                    layer_images_list.add(ViewFinder.rightLegRight(temp_skin));
                    layer_images_list.add(ViewFinder.rightLegFront(temp_skin));
                    layer_images_list.add(ViewFinder.rightLegBack(temp_skin));
                    layer_images_list.add(ViewFinder.rightLegTop(temp_skin));
                    layer_images_list.add(ViewFinder.rightLegBottom(temp_skin));
                }

                break;

            case 5:

                // Part 5 uses ViewFinder's leftLeg faces. Its inline top overlay at (4, 48) needs
                // a skin at least 52 tall.
                string = this.view.getActivityContext().getString(R.string.part_right_leg);

                temp_skin = this.skinBitmap;

                if (this.clothes) {

                    Bitmap temp_preview = ViewFinder.leftLegLeft(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.leftLegLeftOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.leftLegRight(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.leftLegRightOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.leftLegFront(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.leftLegFrontOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.leftLegBack(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.leftLegBackOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.leftLegTop(temp_skin);
                    Canvas temp_canvas = new Canvas(temp_preview);

                    Bitmap overlay_bitmap;

                    try {
                        overlay_bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(temp_skin, 4, 48, 4, 4), 24, 24, false);
                    } catch (Exception | OutOfMemoryError e) {
                        overlay_bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
                    }

                    BitmapDrawer.drawOverlay(temp_canvas, overlay_bitmap, new Matrix(), layer_images_list, temp_preview);

                    temp_preview = ViewFinder.leftLegBottom(temp_skin);
                    BitmapDrawer.drawOverlay(new Canvas(temp_preview), ViewFinder.leftLegBottomOverlay(temp_skin), new Matrix(), layer_images_list, temp_preview);

                } else {
                    layer_images_list.add(ViewFinder.leftLegLeft(temp_skin));
                    layer_images_list.add(ViewFinder.leftLegRight(temp_skin));
                    layer_images_list.add(ViewFinder.leftLegFront(temp_skin));
                    layer_images_list.add(ViewFinder.leftLegBack(temp_skin));
                    layer_images_list.add(ViewFinder.leftLegTop(temp_skin));
                    layer_images_list.add(ViewFinder.leftLegBottom(temp_skin));
                }

                break;
        }

        switch (this.part) {
            // Part 1 and any unmatched part select modeButton2. Only the current part's button is
            // set here and nothing is deselected, which is why setPart clears the mode selection
            // first.
            case 0:
                ((BelbeNex) this.view).modeButton1.setSelected(true);
                break;
            case 2:
                ((BelbeNex) this.view).modeButton3.setSelected(true);
                break;
            case 3:
                ((BelbeNex) this.view).modeButton4.setSelected(true);
                break;
            case 4:
                ((BelbeNex) this.view).modeButton6.setSelected(true);
                break;
            case 5:
                ((BelbeNex) this.view).modeButton5.setSelected(true);
                break;
            default:
                ((BelbeNex) this.view).modeButton2.setSelected(true);
                break;
        }

        // background is cleared on every refresh, and only clothes mode sets it again, to the base
        // face of the same side. The overlay is then painted over the matching body texture rather
        // than over a face left from an earlier part or side.
        this.background = null;

        String side_string;

        // Side 2 and any value outside 0..5 fall to the default branch and show the front, so
        // side_string is always assigned.
        switch (this.side) {
            // On every side, base mode takes FileUtils' face for the part. Overlay mode takes the
            // matching overlay as foreground and FileUtils' base face of the same side as
            // background.
            case 0:
                if (!this.clothes) {
                    this.foreground = FileUtils.leftSide(this.part, this.skinBitmap);
                } else {

                    switch (this.part) {
                        case 0:
                            try {
                                // Example: part 0 and side 0 in overlay mode cut the region at
                                // (48, 8) as foreground, set background to FileUtils.leftSide(0,
                                // skinBitmap), and further down set the offsets to (48, 8).
                                this.foreground = Bitmap.createScaledBitmap(Bitmap.createBitmap(this.skinBitmap, 48, 8, 8, 8), 48, 48, false);
                            } catch (Exception | OutOfMemoryError e) {
                                this.foreground = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                            }
                            break;
                        case 2:
                            this.foreground = ViewFinder.rightArmLeftOverlay(this.skinBitmap);
                            break;
                        case 3:
                            this.foreground = ViewFinder.leftArmLeftOverlay(this.skinBitmap);
                            break;
                        case 4:
                            this.foreground = ViewFinder.rightLegLeftOverlay(this.skinBitmap);
                            break;
                        case 5:
                            this.foreground = ViewFinder.leftLegLeftOverlay(this.skinBitmap);
                            break;
                        default:
                            // Part 1 and any part outside 0..5 take the body overlay, on each of
                            // the six sides.
                            this.foreground = ViewFinder.bodyLeftOverlay(this.skinBitmap);
                            break;
                    }

                    this.background = FileUtils.leftSide(this.part, this.skinBitmap);
                }

                // The side name becomes the caption's second line.
                side_string = this.view.getActivityContext().getString(R.string.side_left);
                break;
            case 1:
                if (!this.clothes) {
                    this.foreground = FileUtils.rightSide(this.part, this.skinBitmap);
                } else {

                    switch (this.part) {
                        case 0:
                            try {
                                // The cut origin (32, 8) equals the offsets set further down for
                                // part 0, side 1.
                                this.foreground = Bitmap.createScaledBitmap(Bitmap.createBitmap(this.skinBitmap, 32, 8, 8, 8), 48, 48, false);
                            } catch (Exception | OutOfMemoryError e) {
                                this.foreground = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                            }
                            break;
                        case 2:
                            this.foreground = ViewFinder.rightArmRightOverlay(this.skinBitmap);
                            break;
                        case 3:
                            this.foreground = ViewFinder.leftArmRightOverlay(this.skinBitmap);
                            break;
                        case 4:
                            this.foreground = ViewFinder.rightLegRightOverlay(this.skinBitmap);
                            break;
                        case 5:
                            this.foreground = ViewFinder.leftLegRightOverlay(this.skinBitmap);
                            break;
                        default:
                            this.foreground = ViewFinder.bodyRightOverlay(this.skinBitmap);
                            break;
                    }

                    this.background = FileUtils.rightSide(this.part, this.skinBitmap);
                }

                side_string = this.view.getActivityContext().getString(R.string.side_right);
                break;
            case 3:
                if (!this.clothes) {
                    this.foreground = FileUtils.backSide(this.part, this.skinBitmap);
                } else {

                    switch (this.part) {
                        case 0:
                            try {
                                // The back follows the same rule: the cut is at (56, 8) and the
                                // offsets are (56, 8).
                                this.foreground = Bitmap.createScaledBitmap(Bitmap.createBitmap(this.skinBitmap, 56, 8, 8, 8), 48, 48, false);
                            } catch (Exception | OutOfMemoryError e) {
                                this.foreground = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                            }
                            break;
                        case 2:
                            this.foreground = ViewFinder.rightArmBackOverlay(this.skinBitmap);
                            break;
                        case 3:
                            this.foreground = ViewFinder.leftArmBackOverlay(this.skinBitmap);
                            break;
                        case 4:
                            this.foreground = ViewFinder.rightLegBackOverlay(this.skinBitmap);
                            break;
                        case 5:
                            this.foreground = ViewFinder.leftLegBackOverlay(this.skinBitmap);
                            break;
                        default:
                            this.foreground = ViewFinder.bodyBackOverlay(this.skinBitmap);
                            break;
                    }

                    this.background = FileUtils.backSide(this.part, this.skinBitmap);
                }

                side_string = this.view.getActivityContext().getString(R.string.side_back);
                break;
            case 4:
                if (!this.clothes) {
                    this.foreground = FileUtils.topSide(this.part, this.skinBitmap);
                } else {

                    switch (this.part) {
                        case 0:
                            try {
                                // For the top, the cut is at (40, 0) and the offsets are (40, 0).
                                this.foreground = Bitmap.createScaledBitmap(Bitmap.createBitmap(this.skinBitmap, 40, 0, 8, 8), 48, 48, false);
                            } catch (Exception | OutOfMemoryError e) {
                                this.foreground = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                            }
                            break;
                        case 2:
                            // Arm and leg tops in clothes mode are cut inline with the same
                            // regions as the preview thumbnails above. Change both places together
                            // or the editing face and its thumbnail diverge.
                            try {
                                this.foreground = Bitmap.createScaledBitmap(Bitmap.createBitmap(this.skinBitmap, 44, 32, 4, 4), 24, 24, false);
                            } catch (Exception | OutOfMemoryError e) {
                                this.foreground = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
                            }
                            break;
                        case 3:
                            try {
                                // The cut origin (52, 48) equals the overlay offsets for part 3,
                                // side 4.
                                this.foreground = Bitmap.createScaledBitmap(Bitmap.createBitmap(this.skinBitmap, 52, 48, 4, 4), 24, 24, false);
                            } catch (Exception | OutOfMemoryError e) {
                                this.foreground = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
                            }
                            break;
                        case 4:
                            try {
                                // Origin (4, 32), the same as the offsets for part 4, side 4.
                                this.foreground = Bitmap.createScaledBitmap(Bitmap.createBitmap(this.skinBitmap, 4, 32, 4, 4), 24, 24, false);
                            } catch (Exception | OutOfMemoryError e) {
                                this.foreground = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
                            }
                            break;
                        case 5:
                            try {
                                // Origin (4, 48), the same as the offsets for part 5, side 4.
                                this.foreground = Bitmap.createScaledBitmap(Bitmap.createBitmap(this.skinBitmap, 4, 48, 4, 4), 24, 24, false);
                            } catch (Exception | OutOfMemoryError e) {
                                this.foreground = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
                            }
                            break;
                        default:
                            this.foreground = ViewFinder.bodyTopOverlay(this.skinBitmap);
                            break;
                    }

                    this.background = FileUtils.topSide(this.part, this.skinBitmap);
                }

                side_string = this.view.getActivityContext().getString(R.string.side_top);
                break;
            case 5:
                if (!this.clothes) {
                    this.foreground = FileUtils.bottomSide(this.part, this.skinBitmap);
                } else {

                    switch (this.part) {
                        case 0:
                            // In overlay mode the head bottom comes from ViewFinder; its offsets
                            // are (48, 0).
                            this.foreground = ViewFinder.headBottomOverlay(this.skinBitmap);
                            break;
                        case 2:
                            this.foreground = ViewFinder.rightArmBottomOverlay(this.skinBitmap);
                            break;
                        case 3:
                            this.foreground = ViewFinder.leftArmBottomOverlay(this.skinBitmap);
                            break;
                        case 4:
                            this.foreground = ViewFinder.rightLegBottomOverlay(this.skinBitmap);
                            break;
                        case 5:
                            this.foreground = ViewFinder.leftLegBottomOverlay(this.skinBitmap);
                            break;
                        default:
                            this.foreground = ViewFinder.bodyBottomOverlay(this.skinBitmap);
                            break;
                    }

                    this.background = FileUtils.bottomSide(this.part, this.skinBitmap);
                }

                side_string = this.view.getActivityContext().getString(R.string.side_bottom);
                break;
            default:
                if (!this.clothes) {
                    this.foreground = FileUtils.frontSide(this.part, this.skinBitmap);
                } else {

                    switch (this.part) {
                        case 0:
                            // The head front overlay comes from ViewFinder; its offsets are (40,
                            // 8).
                            this.foreground = ViewFinder.headFrontOverlay(this.skinBitmap);
                            break;
                        case 2:
                            this.foreground = ViewFinder.rightArmFrontOverlay(this.skinBitmap);
                            break;
                        case 3:
                            this.foreground = ViewFinder.leftArmFrontOverlay(this.skinBitmap);
                            break;
                        case 4:
                            this.foreground = ViewFinder.rightLegFrontOverlay(this.skinBitmap);
                            break;
                        case 5:
                            this.foreground = ViewFinder.leftLegFrontOverlay(this.skinBitmap);
                            break;
                        default:
                            this.foreground = ViewFinder.bodyFrontOverlay(this.skinBitmap);
                            break;
                    }

                    this.background = FileUtils.frontSide(this.part, this.skinBitmap);
                }

                side_string = this.view.getActivityContext().getString(R.string.side_front);
                break;
        }

        ((BelbeNex) this.view).selectLayer(this.side);

        if (!this.clothes) {
            // Body mode removes the backdrop, so the foreground alone is the base face being
            // edited.
            this.view.setBackground(null);
        } else {
            // A BitmapDrawable built with the activity's resources takes its density from them, so
            // the backdrop is scaled for the display.
            this.view.setBackground(new BitmapDrawable(this.view.getActivityContext().getResources(), background));
        }

        // Example: part 0 and side 4 give the head name, a newline, then the top name.
        this.view.setCurrentText(StringAppender.concat(string, "\n", side_string));
        // Every side case assigns foreground, so the view always receives the face for the current
        // part and side.
        this.view.setForeground(this.foreground);

        // Texture coordinates of the selected side of the selected part
        if (this.clothes) {

            int selected_part_again = this.part;

            // offsetX/offsetY must name the top-left texel of the face now shown as foreground,
            // matching the region the side switch cut. Example: clothes, head, side 0 gives (48,
            // 8), the same origin as createBitmap(skinBitmap, 48, 8, 8, 8). A part or side outside
            // 0..5 matches no case and leaves the previous offsets in place.
            switch (selected_part_again) {
                case 0:
                    // Within a part, every face follows from the front origin, the face width w
                    // and the depth d. Right is front x − d, left is front x + w, back is left +
                    // d, top is (front x, front y − d), and bottom is top x + w. For the overlay
                    // head, w = d = 8 and front (40, 8) give right 32, left 48, back 56, top (40,
                    // 0) and bottom (48, 0).
                    switch (this.side) {
                        case 0:
                            this.offsetX = 48;
                            this.offsetY = 8;
                            break;
                        case 1:
                            this.offsetX = 32;
                            this.offsetY = 8;
                            break;
                        case 2:
                            this.offsetX = 40;
                            this.offsetY = 8;
                            break;
                        case 3:
                            this.offsetX = 56;
                            this.offsetY = 8;
                            break;
                        case 4:
                            this.offsetX = 40;
                            this.offsetY = 0;
                            break;
                        case 5:
                            this.offsetX = 48;
                            this.offsetY = 0;
                            break;
                    }
                    break;
                // Against the base faces in the else branch, the clothes faces shift as follows.
                // The head moves 32 columns right (front 40,8 against 8,8). Body, right arm and
                // right leg move 16 rows down (body front 20,36 against 20,20). The left arm moves
                // 16 columns right (52,52 against 36,52). The left leg moves 16 columns left (4,52
                // against 20,52).
                case 1:
                    // Body: w = 8 and d = 4. Front (20, 36) gives right 16, left 28, back 32, top
                    // (20, 32) and bottom (28, 32).
                    switch (this.side) {
                        case 0:
                            this.offsetX = 28;
                            this.offsetY = 36;
                            break;
                        case 1:
                            this.offsetX = 16;
                            this.offsetY = 36;
                            break;
                        case 2:
                            this.offsetX = 20;
                            this.offsetY = 36;
                            break;
                        case 3:
                            this.offsetX = 32;
                            this.offsetY = 36;
                            break;
                        case 4:
                            this.offsetX = 20;
                            this.offsetY = 32;
                            break;
                        case 5:
                            this.offsetX = 28;
                            this.offsetY = 32;
                            break;
                    }
                    break;
                case 2:
                    // Arms and legs have w = d = 4. Here front (44, 36) gives right 40, left 48,
                    // back 52, top (44, 32) and bottom (48, 32).
                    switch (this.side) {
                        case 0:
                            this.offsetX = 48;
                            this.offsetY = 36;
                            break;
                        case 1:
                            this.offsetX = 40;
                            this.offsetY = 36;
                            break;
                        case 2:
                            this.offsetX = 44;
                            this.offsetY = 36;
                            break;
                        case 3:
                            this.offsetX = 52;
                            this.offsetY = 36;
                            break;
                        case 4:
                            this.offsetX = 44;
                            this.offsetY = 32;
                            break;
                        case 5:
                            this.offsetX = 48;
                            this.offsetY = 32;
                            break;
                    }
                    break;
                case 3:
                    // Overlay left arm: front (52, 52) gives right 48, left 56, back 60, and top
                    // and bottom on row 48.
                    switch (this.side) {
                        case 0:
                            this.offsetX = 56;
                            this.offsetY = 52;
                            break;
                        case 1:
                            this.offsetX = 48;
                            this.offsetY = 52;
                            break;
                        case 2:
                            this.offsetX = 52;
                            this.offsetY = 52;
                            break;
                        case 3:
                            this.offsetX = 60;
                            this.offsetY = 52;
                            break;
                        case 4:
                            this.offsetX = 52;
                            this.offsetY = 48;
                            break;
                        case 5:
                            this.offsetX = 56;
                            this.offsetY = 48;
                            break;
                    }
                    break;
                case 4:
                    // The overlay right leg starts at column 0: right 0, front 4, left 8 and back
                    // 12, with top and bottom on row 32.
                    switch (this.side) {
                        case 0:
                            this.offsetX = 8;
                            this.offsetY = 36;
                            break;
                        case 1:
                            this.offsetX = 0;
                            this.offsetY = 36;
                            break;
                        case 2:
                            this.offsetX = 4;
                            this.offsetY = 36;
                            break;
                        case 3:
                            this.offsetX = 12;
                            this.offsetY = 36;
                            break;
                        case 4:
                            this.offsetX = 4;
                            this.offsetY = 32;
                            break;
                        case 5:
                            this.offsetX = 8;
                            this.offsetY = 32;
                            break;
                    }
                    break;
                case 5:
                    // The overlay left leg uses the same columns as the overlay right leg but sits
                    // 16 rows lower: row 52 for the sides and row 48 for top and bottom.
                    switch (this.side) {
                        case 0:
                            this.offsetX = 8;
                            this.offsetY = 52;
                            break;
                        case 1:
                            this.offsetX = 0;
                            this.offsetY = 52;
                            break;
                        case 2:
                            this.offsetX = 4;
                            this.offsetY = 52;
                            break;
                        case 3:
                            this.offsetX = 12;
                            this.offsetY = 52;
                            break;
                        case 4:
                            this.offsetX = 4;
                            this.offsetY = 48;
                            break;
                        case 5:
                            this.offsetX = 8;
                            this.offsetY = 48;
                            break;
                    }
                    break;
            }

        } else {

            int selected_part_again = this.part;

            // Base faces follow the same rule from front, width and depth; only the front origins
            // differ.
            switch (selected_part_again) {
                case 0:
                    // Base head: front (8, 8) gives right 0, left 16, back 24, top (8, 0) and
                    // bottom (16, 0).
                    switch (this.side) {
                        case 0:
                            this.offsetX = 16;
                            this.offsetY = 8;
                            break;
                        case 1:
                            this.offsetX = 0;
                            this.offsetY = 8;
                            break;
                        case 2:
                            this.offsetX = 8;
                            this.offsetY = 8;
                            break;
                        case 3:
                            this.offsetX = 24;
                            this.offsetY = 8;
                            break;
                        case 4:
                            this.offsetX = 8;
                            this.offsetY = 0;
                            break;
                        case 5:
                            this.offsetX = 16;
                            this.offsetY = 0;
                            break;
                    }
                    break;
                case 1:
                    // Base body: front (20, 20) gives right 16, left 28, back 32, and top and
                    // bottom on row 16, four rows up to match depth 4.
                    switch (this.side) {
                        case 0:
                            this.offsetX = 28;
                            this.offsetY = 20;
                            break;
                        case 1:
                            this.offsetX = 16;
                            this.offsetY = 20;
                            break;
                        case 2:
                            this.offsetX = 20;
                            this.offsetY = 20;
                            break;
                        case 3:
                            this.offsetX = 32;
                            this.offsetY = 20;
                            break;
                        case 4:
                            this.offsetX = 20;
                            this.offsetY = 16;
                            break;
                        case 5:
                            this.offsetX = 28;
                            this.offsetY = 16;
                            break;
                    }
                    break;
                case 2:
                    // Example: part 2 and side 3 in base mode give (52, 20), which is left 48 plus
                    // depth 4.
                    switch (this.side) {
                        case 0:
                            this.offsetX = 48;
                            this.offsetY = 20;
                            break;
                        case 1:
                            this.offsetX = 40;
                            this.offsetY = 20;
                            break;
                        case 2:
                            this.offsetX = 44;
                            this.offsetY = 20;
                            break;
                        case 3:
                            this.offsetX = 52;
                            this.offsetY = 20;
                            break;
                        case 4:
                            this.offsetX = 44;
                            this.offsetY = 16;
                            break;
                        case 5:
                            this.offsetX = 48;
                            this.offsetY = 16;
                            break;
                    }
                    break;
                case 3:
                    // Base left arm: front (36, 52) gives right 32, left 40, back 44, top (36, 48)
                    // and bottom (40, 48).
                    switch (this.side) {
                        case 0:
                            this.offsetX = 40;
                            this.offsetY = 52;
                            break;
                        case 1:
                            this.offsetX = 32;
                            this.offsetY = 52;
                            break;
                        case 2:
                            this.offsetX = 36;
                            this.offsetY = 52;
                            break;
                        case 3:
                            this.offsetX = 44;
                            this.offsetY = 52;
                            break;
                        case 4:
                            this.offsetX = 36;
                            this.offsetY = 48;
                            break;
                        case 5:
                            this.offsetX = 40;
                            this.offsetY = 48;
                            break;
                    }
                    break;
                case 4:
                    // The base right leg uses the overlay right leg's columns 0 to 12, at rows 20
                    // and 16 instead of 36 and 32.
                    switch (this.side) {
                        case 0:
                            this.offsetX = 8;
                            this.offsetY = 20;
                            break;
                        case 1:
                            this.offsetX = 0;
                            this.offsetY = 20;
                            break;
                        case 2:
                            this.offsetX = 4;
                            this.offsetY = 20;
                            break;
                        case 3:
                            this.offsetX = 12;
                            this.offsetY = 20;
                            break;
                        case 4:
                            this.offsetX = 4;
                            this.offsetY = 16;
                            break;
                        case 5:
                            this.offsetX = 8;
                            this.offsetY = 16;
                            break;
                    }
                    break;
                case 5:
                    // Base left leg: front (20, 52) gives right 16, left 24, back 28, top (20, 48)
                    // and bottom (24, 48).
                    switch (this.side) {
                        case 0:
                            this.offsetX = 24;
                            this.offsetY = 52;
                            break;
                        case 1:
                            this.offsetX = 16;
                            this.offsetY = 52;
                            break;
                        case 2:
                            this.offsetX = 20;
                            this.offsetY = 52;
                            break;
                        case 3:
                            this.offsetX = 28;
                            this.offsetY = 52;
                            break;
                        case 4:
                            this.offsetX = 20;
                            this.offsetY = 48;
                            break;
                        case 5:
                            this.offsetX = 24;
                            this.offsetY = 48;
                            break;
                    }
                    break;
            }
        }

        // A single cast serves the twelve setImageBitmap calls below.
        BelbeNex editor = (BelbeNex) this.view;

        // mode_images_list is indexed by part number: head, body, right arm, left arm, right leg,
        // left leg. Parts 4 and 5 go to modeButton6 and modeButton5, the same crossed pairing the
        // selection switch above uses. Both lists must hold six bitmaps by this point. A part
        // outside 0..5 matches no case, leaves layer_images_list empty, and the get(2) below
        // throws.
        editor.modeButton1.setImageBitmap((Bitmap) mode_images_list.get(0));
        editor.modeButton2.setImageBitmap((Bitmap) mode_images_list.get(1));
        editor.modeButton3.setImageBitmap((Bitmap) mode_images_list.get(2));
        editor.modeButton4.setImageBitmap((Bitmap) mode_images_list.get(3));
        editor.modeButton6.setImageBitmap((Bitmap) mode_images_list.get(4));
        editor.modeButton5.setImageBitmap((Bitmap) mode_images_list.get(5));
        // layer_images_list is indexed by side number in the order the side switch uses: 0 left, 1
        // right, 2 front, 3 back, 4 top, 5 bottom. So layerButtonN always shows side N, whatever
        // order the calls run in.
        editor.layerButton2.setImageBitmap((Bitmap) layer_images_list.get(2));
        editor.layerButton3.setImageBitmap((Bitmap) layer_images_list.get(3));
        editor.layerButton0.setImageBitmap((Bitmap) layer_images_list.get(0));
        editor.layerButton1.setImageBitmap((Bitmap) layer_images_list.get(1));
        editor.layerButton4.setImageBitmap((Bitmap) layer_images_list.get(4));
        editor.layerButton5.setImageBitmap((Bitmap) layer_images_list.get(5));
    }

    /**
     * Replaces the palette in place, selects its first colour, stores it and pushes it to the
     * view. Without a view it returns before touching the list.
     */
    public final void setColors(ArrayList colors_list) {

        if (this.view == null) {
            return;
        }

        // colors is cleared before copying, so colors_list must be a different list object, or the
        // copy would add nothing. It must also be non-empty, because element 0 is read next.
        colors.clear();
        // addAll copies the elements, so later changes to colors_list do not reach colors.
        colors.addAll(colors_list);

        // Both branches read element 0 of the new list.
        if (ImageUtils.isVanillaIceCreamOrLater()) {
            selectedColor = (Integer)colors.get(0);
        } else {
            selectedColor = (Integer)colors.get(0);
        }

        // Example: a new four-colour palette sets selectedColor to its first colour and fills all
        // 36 tintBuffer slots with it.
        Arrays.fill(tintBuffer, selectedColor);

        // The stored position follows the selection to the first colour, as selectColor does.
        AppPreferences.getInstance().putInt2(0, "PREF_EDITOR_COLOR_POS");
        // The palette is saved after the position, and the view then receives this controller's
        // own list object.
        AppPreferences.getInstance().saveEditorColors(colors);
        view.setColors(colors);
    }
}
