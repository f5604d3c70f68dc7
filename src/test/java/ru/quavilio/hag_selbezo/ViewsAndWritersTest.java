/*
 * Builds single pieces directly, without an activity: a TextBitmapView laid out with zero width, a
 * ClickDispatcher wired to an AlertController whose buttons and messages the test fills in, and a
 * JsonValueWriter given an adapter that writes nothing. Each test checks one observable result:
 * the overlay bitmap's height, the order in which messages reach a main-looper handler, or the
 * text flushed into a StringWriter.
 */
package ru.quavilio.hag_selbezo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.imageeditor.TextBitmapView;
import app.selbezo.ui.ClickDispatcher;
import json.JsonValueWriter;
import json.ReflectiveAdapter;

/** Pieces no screen reaches yet: a text view's offscreen bitmap, a dialog's buttons, the JSON writer's fallback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsAndWritersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aTextViewLaidOutWithNoWidthStillDraws() {
        TextBitmapView view = new TextBitmapView(context, null);
        // Bitmap.createBitmap throws for width 0, so passing shows the overlay is not made at the
        // laid-out width of 0.
        view.layout(0, 0, 0, 20);
        view.draw(new Canvas(Bitmap.createBitmap(1, 20, Bitmap.Config.ARGB_8888)));
        assertEquals(20, view.overlayBitmap.getHeight());
    }

    @Test
    public void eachDialogButtonSendsItsOwnMessageThenTheDismiss() {
        List<Integer> sent = new ArrayList<>();
        // Records each arriving message's what, in arrival order.
        Handler handler = new Handler(Looper.getMainLooper(), m -> sent.add(m.what));
        AlertController controller = new AlertController();
        controller.mButtonPositive = new Button(context);
        controller.mButtonNegative = new Button(context);
        controller.mButtonNeutral = new Button(context);
        controller.mButtonPositiveMessage = handler.obtainMessage(10);
        controller.mButtonNegativeMessage = handler.obtainMessage(11);
        controller.mButtonNeutralMessage = handler.obtainMessage(12);
        controller.mHandler = handler;
        ClickDispatcher dispatcher = new ClickDispatcher(2, controller);
        dispatcher.onClick(controller.mButtonPositive);
        dispatcher.onClick(controller.mButtonNegative);
        dispatcher.onClick(controller.mButtonNeutral);
        // Nothing is recorded until the main looper runs the queued messages.
        shadowOf(Looper.getMainLooper()).idle();
        // Each button's own message (10, 11, 12) comes first and the dismiss, what 1, right after
        // it, in the order the buttons were clicked.
        assertEquals(Arrays.asList(10, 1, 11, 1, 12, 1), sent);
    }

    @Test
    public void anObjectWithoutAdapterIsWrittenByTheFallbackAndClosed() throws Exception {
        StringWriter out = new StringWriter();
        ReflectiveAdapter noFields = new ReflectiveAdapter() {
            @Override
            public void write(Object value, JsonValueWriter writer) {
            }
        };
        // Both maps are empty, so no adapter is registered for Object and writeValue has to use
        // noFields.
        JsonValueWriter writer = new JsonValueWriter(new BufferedWriter(out), new HashMap(), new HashMap(), noFields, false);
        // The BufferedWriter keeps text until it is flushed, so without the flush out would still
        // be empty.
        writer.writeValue(new Object()).writer.flush();
        // noFields writes nothing, so the braces show the writer opens and closes the object
        // around the adapter's output.
        assertEquals("{}", out.toString());
    }
}
