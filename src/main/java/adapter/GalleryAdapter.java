/*
 * One RecyclerView adapter serves four galleries, and the constructor that is called fixes which
 * one. Type 0 lists backgrounds for a SkinActionHandler, 1 the editor gallery for a
 * PresenterHolder, 2 a list of packs for a GalleryActionHandler, and 3 packs shown two per row for
 * a SelbezoResultHandler. Every callback switches on the stored viewType to pick the holder class,
 * the element type cast out of items and the type cast from listener. Loaders started during
 * binding are kept on the holders so that onViewRecycled can detach them. For types 0 and 2, the
 * payload overload forwards partial updates to the holders' own bind methods.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.GH;
import com.google.android.gms.internal.ads.Kd;
import com.google.android.gms.internal.ads.zc;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import callbacks.ResultHolder;
import dialog.DialogBinding;
import app.dialog.DivViewBinder;
import executor.ExecutorHolder;
import app.gesture.ActionClickListener;
import app.gesture.SelbezoResultHandler;
import views.ViewFinder;
import app.prefs.AppPreferences;
import tasks.AdLoadRunnable;
import app.selbezo.ui.GalleryActionHandler;
import app.selbezo.ui.PresenterHolder;
import app.selbezo.ui.SkinActionHandler;
import utils.ImageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.App;
import ru.quavilio.hag_selbezo.model.BgGalleryItem;
import ru.quavilio.hag_selbezo.model.ImageEditorGalleryItem;
import ru.quavilio.hag_selbezo.model.PackGalleryItem;

@SuppressWarnings("all")
public final class GalleryAdapter extends RecyclerView.Adapter {

    /**
     * Set once per constructor to 0, 1, 2 or 3. onCreateViewHolder ignores its own viewType
     * argument and switches on this field.
     */
    public final int viewType;
    /**
     * Its runtime type depends on viewType. The binding code casts it without a check, so a
     * mismatch fails with ClassCastException.
     */
    public final Object listener;
    /**
     * The elements are BgGalleryItem for type 0, ImageEditorGalleryItem for 1, PackGalleryItem for
     * 2 and PackItemPair for 3.
     */
    public final ArrayList items;

    public GalleryAdapter(PresenterHolder presenter) {
        super();
        this.viewType = 1;
        this.items = new ArrayList();
        this.listener = presenter;
        // The current editorGallery entries are copied into this adapter's own list, so later
        // additions to the preference list are not reflected here.
        items.addAll(AppPreferences.getInstance().editorGallery);
    }

    public GalleryAdapter(Context context, SkinActionHandler presenter) {
        super();
        this.viewType = 0;
        this.listener = presenter;
        this.items = new ArrayList();
        // The add tile always sits at position 0, ahead of the stored backgrounds.
        this.items.add(new BgGalleryItem("bg_gallery_add", true));
        this.items.addAll(ImageUtils.listBackgrounds(context));
    }

    public GalleryAdapter(SelbezoResultHandler actionHandler) {
        super();
        this.viewType = 3;
        this.items = new ArrayList();
        this.listener = actionHandler;

        ArrayList<PackGalleryItem> packItems = (ArrayList)DivViewBinder.getInstance().primary;

        ArrayList<PackItemPair> pairs = new ArrayList<>();
        // Packs are grouped two per row. For 5 packs this gives (0,1), (2,3) and (4,null), which
        // makes 3 rows. An odd count leaves a null second item, and an empty list gives no rows.
        for (int i = 0; i < packItems.size(); i += 2) {
            PackGalleryItem firstItem = packItems.get(i);
            PackGalleryItem secondItem = (i + 1 < packItems.size()) ? packItems.get(i + 1) : null ;
            pairs.add(new PackItemPair(firstItem, secondItem));
        }
        items.addAll(pairs);
    }

    public GalleryAdapter(GalleryActionHandler listener) {
        super();
        this.viewType = 2;
        this.listener = listener;

        ArrayList<PackGalleryItem> items = (ArrayList)DivViewBinder.getInstance().primary;
        // Copies the shared primary list, so removals made through this adapter do not change the
        // source.
        this.items = new ArrayList<>(items);
    }

    /**
     * Every branch returns items.size(). For type 3 that is the number of pairs, not the number of
     * packs.
     */
    public final int getItemCount() {
        switch (this.viewType) {
            default:
            case 0: {
                return this.items.size();
            }
            case 1: {
                return this.items.size();
            }
            case 2: {
                return this.items.size();
            }
            case 3: {
                return this.items.size();
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (this.viewType) {
            default:
            case 0: {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_background, parent, false);
                return new BackgroundViewHolder(v);
            }
            case 1: {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_editor_gallery, parent, false);
                // missingId always names the lookup in progress, so the exception reports the
                // first child not found. If the preview view is absent, for example, the message
                // names editor_item_preview.
                int missingId = R.id.editor_item_image;
                ImageView firstImage = (ImageView) ViewFinder.findChildViewById(v, R.id.editor_item_image);
                if (firstImage != null) {
                    missingId = R.id.editor_item_preview;
                    ImageView secondImage = (ImageView) ViewFinder.findChildViewById(v, R.id.editor_item_preview);
                    if (secondImage != null) {
                        missingId = R.id.editor_item_progress;
                        CircularProgressIndicator progress =
                                (CircularProgressIndicator) ViewFinder.findChildViewById(v, R.id.editor_item_progress);
                        if (progress != null) {
                            DialogBinding binding = new DialogBinding((ConstraintLayout) v, firstImage, secondImage, progress);
                            return new ConstraintHolder(binding);
                        }
                    }
                }
                String resourceName = v.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 2: {
                return new PackItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_pack, parent, false));
            }
            case 3: {
                LayoutInflater inf = LayoutInflater.from(parent.getContext());
                View v = inf.inflate(R.layout.item_pack_row, parent, false);
                return new PackHolder(v);
            }
        }
    } // onCreateViewHolder

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (this.viewType) {
            default:
            case 0: {
                BackgroundViewHolder typedHolder = (BackgroundViewHolder)holder;
                BgGalleryItem item = (BgGalleryItem)items.get(position);
                SkinActionHandler presenter = (SkinActionHandler)this.listener;
                typedHolder.bind(item, presenter, null);
                break;
            }
            case 1: {
                final ConstraintHolder galleryHolder = (ConstraintHolder)holder;
                final ImageEditorGalleryItem item = (ImageEditorGalleryItem)this.items.get(position);

                ((ImageView) galleryHolder.binding.thumbnail).setImageBitmap(null);
                ((ImageView) galleryHolder.binding.preview).setImageBitmap(null);

                // If the holder still has a loader from an earlier bind, its e field, which holds
                // the ResultHolder set below, is nulled and the loader is dropped before a new one
                // is created.
                if (galleryHolder.thumbnailLoader != null) {
                    galleryHolder.thumbnailLoader.e = null;
                    galleryHolder.thumbnailLoader = null;
                }

                final Context context = galleryHolder.itemView.getContext();

                final GH pool = App.pool;
                zc loader = new zc();
                loader.b = pool;
                loader.c = new WeakReference(context);
                galleryHolder.thumbnailLoader = loader;

                ResultHolder callback = new ResultHolder(2, galleryHolder);

                loader.d = item;
                loader.e = callback;

                // The loader runs on the executor held by App.pool, so binding does not wait for
                // the thumbnail.
                AdLoadRunnable adLoadTask = new AdLoadRunnable(loader, 0);
                ((ExecutorService)((ExecutorHolder)pool.c).executor).execute(adLoadTask);

                View.OnClickListener clickListener = new DispatchClickListener(
                    (PresenterHolder)this.listener, 0, item
                );

                galleryHolder.itemView.setOnClickListener(clickListener);
                break;
            }
            case 2: {
                PackItemHolder dataViewHolder = (PackItemHolder)holder;
                PackGalleryItem item = (PackGalleryItem)this.items.get(position);
                GalleryActionHandler handler = (GalleryActionHandler)this.listener;
                dataViewHolder.bind(item, handler, null);
                break;
            }
            case 3: {
                PackHolder packHolder = (PackHolder) holder;
                
                // Each row shows at most two packs: the first in container with titleView and
                // icon, the second in footer with priceView and badge. Visibility is set in both
                // branches because holders are reused, so a row that once had a second pack must
                // hide its footer when rebound to the final odd row.
                final PackItemPair item1 = ((PackItemPair)items.get(position));
                final SelbezoResultHandler handler = ((SelbezoResultHandler)listener);

                boolean hasFirstItem = item1.first != null;
                final View firstItemView = packHolder.container;

                if(!hasFirstItem) {
                    firstItemView.setVisibility(View.GONE);
                } else {
                    firstItemView.setVisibility(View.VISIBLE);
                    
                    firstItemView.setOnClickListener(new ActionClickListener(2, handler, item1.first));

                    PackGalleryItem item2 = item1.first;

                    packHolder.titleView.setText(item2.name());
                    // A fresh loader is kept on the holder so that onViewRecycled can clear it.
                    packHolder.iconLoader = new Kd(App.pool);

                    Context context = packHolder.itemView.getContext();
                    Kd icon = packHolder.iconLoader;
                    ImageView iconView = packHolder.icon;
                    
                    icon.p(context, item2, new InitListener(0, iconView));
                }

                // The second pack is null only in the last row of an odd-sized list.
                boolean hasSecondItem = item1.second != null;
                final View secondItemView = packHolder.footer;

                if(!hasSecondItem) {
                    secondItemView.setVisibility(View.GONE);
                } else {
                    secondItemView.setVisibility(View.VISIBLE);
                    secondItemView.setOnClickListener(new ActionClickListener(2, handler, item1.second));

                    PackGalleryItem item3 = item1.second;
                    packHolder.priceView.setText(item3.name());
                    packHolder.previewLoader = new Kd(App.pool);

                    Context context = packHolder.itemView.getContext();
                    Kd preview = packHolder.previewLoader;
                    ImageView badge = packHolder.badge;
                    
                    preview.p(context, item3, new InitListener(0, badge));
                }
            }
        }
    } // onBindViewHolder
    
    /**
     * Releases the loaders stored on the holder by the matching bind branch. Type 0 keeps none and
     * goes straight to super.
     */
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        switch (this.viewType) {
            case 1: {
                ConstraintHolder typedHolder = (ConstraintHolder) holder;

                if (typedHolder.thumbnailLoader != null) {
                    typedHolder.thumbnailLoader.e = null;
                    typedHolder.thumbnailLoader = null;
                }

                super.onViewRecycled(typedHolder);
                return;
            }
            case 2: {
                PackItemHolder dataViewHolder = (PackItemHolder) holder;

                Kd imageLoader = dataViewHolder.imageLoader;
                if (imageLoader != null) {

                    ((WeakReference<ImageView>) imageLoader.d).clear();

                    imageLoader.e = null;
                    dataViewHolder.imageLoader = null;
                }

                super.onViewRecycled(dataViewHolder);
                return;
            }
            case 3: {
                PackHolder packHolder = (PackHolder) holder;

                // Both loaders are released independently, because either one may be null when its
                // half of the row was hidden.
                if (packHolder.iconLoader != null) {
                    ((WeakReference<ImageView>) packHolder.iconLoader.d).clear();
                    packHolder.iconLoader.e = null;
                    packHolder.iconLoader = null;
                }

                if (packHolder.previewLoader != null) {
                    ((WeakReference<ImageView>) packHolder.previewLoader.d).clear();
                    packHolder.previewLoader.e = null;
                    packHolder.previewLoader = null;
                }

                super.onViewRecycled(packHolder);
                return;
            }
            default: {
                super.onViewRecycled(holder);
            }
        }
    } // onViewRecycled

    /**
     * Types 0 and 2 hand the payloads to their holders, whose bind methods treat an empty list as
     * a full bind. Other types use RecyclerView's default, which ignores the payloads and calls
     * the two-argument onBindViewHolder.
     */
    @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  int position, @NonNull List payloads) {
        switch (this.viewType) {
            case 0: {
                BackgroundViewHolder backgroundHolder = (BackgroundViewHolder) holder;
                BgGalleryItem item = (BgGalleryItem) items.get(position);
                SkinActionHandler presenter = (SkinActionHandler) listener;
                backgroundHolder.bind(item, presenter, payloads);
                break;
            }
            case 2: {
                PackItemHolder packHolder = ((PackItemHolder) holder);
                PackGalleryItem item = ((PackGalleryItem) items.get(position));
                GalleryActionHandler handler = ((GalleryActionHandler) listener);
                
                packHolder.bind(item, handler, payloads);
                break;
            }
            default: {
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    } // onBindViewHolder(с параметром payloads)
}
