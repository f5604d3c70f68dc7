/*
 * Exercises the main skin editor through its buttons: colouring parts, undo and redo, saving and
 * reloading, symmetry, fullscreen, import, tabs, the scrolling strips and the render view's tap
 * timing. Results are read from the presenter's skin parameters, its undo and redo stacks and the
 * raw pixels of skin map 1. Clicks are by view id, and each one is followed by several looper runs
 * with short real sleeps in between.
 */
package ru.quavilio.hag_selbezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.prefs.AppPreferences;
import io.github.japskiddin.colorpickerview.ColorPickerView;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.customview.SkinRenderSurfaceView;
import ru.quavilio.hag_selbezo.model.SkinParameters;

/** The main screen dresses and colours the skin, undoes, saves, imports and goes fullscreen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenSkinTest {
    /**
     * One opaque colour is used for every tint; PANTS and SKIN are the part indices that the
     * checks read after the tool5 and tool6 buttons.
     */
    private static final int BLUE = 0xFF3366CC;
    private static final int PANTS = 5;
    private static final int SKIN = 6;
    private Selbezo a;

    @Before
    public void launch() throws Exception {
        AppPreferences.instance = null; // bind the prefs to this test's App
        a = Robolectric.buildActivity(Selbezo.class).setup().get();
        idle();
    }

    private void idle() throws Exception {
        // Four rounds of a 20 ms sleep and a full run of posted and delayed tasks, about 80 ms of
        // real time.
        for (int i = 0; i < 4; i++) {
            Thread.sleep(20);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
    }

    private void click(int id) throws Exception {
        a.findViewById(id).performClick();
        idle();
    }

    /** Picks a part tool, opens the palette, picks a colour and applies it. */
    private void colour(int tool, int colour) throws Exception {
        // The order matters: the tool selects the part, the palette opens for it, and apply writes
        // the colour to that part.
        click(tool);
        click(R.id.colorButton);
        assertEquals(View.VISIBLE, a.colorPickerLayout.getVisibility());
        ((ColorPickerView) a.findViewById(R.id.colorPicker)).setColor(colour);
        click(R.id.colorApplyButton);
    }

    private static int[] pixels(Bitmap b) {
        // Copies the bitmap row by row with a stride equal to its width, so two maps can be
        // compared with one array check.
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    @Test
    public void colourOfAPartChangesTheSkinAndItsParameters() throws Exception {
        int[] before = pixels(a.presenter.skin.getMap(1));
        colour(R.id.tool6Button, BLUE);

        assertEquals(SKIN, a.presenter.selectedPart);
        assertEquals(BLUE, a.presenter.skin.getColorStr(SKIN, false));
        // The newest undo entry already holds the new colour, so undo steps back to the entry
        // below it.
        SkinParameters top = a.presenter.undoStack.get(a.presenter.undoStack.size() - 1);
        assertEquals(BLUE, top.getColorStr(SKIN, false));
        assertFalse(java.util.Arrays.equals(before, pixels(a.presenter.skin.getMap(1))));
        assertEquals(View.GONE, a.colorPickerLayout.getVisibility());
        assertEquals(View.VISIBLE, a.mainLayout.getVisibility());
    }

    @Test
    public void undoBringsBackThePreviousParametersRedoReappliesThemFirstEntryStays() throws Exception {
        // Undo right after launch keeps the single first entry and fills no redo, so the history
        // can never be emptied.
        click(R.id.undoButton);
        assertEquals(1, a.presenter.undoStack.size());
        assertTrue(a.presenter.redoStack.isEmpty());

        int[] plain = pixels(a.presenter.skin.getMap(1));
        colour(R.id.tool6Button, BLUE);
        int[] blue = pixels(a.presenter.skin.getMap(1));

        click(R.id.undoButton);
        // -1 is the uncoloured value: the colour is gone and every pixel matches the plain map
        // again.
        assertEquals(-1, a.presenter.skin.getColorStr(SKIN, false));
        assertArrayEquals(plain, pixels(a.presenter.skin.getMap(1)));
        assertEquals(1, a.presenter.redoStack.size());

        // Redo brings back the exact blue pixels; a second redo with an empty redo stack changes
        // nothing, leaving the first entry plus blue, 2 in all.
        click(R.id.redoButton);
        assertEquals(BLUE, a.presenter.skin.getColorStr(SKIN, false));
        assertArrayEquals(blue, pixels(a.presenter.skin.getMap(1)));
        click(R.id.redoButton);
        assertEquals(2, a.presenter.undoStack.size());
    }

    @Test
    public void savedSkinComesBackOnTheNextLaunchAndAnUnreadableOneFallsBack() throws Exception {
        colour(R.id.tool6Button, BLUE);
        // The save goes to preferences that the next activity reads on launch.
        click(R.id.saveButton);
        int[] saved = pixels(a.presenter.skin.getMap(1));

        Selbezo next = Robolectric.buildActivity(Selbezo.class).setup().get();
        assertEquals(BLUE, next.presenter.skin.getColorStr(SKIN, false));
        assertArrayEquals(saved, pixels(next.presenter.skin.getMap(1)));

        // A string that is not a skin makes the next launch fall back to the uncoloured default
        // instead of failing.
        AppPreferences.getInstance().putString2("PREF_SAVED_SKIN", "not a skin");
        Selbezo broken = Robolectric.buildActivity(Selbezo.class).setup().get();
        assertEquals(-1, broken.presenter.skin.getColorStr(SKIN, false));
    }

    @Test
    public void symmetryTogglesAndSendsColoursToTheOuterLayer() throws Exception {
        // With symmetry on, the outer layer shows and tool5's colour lands only in the outer
        // (true) slot of PANTS.
        click(R.id.symmetryOnButton);
        assertTrue(a.presenter.symmetric);
        assertTrue(a.presenter.renderView.outerVisible);
        colour(R.id.tool5Button, BLUE);
        assertEquals(BLUE, a.presenter.skin.getColorStr(PANTS, true));
        assertEquals(-1, a.presenter.skin.getColorStr(PANTS, false));

        click(R.id.symmetryOffButton);
        assertFalse(a.presenter.symmetric);
        assertFalse(a.presenter.renderView.outerVisible);
        // Turning symmetry off hides the outer layer and resets selectedValue to -1.
        assertEquals(-1, a.presenter.selectedValue);
    }

    @Test
    public void fullscreenAfterTheInterstitialHidesTheBarsThenOpensDirectly() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network gets an empty capabilities object before the first fullscreen tap.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        assertFalse(a.presenter.fullscreenUnlocked);
        // One tap both unlocks and enters fullscreen: the bars are gone, the rows beneath them are
        // not shown and the fullscreen controls are visible.
        click(R.id.fullscreenButton);
        assertTrue(a.presenter.fullscreen);
        assertTrue(a.presenter.fullscreenUnlocked);
        for (View bar : new View[]{a.topBar, a.bottomBar, a.sideBar}) {
            assertEquals(View.GONE, bar.getVisibility());
        }
        for (View row : new View[]{a.toolsLayout, a.viewPager, a.tabTitle}) {
            assertFalse(row.isShown());
        }
        assertEquals(View.VISIBLE, a.fullscreenControls.getVisibility());
        assertEquals(View.GONE, a.progressOverlay.getVisibility());

        click(R.id.exitFullscreenButton);
        assertEquals(View.VISIBLE, a.topBar.getVisibility());
        assertEquals(View.GONE, a.fullscreenControls.getVisibility());

        // Once unlocked, fullscreen opens straight away on the next tap.
        click(R.id.fullscreenButton);
        assertEquals(View.GONE, a.topBar.getVisibility());
        assertEquals(View.VISIBLE, a.fullscreenControls.getVisibility());
    }

    @Test
    public void importReplacesTheSkinWithAPickedMapAndRefusesOtherImages() throws Exception {
        colour(R.id.tool6Button, BLUE);
        Bitmap map = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        map.eraseColor(0xFF00AA00);
        // Importing a plain 64 by 64 map replaces the skin: the applied colour is dropped, the
        // pixels come through unchanged and the undo history restarts at one entry.
        pick(map);
        assertEquals(-1, a.presenter.skin.getColorStr(SKIN, false));
        assertEquals(0xFF00AA00, a.presenter.skin.getMap(1).getPixel(5, 5));
        assertEquals(1, a.presenter.undoStack.size());

        colour(R.id.tool6Button, BLUE); // the imported skin takes the tint; no default part covers it
        int tinted = a.presenter.skin.getMap(1).getPixel(10, 10);
        // Tinting the green (0, 170, 0) leaves red at 0 and green above 0.
        assertEquals(0, Color.red(tinted));
        assertTrue(Color.green(tinted) > 0);

        Bitmap legacy = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        legacy.eraseColor(0xFF0000AA);
        pick(legacy); // a 64x32 skin comes in as 64x64, its left leg copied from the right one
        // A 64 by 32 input grows to 64 rows, and (20, 52) lies in the added lower half, so it must
        // carry the source colour.
        assertEquals(64, a.presenter.skin.getMap(1).getHeight());
        assertEquals(0xFF0000AA, a.presenter.skin.getMap(1).getPixel(20, 52));
        int head = a.presenter.skin.getMap(1).getPixel(10, 10);

        // A 10 by 10 image is refused with the loading-error toast, and the head pixel at (10, 10)
        // stays as it was.
        pick(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        assertEquals(a.getString(R.string.error_loading_message), ShadowToast.getTextOfLatestToast());
        assertEquals(head, a.presenter.skin.getMap(1).getPixel(10, 10));
    }

    @Test
    public void tabsSelectTheirPageAndArrowsPageTheStrip() throws Exception {
        a.handler.removeCallbacksAndMessages(null); // the 3 s carousel would move the pager on
        click(R.id.tab3Button);
        // Tabs count from 1 and pages from 0, so tab 3 selects page 2 and tab 4's page is at
        // position 3.
        assertEquals(2, a.viewPager.getCurrentItem());
        assertTrue(a.tab3Button.isSelected());
        assertEquals(a.getString(R.string._el_main_tab3_title), ((TextView) a.findViewById(R.id.tabTitle)).getText().toString());
        // The backgrounds page gets its list once it is shown.
        click(R.id.tab4Button);
        // The page shows the same adapter instance that the gallery holds.
        assertSame(a.backgroundGallery.adapter, ((RecyclerView) a.viewPager.k.findViewHolderForAdapterPosition(3).itemView).getAdapter());

        pageStrip(HorizontalScrollView.class);
    }

    @Test
    public void packsOpensThePacksScreenAndBackBringsBackTheSkinView() throws Exception {
        click(R.id.panel5Button);
        // Screen 5 is the packs screen and the render view turns INVISIBLE; back returns to screen
        // 0 without finishing the activity.
        assertEquals(5, a.presenter.currentScreen);
        assertEquals(View.VISIBLE, a.packsPanel.getVisibility());
        assertEquals(View.INVISIBLE, a.presenter.renderView.getVisibility());
        a.onBackPressed();
        assertEquals(0, a.presenter.currentScreen);
        assertEquals(View.VISIBLE, a.presenter.renderView.getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheArrowsPageAVerticalStrip() throws Exception {
        // In landscape the strip is a vertical ScrollView, and the same arrows must page it.
        pageStrip(ScrollView.class);
    }

    /** Fills the first strip, then taps its end and start arrows. */
    private void pageStrip(Class<? extends ViewGroup> scrollType) throws Exception {
        ViewGroup strip = (ViewGroup) a.firstScrollContainer.getChildAt(0);
        assertTrue(scrollType.isInstance(strip));
        ViewGroup content = a.findViewById(R.id.firstScrollContent);
        // Thirty 100 px items make 3000 px of content, well past the 1080 by 1920 window, so there
        // is room to scroll on either axis.
        for (int i = 0; i < 30; i++) {
            View item = new View(a);
            content.addView(item, new LinearLayout.LayoutParams(100, 100));
        }
        // An explicit measure and layout give the strip its size, because scroll limits depend on
        // laid-out sizes.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        tap(a.firstScrollEndButton, strip);
        // Adding both scroll axes covers the horizontal and the vertical strip with one check.
        assertTrue(strip.getScrollX() + strip.getScrollY() > 0);
        tap(a.firstScrollStartButton, strip);
        assertEquals(0, strip.getScrollX() + strip.getScrollY());
    }

    /** A second tap on the same part within half a second turns the model back (and restarts the auto-rotation). */
    @Test
    public void onlyASecondTapWithinHalfASecondIsADoubleTap() throws Exception {
        SkinRenderSurfaceView view = a.presenter.renderView;
        view.setAutoRotate(true);
        // The first tap falls at 900 to 949 ms of a second, and the 150 ms sleep puts the next one
        // past the boundary; auto-rotation stays on.
        touchAt(view, 900, 950);
        Thread.sleep(150); // the next tap falls in the next second
        touchAt(view, 0, 1000);
        assertTrue(view.renderer.autoRotate);
        // This tap falls at 0 to 99 ms, and after 600 ms the next one lands in the same second;
        // auto-rotation is turned off.
        touchAt(view, 0, 100);
        Thread.sleep(600); // the next tap falls in the same second
        touchAt(view, 0, 1000);
        assertFalse(view.renderer.autoRotate);
    }

    /** Touches the view down once the clock's milliseconds within the second are in [from, to). */
    private static void touchAt(View view, int from, int to) throws Exception {
        // Waits in 1 ms sleeps for the wall clock's position within the second; with 0 and 1000 it
        // returns at once.
        while (System.currentTimeMillis() % 1000 < from || System.currentTimeMillis() % 1000 >= to) {
            Thread.sleep(1);
        }
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    /** A short tap on an arrow; the strip's smooth scroll is then run to its end. */
    private void tap(View arrow, View strip) throws Exception {
        long t = SystemClock.uptimeMillis();
        // Both events share down time t, and the UP comes 50 ms later.
        arrow.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        arrow.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Moving the clock a full second ends any smooth scroll, so one computeScroll puts the
        // strip at its final position.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        strip.computeScroll();
    }

    private void pick(Bitmap image) throws Exception {
        // The image goes through a real PNG file, so the import reads it from a file Uri as it
        // would a picker result.
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(R.id.importButton);
        ShadowActivity activity = shadowOf(a);
        // Answers the activity's pending pick request with RESULT_OK and the file Uri.
        ShadowActivity.IntentForResult request = activity.getNextStartedActivityForResult();
        activity.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }
}
