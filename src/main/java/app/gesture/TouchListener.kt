/*
 * Handles raw touches for three targets picked by type: cancelling a pending runnable on the packs
 * list, dismissing a popup on an outside touch, and timing releases for an h target.
 */
package app.gesture

import android.view.MotionEvent
import android.view.View
import com.google.android.material.textfield.h
import popup.DismissiblePopup
import ru.quavilio.hag_selbezo.activity.Selbezo

class TouchListener(
    val type: Int,
    val target: Any
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val activity = target as Selbezo
                if (event.action == MotionEvent.ACTION_MOVE) {
                    // Any move cancels the runnable pending on the packs list.
                    activity.packsPanel.recyclerView.removeCallbacks(activity.pendingRunnable)
                }
                return false
            }
            1 -> {
                val forwarder = target as DismissiblePopup
                if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    forwarder.dismiss()
                    // Only this branch returns true and consumes the touch; every other event is
                    // passed on.
                    return true
                }
                return false
            }
            else -> {
                val collapsingLayout = target as h
                if (event.action == MotionEvent.ACTION_UP) {
                    val elapsed = System.currentTimeMillis() - collapsingLayout.o
                    // A release more than 300 ms after the previous one, or with the clock moved
                    // back, calls u with m set to false. A quicker release, say 200 ms later,
                    // keeps m true from the last release.
                    if (elapsed < 0 || elapsed > 300L) {
                        collapsingLayout.m = false
                    }
                    collapsingLayout.u()
                    collapsingLayout.m = true
                    // o records this release for the next comparison.
                    collapsingLayout.o = System.currentTimeMillis()
                }
                return false
            }
        }
    }
}
