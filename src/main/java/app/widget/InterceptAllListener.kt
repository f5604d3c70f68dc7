/*
 * Returning true for every event makes the layout claim each gesture from ACTION_DOWN, so its
 * children receive none.
 */
package app.widget

import android.view.MotionEvent
import android.view.ViewGroup

/** Intercepts every touch event. */
object InterceptAllListener : TouchInterceptLayout.OnInterceptTouchEventListener {
    override fun onInterceptTouchEvent(view: ViewGroup, event: MotionEvent): Boolean = true
}
