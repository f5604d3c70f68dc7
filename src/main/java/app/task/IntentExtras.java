/*
 * Static helpers over Android APIs whose typed forms need API level 33: package-manager flag
 * objects, a package lookup, an overlay-priority back callback, and class-checked reads of extras
 * from Bundles and Intents.
 */
package app.task;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.E_2;

import java.io.Serializable;
import java.util.HashMap;

import ru.quavilio.hag_selbezo.model.PackGalleryItem;
import ru.quavilio.hag_selbezo.model.SkinModel;

public abstract class IntentExtras {

    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.ComponentInfoFlags componentInfoFlags() {
        return PackageManager.ComponentInfoFlags.of((long)8L);
    }

    public static void requirePackageInfo(PackageManager pm, String packageName, PackageManager.PackageInfoFlags flags)
            throws PackageManager.NameNotFoundException {
        // The returned PackageInfo is discarded; the call matters only for the
        // NameNotFoundException it throws when the package is not found.
        pm.getPackageInfo(packageName, flags);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, E_2 callback) {
        // PRIORITY_OVERLAY places this callback ahead of callbacks registered at default priority.
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                callback);
    }

    public static Serializable getPackViewerItem(Bundle args) {
        // Each getter returns null when the key is absent or the stored value is not of the given
        // class.
        return args.getSerializable("EXTRA_PACK_VIEWER_PACK", PackGalleryItem.class);
    }
    public static Object getNotification(Intent intent) {
        return intent.getParcelableExtra("notification", Notification.class);
    }

    public static Object getResultReceiver(Intent intent) {
        return intent.getParcelableExtra("EXTRA_BUNDLED_LISTENER", ResultReceiver.class);
    }

    public static Object getResultData(Intent resultData) {
        return resultData.getParcelableExtra("EXTRA_RESULT_DATA_KEY", Intent.class);
    }


    public static Serializable getSkinModel(Bundle savedInstanceState) {
        return savedInstanceState.getSerializable(
                "EXTRA_SKIN_MODEL",
                SkinModel.class);
    }

    /**
     * Only the outer class is checked, so the map's key and value types are not verified.
     */
    public static Serializable getProductPrices(Bundle savedInstanceState){
        return savedInstanceState.getSerializable(
                "EXTRA_PRODUCT_PRICES",
                HashMap.class);
    }
}
