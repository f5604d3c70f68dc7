/*
 * Shows the edited picture, always scaled with FIT_CENTER. setDisplayType records the type and
 * reapplies that scale, and setScaleEnabled only stores its flag here.
 */
package ru.quavilio.hag_selbezo.image_editor.widget.image_editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import imageeditor.DisplayType;

// Image view of the edited picture; the picture is fitted into the view.
public class ImageViewTouch extends ImageView {
    public DisplayType displayType;
    public boolean scaleEnabled = true;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setDisplayType(DisplayType type) {
        displayType = type;
        // FIT_CENTER is reapplied, so the stored type never changes how the picture is scaled in
        // this class.
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }
}
