/*
 * Drives the main activity under Robolectric through its sharing paths and checks what leaves it:
 * the intents it starts, the services it starts and stops, the files it writes and the toasts it
 * shows. Each test builds a fresh activity in launch, clicks views, then pumps the main looper
 * with idle so that posted work finishes before the assertions run. The share and export tests
 * read the files back from the activity's cache and files directories to prove the bytes handed
 * out match the source. The recording tests answer the system dialogs by feeding results back
 * through the shadow activity.
 */
package ru.quavilio.hag_selbezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import io.github.japskiddin.screenrecorder.service.ScreenRecorderService;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/** The skin picture shared through the FileProvider; the screen-recording toggle; Export behind the ads gate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * Rebuilt before every test, so intents and services recorded on its shadow never carry over
     * from one test to the next.
     */
    private Selbezo app;
    private ShadowActivity shadow;

    @Before
    public void launch() {
        app = Robolectric.buildActivity(Selbezo.class).setup().get();
        // The shadow records every activity and service the app starts, and the tests pop these
        // one at a time with the getNext calls.
        shadow = shadowOf(app);
    }

    private static void idle() {
        // Run twice because tasks posted while the first pass runs only execute on the second
        // pass.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    private void clickRecord() {
        app.findViewById(R.id.recordButton).performClick();
        // The click alone only posts work; idling here makes each toggle's effect visible to the
        // next assertion.
        idle();
    }

    @Test
    public void shareFromTheSaveMenuSendsTheSkinPictureThroughTheProvider() throws Exception {
        app.findViewById(R.id.saveMenuButton).performClick();
        idle();
        // Items: save to device, save to the skin gallery, share.
        app.presenter.popupWindow.getListView().performItemClick(null, 2, 2);
        idle();

        // The share goes out wrapped in a chooser, so the actual SEND intent is read from the
        // chooser's EXTRA_INTENT.
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus ".fileprovider", and the images/ segment maps to
        // the images folder under the cache directory, which is why the file is looked up at
        // cache/images/skin.png below.
        assertEquals("content://ru.quavilio.hag_selbezo.fileprovider/images/skin.png", uri.toString());
        // The provider serves it: name and size of the file under its images/ cache root.
        File file = new File(new File(app.getCacheDir(), "images"), "skin.png");
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("skin.png", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // The size column must equal the length of the file on disk, so a stale or partly
            // written file fails here.
            assertEquals(file.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertEquals("image/png", app.getContentResolver().getType(uri));
        byte[] png = Files.readAllBytes(file.toPath());
        Bitmap shared = BitmapFactory.decodeByteArray(png, 0, png.length);
        // Decodes the shared PNG and compares it pixel for pixel with the presenter's skin map 1,
        // so the file must hold the current skin.
        assertTrue(shared.sameAs(app.presenter.skin.getMap(1)));
    }

    @Test
    public void recordToggleStartsTheRecorderAndASecondClickStopsIt() {
        // Granting notifications up front skips the permission dialog, so the first activity
        // started for a result is the capture consent.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        clickRecord();
        ShadowActivity.IntentForResult consent = shadow.getNextStartedActivityForResult();
        assertNotNull("screen-capture consent asked", consent);
        // Feeding RESULT_OK back is what makes the app start the recorder service.
        shadow.receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        idle();
        Intent start = shadow.getNextStartedService();
        assertEquals(ScreenRecorderService.class.getName(), start.getComponent().getClassName());
        // RESULT_OK is -1, so this passes only if the app forwarded the consent's result code
        // under this key, because a missing extra yields the default 0.
        assertEquals(Activity.RESULT_OK, start.getIntExtra("EXTRA_RESULT_CODE_KEY", 0));

        // The system runs the service; it reports its start to the app.
        ServiceController<ScreenRecorderService> service =
                Robolectric.buildService(ScreenRecorderService.class, start).create().startCommand(0, 1);
        // Idling after the service's start command lets its report reach the activity; only then
        // does the next click count as a stop.
        idle();
        clickRecord();
        assertEquals(ScreenRecorderService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
        // Stopping asks for no new consent.
        assertNull(shadow.getNextStartedActivityForResult());

        // Once stopped, the toggle starts a new recording.
        service.destroy();
        // After destroy and idle, the app treats the recording as ended, so the next click asks
        // for consent again instead of stopping.
        idle();
        clickRecord();
        assertNotNull(shadow.getNextStartedActivityForResult());
    }

    /** Answers the system's permission dialog the app opened for POST_NOTIFICATIONS. */
    private void answerNotificationPermission(int grant) {
        // Pops the next activity started for a result, so callers must have clicked record while
        // the permission was not yet granted.
        ShadowActivity.IntentForResult dialog = shadow.getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, dialog.intent.getAction());
        String[] asked = dialog.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, asked);
        // The result echoes the requested names alongside a one-element results array, the same
        // shape as the request, so the activity can match each result to its permission.
        shadow.receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant}));
        idle();
    }

    @Test
    public void recordingAsksForNotificationsFirstAndStartsNothingOnDenialOrCancel() {
        // No permission was granted in this test, so the first click opens the notification
        // permission dialog rather than the capture consent.
        clickRecord();
        answerNotificationPermission(PackageManager.PERMISSION_DENIED);
        assertEquals(app.getString(R.string.error_permission_denied), ShadowToast.getTextOfLatestToast());
        // The pending request marker goes back to -1 after the answer, so a later click can ask
        // again.
        assertEquals(-1, app.presenter.permissionRequest);
        // A denial opens nothing further.
        assertNull(shadow.getNextStartedActivityForResult());

        // Granted on the next try: the capture consent follows; cancelling it starts no service.
        clickRecord();
        answerNotificationPermission(PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult consent = shadow.getNextStartedActivityForResult();
        assertNotNull(consent);
        // A cancelled consent comes back with a null data intent, which the app must handle
        // without starting the recorder.
        shadow.receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadow.getNextStartedService());
    }

    /** A folder the user picks for the export: records the document the app asks it to create and stores it in a file. */
    public static class PickedFolder extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so the test reads
         * created and sets document through the class.
         */
        static Bundle created;
        static File document;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            if (DocumentsContract.METHOD_CREATE_DOCUMENT.equals(method)) {
                // Keeps the extras the app passed to create the document, whose MIME type and
                // display name the test checks later.
                created = extras;
                // Every created document gets this same URI, so the app's later write to it
                // reaches openFile below.
                out.putParcelable("uri", Uri.parse("content://folder.test/document/video"));
            }
            // Any other method gets an empty bundle.
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the test's document file in whatever mode the app asked for, so document must
            // be assigned before the app opens the returned URI.
            return ParcelFileDescriptor.open(document, ParcelFileDescriptor.parseMode(mode));
        }

        @Override public boolean onCreate() { return true; }
        /**
         * The remaining operations are not used by the export and return nothing.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aRecordedVideoIsSharedThroughTheProviderAndExportedToAPickedFolder() throws Exception {
        // The recorder stand-in captures nothing: the test hands the share panel a video as a recording would.
        File video = new File(app.getFilesDir(), "recording.mp4");
        // The contents are only compared byte for byte with the copies, so a few bytes are enough.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        app.shareView.setVideoPath(video.getPath());
        app.findViewById(R.id.exportButton).performClick();
        idle();
        // Export went through the ads gate: its ad was shown, then the panel opened.
        assertTrue(app.presenter.adShownForExport);
        // Confirms that the export click passed the ad gate before the panel opened.
        assertEquals(View.VISIBLE, app.shareOverlay.getVisibility());

        app.findViewById(R.id.share_button_facebook).performClick();
        // The copy into the provider's videos/ folder runs on the app's pool.
        for (int i = 0; i < 100 && shadow.peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // The peek above left the intent queued; get removes it, and the chooser's inner SEND
        // intent is read from it.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://ru.quavilio.hag_selbezo.fileprovider/videos/shared_video.mp4", uri.toString());
        assertArrayEquals(Files.readAllBytes(video.toPath()),
                Files.readAllBytes(new File(app.getCacheDir(), uri.getPath()).toPath()));

        // Registers PickedFolder under the authority folder.test, the same authority the picked
        // tree URI below names.
        Robolectric.setupContentProvider(PickedFolder.class, "folder.test");
        PickedFolder.document = new File(app.getFilesDir(), "exported.mp4");
        app.findViewById(R.id.share_button_instagram).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.getAction());
        // The tree URI points at document "movies" of folder.test, and the app creates its file
        // there through PickedFolder.call.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri("folder.test", "movies")));
        idle();
        assertEquals("video/mp4", PickedFolder.created.getString(DocumentsContract.Document.COLUMN_MIME_TYPE));
        // The name is selbezo_, then eight digits, an underscore, six digits and .mp4; it changes
        // with the clock, so it is only matched by pattern.
        assertTrue(PickedFolder.created.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME).matches("selbezo_\\d{8}_\\d{6}\\.mp4"));
        // The pending share mode goes back to -1 once the folder result is handled.
        assertEquals(-1, app.presenter.shareMode);
        // The copy runs on the app's pool; the user is told once it is done.
        for (int i = 0; i < 100 && !app.getString(R.string.video_saved).equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(app.getString(R.string.video_saved), ShadowToast.getTextOfLatestToast());
        // The exported file must equal the source byte for byte, so the whole video was copied
        // through openFile.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(PickedFolder.document.toPath()));

        // Close hides the panel and shows the main content; Export brings the panel back.
        app.findViewById(R.id.share_button_youtube).performClick();
        assertEquals(View.GONE, app.shareOverlay.getVisibility());
        assertEquals(View.VISIBLE, app.mainContent.getVisibility());
        app.findViewById(R.id.exportButton).performClick();
        idle();
        // isShown requires the panel and all its ancestors to be visible, so this also checks that
        // the overlay came back.
        assertTrue(app.shareView.isShown());

        // No video: its info is cleared.
        app.shareView.setVideoPath(null);
        // Clearing the path leaves an empty title.
        assertEquals("", ((TextView) app.findViewById(R.id.video_info_title)).getText().toString());
    }
}
