/*
 * Dialog holder that pairs a progress view and an image view in a Binding, which
 * ImagePreviewDialog also uses.
 */
package imageload;

import android.view.View;
import android.widget.ImageView;

/** Dialog showing an image while it loads: binding.progress and binding.image. */
public class ImageLoadDialog {
    public final Binding binding;

    public ImageLoadDialog(View progress, ImageView image) {
        this.binding = new Binding(progress, image);
    }

    public void onImageChanged() {
        // Only requests a redraw of the image view; the progress view is left as it is.
        binding.image.invalidate();
    }

    public static class Binding {
        public final View progress;
        public final ImageView image;

        public Binding(View progress, ImageView image) {
            this.progress = progress;
            this.image = image;
        }
    }
}
