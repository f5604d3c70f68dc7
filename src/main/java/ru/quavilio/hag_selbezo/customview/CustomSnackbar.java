/*
 * Snackbar view that inflates its layout without attaching it, then adds it as its own child. It
 * looks up the message and menu TextViews and fails with a NullPointerException naming the first
 * missing ID. The two views are kept in a ProductParamsBuilder binding. The setOnClickListener
 * overload routes clicks on the binding's action view to a ResultCallback.
 */
package ru.quavilio.hag_selbezo.customview;

import app.gesture.ActionClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.task.ResultCallback;

import views.ViewFinder;

import params.ProductParamsBuilder;

import ru.quavilio.hag_selbezo.R;

public class CustomSnackbar extends FrameLayout {

    public final ProductParamsBuilder binding;

    public CustomSnackbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, -1);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.snackbar_layout, this, false);
        addView(inflate);
        // i holds the ID being looked up, so the exception names the view that was actually
        // missing. It switches to the menu ID before the second lookup.
        int i = R.id.snackbar_message;
        TextView message = (TextView) ViewFinder.findChildViewById(inflate, R.id.snackbar_message);
        if (message != null) {
            i = R.id.snackbar_menu;
            TextView menu = (TextView) ViewFinder.findChildViewById(inflate, R.id.snackbar_menu);
            if (menu != null) {
                // The root view must be a LinearLayout
                LinearLayout root = (LinearLayout) inflate;
                // The binding takes the message and menu views along with the fixed arguments 4
                // and false.
                this.binding = new ProductParamsBuilder(message, menu, 4, false);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type rather than
     * overriding it. binding.action must be a TextView, or the cast throws.
     */
    public void setOnClickListener(ResultCallback callback) {
        ((TextView) binding.action).setOnClickListener(new ActionClickListener(4, callback));
    }
}
