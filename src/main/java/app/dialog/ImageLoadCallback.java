/*
 * Delivers a loaded bitmap to a view holder held by a PackDialogs dialog. When the owner's
 * activity is not finishing, the progress indicator in holder.tertiary is hidden and the bitmap is
 * shown in holder.secondary.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import imageload.BitmapCallback;

public final class ImageLoadCallback implements BitmapCallback {
    public final int action;
    public final PackDialogs owner;
    public final DivViewBinder holder;

    public ImageLoadCallback(PackDialogs packDialogs, DivViewBinder divViewBinder, int i) {
        this.action = i;
        this.owner = packDialogs;
        this.holder = divViewBinder;
    }

    @Override // imageload.BitmapCallback
    public final void onBitmapLoaded(Bitmap bitmap) {
        switch (this.action) {
            case 0:
                // Both action codes behave the same. A finishing activity drops the bitmap and
                // leaves the views untouched, and INVISIBLE hides the spinner while keeping its
                // layout space.
                if (this.owner.activity.isFinishing()) {
                    return;
                }
                ((CircularProgressIndicator) this.holder.tertiary).setVisibility(View.INVISIBLE);
                break;
            default:
                if (this.owner.activity.isFinishing()) {
                    return;
                }
                ((CircularProgressIndicator) this.holder.tertiary).setVisibility(View.INVISIBLE);
                break;
        }
        ((ImageView) this.holder.secondary).setImageBitmap(bitmap);
    }
}
