/*
 * Share status listener that reports only the outcome: onStarted does nothing, a failure shows a
 * long error toast and completion a short saved toast.
 */
package builders;

import android.content.Context;
import android.widget.Toast;

import app.task.ShareStatusListener;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.customview.ShareView;

/** Kind 3: result of copying the recorded video to the document the user chose (success and failure are toasted). */
public class ProductParamsBuilder implements ShareStatusListener {
    public final ShareView shareView;
    public final int kind;
    public final Context context;

    public ProductParamsBuilder(ShareView shareView, int kind, Context context) {
        this.shareView = shareView;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onFailed() {
        // The application context outlives any activity, so the toast does not keep one alive.
        Toast.makeText(context.getApplicationContext(), R.string.error_export, Toast.LENGTH_LONG).show();
    }

    /** Told as the old-storage path (Selbezo.saveToStorage) tells it. */
    @Override
    public void onCompleted() {
        Toast.makeText(context.getApplicationContext(), R.string.video_saved, Toast.LENGTH_SHORT).show();
    }
}
