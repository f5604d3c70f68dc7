/*
 * Checks the shop and pack-lock flows of the main activity against b_2 when no purchase is paid.
 * launch installs a fresh AppPreferences singleton, marks the daily bonus taken, resets b_2 and
 * inserts a test pack into DivViewBinder's primary list before building the activity; forgetPack
 * undoes these shared changes after each test. Tests click tiles and buttons, compare
 * b_2.launchedFlows with the exact SKUs expected, and check that the subscription flags in
 * preferences and presenter stay off unless the presenter's own update path turns them on.
 */
package ru.quavilio.hag_selbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.b_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;

import adapter.GalleryAdapter;
import adapter.PackItemHolder;
import app.dialog.DivViewBinder;
import app.prefs.AppPreferences;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.model.PackGalleryItem;

/** The shop and pack purchases through billing, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopBillingTest {

    private ActivityController<Selbezo> controller;
    private Selbezo activity;
    private AppPreferences prefs;
    /**
     * One fixed pack, which the tests find in the gallery by its name "Sub pack".
     */
    private final PackGalleryItem subPack = new PackGalleryItem(41, "Sub pack", "sub", "packs/sub", "preview.png", true);

    @Before
    public void launch() {
        // A new instance replaces the singleton, so flags written by earlier tests, such as
        // subscriptionActive, start cleared.
        AppPreferences.instance = new AppPreferences();
        prefs = AppPreferences.getInstance();
        // Today's bonus is taken: the launch offers none.
        prefs.dailyBonusMillis = System.currentTimeMillis();
        // Clears b_2's owned entries and empties launchedFlows, which the tests compare with exact
        // lists, so nothing from an earlier test is counted.
        b_2.clearOwnedForTest();
        b_2.launchedFlows.clear();
        ((ArrayList) DivViewBinder.getInstance().primary).add(subPack);
        controller = Robolectric.buildActivity(Selbezo.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * The primary list and b_2 outlive each test, so the pack and any owned entries are removed
     * afterwards.
     */
    @After
    public void forgetPack() {
        ((ArrayList) DivViewBinder.getInstance().primary).remove(subPack);
        b_2.clearOwnedForTest();
    }

    private static void idle() {
        // Runs everything queued on the main looper, including work that the clicks posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PackItemHolder subPackTile() {
        // A fresh list bound to the presenter's galleryActions gives tiles whose clicks go through
        // the same handlers as the activity's own gallery.
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(new GalleryAdapter(activity.presenter.galleryActions));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            PackItemHolder holder = (PackItemHolder) list.findViewHolderForAdapterPosition(i);
            // Matches on the title text; if no tile carries the pack's name, the loop ends and an
            // AssertionError is thrown.
            if (holder.title.getText().toString().equals(subPack.name())) {
                return holder;
            }
        }
        throw new AssertionError("no tile for the sub pack");
    }

    @Test
    public void packDialogSubscribeLaunchesTheFlowAndUnpaidLeavesThePackLocked() {
        PackItemHolder tile = subPackTile();
        tile.itemView.performClick();
        // A locked pack opens a dialog instead of the pack.
        assertNotNull(activity.presenter.dialogs.dialog);

        activity.presenter.dialogs.dialog.findViewById(R.id.locked_pack_btn_subscribe).performClick();
        idle();

        // Exactly one flow was launched, for the yearly unlimited SKU.
        assertEquals(Collections.singletonList("ua_sub_unlimited_yearly"), b_2.launchedFlows);
        // b_2 answers unpaid, so launching the flow alone must not switch anything on.
        assertFalse(prefs.subscriptionActive);
        assertFalse(activity.presenter.isSubscriptionActive);
        assertFalse(prefs.boughtSkus.contains("ua_sub_unlimited_yearly"));
        // Still locked: a second tap opens the lock dialog again.
        subPackTile().itemView.performClick();
        assertNotNull(activity.presenter.dialogs.dialog.findViewById(R.id.locked_pack_btn_subscribe));
    }

    @Test
    public void subscriptionOfferLaunchesTheFlowForTheSkuItsPeriodPicks() {
        // With period 0 and usePao on, the buy and subscribe taps launch two weekly flows, the
        // pao_ SKU first and then the plain one, as the next assertion lists.
        activity.presenter.period = 0;
        activity.presenter.usePao = true;
        activity.findViewById(R.id.buyButton).performClick();
        idle();
        activity.findViewById(R.id.subscribeButton).performClick();
        idle();

        assertEquals(java.util.Arrays.asList("pao_sub_unlimited_weekly", "sub_unlimited_weekly"), b_2.launchedFlows);
        assertFalse(prefs.subscriptionActive);
    }

    @Test
    public void aPurchaseNotSignedWithThePlayKeyUnlocksNothing() throws Exception {
        // The SKU is marked owned with a signature the app must reject.
        b_2.markOwnedForTest("ua_sub_unlimited_yearly", "bm90IGEgcGxheSBzaWduYXR1cmU=");
        idle();
        // Pausing and resuming makes the activity run its resume path again, with the owned entry
        // present, before the checks.
        controller.pause().resume();
        idle();

        assertFalse(prefs.subscriptionActive);
        assertFalse(activity.presenter.isSubscriptionActive);
        assertFalse(prefs.boughtSkus.contains("ua_sub_unlimited_yearly"));
        subPackTile().itemView.performClick();
        // The subscribe button still shows in the lock dialog, so the pack stays locked.
        assertEquals(View.VISIBLE,
                activity.presenter.dialogs.dialog.findViewById(R.id.locked_pack_btn_subscribe).getVisibility());
    }

    @Test
    public void aVerifiedUnlimitedPurchaseSwitchesTheSubscriptionOn() {
        // What BillingManager does for a purchase whose signature checks out (TaskRunnable 12 runs presenter.update()).
        activity.presenter.overlay.postShowOverlay();
        idle();

        assertTrue(prefs.subscriptionActive);
        // Also read back from the stored preferences, so the flag is persisted and not only held
        // in the field.
        assertTrue(prefs.prefs.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false));
        assertTrue(activity.presenter.isSubscriptionActive);
        // The test pack's tile loses its lock overlay once the subscription is on.
        assertEquals(View.GONE, subPackTile().lockOverlay.getVisibility());
        // No app update was downloaded, so its snackbar stays hidden.
        assertEquals(View.GONE, activity.updateSnackbar.getVisibility());
    }
}
