/*
 * Drives the diamond count and the ad flows with the choreographer paused, moving the main
 * looper's clock by hand so ad callbacks, animations and delayed posts run in a known order. Every
 * test starts from five diamonds and today's bonus already taken, so any change in the count comes
 * from the flow under test. Grants are checked in storage as well as in memory.
 */
package ru.quavilio.hag_selbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import ads.AdManager;
import ads.PanelAction;
import ads.RewardType;
import app.prefs.AppPreferences;
import app.selbezo.ui.DailyBonus;
import app.selbezo.ui.MainPresenter;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/** Diamonds, the daily bonus, the rewarded ad, the interstitial gate and the banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiamondsAdsTest {

    private Selbezo activity;
    private AppPreferences prefs;

    @Before
    public void launch() {
        // The loaded rewarded ad pulses the reward button without end: frames run only as the clock moves,
        // else idling the main looper never ends.
        ShadowChoreographer.setPaused(true);
        // A fresh preferences object per test keeps counts from leaking between tests; the stored
        // value and the field are both set to 5 so either read agrees.
        AppPreferences.instance = new AppPreferences();
        prefs = AppPreferences.getInstance();
        prefs.putInt2(5, "PREF_DIAMONDS_VALUE");
        prefs.diamonds = 5;
        // Today's bonus is taken: a launch offers none.
        prefs.dailyBonusMillis = System.currentTimeMillis();
    }

    /**
     * Each call builds and resumes a new activity, replaces the field, then runs 100 ms of looper
     * time so launch posts settle.
     */
    private ActivityController<Selbezo> start() {
        ActivityController<Selbezo> controller = Robolectric.buildActivity(Selbezo.class).setup();
        activity = controller.get();
        idle();
        return controller;
    }

    /** With the choreographer paused, a layout pass (and the posts behind its barrier) runs only as the clock moves. */
    private static void idle() {
        idle(100);
    }

    private static void idle(int millis) {
        // Moves in 10 ms steps, 100 steps for idle(1000), and each step runs the frames and posts
        // that have become due.
        for (int t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void rewardedAdAddsTheRewardAndItsDialogCloses() {
        start();
        assertEquals(View.GONE, activity.rewardContainer.getVisibility());

        // The diamonds label starts the rewarded flow, and a second of looper time lets it finish.
        activity.diamondsLabel.performClick();
        idle(1000);

        // The 5 from launch plus the 30 named in the dialog gives 35, and the count is checked in
        // memory, in storage and on the label.
        assertEquals(35, prefs.diamonds);
        assertEquals(35, prefs.prefs.getInt("PREF_DIAMONDS_VALUE", 0));
        assertEquals("35", activity.diamondsLabel.getText().toString());
        assertSame(RewardType.NONE, activity.presenter.featureGate.rewardType);
        View dialog = activity.dialogContainer.findViewWithTag("dialog_got_diamonds");
        assertNotNull(dialog);
        assertEquals(activity.getString(R.string.got_diamonds, 30),
                ((TextView) dialog.findViewById(R.id.got_diamonds_title)).getText().toString());

        dialog.findViewById(R.id.got_diamonds_close).performClick();
        assertNull(activity.dialogContainer.findViewWithTag("dialog_got_diamonds"));
        // The next rewarded ad is ready: the reward button shows.
        assertEquals(View.VISIBLE, activity.rewardContainer.getVisibility());

        // A repeated dismissal grants nothing more.
        activity.presenter.adManager.rewardedListener.onAdDismissed();
        assertEquals(35, prefs.diamonds);
    }

    @Test
    public void bannerIsAddedToItsSlotButNotForSubscribers() {
        start();
        // The bottom panel holds exactly one child, which is the ad manager's own banner view
        // instance.
        assertEquals(1, activity.bottomPanel.getChildCount());
        assertTrue(activity.bottomPanel.getChildAt(0) instanceof BannerAdView);
        assertSame(activity.presenter.adManager.bannerView, activity.bottomPanel.getChildAt(0));

        // With a subscription set in the shared prefs, a second launch leaves the slot empty;
        // start() replaces the activity field, so the checks read the new activity.
        prefs.subscriptionActive = true;
        start();
        assertEquals(0, activity.bottomPanel.getChildCount());
    }

    @Test
    public void gatedActionRunsOnceAfterTheInterstitialIsDismissed() {
        start();
        MainPresenter presenter = activity.presenter;
        // The skin editor button is the gated action, and one second of looper time lets the
        // interstitial flow end.
        activity.findViewById(R.id.skinEditorButton).performClick();
        idle(1000);

        // The action ran: the skin editor is open, belbeNexUnlocked is set, the gate holds no
        // pending action and the overlay is gone.
        assertEquals(MainPresenter.SCREEN_SKIN_EDITOR, presenter.currentScreen);
        assertTrue(presenter.belbeNexUnlocked);
        assertSame(PanelAction.NONE, presenter.featureGate.instance);
        assertEquals(View.GONE, activity.progressOverlay.getVisibility());

        // Back on the main screen, the load timeout must not replay the action.
        presenter.goBack();
        // Six seconds of looper time give any delayed gate callback a chance to fire, and the main
        // screen must remain.
        idle(6000);
        assertEquals(MainPresenter.SCREEN_MAIN, presenter.currentScreen);
    }

    @Test
    public void anInterstitialThatFailsToShowIsDroppedAndTheGatedActionStillRuns() {
        start();
        AdManager ads = activity.presenter.adManager;
        // An interstitial is loaded first, so the gated tap finds one ready to show.
        ads.loadInterstitial();
        idle();
        InterstitialAd failing = ads.interstitialAd;
        failing.setAdEventListener(null); // its show reports nothing but the failure below
        activity.findViewById(R.id.skinEditorButton).performClick();
        idle(300);
        // The failure is delivered by hand through the manager's listener, 300 ms after the tap.
        ads.interstitialListener.onAdFailedToShow(new AdError("not shown"));
        idle();

        // The gated action still opens the skin editor, but belbeNexUnlocked stays false after a
        // failed show.
        assertEquals(MainPresenter.SCREEN_SKIN_EDITOR, activity.presenter.currentScreen);
        assertFalse(activity.presenter.belbeNexUnlocked);
        // The reload must give a new ad object, which shows the failed one was dropped.
        ads.loadInterstitial();
        idle();
        assertNotNull(ads.interstitialAd);
        assertNotSame(failing, ads.interstitialAd);
    }

    @Test
    public void offerButtonShowsTheAdThenTheUnlockedPanel() {
        start();
        // After a second of looper time, fullscreen is unlocked, the three offer views are hidden
        // and the unlocked panel shows.
        activity.adOfferButton.performClick();
        idle(1000);

        assertTrue(activity.presenter.fullscreenUnlocked);
        assertEquals(View.GONE, activity.adOfferButton.getVisibility());
        assertEquals(View.GONE, activity.adOfferLabel.getVisibility());
        assertEquals(View.GONE, activity.adOfferIcon.getVisibility());
        assertEquals(View.VISIBLE, activity.unlockedPanel.getVisibility());
    }

    @Test
    public void aNextDaysLaunchOffersTheBonusOnceAndItPersists() {
        // Going back one DAY_MILLIS from today's timestamp makes the last bonus a previous day's,
        // so the launch offers one.
        long yesterday = prefs.dailyBonusMillis - DailyBonus.DAY_MILLIS;
        prefs.dailyBonusMillis = yesterday;
        ActivityController<Selbezo> controller = start();
        assertNotNull(activity.presenter.dialogs.dialog);
        // The launch stores the new bonus time, at least one day after yesterday, before the
        // dialog is closed.
        assertTrue(prefs.prefs.getLong("PREF_DAILY_DIAMOND_BONUS_MILLIS", 0L) >= yesterday + DailyBonus.DAY_MILLIS);

        activity.presenter.dialogs.dialog.findViewById(R.id.close_button).performClick();
        idle();
        assertNull(activity.presenter.dialogs.dialog);
        // Closing the dialog grants 10: 5 plus 10 gives 15, which is stored and shown.
        assertEquals(15, prefs.diamonds);
        assertEquals(15, prefs.prefs.getInt("PREF_DIAMONDS_VALUE", 0));
        assertEquals("15", activity.diamondsLabel.getText().toString());

        // Back on screen the same day: no second bonus.
        controller.pause().resume();
        assertNull(activity.presenter.dialogs.dialog);
    }
}
