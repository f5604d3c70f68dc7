/*
 * Routes a view's layout-change callback to one of two targets, chosen by the kind given at
 * construction, and casts the stored object to match.
 */
package view.listeners;

import android.view.View;

import app.gesture.TaskRunnable;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.monetization.ads.nativeads.view.pager.MultiBannerControlsContainer;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {

    /**
     * Selects the branch in onLayoutChange; target must be the type that branch casts to, or a
     * ClassCastException follows.
     */
    public final int kind;
    public final Object target;

    public LayoutChangeDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0: {
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) target;
                // Only real bound changes schedule work, and posting runs the task after the
                // current layout pass instead of during it.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    view.post(new TaskRunnable(11, layoutManager));
                }
                break;
            }
            default:
                MultiBannerControlsContainer controls = (MultiBannerControlsContainer) target;
                // Any kind other than 0 forwards every new and old bound unchanged to
                // MultiBannerControlsContainer.b.
                MultiBannerControlsContainer.b(controls, view, left, top, right, bottom,
                        oldLeft, oldTop, oldRight, oldBottom);
                break;
        }
    }
}
