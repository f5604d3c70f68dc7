/*
 * Drives the Selbezo activity under Robolectric with native graphics, so bitmaps hold real pixels
 * that the asserts can compare. Each test gets a freshly launched activity from launch(). It then
 * acts only through clicks and popup-menu rows, and each action is followed by a 100 ms idle of
 * the main looper, so posted work and dialogs settle before the next step or assert. Results are
 * read back from the activity's public fields: the presenter's skin, the gallery viewer's
 * adapters, the background container, and the preferences that a second activity launch reads
 * again.
 */
package ru.quavilio.hag_selbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.prefs.AppPreferences;
import databinding.PreviewBinding;
import io.github.japskiddin.colorpickerview.ColorPickerView;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.gallery_viewer.widget.GalleryViewer;

/** The skin gallery lists the saved skins, Save writes a PNG, a picked background is stored, shown and kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkinGalleryBackgroundTest {
    private Selbezo a;

    @Before
    public void launch() {
        AppPreferences.instance = null;
        // Today's bonus is taken: the launch offers none.
        AppPreferences.getInstance().dailyBonusMillis = System.currentTimeMillis();
        // setup() runs create, start, resume and makes the activity visible, so its views can be
        // found and clicked at once.
        a = Robolectric.buildActivity(Selbezo.class).setup().get();
    }

    /**
     * Advances the paused main looper's clock by that much and runs every task due by then,
     * including delayed posts.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * performClick runs the listener on this thread; the idle then lets whatever that listener
     * posted run before the caller goes on.
     */
    private void click(View view) {
        view.performClick();
        idle(100);
    }

    /**
     * Opens the popup behind a menu button and clicks its row at position; the idle after the
     * first click lets the popup exist before performItemClick, and the second lets the row's
     * action finish before the caller asserts.
     */
    private void popupItem(int menuButton, int position) {
        click(a.findViewById(menuButton));
        a.presenter.popupWindow.popup.performItemClick(position);
        idle(100);
    }

    @Test
    public void twoSkinsSavedToTheSkinGalleryAreListedAndTheChosenOneLoads() {
        // Taken before any edit, so it can later be compared with the skin that comes back from
        // the gallery.
        Bitmap plain = a.presenter.skin.getMap(1);
        popupItem(R.id.saveMenuButton, 1); // Save to skin gallery
        // Picks a colour through tool6Button and the colour picker before the second save, so the
        // gallery gets two saved entries.
        click(a.findViewById(R.id.tool6Button));
        click(a.findViewById(R.id.colorButton));
        ((ColorPickerView) a.findViewById(R.id.colorPicker)).setColor(0xFF3366CC);
        click(a.findViewById(R.id.colorApplyButton));
        popupItem(R.id.saveMenuButton, 1);

        click(a.findViewById(R.id.loadButton));
        GalleryViewer viewer = a.galleryViewer;
        PreviewBinding preview = (PreviewBinding) viewer.binding.f;
        assertTrue(a.galleryDialog.isShowing());
        assertEquals(3, viewer.galleryAdapter.getItemCount()); // the add cell, then the newest first
        // The strip has the same three positions, so position 2 is the older, plain skin and 1 the
        // newer one.
        assertEquals(3, viewer.skinAdapter.getItemCount());
        // With saved skins present, the empty-list text is hidden.
        assertEquals(View.GONE, ((View) preview.emptyText).getVisibility());

        // The older, plain skin: picked in the strip, then applied to the main screen.
        click(((RecyclerView) preview.thumbnailList).findViewHolderForAdapterPosition(2).itemView);
        assertEquals(2, viewer.skinAdapter.selectedPosition);
        // Deleting the newer skin before it keeps the plain one selected.
        String plainName = viewer.skinAdapter.getSelectedKey();
        // Deletes the newer skin's row at position 1; the selected key, not the position, is what
        // must survive, because removing that row moves the plain skin from position 2 to 1.
        click(((RecyclerView) preview.thumbnailList).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_button));
        assertEquals(plainName, viewer.skinAdapter.getSelectedKey());
        click((View) preview.applyButton);
        // sameAs compares size, config and every pixel, so the main screen must now hold exactly
        // the plain skin that was saved first.
        assertTrue(plain.sameAs(a.presenter.skin.getMap(1)));
    }

    @Test
    public void saveWritesAPngThatKeepsTheTransparentPixels() {
        // The shadow resolver records inserts and hands out registered streams, so the saved bytes
        // land in memory.
        ShadowContentResolver resolver = shadowOf(a.getContentResolver());
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Save's insert is expected to return this URI, and the stream registered for it collects
        // what Save writes.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), written);
        click(a.findViewById(R.id.saveButton));

        assertEquals("image/png", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // If the bytes were not a decodable image, png would be null and the next line would
        // throw.
        Bitmap png = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        // JPEG, for example, has no alpha, so this pixel would come back opaque; alpha 0 also
        // checks the format.
        assertEquals(0, Color.alpha(png.getPixel(4, 36))); // the outer layer of the right leg
        assertTrue(png.sameAs(a.presenter.skin.getMap(1)));
    }

    @Test
    public void aPictureAddedForABackgroundBecomesATileAndIsShownBehindTheSkinUntilNoBg() throws Exception {
        // Set before the menu opens, so the background gallery is unlocked and the image
        // permission is already held when the picker is requested.
        AppPreferences.getInstance().putBoolean2("PREF_UNLOCKED_BACKGROUNDS", true);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        popupItem(R.id.backgroundMenuButton, 0);
        RecyclerView tiles = a.backgroundGallery.recyclerView;
        click(tiles.findViewHolderForAdapterPosition(0).itemView); // the add tile
        click(a.presenter.dialogs.dialog.findViewById(R.id.privacy_btn)); // from the gallery

        // A solid colour means any pixel of the shown bitmap, such as (150, 100), has that colour
        // even after scaling, provided the bitmap is at least 151x101.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF00AA00);
        // A real file, so the activity can open the file URI it is handed.
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity shadow = shadowOf(a);
        // receiveResult finds the request code the picker intent was started under and calls
        // onActivityResult with RESULT_OK and the file URI, as a picker would.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle(100);

        // The picture must have been copied into app storage; listFiles gives null when the folder
        // is missing, which would make the next line throw.
        File[] stored = new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Background gallery").listFiles();
        assertEquals(1, stored.length);
        // Two tiles: the add tile at 0 and the new picture at 1.
        assertEquals(2, tiles.getAdapter().getItemCount());
        click(tiles.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(0xFF00AA00, ((BitmapDrawable) a.skinContainer.getBackground()).getBitmap().getPixel(150, 100));

        // A second activity shows the same picture, so the choice was stored and not only held by
        // the first activity.
        Selbezo next = Robolectric.buildActivity(Selbezo.class).setup().get();
        assertEquals(0xFF00AA00, ((BitmapDrawable) next.skinContainer.getBackground()).getBitmap().getPixel(150, 100));
        click(next.findViewById(R.id.defaultBackgroundButton));
        // assertSame: the default button sets the very drawable held in defaultBackground, not a
        // copy.
        assertSame(next.defaultBackground, next.skinContainer.getBackground());
        click(next.findViewById(R.id.noBackgroundButton));
        assertNull(next.skinContainer.getBackground());
        // -1 is only the fallback for a missing key, so reading 0 also proves the no-background
        // click wrote the key.
        assertEquals(0, AppPreferences.getInstance().prefs.getInt("PREF_BACKGROUND_TYPE", -1));
    }
}
