package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.SkinGallery;

/** SkinGallery back button: hides the gallery panel. */
public class GalleryBackClickListener implements View.OnClickListener {
    public final SkinGallery gallery;

    public GalleryBackClickListener(SkinGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onClick(View v) {
        gallery.setVisibility(View.GONE);
    }
}
