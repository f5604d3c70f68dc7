/*
 * Handles touches in two ways, chosen by kind. Kind 0 serves the activity's press-and-hold
 * controls. It records the touched view on the presenter, feeds the activity's gesture detector,
 * and stops the presenter's repeating long-press runnable when the finger lifts. Any other kind
 * handles a popup helper and schedules its delayed runnable only while a touch is inside the
 * popup.
 */
package app.gesture;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.D0_2;

import app.selbezo.ui.MainPresenter;

import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class TouchHandler implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                Selbezo activity = (Selbezo) this.target;
                MainPresenter presenter = activity.presenter;
                // The touched view is stored on the presenter on every event, not only on down.
                presenter.focusedView = view;
                activity.gestureDetector.onTouchEvent(event);
                int action = event.getAction();
                // Only down and up change the pressed state; other actions only reach the gesture
                // detector.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP) {
                        view.setPressed(false);
                        MainPresenter presenter2 = activity.presenter;
                        presenter2.lastTickMillis = 0L;
                        // lastTickMillis is reset and the long-press runnable is removed together,
                        // so repeating stops as soon as the finger lifts.
                        presenter2.handler.removeCallbacks(presenter2.longPressRunnable);
                    }
                } else {
                    view.setPressed(true);
                }
                // Returning true consumes the gesture, so this view keeps receiving its move and
                // up events.
                return true;
            default:
                D0_2 helper = (D0_2) this.target;
                int action2 = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (action2 == MotionEvent.ACTION_DOWN) {
                    PopupWindow window = helper.A;
                    // A down inside the popup's bounds posts s after 250 ms, and the up below
                    // removes it. For a 300x200 popup, (299,199) counts but (300,50) does not.
                    if (window != null && window.isShowing() && x >= 0 && x < helper.A.getWidth() && y >= 0 && y < helper.A.getHeight()) {
                        helper.w.postDelayed(helper.s, 250L);
                    }
                    return false;
                }
                if (action2 != MotionEvent.ACTION_UP) {
                    return false;
                }
                helper.w.removeCallbacks(helper.s);
                // This branch always returns false, so the view's own touch handling still runs.
                return false;
        }
    }
}
