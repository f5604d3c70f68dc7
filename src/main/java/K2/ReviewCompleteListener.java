/*
 * Handles the completion of the review request's ResultTask. A failed task logs a warning under
 * the PlayCore tag with the task's exception attached. A successful one does nothing, so the app
 * carries on the same way in both cases.
 */
package K2;

import android.util.Log;

import S1.OnCompleteListener;
import S1.ResultTask;
import adapter2.Adapter;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/** Kind 1: end of the in-app-review request; the review stand-in has no review UI, so the result is only logged. */
public class ReviewCompleteListener implements OnCompleteListener {
    public final Adapter adapter;
    public final int kind;
    public final Selbezo activity;

    public ReviewCompleteListener(Adapter adapter, int kind, Selbezo activity) {
        this.adapter = adapter;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onComplete(ResultTask task) {
        // Listeners are only called after completion, so false here means the task ended with an
        // exception.
        if (!task.isSuccessful()) {
            Log.w("PlayCore", "In-app review request failed", task.getException());
        }
    }
}
