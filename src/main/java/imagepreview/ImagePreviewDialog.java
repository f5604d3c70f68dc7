/*
 * Preview dialog built on ImageLoadDialog.Binding; onImageChanged only redraws the image view and
 * leaves progress untouched.
 */
package imagepreview;

import android.view.View;
import android.widget.ImageView;

import imageload.ImageLoadDialog;

/** Image preview dialog: same views as ImageLoadDialog. */
public class ImagePreviewDialog {
    public final ImageLoadDialog.Binding binding;

    public ImagePreviewDialog(View progress, ImageView image) {
        this.binding = new ImageLoadDialog.Binding(progress, image);
    }

    public void onImageChanged() {
        binding.image.invalidate();
    }
}
