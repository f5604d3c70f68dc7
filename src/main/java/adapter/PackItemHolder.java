/*
 * Binds one pack row: shows its name and image, and uses stored preferences to decide whether the
 * row is locked or offers a cart toggle. A full bind resets the unlock state and the transition,
 * reloads the image and wires the click listeners. A partial bind with payloads only rechecks the
 * lock state or plays an unlock animation, and reloads nothing.
 */
package adapter;

import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.Kd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.gesture.SelbezoVisibilityListener;
import app.prefs.AppPreferences;
import app.selbezo.ui.GalleryActionHandler;

import ru.quavilio.hag_selbezo.App;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.model.PackGalleryItem;

public final class PackItemHolder extends RecyclerView.ViewHolder {
    public final ImageView cartIcon;
    public Kd imageLoader;
    public final TextView title;
    public final ImageView image;
    public final View lockOverlay;
    /**
     * The cart view's drawable must be a TransitionDrawable. Cross-fade is turned on so the first
     * layer fades out while the second fades in.
     */
    public final TransitionDrawable transition;
    /**
     * Set to true when the pack id is found in the unlocked list or an unlock payload arrives.
     * Each full bind clears it.
     */
    public boolean unlocked = false;

    public PackItemHolder(View view) {
        super(view);
        this.image = (ImageView) view.findViewById(R.id.image_view);
        this.title = (TextView) view.findViewById(R.id.pack_name);
        this.lockOverlay = view.findViewById(R.id.lockOverlay);
        ImageView imageView = (ImageView) view.findViewById(R.id.cart);
        this.cartIcon = (ImageView) view.findViewById(R.id.cartIcon);
        TransitionDrawable transitionDrawable = (TransitionDrawable) imageView.getDrawable();
        this.transition = transitionDrawable;
        transitionDrawable.setCrossFadeEnabled(true);
    }

    public final void updateLockState(PackGalleryItem galleryItem) {
        // Scans the stored unlocked ids for this item's id. A match sets unlocked, but no match
        // leaves it alone, so an earlier true is kept.
        Iterator<Integer> it = ((ArrayList<Integer>) AppPreferences.getInstance().unlockedPacks).iterator();
        while (true) {
            if (it.hasNext()) {
                if (it.next().intValue() == galleryItem.id()) {
                    this.unlocked = true;
                    break;
                }
            } else {
                break;
            }
        }
        // The row is open when the pack is not a subscription pack, a subscription is active, or
        // the pack is unlocked. For example, a subscription pack with no subscription and no
        // stored id shows the overlay (0 is VISIBLE) and hides the cart (8 is GONE).
        if (!galleryItem.isSub() || AppPreferences.getInstance().subscriptionActive || this.unlocked) {
            this.lockOverlay.setVisibility(8);
            this.cartIcon.setVisibility(0);
            // The cart shows the remove drawable when the item is already among the active packs,
            // and the add drawable otherwise.
            if (AppPreferences.getInstance().activePacks.contains(galleryItem)) {
                this.cartIcon.setImageResource(R.drawable.ic_icon_remove_cart);
                return;
            } else {
                this.cartIcon.setImageResource(R.drawable.ic_icon_add_cart);
                return;
            }
        }
        this.lockOverlay.setVisibility(0);
        this.cartIcon.setVisibility(8);
    }

    public final void bind(PackGalleryItem packGalleryItem, GalleryActionHandler galleryActionHandler, List<String> list) {
        TransitionDrawable transitionDrawable = this.transition;
        // A non-empty payload list means a partial update: UPDATE_STATE reruns the lock check and
        // UPDATE_UNLOCK plays the unlock animation. Any other string is ignored, and the title,
        // image and listeners are left as they are.
        if (list != null && !list.isEmpty()) {
            Iterator<String> it = list.iterator();
            while (true) {
                boolean hasNext = it.hasNext();
                View view = this.lockOverlay;
                if (!hasNext) {
                    return;
                }
                String next = it.next();
                if (!next.equals("UPDATE_STATE")) {
                    if (next.equals("UPDATE_UNLOCK")) {
                        this.unlocked = true;
                        // The cart transition takes 1000 ms. The overlay fade waits 1000 ms and
                        // then runs for 500 ms, so the overlay starts to fade only after the
                        // transition has ended.
                        transitionDrawable.startTransition(1000);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                        alphaAnimation.setInterpolator(new LinearInterpolator());
                        alphaAnimation.setDuration(500L);
                        alphaAnimation.setStartOffset(1000L);
                        alphaAnimation.setAnimationListener(new SelbezoVisibilityListener(1, this));
                        view.startAnimation(alphaAnimation);
                    }
                } else {
                    updateLockState(packGalleryItem);
                }
            }
        } else {
            // A full bind clears unlocked first, so a recycled holder does not carry the previous
            // item's unlock state into updateLockState.
            this.unlocked = false;
            transitionDrawable.resetTransition();
            updateLockState(packGalleryItem);
            this.title.setText(packGalleryItem.name());
            ImageView imageView = this.image;
            // Clearing the bitmap stops a recycled row from showing the previous image while the
            // new one loads.
            imageView.setImageBitmap(null);
            Kd kd = new Kd(App.pool);
            this.imageLoader = kd;
            kd.p(this.itemView.getContext(), packGalleryItem, new InitListener(0, imageView));
            this.itemView.setOnClickListener(new ActionClickListener(this, packGalleryItem, galleryActionHandler, 0));
            // Cart clicks are dispatched as type 1, which opens the pack dialog for this item.
            this.cartIcon.setOnClickListener(new DispatchClickListener(galleryActionHandler, 1, packGalleryItem));
        }
    }
}
