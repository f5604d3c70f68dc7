/*
 * An ImageView that starts at FIT and asks for a new layout whenever its scale changes.
 */
package app.imageview;

import android.content.Context;
import android.widget.ImageView;

import app.schema.ImageScale;

public class ScalableImageView extends ImageView {
    public ImageScale scale = ImageScale.FIT;

    public ScalableImageView(Context context) {
        super(context);
    }

    public void setScale(ImageScale scale) {
        this.scale = scale;
        // requestLayout schedules a new measure and layout pass, so the change takes effect on the
        // next pass.
        requestLayout();
    }
}
