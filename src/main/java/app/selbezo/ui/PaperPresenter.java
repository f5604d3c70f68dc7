package app.selbezo.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;

import contract.PaperHost;

/** State of the paper (unfolded skin) screen: host view, drawing mode and paint, the shown bitmap. */
public class PaperPresenter {
    public int mode;
    public Paint paint;
    public PaperHost view;
    public PaperHost contextProvider;
    public Bitmap bitmap;

    /** Shows the skin texture scaled up, texel by texel, as the printable paper sheet. */
    public void setSkin(Bitmap skin) {
        if (skin == null || view == null) {
            return;
        }
        bitmap = Bitmap.createScaledBitmap(skin, skin.getWidth() * 8, skin.getHeight() * 8, false);
        view.setImage(bitmap);
    }
}
