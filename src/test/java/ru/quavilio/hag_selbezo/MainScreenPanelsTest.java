/*
 * Checks the main activity's navigation: side-bar buttons open their screens, an activated pack's
 * button and parts survive a relaunch, an unlisted action id falls back, stroke padding holds, and
 * a part can be reset. Each test starts from fresh preferences with today's bonus taken, so no
 * dialog gets in the way.
 */
package ru.quavilio.hag_selbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import adapter.PackItemHolder;
import app.gesture.SelbezoActionClickListener;
import app.prefs.AppPreferences;
import app.selbezo.ui.MainPresenter;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.customview.StrokedTextView;

/** The side-bar and tool buttons open their screens; active packs get a button and their parts; Skin reset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenPanelsTest {
    private Selbezo a;

    @Before
    public void launch() {
        AppPreferences.instance = new AppPreferences();
        // Today's bonus is taken: the launch offers none.
        AppPreferences.getInstance().dailyBonusMillis = System.currentTimeMillis();
        a = Robolectric.buildActivity(Selbezo.class).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Runs posted and delayed main-looper tasks at once, so each click's effects can be seen
        // when it returns.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }

    private static int skinsShown(Selbezo activity) {
        assertEquals(MainPresenter.SCREEN_SKINS, activity.presenter.currentScreen);
        assertEquals(View.VISIBLE, activity.skinPanel.getVisibility());
        // Also asserts that the skins screen is current and its panel visible before counting the
        // listed parts.
        return activity.skinPanel.skinList.getAdapter().getItemCount();
    }

    @Test
    public void anActivatedPackGetsItsButtonAndItsPartsInTheSkinsPanelAlsoAfterARelaunch() {
        // Pack 7 is unlocked in prefs; the first entry's cart icon and the dialog's btnLeft then
        // activate it, as the checks below expect.
        AppPreferences.getInstance().unlockPack(7);
        click(a.findViewById(R.id.panel5Button));
        PackItemHolder knights = (PackItemHolder) a.packsPanel.recyclerView.findViewHolderForAdapterPosition(0);
        click(knights.cartIcon);
        click(a.presenter.dialogs.dialog.findViewById(R.id.btnLeft));

        // The pack's button is looked up with the pack number 7 as its view id.
        View button = a.packButtons.findViewById(7);
        assertTrue(button.isSelected());
        assertEquals(2, skinsShown(a)); // knights' two parts, shown by the button's click

        // A second activity reads the same preferences singleton, so the button and its two parts
        // must come back.
        Selbezo next = Robolectric.buildActivity(Selbezo.class).setup().get();
        click(next.packButtons.findViewById(7));
        assertEquals(2, skinsShown(next));
        click(next.skinPanel.findViewById(R.id.iv_skin_gallery_back));
        assertEquals(View.VISIBLE, next.mainView.getVisibility());
        // The first page of the main screen's pager lists the same two parts.
        RecyclerView skinsPage = (RecyclerView) next.viewPager.k.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(2, skinsPage.getAdapter().getItemCount());
    }

    @Test
    public void imagesAndStickersOpenTheSavedImagesAndTheStickerShop() {
        click(a.findViewById(R.id.secondaryPanelButton));
        assertEquals(MainPresenter.SCREEN_EDITOR_GALLERY, a.presenter.currentScreen);
        assertEquals(View.VISIBLE, a.editorGalleryPanel.getVisibility());
        // Back closes the gallery before the next button is tried.
        a.onBackPressed();

        click(a.findViewById(R.id.primaryPanelButton));
        // The primary panel button opens the image editor straight into its sticker shop, and back
        // hides the shop.
        assertEquals(View.VISIBLE, a.imageEditorPanel.getVisibility());
        assertEquals(View.VISIBLE, a.editorSettings.stickerShop.getVisibility());
        a.onBackPressed();
        assertEquals(View.GONE, a.editorSettings.stickerShop.getVisibility());
    }

    @Test
    public void aListenerBuiltWithAnUnlistedIdRunsActionZero() {
        View button = a.findViewById(R.id.tool3Button);
        button.setOnClickListener(new SelbezoActionClickListener(a, 30));
        click(button);
        assertEquals(2, a.presenter.selectedPart); // action 0 selects tool 2
    }

    @Test
    public void strokedTextIsLaidOutBetweenBothPaddings() {
        StrokedTextView text = new StrokedTextView(a, null);
        text.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        // The default 4 px stroke pads each side by 2 px.
        assertEquals(196, text.layoutWidth);
    }

    @Test
    public void aResetSkinIsThePlainNewSkin() {
        // tool6 selects a part first, so the reset applies to it; afterwards pixel (12, 12) of map
        // 1 must not be transparent.
        click(a.findViewById(R.id.tool6Button));
        click(a.findViewById(R.id.resetPartButton));
        Bitmap map = a.presenter.skin.getMap(1);
        assertTrue(Color.alpha(map.getPixel(12, 12)) > 0); // the face
    }
}
