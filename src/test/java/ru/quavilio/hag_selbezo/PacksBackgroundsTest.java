/*
 * Drives the main Selbezo activity under Robolectric through the pack catalog and the background
 * picker. Before each test, launch() resets the AppPreferences singleton, marks today's bonus as
 * taken, writes one PNG into the background gallery folder and only then builds the activity, so
 * setup already sees that state. Tests click real views and then run the main looper with idle()
 * so that posted work has finished before the asserts. The asserts check presenter fields,
 * AppPreferences and visible views together. openPackGallery() is the shared route into the
 * catalog for the pack tests.
 */
package ru.quavilio.hag_selbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

import adapter.PackHolder;
import adapter.PackItemHolder;
import app.prefs.AppPreferences;
import app.prefs.ImageEditorPrefs;
import app.selbezo.ui.MainPresenter;
import app.selbezo.ui.SelbezoTask;
import databinding.PreviewBinding;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.model.PackGalleryItem;

/** The pack catalog, unlocking a pack, applying its skins; picking and buying backgrounds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PacksBackgroundsTest {

    private Selbezo activity;
    private MainPresenter presenter;
    private AppPreferences prefs;

    @Before
    public void launch() throws Exception {
        // A new AppPreferences for each test keeps diamonds, unlocked packs and the current
        // background from one test out of the next. ImageEditorPrefs is cleared for the same
        // reason.
        AppPreferences.instance = new AppPreferences();
        ImageEditorPrefs.instance = null;
        prefs = AppPreferences.getInstance();
        // Today's bonus is taken: the launch offers none.
        prefs.dailyBonusMillis = System.currentTimeMillis();
        // A background the user added earlier.
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Background gallery");
        // The gallery folder sits under the app's external Pictures directory. The blank 8×8 PNG
        // written into it is the entry at position 1 in pickingABackgroundMakesItCurrent.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "bg_1.png"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The activity is built only after the prefs and the file are in place, so that setup()
        // reads them. The presenter is kept because nearly every assert reads its state.
        activity = Robolectric.buildActivity(Selbezo.class).setup().get();
        presenter = activity.presenter;
    }

    /**
     * Sets both the in-memory field and the stored value under PREF_DIAMONDS_VALUE, so reads from
     * either source agree. putInt2 takes the value first and the key second.
     */
    private void setDiamonds(int count) {
        prefs.diamonds = count;
        prefs.putInt2(count, "PREF_DIAMONDS_VALUE");
    }

    /**
     * Advances the main looper's clock by the given time and runs every task that falls due up to
     * then. idle(0) runs only work that is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Fails the test unless the presenter's current dialog exists and is showing. It then looks
     * the id up inside that dialog rather than in the activity.
     */
    private View dialogView(int id) {
        Dialog dialog = presenter.dialogs.dialog;
        assertTrue(dialog != null && dialog.isShowing());
        return dialog.findViewById(id);
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the string exactly.
     * contentEquals lets styled CharSequence text match. Any other leaf view returns false.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (hasText(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Packs tab → a pack row → the pack catalog. */
    private RecyclerView openPackGallery() {
        // Pager position 2 holds a page that is itself a RecyclerView. Its row 0 pairs two packs:
        // the title view shows knights and the price view shows robots.
        RecyclerView page = (RecyclerView) activity.viewPager.k.findViewHolderForAdapterPosition(2).itemView;
        PackHolder row = (PackHolder) page.findViewHolderForAdapterPosition(0);
        assertEquals("knights", row.titleView.getText().toString());
        assertEquals("robots", row.priceView.getText().toString());
        // The container click selects the left pack. idle(0) lets the screen switch finish before
        // the presenter and the packs panel are checked.
        row.container.performClick();
        idle(0);
        assertEquals("knights", ((PackGalleryItem) presenter.selectedContent).name());
        assertEquals(MainPresenter.SCREEN_PACKS, presenter.currentScreen);
        assertEquals(View.VISIBLE, activity.packsPanel.getVisibility());
        return activity.packsPanel.recyclerView;
    }

    private PackItemHolder pack(RecyclerView list, int position) {
        return (PackItemHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void packGalleryListsTheLockedPacks() {
        RecyclerView list = openPackGallery();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("knights", pack(list, 0).title.getText().toString());
        assertEquals("robots", pack(list, 1).title.getText().toString());
        // With nothing unlocked, the first pack shows its lock overlay.
        assertEquals(View.VISIBLE, pack(list, 0).lockOverlay.getVisibility());
        // The row's other half chooses its own pack.
        RecyclerView page = (RecyclerView) activity.viewPager.k.findViewHolderForAdapterPosition(2).itemView;
        ((PackHolder) page.findViewHolderForAdapterPosition(0)).footer.performClick();
        assertEquals("robots", ((PackGalleryItem) presenter.selectedContent).name());
    }

    @Test
    public void unlockingWithDiamondsPersistsAndThePackSkinIsApplied() throws Exception {
        // 60 diamonds are enough for the unlock. The 10 left afterwards show that it costs 50,
        // which also makes 49 in the too-few test exactly one short.
        setDiamonds(60);
        RecyclerView list = openPackGallery();
        pack(list, 0).itemView.performClick();
        dialogView(R.id.locked_pack_btn_buy).performClick();

        // The unlock shows at once in the in-memory set, the diamond field and the label.
        assertTrue(prefs.unlockedPacks.contains(7));
        assertEquals(10, prefs.diamonds);
        assertEquals("10", activity.diamondsLabel.getText().toString());
        // A freshly built AppPreferences must also contain the unlock, so it has to have been
        // saved and not only held by this instance.
        assertTrue(new AppPreferences().unlockedPacks.contains(7));
        // Idling 1100 ms runs the delayed work that shows the toast and hides the overlay.
        idle(1100);
        assertEquals(activity.getString(R.string.pack_unlocked), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pack(list, 0).lockOverlay.getVisibility());

        // An unlocked pack opens in the pack viewer; apply puts its selected skin on the model.
        pack(list, 0).itemView.performClick();
        assertEquals(MainPresenter.SCREEN_PACK_EDITOR, presenter.currentScreen);
        ((View) ((PreviewBinding) activity.packEditor.binding.f).applyButton).performClick();
        // One pixel of the pack's skin_1.png asset is compared with the skin map at index 1. This
        // confirms that apply copied the selected skin onto the model.
        try (InputStream in = activity.getAssets().open("parts/p/knights/skin_1.png")) {
            Bitmap skin = BitmapFactory.decodeStream(in);
            assertEquals(skin.getPixel(0, 0), presenter.skin.getMap(1).getPixel(0, 0));
        }
        ((View) activity.packEditor.binding.c).performClick();
        assertEquals(View.GONE, activity.packEditor.getVisibility());
    }

    @Test
    public void theSkinsGalleryOpensInItsDialogAndItsBackButtonClosesIt() {
        activity.findViewById(R.id.galleryButton).performClick();
        // idle(300) runs the delayed work that shows the gallery dialog.
        idle(300);
        assertTrue(activity.galleryDialog.isShowing());
        activity.galleryDialog.findViewById(R.id.gallery_viewer_back).performClick();
        assertFalse(activity.galleryDialog.isShowing());
    }

    @Test
    public void tooFewDiamondsKeepThePackLockedAndShowTheMessage() {
        setDiamonds(49);
        RecyclerView list = openPackGallery();
        // Position 1 is the robots pack, bought here with too few diamonds.
        pack(list, 1).itemView.performClick();
        dialogView(R.id.locked_pack_btn_buy).performClick();
        idle(200);

        // The shortage message is found by its exact text anywhere in the window of the dialog now
        // showing.
        assertTrue(hasText(presenter.dialogs.dialog.getWindow().getDecorView(), activity.getString(R.string.not_enough_title)));
        // No diamonds are spent, nothing is unlocked and the overlay stays visible.
        assertTrue(prefs.unlockedPacks.isEmpty());
        assertEquals(49, prefs.diamonds);
        assertEquals(View.VISIBLE, pack(list, 1).lockOverlay.getVisibility());
    }

    @Test
    public void pickingABackgroundMakesItCurrent() {
        // The menu button opens a popup, and its item 0 switches to the backgrounds screen.
        activity.findViewById(R.id.backgroundMenuButton).performClick();
        idle(0);
        presenter.popupWindow.popup.performItemClick(0);
        idle(0);
        assertEquals(MainPresenter.SCREEN_BACKGROUNDS, presenter.currentScreen);

        RecyclerView list = activity.backgroundGallery.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the bg_1.png written in launch().
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("bg_1.png", prefs.getCurrentBackground().filename());
        // Background type 2 is stored in preferences and mirrored on the presenter.
        assertEquals(2, prefs.prefs.getInt("PREF_BACKGROUND_TYPE", 0));
        assertEquals(2, presenter.backgroundType);
    }

    /** The backgrounds row refresh, posted from a worker thread, runs after the activity is destroyed. */
    @Test
    public void aBackgroundsRefreshPostedBeforeDestroyDoesNothing() throws Exception {
        // The task runs to completion on its own thread. join() ensures any refresh it posts is
        // already queued on the main looper before the activity reference is cleared.
        Thread worker = new Thread(new SelbezoTask(presenter, 10));
        worker.start();
        worker.join();
        presenter.activityRef = null; // as onDestroy does
        // Running the queued refresh now must complete without throwing. That is the only check
        // this test makes.
        idle(0);
    }
}
