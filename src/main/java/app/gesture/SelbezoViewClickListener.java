/*
 * Click listener that pairs the activity and a target view with one SelbezoActionRunnable built in
 * its constructor. On every click it passes the clicked view and that runnable to the shared
 * ClickTracker, which handles the click. The runnable keeps this listener as its source, so run()
 * reads the activity and target back from it.
 */
package app.gesture;

import android.view.View;
import android.widget.ImageView;

import app.dialog.ClickTracker;
import io.github.japskiddin.colorpickerview.ColorPickerView;

import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class SelbezoViewClickListener implements View.OnClickListener {
    public final Selbezo activity;
    public final Runnable action;
    /**
     * The ColorPickerView constructor stores 0. The ImageView constructor stores its argument: 2
     * builds action 23, 3 builds action 24, and any other value builds action 21.
     */
    public final int mode;
    public final View target;

    public SelbezoViewClickListener(Selbezo selbezo, ColorPickerView colorPickerView) {
        this.mode = 0;
        this.activity = selbezo;
        this.target = colorPickerView;
        // Passing this lets action 9 cast the source back and use target as the color picker.
        this.action = new SelbezoActionRunnable(this, 9);
    }

    @Override
    public final void onClick(View view) {
        // ClickTracker is fetched with the application context rather than the activity.
        switch (this.mode) {
            case 0:
                ClickTracker.getInstance(this.activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 1:
                ClickTracker.getInstance(this.activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 2:
                ClickTracker.getInstance(this.activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            default:
                ClickTracker.getInstance(this.activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
        }
    }

    public SelbezoViewClickListener(Selbezo selbezo, ImageView imageView, int mode) {
        this.mode = mode;
        switch (mode) {
            case 2:
                this.activity = selbezo;
                this.target = imageView;
                this.action = new SelbezoActionRunnable(this, 23);
                return;
            case 3:
                this.activity = selbezo;
                this.target = imageView;
                this.action = new SelbezoActionRunnable(this, 24);
                return;
            default:
                this.activity = selbezo;
                this.target = imageView;
                this.action = new SelbezoActionRunnable(this, 21);
                return;
        }
    }
}
