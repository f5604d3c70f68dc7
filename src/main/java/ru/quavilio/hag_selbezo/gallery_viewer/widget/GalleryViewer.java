/*
 * A FrameLayout widget that lists the stored gallery skins in one of two views, a grid or a
 * preview with a thumbnail strip and a rotating 3D render, and previewMode picks which one shows.
 * The constructor inflates the layout, registers the widget as an observer of the context's
 * lifecycle, attaches two adapters and the click listeners, then draws the starting mode. Choosing
 * a skin goes from loadSelectedSkin to loadSkin, which either draws the bitmap on the shared
 * renderer or hands its bytes to the listener. importSkinFromGallery deletes a stored skin file
 * and removes it from both adapters at the same position. It keeps the skin's bytes, name and
 * position in fields, then shows a snackbar with a cancel action.
 */
package ru.quavilio.hag_selbezo.gallery_viewer.widget;

import app.gallery.MediaAdapter;
import app.gallery.ThumbnailAdapter;

import listeners.GalleryAnimationListener;
import listeners.GalleryClickListener;
import listeners.GalleryListener;

import adapter.DispatchClickListener;
import adapter2.TaggedHolder;


import databinding.PreviewBinding;

import app.selbezo.ui.SkinActionHandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.l1_2;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.customview.SkinRenderSurfaceView;
import render.SkinRenderer;

import com.google.android.material.snackbar.SnackbarContentLayout;

import java.io.File;

import o2.Snackbar;

import ru.quavilio.hag_selbezo.model.SkinModel;

import utils.BitmapUtils;
import utils.ImageUtils;

public class GalleryViewer extends FrameLayout implements DefaultLifecycleObserver {

    public GalleryListener listener;
    public l1_2 binding;

    public final ThumbnailAdapter skinAdapter;
    public final MediaAdapter galleryAdapter;

    /**
     * Starts true, so the constructor's updateMode(false) opens in the preview layout.
     */
    public boolean previewMode = true;
    /**
     * One renderer outlives the surface views: showPreview attaches each new surface view to it,
     * and loadSkin sets its texture.
     */
    public final SkinRenderer renderer = new SkinRenderer();

    /**
     * selectedFileName, selectedIndex and skinModel are set only by importSkinFromGallery and are
     * cleared by reset, which sets the index to -1.
     */
    public String selectedFileName = null;
    public int selectedIndex;
    public SkinModel skinModel;

    /**
     * After onDestroy the binding is null, and every method except reset dereferences it, so none
     * of them may run after the lifecycle is destroyed.
     */
    public GalleryViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must implement LifecycleOwner; any other context fails this cast.
        final Context p = this.getContext();
        binding = l1_2.d(LayoutInflater.from(p), this);

        ((LifecycleOwner) p).getLifecycle()
                .addObserver(this);

        // Both adapters must exist before the setAdapter calls below and before updateMode, which
        // reads skinAdapter.items through showPreview.
        skinAdapter = new ThumbnailAdapter(0, new TaggedHolder(10, this));

        galleryAdapter = new MediaAdapter(0, new TaggedHolder(9, this));

        ((AppCompatTextView) binding.h_2).setText(R.string.skin_gallery_title);

        ((RecyclerView) ((PreviewBinding) binding.f).thumbnailList).setHasFixedSize(true);
        ((RecyclerView) ((PreviewBinding) binding.f).thumbnailList).setItemAnimator(null);
        ((RecyclerView) binding.g).setItemAnimator(null);

        ((RecyclerView) ((PreviewBinding) binding.f).thumbnailList).setHasFixedSize(true);
        ((RecyclerView) binding.g).setHasFixedSize(true);

        ((RecyclerView) ((PreviewBinding) binding.f).thumbnailList).setAdapter(this.skinAdapter);
        ((RecyclerView) binding.g).setAdapter(this.galleryAdapter);

        ((ImageView) binding.c).setOnClickListener(new GalleryClickListener(this, 0));
        ((ImageView) binding.d).setOnClickListener(new GalleryClickListener(this, 1));
        ((ImageView) binding.e).setOnClickListener(new GalleryClickListener(this, 2));
        ((AppCompatTextView) ((PreviewBinding) binding.f).applyButton).setOnClickListener(new GalleryClickListener(this, 3));
        ((ImageView) ((PreviewBinding) binding.f).prevButton).setOnClickListener(new GalleryClickListener(this, 4));
        ((ImageView) ((PreviewBinding) binding.f).nextButton).setOnClickListener(new GalleryClickListener(this, 5));

        ImageUtils.adjustHeader((LinearLayout) binding.b);

        // At this point the skin list is still empty, so showPreview takes its empty branch and
        // shows the empty text instead of a render view.
        updateMode(false);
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
        // reset runs while binding is still set, because it removes the preview container's views
        // only when binding is non-null.
        reset();
        binding = null;
    }

    @Override
    public final void onStop(LifecycleOwner owner) {

    }

    /**
     * outView shrinks from full size to 10% around its centre over 220 ms, then inView grows from
     * 10% back to full size over the next 220 ms, so a swap takes 440 ms. Both views are disabled
     * at the start so neither takes a click during the swap. Nothing in this method enables them
     * again or changes their visibility after the animations end.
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
        outAnimation.setAnimationListener(new GalleryAnimationListener(this, outView, 0));
        Animation inAnimation = new ScaleAnimation(
                0.1f, 1,
                0.1f, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        inAnimation.setInterpolator(new LinearInterpolator());
        inAnimation.setDuration(220);
        // The offset equals the first animation's duration, so the second animation starts as the
        // first one finishes.
        inAnimation.setStartOffset(220);
        inAnimation.setAnimationListener(new GalleryAnimationListener(this, inView, 1));
        outView.startAnimation(outAnimation);
        inView.startAnimation(inAnimation);
    }

    /**
     * The file is <external Pictures dir>/Skin gallery/<skinName>. The method does anything only
     * if the file exists, decodes to a non-null bitmap and is deleted. If any of these steps
     * fails, no field, list or snackbar changes.
     */
    public static void importSkinFromGallery(GalleryViewer viewer, String skinName, int position) {
        String galleryDir =
                viewer.getContext()
                        .getExternalFilesDir(Environment.DIRECTORY_PICTURES) +
                        File.separator + "Skin gallery" + File.separator;
        File file = new File(galleryDir + skinName);
        if (file.exists()) {
            Bitmap bm = BitmapUtils.loadGallerySkin(viewer.getContext(), skinName);
            if (bm != null) {
                // The bytes are taken before the delete, so skinModel keeps the skin after its
                // file is gone.
                byte[] bufSkin = ImageUtils.toByteArray(bm);
                if (file.delete()) {
                    viewer.selectedIndex = position;
                    viewer.skinModel = new SkinModel(bufSkin);
                    viewer.selectedFileName = skinName;

                    MediaAdapter galleryAdapter = viewer.galleryAdapter;
                    // If the position lies outside this list, the exception is swallowed and this
                    // list stays as it was, while the thumbnail list is still processed.
                    try {
                        galleryAdapter.items.remove(position);
                        galleryAdapter.notifyItemRemoved(position);
                    } catch (IndexOutOfBoundsException ignored) {
                    }

                    ThumbnailAdapter skinAdapter = viewer.skinAdapter;
                    try {
                        skinAdapter.items.remove(position);
                        skinAdapter.notifyItemRemoved(position);
                        // The removed item was selected: fall back to the first item of the list
                        if (position == skinAdapter.selectedPosition) {
                            // This is the same start index that reset uses: 0 when mode is 1,
                            // otherwise 1. For example, removing selected position 3 in mode 0
                            // selects index 1.
                            skinAdapter.setSelectedPosition(skinAdapter.mode == 1 ? 0 : 1);
                        } else if (position < skinAdapter.selectedPosition) {
                            // A skin before the selected one: the selection moves down with it
                            skinAdapter.setSelectedPosition(skinAdapter.selectedPosition - 1);
                        }
                    } catch (IndexOutOfBoundsException ignored) {
                    }

                    // Refreshing the preview shows the empty state once at most one item remains.
                    if (viewer.previewMode) {
                        viewer.showPreview();
                    }

                    Snackbar snackbar = Snackbar.make(viewer, viewer.getContext().getString(R.string.skin_deleted), 0);
                    String actionText = viewer.getContext().getString(R.string.cancel);
                    DispatchClickListener actionListener = new DispatchClickListener(viewer, 3, snackbar);
                    // The action button is taken from the snackbar view's first child. If the text
                    // is non-empty, the button is shown with the text and a click listener. If the
                    // text is empty, the button is hidden and its listener is removed.
                    Button actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
                    if (!TextUtils.isEmpty(actionText)) {
                        snackbar.hasAction = true;
                        actionView.setVisibility(View.VISIBLE);
                        actionView.setText(actionText);
                        actionView.setOnClickListener(new DispatchClickListener(snackbar, 5, actionListener));
                    } else {
                        actionView.setVisibility(View.GONE);
                        actionView.setOnClickListener(null);
                        snackbar.hasAction = false;
                    }
                    snackbar.show();
                }
            }
        }
    }

    /**
     * The list needs more than one item, so a single item shows the same empty state as none. The
     * surface view is created only when the container is empty, so later calls reuse it.
     * loadSelectedSkin(false) then draws the current skin.
     */
    public final void showPreview() {
        if (skinAdapter.items.size() > 1) {
            ((LinearLayout) ((PreviewBinding) binding.f).controls).setVisibility(View.VISIBLE);
            ((AppCompatTextView) ((PreviewBinding) binding.f).applyButton).setVisibility(View.VISIBLE);
            ((AppCompatTextView) ((PreviewBinding) binding.f).emptyText).setVisibility(View.GONE);
            if (((LinearLayout) ((PreviewBinding) binding.f).previewContainer).getChildCount() == 0) {
                SkinRenderSurfaceView view = new SkinRenderSurfaceView(this.getContext());
                view.setRenderer(this.renderer);
                view.setPerspective(2.0f);
                view.setAutoRotate(true);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                ((LinearLayout) ((PreviewBinding) binding.f).previewContainer).removeAllViews();
                ((LinearLayout) ((PreviewBinding) binding.f).previewContainer).addView(view);
            }
            loadSelectedSkin(false);
        } else {
            ((LinearLayout) ((PreviewBinding) binding.f).controls).setVisibility(View.INVISIBLE);
            ((AppCompatTextView) ((PreviewBinding) binding.f).applyButton).setVisibility(View.INVISIBLE);
            ((AppCompatTextView) ((PreviewBinding) binding.f).emptyText).setVisibility(View.VISIBLE);
            ((LinearLayout) ((PreviewBinding) binding.f).previewContainer).removeAllViews();
        }
    }

    /**
     * Each count is read before its list is cleared, so the removal notice covers every old item;
     * reading it after the clear would report zero. The selection goes back to 0 in mode 1,
     * otherwise to 1.
     */
    public final void reset() {
        skinModel = null;
        selectedFileName = null;
        selectedIndex = -1;

        int itemCount = galleryAdapter.items.size();
        galleryAdapter.notifyItemRangeRemoved(0, itemCount);
        galleryAdapter.items.clear();

        int count = skinAdapter.items.size();
        skinAdapter.notifyItemRangeRemoved(0, count);
        skinAdapter.items.clear();
        if (skinAdapter.mode == 1) {
            skinAdapter.selectedPosition = 0;
        } else {
            skinAdapter.selectedPosition = 1;
        }

        // Clears the colour, stencil and depth buffers of whatever GL context is current on this
        // thread.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if (binding != null) {
            ((LinearLayout) ((PreviewBinding) binding.f).previewContainer).removeAllViews();
        }
    }

    /**
     * Exits when the list holds exactly one item or no key is selected. apply is passed on as
     * loadSkin's loadOnly flag, so true hands the skin to the listener and false draws it.
     */
    public final void loadSelectedSkin(boolean apply) {
        if (skinAdapter.items.size() == 1) {
            return;
        }
        String key = skinAdapter.getSelectedKey();
        if (key == null) {
            return;
        }
        loadSkin(key, skinAdapter.selectedPosition, apply);
    }

    /**
     * When loadOnly is true, the bitmap's bytes go to the listener, which must be a
     * SkinActionHandler for the cast to succeed. When it is false, the buffers are cleared, the
     * renderer gets the bitmap as its texture, and the selection moves to position. It returns
     * silently on a null or recycled bitmap, or when applying with no listener.
     */
    public final void loadSkin(String skinName, int position, boolean loadOnly) {
        Bitmap tmpBitmap = BitmapUtils.loadGallerySkin(this.getContext(), skinName);
        if (tmpBitmap == null || tmpBitmap.isRecycled()) {
            return;
        }

        if (loadOnly) {
            if (listener == null) return;

            byte[] bytes = ImageUtils.toByteArray(tmpBitmap);
            ((SkinActionHandler) listener).applySkin(bytes);
        } else {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            renderer.setTexture(tmpBitmap);
            skinAdapter.setSelectedPosition(position);
        }
    }

    /**
     * Without animation, the visibility of d and e is set at once and the views are switched. With
     * animation, d and e are only swapped, and updateViews is not called here.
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
     * Leaving preview removes the surface view from the container. The next showPreview then finds
     * the container empty and builds a fresh one.
     */
    public final void updateViews() {
        if (previewMode) {
            ((RecyclerView) binding.g).setVisibility(GONE);
            ((RelativeLayout) ((PreviewBinding) binding.f).previewLayout).setVisibility(VISIBLE);
            showPreview();
        } else {
            ((RecyclerView) binding.g).setVisibility(VISIBLE);
            ((RelativeLayout) ((PreviewBinding) binding.f).previewLayout).setVisibility(GONE);
            ((LinearLayout) ((PreviewBinding) binding.f).previewContainer).removeAllViews();
        }
    }

    /**
     * A listener is needed for loadSkin to apply a skin; without one, apply requests are dropped.
     */
    public void setListener(GalleryListener listener) {
        this.listener = listener;
    }
}
