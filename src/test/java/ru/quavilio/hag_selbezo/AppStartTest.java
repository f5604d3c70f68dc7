/*
 * Launches the main activity through Robolectric with native graphics and checks that the app-wide
 * singletons and the first tab's title are in place. It then renders the whole window off-screen
 * and saves it as a PNG.
 */
package ru.quavilio.hag_selbezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.prefs.AppPreferences;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/** Starts the app as the launcher does and writes its window to target/selbezo.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsOnTheMainScreen() throws Exception {
        // setup() runs the activity through create, start, post-create, resume and visible, so the
        // checks below see it resumed.
        Selbezo activity = Robolectric.buildActivity(Selbezo.class).setup().get();

        assertSame(activity, activity.presenter.activityRef);
        assertTrue(App.instance != null && AppPreferences.instance != null);
        assertEquals(activity.getString(R.string._el_main_tab1_title),
                ((TextView) activity.findViewById(R.id.tabTitle)).getText().toString());

        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout size the decor view without a real screen, so
        // draw fills the whole bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream(new File("target/selbezo.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
