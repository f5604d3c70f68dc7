package ru.quavilio.hag_selbezo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.prefs.AppPreferences;
import palette.ColorPalettes;
import presenter.EditorPresenterImpl;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.customview.BelbeNex;
import ru.quavilio.hag_selbezo.customview.EditorView;

/** Issue 4: the pixel skin editor opened from the main screen, and the other version's EditorView. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkinEditorBelbeNexTest {
    private static final int RED = ColorPalettes.colors[2];
    private Selbezo a;
    private BelbeNex editor;

    @Before
    public void launch() throws Exception {
        AppPreferences.instance = null; // bind the prefs to this test's App
        a = Robolectric.buildActivity(Selbezo.class).setup().get();
        editor = a.belbeNex;
        idle();
    }

    private void idle() throws Exception {
        for (int i = 0; i < 4; i++) {
            Thread.sleep(20);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
    }

    private void click(View root, int id) throws Exception {
        root.findViewById(id).performClick();
        idle();
    }

    private static int[] pixels(Bitmap b) {
        int[] p = new int[64 * 64];
        b.getPixels(p, 0, 64, 0, 0, 64, 64);
        return p;
    }

    /** Only the region took the colour; every other pixel is as before. */
    private static void assertOnlyRegionPainted(int[] before, Bitmap after, int x0, int y0, int w, int h) {
        int[] now = pixels(after);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                boolean in = x >= x0 && x < x0 + w && y >= y0 && y < y0 + h;
                assertEquals(x + "," + y, in ? RED : before[y * 64 + x], now[y * 64 + x]);
            }
        }
    }

    private void openEditor() throws Exception {
        click(a.mainView, R.id.skinEditorButton);
        assertEquals(View.VISIBLE, editor.getVisibility());
        assertEquals(View.GONE, a.mainView.getVisibility());
    }

    /** Head, front, fill tool, third colour, then a click on the picture. */
    private void fillHeadFront() throws Exception {
        click(editor, R.id.editor_mode_1);
        click(editor, R.id.editor_tool_13);
        click(editor, R.id.editor_color_2);
        editor.imageView.performClick();
        idle();
    }

    @Test
    public void editorOpensAfterTheInterstitialAndBackBringsThePaintedSkinHomeSaved() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        openEditor();
        assertTrue(a.presenter.belbeNexUnlocked);
        int[] before = pixels(editor.skinModel.skinBitmap);

        fillHeadFront();
        click(editor, R.id.editor_pen);

        assertEquals(View.VISIBLE, a.mainView.getVisibility());
        assertEquals(View.GONE, editor.getVisibility());
        assertOnlyRegionPainted(before, a.presenter.skin.getMap(1), 8, 8, 8, 8);
        Selbezo next = Robolectric.buildActivity(Selbezo.class).setup().get();
        assertOnlyRegionPainted(before, next.presenter.skin.getMap(1), 8, 8, 8, 8);
    }

    @Test
    public void fillPaintsExactlyThePartSideAndLayerUndoRestoresRedoReapplies() throws Exception {
        openEditor();
        int[] before = pixels(editor.skinModel.skinBitmap);
        fillHeadFront();
        assertEquals(0, editor.skinModel.part);
        assertEquals(2, editor.skinModel.side);
        assertTrue(editor.layerButton2.isSelected());
        assertOnlyRegionPainted(before, editor.skinModel.skinBitmap, 8, 8, 8, 8);

        click(editor, R.id.editor_undo);
        assertArrayEquals(before, pixels(editor.skinModel.skinBitmap));
        click(editor, R.id.editor_redo);
        assertOnlyRegionPainted(before, editor.skinModel.skinBitmap, 8, 8, 8, 8);
        click(editor, R.id.editor_undo);
        assertEquals(1, editor.skinModel.part); // the first entry's part comes back with it

        click(editor, R.id.editor_mode_1);
        click(editor, R.id.editor_action_2);
        assertTrue(editor.skinModel.clothes);
        editor.imageView.performClick();
        idle();
        assertOnlyRegionPainted(before, editor.skinModel.skinBitmap, 40, 8, 8, 8);

        click(editor, R.id.editor_pen);
        assertOnlyRegionPainted(before, a.presenter.skin.getMap(1), 40, 8, 8, 8);
    }

    @Test
    public void aBrushStrokeIsOneUndoStep() throws Exception {
        openEditor();
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        click(editor, R.id.editor_mode_1);
        click(editor, R.id.editor_tool_10);
        click(editor, R.id.editor_color_2);
        int[] before = pixels(editor.skinModel.skinBitmap);

        long t = SystemClock.uptimeMillis();
        editor.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        editor.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertOnlyRegionPainted(before, editor.skinModel.skinBitmap, 8, 8, 1, 1);

        click(editor, R.id.editor_undo);
        assertArrayEquals(before, pixels(editor.skinModel.skinBitmap));
        click(editor, R.id.editor_redo);
        assertOnlyRegionPainted(before, editor.skinModel.skinBitmap, 8, 8, 1, 1);
    }

    @Test
    public void editorViewButtonsDriveItsPresenterAndSelection() throws Exception {
        EditorView view = new EditorView(a, null);
        EditorPresenterImpl presenter = (EditorPresenterImpl) view.presenter;
        presenter.setSkin(a.presenter.skin.getMap(1));
        int[] before = pixels(presenter.drawLayer);

        view.leftArmButton.performClick();
        view.topButton.performClick();
        view.fillButton.performClick();
        view.swatch3.performClick();
        view.selectClothesImage.performClick();
        assertEquals(2, presenter.part);
        assertEquals(4, presenter.side);
        assertEquals(13, presenter.tool);
        assertTrue(view.leftArmButton.isSelected() && view.topButton.isSelected() && view.fillButton.isSelected());
        assertFalse(view.headButton.isSelected() || view.frontButton.isSelected() || view.brushButton.isSelected());
        assertTrue(view.selectClothesImage.isSelected() && !view.selectBodyImage.isSelected());

        view.skinView.performClick();
        assertOnlyRegionPainted(before, presenter.drawLayer, 52, 48, 4, 4);

        view.headButton.performClick();
        assertEquals(2, presenter.side);
        assertTrue(view.frontButton.isSelected() && !view.topButton.isSelected() && !view.leftArmButton.isSelected());
    }
}
