/*
 * One class fills three callback roles chosen by kind, and target's type must match that kind: an
 * ImageView for kind 0, an AdManager for kind 1 and a TextSettingsPanel for kind 6. Every method
 * casts target, so calling a method meant for another kind throws ClassCastException.
 */
package adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.yandex.mobile.ads.common.InitializationListener;

import java.util.Map;

import adapter2.Adapter;
import ads.AdManager;
import imageload.BitmapCallback;
import ru.quavilio.hag_selbezo.image_editor.widget.text_settings_panel.TextSettingsPanel;
import textsettings.ColorClickListener;

/** Kind 0: a loaded pack image into an ImageView; 1: the ad SDK is ready; 6: a text colour cell was picked. */
public class InitListener implements BitmapCallback, InitializationListener {
    public final int kind;
    public final Object target;

    public InitListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        ((ImageView) target).setImageBitmap(bitmap);
    }

    /** The SDK is up: the loads asked for before it was ready run now. */
    @Override
    public void onInitializationCompleted() {
        AdManager manager = (AdManager) target;
        manager.sdkReady = true;
        if (manager.pendingBanner) {
            // Each flag is cleared before its load runs, so a repeated completion event does not
            // start the same load twice.
            manager.pendingBanner = false;
            manager.loadBanner();
        }
        if (manager.pendingInterstitial) {
            manager.pendingInterstitial = false;
            manager.loadInterstitial();
        }
        if (manager.pendingRewarded) {
            manager.pendingRewarded = false;
            manager.loadRewarded();
        }
    }

    /** position: the cell's entry in the text colour map; marks it selected and applies its colour. */
    public void onColorSelected(Integer position) {
        TextSettingsPanel panel = (TextSettingsPanel) target;
        // Reads the shared map from position to colour. A position outside 0 to 11 maps to
        // nothing, and the method returns with the selection unchanged. For example, position 2
        // yields the map's entry for key 2 and sets the adapter's mode to 2.
        Integer color = (Integer) ((Map) Adapter.getInstance().target).get(position);
        if (color == null) {
            return;
        }
        panel.colorAdapter.mode = position;
        panel.colorAdapter.notifyDataSetChanged();
        // The cell is marked and the grid refreshed before the colour is applied; the click
        // listener is called directly with a null view.
        new ColorClickListener(panel, color, 1).onClick(null);
    }
}
