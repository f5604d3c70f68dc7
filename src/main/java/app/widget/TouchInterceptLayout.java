/*
 * Lets outside code decide interception. A listener, once set, answers every onInterceptTouchEvent
 * call; with none, the FrameLayout default applies.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A frame whose touch interception can be taken over by a listener. */
public class TouchInterceptLayout extends FrameLayout {
    public OnInterceptTouchEventListener interceptListener;

    public TouchInterceptLayout(Context context) {
        super(context);
    }

    public void setOnInterceptTouchEventListener(OnInterceptTouchEventListener listener) {
        this.interceptListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Read once into a local, so the null check and the call use the same listener.
        OnInterceptTouchEventListener l = interceptListener;
        // Passing null to the setter restores the default behaviour.
        return l != null ? l.onInterceptTouchEvent(this, event) : super.onInterceptTouchEvent(event);
    }

    /** Decides whether the layout takes a touch event from its children. */
    public interface OnInterceptTouchEventListener {
        boolean onInterceptTouchEvent(ViewGroup view, MotionEvent event);
    }
}
