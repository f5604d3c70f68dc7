/*
 * Applies a finished editor-gallery load to its row: target must be a ConstraintHolder, and both
 * bitmaps are set before the progress indicator is hidden.
 */
package callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import adapter.ConstraintHolder;

/** Kind 2: puts the loaded editor-gallery thumbnail and preview into a ConstraintHolder row. */
public class ResultHolder {
    public final int kind;
    public final Object target;

    public ResultHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onLoaded(Bitmap thumbnail, Bitmap preview) {
        // The cast throws ClassCastException if this holder was built with any other target type,
        // because kind is not checked here.
        ConstraintHolder holder = (ConstraintHolder) target;
        ((ImageView) holder.binding.thumbnail).setImageBitmap(thumbnail);
        ((ImageView) holder.binding.preview).setImageBitmap(preview);
        ((View) holder.binding.progress).setVisibility(View.GONE);
    }
}
