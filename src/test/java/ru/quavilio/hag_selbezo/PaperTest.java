/*
 * Tests the paper sheet that the paper button builds from the current skin: its pixels, its save
 * and share actions, and leaving and reopening it. Before each test, openPaper() launches the
 * activity, keeps the skin map at index 1 as the reference bitmap and opens the paper screen. The
 * tool buttons act as the paper screen's controls here: pencil saves, eraser and line share, and
 * bucket goes back. sheet() reads the sheet by texel, sampling the centre of each SCALE-sized
 * block.
 */
package ru.quavilio.hag_selbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import app.selbezo.ui.MainPresenter;
import app.selbezo.ui.PaperPresenter;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/** The paper sheet opened from the main screen, saved and shared by its buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaperTest {
    /**
     * Pixels per texel on the sheet, since each texel fills an S×S block.
     */
    private static final int S = PaperPresenter.SCALE;
    private Selbezo app;
    private Bitmap skin;

    @Before
    public void openPaper() {
        app = Robolectric.buildActivity(Selbezo.class).setup().get();
        // Captured before the paper opens. The sheet checks compare against this bitmap.
        skin = app.presenter.skin.getMap(1);
        app.findViewById(R.id.paperButton).performClick();
        idle();
    }

    private static void idle() {
        // Called twice so that work queued while the first pass runs also completes before the
        // asserts.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    /** The sheet pixel in the middle of texel (col, row) of the sheet. */
    private int sheet(int col, int row) {
        // Samples the centre of the texel's block. For example, if S were 4, texel (2, 3) would
        // read pixel (10, 14).
        return app.paperView.presenter.bitmap.getPixel(col * S + S / 2, row * S + S / 2);
    }

    private static int opaque(int color) {
        // Forces the alpha to 0xFF so that skin colours compare with the opaque sheet. For
        // example, 0x00112233 becomes 0xFF112233.
        return color | 0xFF000000;
    }

    @Test
    public void opensTheSheetBuiltFromTheSkin() {
        assertEquals(MainPresenter.SCREEN_PAPER, app.presenter.currentScreen);
        assertEquals(View.VISIBLE, app.paperView.getVisibility());
        Bitmap sheet = app.paperView.presenter.bitmap;
        // The image view must show this exact bitmap object.
        assertSame(sheet, ((BitmapDrawable) ((ImageView) app.findViewById(R.id.paper_image)).getDrawable()).getBitmap());
        // Head front (skin 8..15, 8..15) sits right of the head's right face and under its top face.
        int hx = PaperPresenter.HEAD_X + 8, hy = PaperPresenter.HEAD_Y + 8;
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                // All 64 head-front texels are checked. For example, skin (8, 8) is compared with
                // sheet texel (HEAD_X + 8, HEAD_Y + 8).
                assertEquals("head front " + c + "," + r, opaque(skin.getPixel(8 + c, 8 + r)), sheet(hx + c, hy + r));
            }
        }
        // The second leg is the first one mirrored: same texel rows, columns reversed across its 16-wide net.
        for (int c = 0; c < 4; c++) {
            // For c = 0 the left side reads column 6 and the right side reads column 24 + 15 − 4 =
            // 35, both on texel row 54.
            assertEquals(sheet(2 + 4 + c, 54), sheet(24 + 15 - (4 + c), 54));
        }
    }

    @Test
    public void saveWritesThePictureOfTheSheet() {
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The stand-in media store answers the run's first insert with row 1.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), written);

        app.findViewById(R.id.tool_pencil).performClick();
        idle();

        // The first insert must carry a display name and RELATIVE_PATH "Pictures", and the toast
        // must quote that same name.
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        String name = insert.getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        assertEquals("Pictures", insert.getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(app.getString(R.string.image_saved, name), ShadowToast.getTextOfLatestToast());
        byte[] png = written.toByteArray();
        // The bytes written to the registered stream must decode to the same pixels as the sheet.
        assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).sameAs(app.paperView.presenter.bitmap));
    }

    @Test
    public void beforeScopedStorageWithTheWritePermissionSaveWritesThePicture() {
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT 28 plus the granted write permission selects the pre-scoped-storage save. The
        // finally block restores the real level even if the click throws, so later tests are not
        // affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            app.findViewById(R.id.tool_pencil).performClick();
            idle();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // That save writes exactly one file into the app's external Pictures folder, and the toast
        // reports its name.
        File[] saved = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertEquals(app.getString(R.string.image_saved, saved[0].getName()), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bothShareButtonsSendTheSheetThroughTheProvider() throws Exception {
        // Both buttons must produce the same share, so each one goes through identical checks.
        for (int id : new int[]{R.id.tool_eraser, R.id.tool_line}) {
            app.findViewById(id).performClick();
            idle();
            Intent chooser = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // The read-grant flag is what lets the receiving app open the content URI.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("ru.quavilio.hag_selbezo.fileprovider", uri.getAuthority());
            // The provider's "images" root is the cache folder images/.
            assertEquals("/images/shared_image.png", uri.getPath());
            // The URI path resolved under the cache directory is the shared file, and it must
            // decode to the sheet's pixels.
            byte[] file = Files.readAllBytes(new File(app.getCacheDir(), uri.getPath()).toPath());
            Bitmap sent = BitmapFactory.decodeByteArray(file, 0, file.length);
            assertTrue(sent.sameAs(app.paperView.presenter.bitmap));
        }
    }

    @Test
    public void backLeavesThePaperAndReopeningRebuildsFromTheEditedSkin() {
        app.findViewById(R.id.tool_bucket).performClick();
        idle();
        // Going back returns to the main screen and hides the paper.
        assertEquals(MainPresenter.SCREEN_MAIN, app.presenter.currentScreen);
        assertEquals(View.GONE, app.paperView.getVisibility());

        // Paint the skin's head-front corner, open the paper again: the sheet follows the skin.
        Bitmap edited = skin.copy(Bitmap.Config.ARGB_8888, true);
        // One opaque colour is painted at skin (8, 8), the head-front corner.
        edited.setPixel(8, 8, 0xFF123456);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        edited.compress(Bitmap.CompressFormat.PNG, 100, png);
        // setMap takes PNG bytes, so the edited bitmap is compressed first.
        app.presenter.skin.setMap(png.toByteArray(), 1);
        app.findViewById(R.id.paperButton).performClick();
        idle();
        // Reopening rebuilt the sheet from the edited skin, because the head-front corner texel
        // now holds the painted colour.
        assertEquals(0xFF123456, sheet(PaperPresenter.HEAD_X + 8, PaperPresenter.HEAD_Y + 8));
    }
}
