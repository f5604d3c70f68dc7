package ru.quavilio.hag_selbezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;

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
import java.nio.file.Files;

import io.github.japskiddin.screenrecorder.service.ScreenRecorderService;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/** Issue 8: the skin picture shared through the FileProvider; the screen-recording toggle. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    private Selbezo app;
    private ShadowActivity shadow;

    @Before
    public void launch() {
        app = Robolectric.buildActivity(Selbezo.class).setup().get();
        shadow = shadowOf(app);
    }

    private static void idle() {
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    private void clickRecord() {
        app.findViewById(R.id.recordButton).performClick();
        idle();
    }

    @Test
    public void shareFromTheSaveMenuSendsTheSkinPictureThroughTheProvider() throws Exception {
        app.findViewById(R.id.saveMenuButton).performClick();
        idle();
        // Items: save to device, save to the skin gallery, share.
        app.presenter.popupWindow.getListView().performItemClick(null, 2, 2);
        idle();

        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://ru.quavilio.hag_selbezo.fileprovider/images/skin.png", uri.toString());
        // The provider serves it: name and size of the file under its images/ cache root.
        File file = new File(new File(app.getCacheDir(), "images"), "skin.png");
        try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("skin.png", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertEquals("image/png", app.getContentResolver().getType(uri));
        byte[] png = Files.readAllBytes(file.toPath());
        Bitmap shared = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertTrue(shared.sameAs(app.presenter.skin.getMap(1)));
    }

    @Test
    public void recordToggleStartsTheRecorderAndASecondClickStopsIt() {
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        clickRecord();
        ShadowActivity.IntentForResult consent = shadow.getNextStartedActivityForResult();
        assertNotNull("screen-capture consent asked", consent);
        shadow.receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        idle();
        Intent start = shadow.getNextStartedService();
        assertEquals(ScreenRecorderService.class.getName(), start.getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, start.getIntExtra("EXTRA_RESULT_CODE_KEY", 0));

        // The system runs the service; it reports its start to the app.
        ServiceController<ScreenRecorderService> service =
                Robolectric.buildService(ScreenRecorderService.class, start).create().startCommand(0, 1);
        idle();
        clickRecord();
        assertEquals(ScreenRecorderService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
        assertNull(shadow.getNextStartedActivityForResult());

        // Once stopped, the toggle starts a new recording.
        service.destroy();
        idle();
        clickRecord();
        assertNotNull(shadow.getNextStartedActivityForResult());
    }

    /** Answers the system's permission dialog the app opened for POST_NOTIFICATIONS. */
    private void answerNotificationPermission(int grant) {
        ShadowActivity.IntentForResult dialog = shadow.getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, dialog.intent.getAction());
        String[] asked = dialog.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, asked);
        shadow.receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant}));
        idle();
    }

    @Test
    public void recordingAsksForNotificationsFirstAndStartsNothingOnDenialOrCancel() {
        clickRecord();
        answerNotificationPermission(PackageManager.PERMISSION_DENIED);
        assertEquals(app.getString(R.string.error_permission_denied), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, app.presenter.permissionRequest);
        assertNull(shadow.getNextStartedActivityForResult());

        // Granted on the next try: the capture consent follows; cancelling it starts no service.
        clickRecord();
        answerNotificationPermission(PackageManager.PERMISSION_GRANTED);
        ShadowActivity.IntentForResult consent = shadow.getNextStartedActivityForResult();
        assertNotNull(consent);
        shadow.receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertNull(shadow.getNextStartedService());
    }
}
