/*
 * Runnable whose kind picks the job. Kind 0 reads the ImageView from the request's weak reference,
 * shows the bitmap passed as first and sets a click listener built from the request and second.
 * Any other kind smooth-scrolls a HorizontalScrollView so the child view ends up centred.
 */
package scroll;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import adapter.DispatchClickListener;
import skin.BitmapLoadRequest;

// Kind 0: shows a loaded part thumbnail and lets a click apply its bytes; kind 1: scrolls the pack strip to a pack button.
public class ScrollToViewTask implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public ScrollToViewTask(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            BitmapLoadRequest request = (BitmapLoadRequest) owner;
            ImageView view = (ImageView) ((WeakReference<?>) request.imageRef).get();
            // The view may have been collected since the load began; then the result is dropped.
            if (view == null) return;
            view.setImageBitmap((Bitmap) first);
            view.setOnClickListener(new DispatchClickListener(request, 2, second));
            return;
        }
        View container = (View) first;
        View child = (View) second;
        // Containers of any other type are left unscrolled.
        if (container instanceof HorizontalScrollView) {
            HorizontalScrollView scroll = (HorizontalScrollView) container;
            // Example: scroll width 400, child left 500, child width 100 gives 500 - 300 / 2 =
            // 350; a child at left 100 would give -50, clamped to 0.
            scroll.smoothScrollTo(Math.max(0, child.getLeft() - (scroll.getWidth() - child.getWidth()) / 2), 0);
        }
    }
}
