/*
 * Shows skin parts as thumbnails and queues one background load each time a row is bound. Each
 * bind builds a BitmapLoadRequest with weak references to the thumbnail, its context and the
 * presenter, and gives it to the executor held by App.pool. The request's index and presenter
 * reference are what DispatchClickListener type 2 uses to pass bytes to onSkinPartLoaded.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.GH;

import app.gesture.TaskRunnable;
import executor.ExecutorHolder;
import app.selbezo.ui.PresenterHolder;
import skin.BitmapLoadRequest;
import skin.SkinBitmapCache;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import ru.quavilio.hag_selbezo.App;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.model.SkinPart;

public final class SkinAdapter extends RecyclerView.Adapter {
    public final ArrayList<SkinPart> parts;
    /**
     * The presenter holder is kept strongly here, but each request gets only a weak reference to
     * it.
     */
    public final PresenterHolder callback;
    public final SkinBitmapCache loader;

    public SkinAdapter(ArrayList<SkinPart> arrayList, PresenterHolder presenterHolder, SkinBitmapCache skinBitmapCache) {
        this.parts = new ArrayList<>();
        this.parts.addAll(arrayList);
        this.callback = presenterHolder;
        this.loader = skinBitmapCache;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.parts.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ImageHolder imageHolder = (ImageHolder) holder;
        ArrayList<SkinPart> arrayList = this.parts;
        SkinPart skinPart = arrayList.get(i);
        // indexOf returns the first equal part, so if there are duplicate equal parts the index
        // sent can differ from the bound position i.
        int indexOf = arrayList.indexOf(skinPart);
        GH pool = App.pool;
        BitmapLoadRequest bitmapLoadRequest = new BitmapLoadRequest(pool);
        // Weak references leave the thumbnail, its context and the presenter free to be collected
        // while the load is still queued.
        bitmapLoadRequest.imageRef = new WeakReference<>(imageHolder.thumbnail);
        // This reads back the reference just stored, so the value is the holder's thumbnail
        // itself.
        ImageView imageView = (ImageView) ((WeakReference) bitmapLoadRequest.imageRef).get();
        bitmapLoadRequest.contextRef = new WeakReference<>(imageView.getContext());
        bitmapLoadRequest.loader = this.loader;
        bitmapLoadRequest.part = skinPart;
        bitmapLoadRequest.index = indexOf;
        bitmapLoadRequest.presenterRef = new WeakReference<>(this.callback);
        ((ExecutorService) ((ExecutorHolder) pool.c).executor).execute(new TaskRunnable(3, bitmapLoadRequest));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row inflates layout_view_skin, and the view type argument is ignored.
        return new ImageHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_view_skin, viewGroup, false));
    }
}
