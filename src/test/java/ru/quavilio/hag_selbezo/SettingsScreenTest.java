/*
 * Exercises the settings panel and the share, rate, help, store and update actions reached from
 * the activity, plus the debug log after a relaunch. Before each test, openSettings() resets
 * AppPreferences, marks today's bonus as taken, launches the activity, opens settings and checks
 * both the panel and the current screen. click() runs the main looper after each click so that
 * posted work completes. tap() instead advances the clock, for clicks that wait for press
 * feedback. Asserts read stored preferences and the in-memory fields of AppPreferences and the
 * presenter together.
 */
package ru.quavilio.hag_selbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

import app.prefs.AppPreferences;
import app.selbezo.ui.MainPresenter;
import logging.LogManager;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/** The settings screen (volume, notifications, debug switches, review, help, store, update); share app, debug log at launch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreenTest {

    private Selbezo activity;
    private AppPreferences prefs;

    @Before
    public void openSettings() {
        // A new AppPreferences for each test keeps switch states and recorded SKUs from carrying
        // over.
        AppPreferences.instance = new AppPreferences();
        prefs = AppPreferences.getInstance();
        // Today's bonus is taken: the launch offers none.
        prefs.dailyBonusMillis = System.currentTimeMillis();
        activity = Robolectric.buildActivity(Selbezo.class).setup().get();
        // Runs the work posted during launch before settings is opened.
        idle();
        activity.findViewById(R.id.settingsButton).performClick();
        assertEquals(View.VISIBLE, activity.settingsPanel.getVisibility());
        assertEquals(MainPresenter.SCREEN_SETTINGS, activity.presenter.currentScreen);
    }

    private static void idle() {
        // Runs only tasks that are already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void volumeSeekBarStoresTheVolumeAndKeepsTheLabelInStep() {
        // A fresh preferences instance starts the label at 20%.
        assertEquals(activity.getString(R.string.sound_volume) + " 20%", activity.volumeLabel.getText().toString());
        SeekBar seekBar = activity.findViewById(R.id.volumeSeekBar);
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out the window at 1080×1920 gives the seek bar a real width and
        // height for the touch coordinates.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // x lies 70% of the way along the track between the paddings. For a 1000 px track with 20
        // px left padding, x = 20 + 700 = 720.
        float x = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * 0.7f;
        float y = seekBar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));

        // The touch at 70% lands on progress 7. The stored float and the field both hold 0.7, and
        // the label shows 70%.
        assertEquals(7, seekBar.getProgress());
        assertEquals(0.7f, prefs.prefs.getFloat("PREF_SOUND_VOLUME", 0f), 1e-6f);
        assertEquals(0.7f, prefs.soundVolume, 1e-6f);
        assertEquals(activity.getString(R.string.sound_volume) + " 70%", activity.volumeLabel.getText().toString());
    }

    @Test
    public void notificationsSwitchStoresItsPrefAndAsksForThePermission() {
        CompoundButton toggle = activity.findViewById(R.id.notificationsSwitch);
        assertFalse(toggle.isChecked());

        // Switching on stores the pref at once and requests POST_NOTIFICATIONS. The request code
        // is kept in permissionRequest.
        click(R.id.notificationsSwitch);
        assertTrue(prefs.prefs.getBoolean("PREF_SHOW_NOTIFICATIONS", false));
        assertTrue(toggle.isChecked());
        assertEquals(7, activity.presenter.permissionRequest);
        assertEquals("android.permission.POST_NOTIFICATIONS",
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Denied: notifications go off again and the request is cleared.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{"android.permission.POST_NOTIFICATIONS"}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertFalse(prefs.prefs.getBoolean("PREF_SHOW_NOTIFICATIONS", true));
        assertFalse(toggle.isChecked());
        // -1 means no request is pending.
        assertEquals(-1, activity.presenter.permissionRequest);

        // Two more clicks turn the switch on and then off, leaving both the pref and the switch
        // off.
        click(R.id.notificationsSwitch);
        click(R.id.notificationsSwitch);
        assertFalse(prefs.prefs.getBoolean("PREF_SHOW_NOTIFICATIONS", true));
        assertFalse(toggle.isChecked());
    }

    @Test
    public void debugSwitchesStoreTheirPrefsAndDoTheirBranch() {
        // Four taps on the version text open nothing. The fifth opens the debug dialog.
        for (int i = 0; i < 4; i++) {
            click(R.id.versionText);
        }
        assertNull(activity.presenter.dialogs.dialog);
        click(R.id.versionText);
        Dialog dialog = activity.presenter.dialogs.dialog;
        assertNotNull(dialog);

        dialog.findViewById(R.id.switch_debug_logs).performClick();
        assertTrue(prefs.prefs.getBoolean("PREF_DEBUG_LOGS", false));
        // Enabling debug logs also enables LogManager's config and shows the on-screen log view.
        assertTrue(LogManager.instance.getConfig().enabled);
        assertEquals(View.VISIBLE, activity.debugLogView.getVisibility());
        dialog.findViewById(R.id.switch_debug_logs).performClick();
        assertFalse(prefs.prefs.getBoolean("PREF_DEBUG_LOGS", true));
        assertEquals(View.GONE, activity.debugLogView.getVisibility());

        // Debug purchases: the subscription offer only records the SKU; switching off forgets it.
        dialog.findViewById(R.id.switch_debug_purchases).performClick();
        assertTrue(prefs.prefs.getBoolean("PREF_DEBUG_PURCHASES", false));
        // buyButton is clicked on the activity while the debug dialog stays open.
        click(R.id.buyButton);
        assertTrue(prefs.boughtSkus.contains("ua_sub_unlimited_yearly"));
        assertTrue(activity.presenter.isSubscriptionActive);
        dialog.findViewById(R.id.switch_debug_purchases).performClick();
        idle();
        assertFalse(prefs.prefs.getBoolean("PREF_DEBUG_PURCHASES", true));
        // Switching debug purchases off clears the recorded SKUs and both subscription flags.
        assertTrue(prefs.boughtSkus.isEmpty());
        assertFalse(prefs.subscriptionActive);
        assertFalse(activity.presenter.isSubscriptionActive);

        // Daily diamonds: the bonus time is reset and the bonus dialog replaces the debug one.
        prefs.dailyBonusMillis = System.currentTimeMillis();
        dialog.findViewById(R.id.switch_daily_diamonds).performClick();
        assertTrue(prefs.prefs.getBoolean("PREF_DEBUG_DAILY_DIAMONDS", false));
        // The stored bonus time only has to be positive. The check that follows shows the bonus
        // dialog took the place of the debug dialog.
        assertTrue(prefs.prefs.getLong("PREF_DAILY_DIAMOND_BONUS_MILLIS", -1L) > 0L);
        assertFalse(dialog.isShowing());
        // The bonus dialog is recognised by its stats_button.
        assertNotNull(activity.presenter.dialogs.dialog.findViewById(R.id.stats_button));
    }

    @Test
    public void debugLogShowsAfterARelaunchWithTheSwitchOn() {
        for (int i = 0; i < 5; i++) {
            click(R.id.versionText);
        }
        activity.presenter.dialogs.dialog.findViewById(R.id.switch_debug_logs).performClick();

        // A new AppPreferences makes the relaunched activity rely on what was saved, not on this
        // instance's fields.
        AppPreferences.instance = new AppPreferences();
        Selbezo relaunched = Robolectric.buildActivity(Selbezo.class).setup().get();
        assertEquals(View.VISIBLE, relaunched.debugLogView.getVisibility());
    }

    /** Runs a click that goes through ClickTracker's 100 ms press feedback. */
    private void tap(View view) {
        view.performClick();
        // Advancing 200 ms passes the 100 ms feedback delay, so the delayed click action runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void shareAppSendsTheStoreLinkTextOrThePicture() {
        click(R.id.shareAppButton);
        Dialog dialog = activity.presenter.dialogs.dialog;
        tap(dialog.findViewById(R.id.share_app_text));
        // Sharing as text closes the dialog and starts a chooser whose wrapped intent carries the
        // store link.
        assertFalse(dialog.isShowing());
        Intent text = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", text.getType());
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=ru.quavilio.hag_selbezo"));

        click(R.id.shareAppButton);
        tap(activity.presenter.dialogs.dialog.findViewById(R.id.share_app_picture));
        Intent picture = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", picture.getType());
        // Sharing as a picture writes code.png under the cache folder qr_code/ and shares it
        // through the file provider.
        assertEquals("content://ru.quavilio.hag_selbezo.fileprovider/qr_code/code.png",
                picture.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(new File(activity.getCacheDir(), "qr_code/code.png").length() > 0);

        // Close only closes.
        click(R.id.shareAppButton);
        tap(activity.presenter.dialogs.dialog.findViewById(R.id.close_button));
        // Close clears the presenter's dialog reference and starts no activity.
        assertNull(activity.presenter.dialogs.dialog);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void rateRunsTheReviewRequestToItsEnd() {
        ShadowLog.clear();
        // The review request here ends in failure. A PlayCore log entry with a throwable shows the
        // flow ran through to that point.
        click(R.id.rateButton);
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream()
                .anyMatch(log -> log.msg.equals("In-app review request failed") && log.throwable != null));
    }

    @Test
    public void helpAndStoreOpenTheirPagesAndNoUpdateIsOffered() {
        click(R.id.helpButton);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        // Help opens the store page as a web URL, while the store button uses the market scheme.
        assertEquals("https://play.google.com/store/apps/details?id=ru.quavilio.hag_selbezo", help.getDataString());

        click(R.id.storeButton2);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=ru.quavilio.hag_selbezo", store.getDataString());

        // The update manager exists but no update info has arrived. So the banner stays hidden and
        // the update button starts nothing.
        assertNotNull(activity.presenter.updateHelper.updateManager);
        assertNull(activity.presenter.updateHelper.updateInfo);
        assertEquals(View.GONE, activity.updateBanner.getVisibility());
        click(R.id.updateButton);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
