/*
 * Sends a gallery back press to the Selbezo activity presenter's goBack; the gallery's context
 * must be that activity, or the cast throws ClassCastException.
 */
package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.customview.SkinGallery;

/** SkinGallery back button: back to the screen it was opened from. */
public class GalleryBackClickListener implements View.OnClickListener {
    public final SkinGallery gallery;

    public GalleryBackClickListener(SkinGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        ((Selbezo) gallery.getContext()).presenter.goBack();
    }
}
