/*
 * Links the copy step to the share step: completion runs the given Runnable, a failure shows a
 * long toast instead, and start is ignored.
 */
package callback;

import android.content.Context;
import android.widget.Toast;

import app.task.ShareStatusListener;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.customview.ShareView;

/** After the video is copied to the cache file, runs the share step; a failed copy is toasted. */
public class ShareCallback implements ShareStatusListener {
    public final ShareView shareView;
    public final Context context;
    public final Runnable runnable;

    public ShareCallback(ShareView shareView, Context context, Runnable runnable) {
        this.shareView = shareView;
        this.context = context;
        this.runnable = runnable;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onFailed() {
        // The application context outlives the activity, so the toast does not hold one.
        Toast.makeText(context.getApplicationContext(), R.string.share_failed_msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCompleted() {
        // The runnable runs synchronously on whichever thread reports completion.
        runnable.run();
    }
}
