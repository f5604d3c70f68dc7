/*
 * Implements the GalleryListener callbacks against the shared presenter. It dismisses the progress
 * loader and the gallery dialog, and opens the gallery or asks for image read access. It also
 * clears the bottom panel and applies a new skin from raw bytes. Every path does nothing when the
 * presenter has no activity.
 */
package app.selbezo.ui;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.google.android.gms.internal.play_billing.C_2;

import listeners.GalleryListener;
import app.prefs.AppPreferences;
import render.SkinRenderer;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.model.SkinModel;
import utils.ImageUtils;

public final class SkinActionHandler implements GalleryListener {
  public final MainPresenter presenter;
  
  public SkinActionHandler(MainPresenter presenter) {
    super();
    this.presenter = presenter; }
  
  public void closeActivityOverlay() {
    MainPresenter p = this.presenter;
    if (p.activityRef != null && !p.activityRef.isFinishing())
      p.activityRef.hideProgress();  }
  
  /** The interstitial finished loading (or failed): the loader overlay goes away. */
  public void onAdLoadFinished() {
    closeActivityOverlay();
  }

  /** The skins gallery's close button: its dialog is dismissed. */
  public void onGalleryClosed() {
    MainPresenter p = this.presenter;
    if (p.activityRef != null && p.activityRef.galleryDialog != null)
      p.activityRef.galleryDialog.dismiss();
  }

  public void requestStoragePermission() {
    MainPresenter p = this.presenter;
    if (p.activityRef == null)
      return; 
    // Each branch records code 2: pickRequest when the gallery opens now, permissionRequest when
    // permission is requested.
    if (C_2.h((Selbezo) p.activityRef)) {
      p.pickRequest = 2;
      p.activityRef.openGallery();
    } else {
      p.permissionRequest = 2;
      // Tiramisu and later ask for READ_MEDIA_IMAGES, while older releases ask for
      // READ_EXTERNAL_STORAGE.
      String str = ImageUtils.isTiramisuOrLater() ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
      p.activityRef.requestPermission(str);
    } 
  }
  
  public void clearViews() {
    MainPresenter p = this.presenter;
    if (p.activityRef != null && !p.activityRef.isFinishing())
      p.activityRef.bottomPanel.removeAllViews(); 
  }
  
  public void applySkin(byte[] skinData) {
    MainPresenter p = this.presenter;
    if (p.activityRef == null)
      return; 
    // The order matters. The old skin is cleared, the new one is saved to preferences, and its
    // temp map becomes the renderer texture. Only then are the preview, the controls and the skin
    // panel refreshed.
    p.clearSkin();
    p.skin = new SkinModel(skinData);
    AppPreferences.getInstance().saveSkin(p.skin);
    Bitmap bitmap = p.skin.getMap(SkinModel.MAP_TYPE_TEMP);
    SkinRenderer renderer = p.renderer;
    // Clears the color, depth and stencil buffers before the texture swap. Like all GLES20 calls,
    // this needs a current GL context on the calling thread.
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
    renderer.setTexture(bitmap);
    p.refreshPreview();
    p.updateControls();
    p.activityRef.skinPanel.refresh();
  }
}
