/*
 * A FrameLayout widget that shows the parts of one asset pack, either in a grid or in a preview
 * with a thumbnail strip and a rotating 3D render, and previewMode picks which one shows. setPack
 * lists the asset files under "parts/p/<folder>" and passes that path list to both adapters. In
 * preview mode it then builds the render view and draws the selected part. loadSelectedPart and
 * loadPreview either draw a part on the shared renderer or, when applying, pass its bytes to the
 * presenter reached through the listener and close the gallery dialog. onDestroy clears the state
 * and drops the binding, after which setPack does nothing.
 */
package ru.quavilio.hag_selbezo.gallery_viewer.widget;

import app.gallery.MediaAdapter;
import app.gallery.ThumbnailAdapter;

import listeners.PackAnimationListener;
import listeners.PackClickListener;
import listeners.PackListener;

import adapter2.TaggedHolder;

import databinding.PreviewBinding;

import app.selbezo.ui.GalleryActionHandler;
import app.selbezo.ui.MainPresenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.l1_2;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.customview.SkinRenderSurfaceView;
import render.SkinRenderer;

import java.io.IOException;
import java.util.ArrayList;

import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.model.PackGalleryItem;

import utils.BitmapUtils;
import utils.ImageUtils;

public class PackViewer extends FrameLayout implements DefaultLifecycleObserver {

    public PackListener listener;
    public l1_2 binding;

    public final ThumbnailAdapter partAdapter;
    public final MediaAdapter galleryAdapter;

    /**
     * Null until setPack runs and again after reset. loadPreview does nothing while it is null.
     */
    public PackGalleryItem pack;

    public boolean previewMode = true;
    public final SkinRenderer renderer = new SkinRenderer();

    /**
     * previewMode starts true, so updateMode(false) here calls showPreview and loadSelectedPart
     * before any pack is set. loadPreview then returns early because pack is null.
     */
    public PackViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must implement LifecycleOwner; any other context fails the cast below.
        final Context p = this.getContext();
        binding = l1_2.d(LayoutInflater.from(p), this);

        ((LifecycleOwner) p).getLifecycle()
                .addObserver(this);

        partAdapter = new ThumbnailAdapter(1, new TaggedHolder(7, this));

        galleryAdapter = new MediaAdapter(1, new TaggedHolder(11, this));

        ((RecyclerView) ((PreviewBinding) binding.f).thumbnailList).setHasFixedSize(true);
        ((RecyclerView) ((PreviewBinding) binding.f).thumbnailList).setItemAnimator(null);
        ((RecyclerView) binding.g).setItemAnimator(null);

        ((RecyclerView) ((PreviewBinding) binding.f).thumbnailList).setHasFixedSize(true);
        ((RecyclerView) binding.g).setHasFixedSize(true);

        ((RecyclerView) ((PreviewBinding) binding.f).thumbnailList).setAdapter(this.partAdapter);
        ((RecyclerView) binding.g).setAdapter(this.galleryAdapter);

        ((ImageView) binding.c).setOnClickListener(new PackClickListener(this, 0));
        ((ImageView) binding.d).setOnClickListener(new PackClickListener(this, 1));
        ((ImageView) binding.e).setOnClickListener(new PackClickListener(this, 2));
        ((AppCompatTextView) ((PreviewBinding) binding.f).applyButton).setOnClickListener(new PackClickListener(this, 3));
        ((ImageView) ((PreviewBinding) binding.f).prevButton).setOnClickListener(new PackClickListener(this, 4));
        ((ImageView) ((PreviewBinding) binding.f).nextButton).setOnClickListener(new PackClickListener(this, 5));

        ImageUtils.adjustHeader((LinearLayout) binding.b);

        updateMode(false);
    }

    public PackGalleryItem getPack() {
        return pack;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {

    }

    @Override
    public final void onStart(LifecycleOwner owner) {

    }

    @Override
    public final void onResume(LifecycleOwner owner) {

    }

    @Override
    public final void onPause(LifecycleOwner owner) {

    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        reset();
        binding = null;
    }

    @Override
    public final void onStop(LifecycleOwner owner) {

    }

    /**
     * Unlike the skin viewer, this always replaces the container's content with a new surface view
     * on every call, with no check on the item count.
     */
    public final void showPreview() {
        SkinRenderSurfaceView view = new SkinRenderSurfaceView(this.getContext());
        view.setRenderer(this.renderer);
        view.setPerspective(2.0f);
        view.setAutoRotate(true);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        ((LinearLayout) ((PreviewBinding) binding.f).previewContainer).removeAllViews();
        ((LinearLayout) ((PreviewBinding) binding.f).previewContainer).addView(view);
    }

    /**
     * Each scale animation runs 220 ms and the second starts 220 ms late, so a swap takes 440 ms.
     * Both views stay disabled from the start; this method does not enable them again.
     */
    public final void animateSwap(final ImageView outView, final ImageView inView) {
        outView.clearAnimation();
        inView.clearAnimation();
        outView.setVisibility(View.VISIBLE);
        inView.setVisibility(View.INVISIBLE);
        outView.setEnabled(false);
        inView.setEnabled(false);
        Animation outAnimation = new ScaleAnimation(
                1, 0.1f,
                1, 0.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        outAnimation.setInterpolator(new LinearInterpolator());
        outAnimation.setDuration(220);
        outAnimation.setAnimationListener(new PackAnimationListener(this, outView, 0));
        Animation inAnimation = new ScaleAnimation(
                0.1f, 1,
                0.1f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        inAnimation.setInterpolator(new LinearInterpolator());
        inAnimation.setDuration(220);
        inAnimation.setStartOffset(220);
        inAnimation.setAnimationListener(new PackAnimationListener(this, inView, 1));
        outView.startAnimation(outAnimation);
        inView.startAnimation(inAnimation);
    }

    /**
     * The counts are read before the lists are cleared so each removal notice covers the old
     * items. The selection goes back to 0 in mode 1, otherwise to 1.
     */
    public final void reset() {
        pack = null;

        int itemCount = galleryAdapter.items.size();
        galleryAdapter.notifyItemRangeRemoved(0, itemCount);
        galleryAdapter.items.clear();

        int count = partAdapter.items.size();
        partAdapter.notifyItemRangeRemoved(0, count);
        partAdapter.items.clear();
        if (partAdapter.mode == 1) {
            partAdapter.selectedPosition = 0;
        } else {
            partAdapter.selectedPosition = 1;
        }

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (binding != null) {
            ((LinearLayout) ((PreviewBinding) binding.f).previewContainer).removeAllViews();
        }
    }

    /**
     * Unlike the skin viewer, there is no item-count check; only a null selected key stops it.
     */
    public final void loadSelectedPart(boolean apply) {
        String key = partAdapter.getSelectedKey();
        if (key == null) {
            return;
        }
        loadPreview(key, partAdapter.selectedPosition, apply);
    }

    public final void loadPreview(String partName, int position, boolean loadOnly) {
        if (pack == null) return;

        Bitmap tmpBitmap = BitmapUtils.loadAsset(this.getContext(), partName);
        if (tmpBitmap == null || tmpBitmap.isRecycled()) {
            return;
        }

        if (loadOnly) {
            if (listener == null) return;

            byte[] bytes = ImageUtils.toByteArray(tmpBitmap);
            // The listener must be a GalleryActionHandler, and the presenter host must be an
            // Selbezo, or these casts fail.
            MainPresenter presenter = ((GalleryActionHandler) listener).presenter;
            // Only apply while the presenter is attached to the activity
            if (presenter.activityRef != null) {
                presenter.saveState();
                presenter.setSkin(-1, bytes);
                ((Selbezo) presenter.activityRef).galleryDialog.dismiss();
            }
        } else {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            renderer.setTexture(tmpBitmap);
            partAdapter.setSelectedPosition(position);
        }
    }

    /**
     * Does nothing after onDestroy. pack must not be null, because its name is read at once. pack
     * and the title are set before the asset listing, so they keep the new pack even when the
     * listing fails.
     */
    public final void setPack(PackGalleryItem pack) {
        if (binding == null) {
            return;
        }

        this.pack = pack;
        ((AppCompatTextView) binding.h_2).setText(pack.name());

        ArrayList<String> tmp = new ArrayList<>();
        // For example, a folder "x" with an asset "a.png" yields the item "parts/p/x/a.png".
        final String path = "parts/p/" + pack.folder();

        String[] parts = null;
        // An IOException is ignored and leaves parts null, so the null check below shows the same
        // error toast. An OutOfMemoryError shows the toast and returns at once.
        try {
            parts = this.getContext()
                    .getAssets()
                    .list(path);
        } catch (IOException ignored) {
        } catch (OutOfMemoryError ignored) {
            Toast.makeText(this.getContext().getApplicationContext(), this.getContext().getString(R.string.error_pack_load), Toast.LENGTH_LONG).show();
            return;
        }

        if (parts == null) {
            Toast.makeText(this.getContext().getApplicationContext(), this.getContext().getString(R.string.error_pack_load), Toast.LENGTH_LONG).show();
            return;
        }

        for (String part : parts) {
            tmp.add(path + '/' + part);
        }

        // The same ArrayList instance is passed to both adapters.
        galleryAdapter.setItems(tmp);
        partAdapter.setItems(tmp);

        // In grid mode nothing is drawn here; the render view is built later, when updateViews
        // switches to preview.
        if (previewMode) {
            this.showPreview();
            this.loadSelectedPart(false);
        }
    }

    /**
     * Without animation, the visibility of d and e is set and the views are switched at once. With
     * animation, only the swap runs, and updateViews is not called here.
     */
    public final void updateMode(boolean animate) {
        if (!animate) {
            ((ImageView) binding.d).setVisibility(previewMode ? GONE : VISIBLE);
            ((ImageView) binding.e).setVisibility(previewMode ? VISIBLE : GONE);
            updateViews();
        } else {
            if (previewMode) {
                this.animateSwap((ImageView) binding.d, (ImageView) binding.e);
            } else {
                this.animateSwap((ImageView) binding.e, (ImageView) binding.d);
            }
        }
    }

    /**
     * loadSelectedPart follows showPreview because this showPreview only builds the view and does
     * not draw a part.
     */
    public final void updateViews() {
        if (previewMode) {
            ((RecyclerView) binding.g).setVisibility(GONE);
            ((RelativeLayout) ((PreviewBinding) binding.f).previewLayout).setVisibility(VISIBLE);
            showPreview();
            loadSelectedPart(false);
        } else {
            ((RecyclerView) binding.g).setVisibility(VISIBLE);
            ((RelativeLayout) ((PreviewBinding) binding.f).previewLayout).setVisibility(GONE);
            ((LinearLayout) ((PreviewBinding) binding.f).previewContainer).removeAllViews();
        }
    }

    /**
     * Applying a part needs a listener that is a GalleryActionHandler; with a null listener, apply
     * requests are dropped.
     */
    public void setListener(PackListener listener) {
        this.listener = listener;
    }
}
