/*
 * Opens the image editor from the photo button on a 360 by 640 dp screen and drives it through
 * real touch dispatch, paying for stickers and backgrounds with diamonds. Editor work runs on
 * worker threads, so the helpers mix short real sleeps with zero-length looper idles to pick up
 * what those threads post back. Purchases are checked by dropping the preferences singleton and
 * reading it again, which proves they reached storage.
 */
package ru.quavilio.hag_selbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import app.prefs.AppPreferences;
import app.prefs.ImageEditorPrefs;
import app.selbezo.ui.MainPresenter;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.image_editor.widget.ImageEditorSettings;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;
import ru.quavilio.hag_selbezo.model.ImageEditorGalleryItem;
import stickers.StickerItem;

/**
 * From the 3D capture to a saved image in the editor's gallery.
 * The tool buttons show and take taps, typed text reaches the saved picture, a tap on a new sticker keeps it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class ImageEditorTest {

    private Selbezo activity;
    private MainPresenter presenter;
    private ImageEditor editor;
    private ImageEditorSettings settings;
    private AppPreferences prefs;

    @Before
    public void openEditor() throws Exception {
        // Fresh preferences objects keep one test's purchases and diamonds out of the next.
        AppPreferences.instance = new AppPreferences();
        ImageEditorPrefs.instance = null;
        prefs = AppPreferences.getInstance();
        // Today's bonus is taken: the launch offers none.
        prefs.dailyBonusMillis = System.currentTimeMillis();
        activity = Robolectric.buildActivity(Selbezo.class).setup().get();
        presenter = activity.presenter;
        editor = activity.imageEditor;
        settings = activity.editorSettings;
        activity.findViewById(R.id.photoButton).performClick();
        // Polls up to 200 times at 10 ms, about two seconds, for the capture to reach the view
        // model, and runs main-thread posts each round.
        for (int i = 0; i < 200 && editor.viewModel.image.getValue() == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertEquals(MainPresenter.SCREEN_IMAGE_EDITOR, presenter.currentScreen);
        assertNotNull(editor.viewModel.image.getValue());
    }

    /**
     * A zero duration runs only the tasks already due and leaves the clock where it is.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the editor's worker threads (commit, save) and runs what they post. */
    private static void settle() throws InterruptedException {
        // Twenty 20 ms sleeps give worker threads about 400 ms of real time, each followed by a
        // run of what they posted; 200 ms of looper time then covers delayed posts.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            idle(0);
        }
        idle(200);
    }

    /**
     * Writes the count to both the field and storage so they agree.
     */
    private void setDiamonds(int count) {
        prefs.diamonds = count;
        prefs.putInt2(count, "PREF_DIAMONDS_VALUE");
    }

    private View dialogView(int id) {
        // Fails unless a dialog is showing, so a closed dialog breaks the test here rather than as
        // a null view later.
        Dialog dialog = presenter.dialogs.dialog;
        assertTrue(dialog != null && dialog.isShowing());
        return dialog.findViewById(id);
    }

    private RecyclerView pickerList() {
        // The picker's first child holds the sticker list, which is found by a raw resource id.
        return (RecyclerView) ((ViewGroup) settings.stickerPicker.getChildAt(0)).findViewById(2131297047);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A user's tap in the middle of a tool button: it must be shown with a size. */
    private void tap(View button) {
        // Twenty ms of looper time lets a pending layout pass run, so the button has a position
        // and a size before the check.
        idle(20);
        assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        // Sending the events to the decor view at the button's centre goes through normal hit
        // testing, so a covered button fails; a 100 by 40 button at (20, 300) is pressed at (70,
        // 320).
        touch(window, MotionEvent.ACTION_DOWN, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f);
        touch(window, MotionEvent.ACTION_UP, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f);
        idle(20);
    }

    @Test
    public void stickerTextMoveSaveListAndDelete() throws Exception {
        tap(settings.stickersButton);
        assertEquals(ImageEditor.Mode.STICKERS, editor.mode);
        assertTrue(settings.stickerPicker.isShown());

        // Sticker 1 is not owned: picking it opens the shop; with too few diamonds the purchase is refused.
        setDiamonds(19);
        pickerList().findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(0);
        assertEquals(View.VISIBLE, settings.stickerShop.getVisibility());
        // The shop's first tile opens an offer dialog, and its first-sticker button tries the
        // purchase.
        settings.stickerShop.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialogView(R.id.offer_sticker_first).performClick();
        idle(200);
        // The refusal shows a dialog with the not-enough title, and neither the count nor the
        // bought set changes.
        assertTrue(PacksBackgroundsTest.hasText(presenter.dialogs.dialog.getWindow().getDecorView(), activity.getString(R.string.not_enough_title)));
        assertEquals(19, prefs.diamonds);
        assertFalse(ImageEditorPrefs.getInstance(activity).boughtStickersDiamonds.contains("image_editor_sticker_1"));

        // With enough it costs 20, is kept, and picking it now adds it to the picture.
        setDiamonds(25);
        settings.stickerShop.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialogView(R.id.offer_sticker_first).performClick();
        idle(200);
        // 25 minus the price of 20 leaves 5.
        assertEquals(5, prefs.diamonds);
        assertTrue(ImageEditorPrefs.getInstance(activity).boughtStickersDiamonds.contains("image_editor_sticker_1"));
        // Dropping the singleton forces a reload from storage, so the next check proves the
        // purchase was persisted.
        ImageEditorPrefs.instance = null;
        assertTrue(ImageEditorPrefs.getInstance(activity).boughtStickersDiamonds.contains("image_editor_sticker_1"));
        pickerList().findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(0);
        assertEquals(1, editor.stickerView.stickerModel.stickers.size());

        // Move the sticker by dragging it from its middle (once drawn, its corners hold its close and rotate areas).
        idle(50);
        StickerItem sticker = (StickerItem) editor.stickerView.stickerModel.stickers.values().iterator().next();
        // Drawing the sticker view once into an editor-sized bitmap and then updating the bounds
        // gives the sticker real bounds to aim the drag at.
        editor.stickerView.draw(new Canvas(Bitmap.createBitmap(editor.getWidth(), editor.getHeight(), Bitmap.Config.ARGB_8888)));
        editor.stickerView.updateStickerBounds();
        float x = sticker.bounds.centerX(), y = sticker.bounds.centerY();
        int startX = sticker.offsetX, startY = sticker.offsetY;
        // A drag from the centre stays clear of the corner controls; a move of (30, 20) must shift
        // the offsets by exactly that amount.
        touch(editor.stickerView, MotionEvent.ACTION_DOWN, x, y);
        touch(editor.stickerView, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(editor.stickerView, MotionEvent.ACTION_UP, x + 30, y + 20);
        assertEquals(startX + 30, sticker.offsetX);
        assertEquals(startY + 20, sticker.offsetY);
        assertEquals(1, editor.stickerView.stickerModel.stickers.size());

        // Text: entering text mode commits the stickers and shows the text panel; tapping text again asks for a new text.
        tap(settings.textButton);
        // settle waits for the sticker commit that entering text mode starts.
        settle();
        assertEquals(ImageEditor.Mode.TEXT, editor.mode);
        assertTrue(settings.textPanel.isShown());
        tap(settings.textButton);
        // The second tap opens the text input as a plain dialog, which is taken as the latest one
        // shown.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(2131296632)).setText("Hello");
        // Raw resource ids pick the input field and the confirm button, and confirming adds one
        // text sticker.
        input.findViewById(2131296484).performClick();
        assertEquals(1, editor.textView.stickerModel.stickers.size());
        StickerItem text = (StickerItem) editor.textView.stickerModel.stickers.values().iterator().next();
        // The matrix is read before saving, so the pixel check maps from where the text stood when
        // the picture was saved.
        Matrix textMatrix = text.getMatrix();

        // Save: the file is the editor's picture, and the saved-images gallery lists it.
        int width = editor.imageView.getWidth(), height = editor.imageView.getHeight();
        // settle lets the save write the file and update the gallery.
        tap(settings.saveButton);
        settle();
        assertEquals(1, prefs.editorGallery.size());
        ImageEditorGalleryItem item = (ImageEditorGalleryItem) prefs.editorGallery.get(0);
        File file = new File(new File(activity.getFilesDir(), "Image editor gallery"), item.getImage());
        assertTrue(file.exists());
        Bitmap saved = BitmapFactory.decodeStream(new java.io.FileInputStream(file));
        // The saved file keeps the image view's size, so its pixels line up with the view's
        // coordinates.
        assertEquals(width, saved.getWidth());
        assertEquals(height, saved.getHeight());
        // The typed text's pixels are in the saved picture where the text stood.
        int inked = 0;
        // Each fully opaque pixel of the text bitmap is mapped through the matrix: under a
        // translate of (50, 80), a pixel at (4, 7) must appear unchanged at (54, 87), truncated to
        // whole pixels.
        for (int row = 0; row < text.bitmap.getHeight(); row++) {
            for (int column = 0; column < text.bitmap.getWidth(); column++) {
                int pixel = text.bitmap.getPixel(column, row);
                if (Color.alpha(pixel) == 255) {
                    float[] at = {column, row};
                    textMatrix.mapPoints(at);
                    assertEquals(pixel, saved.getPixel((int) at[0], (int) at[1]));
                    inked++;
                }
            }
        }
        // More than 100 matches show that text was drawn and the check did not pass on a nearly
        // empty bitmap.
        assertTrue(inked > 100);

        // A raw id in the save dialog opens the saved-images gallery screen.
        dialogView(2131296459).performClick();
        assertEquals(MainPresenter.SCREEN_EDITOR_GALLERY, presenter.currentScreen);
        RecyclerView gallery = activity.findViewById(R.id.editorGalleryList);
        assertEquals(1, gallery.getAdapter().getItemCount());

        // Editing the saved image again while its first load still runs starts a new load.
        gallery.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Edit is clicked twice before the first load ends, and the second click must replace the
        // load thread with a new one.
        View edit = dialogView(2131296418);
        edit.performClick();
        Thread first = editor.loadThread;
        edit.performClick();
        assertNotNull(editor.loadThread);
        assertNotSame(first, editor.loadThread);
        // settle lets the second load finish before going back.
        settle();
        presenter.goBack();

        // Delete: the item's dialog, then the confirmation.
        gallery.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A raw id in the item's dialog leads to the confirmation, whose share_layout view
        // confirms it; the file must then be gone.
        dialogView(2131296413).performClick();
        idle(200);
        dialogView(R.id.share_layout).performClick();
        assertFalse(file.exists());
        assertEquals(0, gallery.getAdapter().getItemCount());
        // A new AppPreferences reads storage, so the empty gallery was persisted and not only
        // cleared in memory.
        assertTrue(new AppPreferences().editorGallery.isEmpty());
    }

    @Test
    public void editorBackgroundsCostSixtyDiamonds() {
        // The first tile of the backgrounds list is reused for every step below.
        tap(settings.backgroundsButton);
        assertEquals(ImageEditor.Mode.BACKGROUNDS, editor.mode);
        assertTrue(settings.backgroundsPanel.isShown());
        View tile = settings.backgroundsList.getChildAt(0);

        // 59 is one short of the price of 60: nothing is spent and backgroundsOpen stays false.
        setDiamonds(59);
        tile.performClick();
        dialogView(R.id.offer_sticker_first).performClick();
        idle(200);
        assertEquals(59, prefs.diamonds);
        assertFalse(settings.backgroundsOpen());

        setDiamonds(70);
        tile.performClick();
        dialogView(R.id.offer_sticker_first).performClick();
        idle(200);
        // 70 minus 60 leaves 10, and after a reload from storage the backgrounds are marked
        // bought.
        assertEquals(10, prefs.diamonds);
        ImageEditorPrefs.instance = null;
        assertTrue(ImageEditorPrefs.getInstance(activity).boughtBackgroundsDiamonds);

        // Bought: a tile is now a pick, not an offer.
        tile.performClick();
        assertEquals("background_1.png", editor.pendingBackground);
        assertNotNull(editor.getBackgroundView().getDrawable());

        // Close leaves the mode without keeping the pick.
        tap(settings.resetButton);
        assertEquals(ImageEditor.Mode.DEFAULT, editor.mode);
        assertFalse(settings.backgroundsPanel.isShown());
        assertEquals(null, editor.pendingBackground);
    }
}
