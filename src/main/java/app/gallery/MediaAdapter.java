/*
 * RecyclerView adapter with two fixed behaviours, chosen by which constructor ran. Variant 0 shows
 * String image keys through ImageViewHolder and reports taps to an ImageActionListener. Variant 1
 * shows Integer indices through RecordViewHolder, handing each one an InitListener. Every override
 * switches on variant, so items, callback and the holder type must all match it. In variant 0,
 * mode 1 is view-only and mode 0 puts a null add tile first. setItems rebuilds the list, and
 * onViewRecycled detaches pending image loads.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.Kd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.quavilio.hag_selbezo.App;
import ru.quavilio.hag_selbezo.R;

import views.ViewFinder;

import params.ProductParamsBuilder;

import listeners.ImageActionListener;

import images.AvatarLoadRequest;

import records.RecordViewHolder;

import adapter.InitListener;

import adapter2.Adapter;

public final class MediaAdapter extends RecyclerView.Adapter {
    /**
     * Holds String keys in variant 0 (with a leading null in mode 0) or Integer indices in variant
     * 1. The list is a raw type, so only the casts in the bind methods enforce this.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * 0 or 1, fixed by the constructor; it selects the holder type, the bind logic and what
     * callback holds.
     */
    public final int variant;
    /**
     * An ImageActionListener in variant 0 and an InitListener in variant 1; it is cast back on
     * every bind.
     */
    public final Object callback;
    /**
     * In variant 0, 1 means view-only and 0 means editable with an add tile. Variant 1 sets -1 and
     * only forwards it to RecordViewHolder.bind.
     */
    public int mode;

    /**
     * Builds the image-grid variant; items stay empty until setItems is called.
     */
    public MediaAdapter(int mode, ImageActionListener listener) {
        super();
        this.variant = 0;
        this.callback = listener;
        this.mode = mode;
    }

    public void setItems(ArrayList list) {
        // Removal is announced with the old size before the list is cleared, and then the whole
        // new range is announced as inserted. RecyclerView therefore sees two range changes rather
        // than a full data reset.
        notifyItemRangeRemoved(0, this.items.size());
        this.items.clear();
        this.items.addAll(list);
        // Example: three keys in mode 0 give four items, with null at position 0 and the keys at
        // positions 1 to 3.
        if (this.mode == 0) {
            this.items.add(0, null);
        }
        notifyItemRangeInserted(0, this.items.size());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        switch (variant) {
            case 0: {
                return this.items.size();
            }
            default: {
                return this.items.size();
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (this.variant) {
            case 0: {
                ImageViewHolder holder = (ImageViewHolder) viewHolder;
                String str = (String) this.items.get(i);
                Kd binding = holder.binding;
                ImageActionListener listener = (ImageActionListener) this.callback;
                // View-only row: binding.d and binding.c are hidden, binding.e is shown and
                // loaded, and a tap on the row reports onImageClick.
                if (this.mode == 1) {
                    ((ImageView) binding.d).setVisibility(View.GONE);
                    ((AppCompatImageView) binding.c).setVisibility(View.GONE);
                    ImageView imageView = (ImageView) binding.e;
                    imageView.setVisibility(View.VISIBLE);
                    ((ImageView) binding.d).setOnClickListener(null);
                    // Each bind creates a fresh load request; the holder keeps it so
                    // onViewRecycled can detach it.
                    holder.imageTarget = new AvatarLoadRequest(App.pool);
                    holder.imageTarget.load(this.mode, imageView, str);
                    holder.itemView.setOnClickListener(new ItemClickListener(holder, listener, str, 0));
                } else if (str == null) {
                    ((AppCompatImageView) binding.c).setVisibility(View.VISIBLE);
                    ((ImageView) binding.e).setVisibility(View.INVISIBLE);
                    // Add tile, which is the null at position 0 in mode 0: binding.c is shown and
                    // binding.e stays INVISIBLE so it still takes space. binding.d is hidden, and
                    // a tap on the row goes to onAddClick.
                    ImageView imageView2 = (ImageView) binding.d;
                    imageView2.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new ButtonClickListener(0, listener));
                    imageView2.setOnClickListener(null);
                } else {
                    ((ImageView) binding.d).setVisibility(View.VISIBLE);
                    ((AppCompatImageView) binding.c).setVisibility(View.GONE);
                    // Editable image: binding.d is shown and binding.e is loaded. A row tap
                    // reports onImageClick, and listener type 2 on binding.d reports
                    // onDeleteClick.
                    ImageView imageView3 = (ImageView) binding.e;
                    imageView3.setVisibility(View.VISIBLE);
                    holder.imageTarget = new AvatarLoadRequest(App.pool);
                    holder.imageTarget.load(this.mode, imageView3, str);
                    holder.itemView.setOnClickListener(new ItemClickListener(holder, listener, str, 1));
                    ((ImageView) binding.d).setOnClickListener(new ItemClickListener(holder, listener, str, 2));
                }
                return;
            }
            default: {
                // Variant 1 bind without payloads: the item must be an Integer index, and null
                // goes in the payload slot.
                RecordViewHolder recordHolder = (RecordViewHolder) viewHolder;
                InitListener listener2 = (InitListener) this.callback;
                recordHolder.bind((Integer) this.items.get(i), null, this.mode, listener2);
                return;
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.variant) {
            case 0: {
                // i2 always holds the id looked up last, so when one of the three children is
                // missing the exception names that child's resource.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_item, viewGroup, false);
                int i2 = R.id.center_boy_imageview;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.center_boy_imageview);
                if (appCompatImageView != null) {
                    i2 = R.id.delete_button;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.delete_button);
                    if (imageView != null) {
                        i2 = R.id.uri_image_view;
                        ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.uri_image_view);
                        if (imageView2 != null) {
                            return new ImageViewHolder(new Kd((ConstraintLayout) inflate, appCompatImageView, imageView, imageView2));
                        }
                    }
                }
                String resourceName = inflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                // The inflated root is passed as both text views, so record_2's root must itself
                // be an AppCompatTextView, or the cast throws ClassCastException.
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.record_2, viewGroup, false);
                if (inflate2 != null) {
                    return new RecordViewHolder(new ProductParamsBuilder((AppCompatTextView) inflate2, (AppCompatTextView) inflate2, 5, false));
                }
                throw new NullPointerException("rootView");
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        switch (this.variant) {
            case 0: {
                ImageViewHolder holder = (ImageViewHolder) viewHolder;
                // Clearing the request's weak reference cuts its link to the recycled view, and
                // nulling the field leaves the holder with no request until the next bind.
                AvatarLoadRequest target = holder.imageTarget;
                if (target != null) {
                    ((WeakReference) target.viewRef).clear();
                    holder.imageTarget = null;
                }
                super.onViewRecycled(holder);
                return;
            }
            default:
                super.onViewRecycled(viewHolder);
                return;
        }
    }

    /**
     * Builds the record-list variant. Items become 0 to n-1, where n is the size of the map in
     * Adapter.getInstance().target when this runs; for example, a map with 3 entries gives [0, 1,
     * 2].
     */
    public MediaAdapter(InitListener items) {
        super();
        this.variant = 1;
        this.mode = -1;
        this.callback = items;
        // The size is read again on every pass, and target is cast to HashMap, so any other type
        // there throws ClassCastException.
        for (int i = 0; i < ((HashMap) Adapter.getInstance().target).size(); i++) {
            this.items.add(i);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List items) {
        switch (this.variant) {
            // Variant 1 passes the payload list through to RecordViewHolder.bind.
            case 1:
                RecordViewHolder recordHolder = (RecordViewHolder) viewHolder;
                InitListener listener2 = (InitListener) this.callback;
                recordHolder.bind((Integer) this.items.get(i), items, this.mode, listener2);
                return;
            // Variant 0 ignores payloads here: RecyclerView's base implementation calls the
            // two-argument onBindViewHolder, which rebinds the row fully.
            default:
                super.onBindViewHolder(viewHolder, i, items);
                return;
        }
    }
}
