/*
 * Holds the root, thumbnail, preview and progress views of one image-editor gallery row as final
 * Object fields set once in the constructor.
 */
package dialog;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/** Views of an image-editor gallery row. */
public class DialogBinding {
    public final Object root;
    public final Object thumbnail;
    public final Object preview;
    public final Object progress;

    /**
     * Fields are typed Object, so using them needs a cast back to the view type.
     */
    public DialogBinding(ConstraintLayout root, ImageView thumbnail, ImageView preview, CircularProgressIndicator progress) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.preview = preview;
        this.progress = progress;
    }
}
