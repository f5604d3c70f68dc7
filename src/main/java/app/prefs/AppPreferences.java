/*
 * Holds the app's main settings as a process-wide singleton backed by the "MainPrefs"
 * SharedPreferences file. The constructor reads each stored value once into public fields and
 * lists. Before that, it moves a legacy single-SKU entry into the semicolon-joined SKU list. Later
 * reads use the fields, while the mutators write changes back through the putX2 helpers. List
 * values are stored as ';'-joined strings, and other objects use Adapter encoding or Base64 Java
 * serialization. The constructor dereferences App.instance, so getInstance must not run before
 * App.instance is set.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;

import adapter2.Adapter;
import palette.ColorPalettes;
import ru.quavilio.hag_selbezo.App;
import ru.quavilio.hag_selbezo.model.BgGalleryItem;
import ru.quavilio.hag_selbezo.model.SkinModel;

public final class AppPreferences {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile AppPreferences instance;
    public final ArrayList activePacks;
    public final ArrayList boughtSkus;
    public final ArrayList editorGallery;
    public final ArrayList unlockedPacks;
    public long dailyBonusMillis;
    public boolean debugDailyDiamonds;
    public boolean debugLogs;
    public boolean debugPurchases;
    /**
     * These scalar fields are loaded once in the constructor. The putX2 helpers write only to
     * storage, so a caller that persists a new value must also update the field itself.
     */
    public int diamonds;
    public float soundVolume;
    public boolean subscriptionActive;
    public final SharedPreferences prefs;
    public boolean showNotifications;
    public boolean unlockedBackgrounds;

    public AppPreferences() {
        this.subscriptionActive = false;
        this.debugLogs = false;
        this.debugPurchases = false;
        this.debugDailyDiamonds = false;
        this.showNotifications = false;
        this.diamonds = 0;
        this.soundVolume = 0.2f;
        this.dailyBonusMillis = 0L;
        this.boughtSkus = new ArrayList();
        this.unlockedPacks = new ArrayList();
        this.activePacks = new ArrayList();
        this.editorGallery = new ArrayList();
        // Mode 0 is Context.MODE_PRIVATE, and App.instance must already be initialised or this
        // line throws.
        this.prefs = App.instance.getApplicationContext().getSharedPreferences("MainPrefs", 0);

        // Move the legacy single-SKU entry into the SKU list
        if (this.prefs.contains("BOUGHT_SKU")) {
            String oldSku = this.prefs.getString("BOUGHT_SKU", "");
            if (!TextUtils.isEmpty(oldSku)) {
                addBoughtSku(oldSku);
                // Removing the old key makes the migration run only once, since addBoughtSku has
                // already persisted the value under BOUGHT_SKUS.
                removePref("BOUGHT_SKU");
            }
        }

        this.subscriptionActive = this.prefs.getBoolean("PREF_SUBSCRIPTION_ACTIVE", false);
        this.debugPurchases = this.prefs.getBoolean("PREF_DEBUG_PURCHASES", false);
        this.debugDailyDiamonds = this.prefs.getBoolean("PREF_DEBUG_DAILY_DIAMONDS", false);
        this.debugLogs = this.prefs.getBoolean("PREF_DEBUG_LOGS", false);
        this.showNotifications = this.prefs.getBoolean("PREF_SHOW_NOTIFICATIONS", false);
        this.unlockedBackgrounds = this.prefs.getBoolean("PREF_UNLOCKED_BACKGROUNDS", false);
        this.diamonds = this.prefs.getInt("PREF_DIAMONDS_VALUE", 0);
        this.soundVolume = this.prefs.getFloat("PREF_SOUND_VOLUME", 0.2f);
        this.dailyBonusMillis = this.prefs.getLong("PREF_DAILY_DIAMOND_BONUS_MILLIS", 0L);

        String boughtSkusStr = this.prefs.getString("BOUGHT_SKUS", "");
        ArrayList skuList = TextUtils.isEmpty(boughtSkusStr) ? new ArrayList() : new ArrayList();
        if (!TextUtils.isEmpty(boughtSkusStr)) {
            // Entries are split on the ';' separator that saveBoughtSkus writes, so an SKU must
            // not contain ';' to survive the round trip.
            for (String s : boughtSkusStr.split(";")) {
                skuList.add(String.valueOf(s));
            }
        }
        this.boughtSkus.addAll(skuList);

        String packsStr = this.prefs.getString("UNLOCKED_PACKS", "");
        ArrayList packList = TextUtils.isEmpty(packsStr) ? new ArrayList() : new ArrayList();
        if (!TextUtils.isEmpty(packsStr)) {
            for (String idStr : packsStr.split(";")) {
                // Each entry must be a decimal integer as written by unlockPack. Integer.parseInt
                // throws on anything else, and that exception leaves the constructor.
                packList.add(Integer.valueOf(Integer.parseInt(idStr)));
            }
        }
        this.unlockedPacks.addAll(packList);

        String activeStr = this.prefs.getString("PREF_ACTIVE_PACKS", null);
        // A missing or empty key yields an empty list; otherwise Adapter.decodeList parses the
        // stored string.
        this.activePacks.addAll(TextUtils.isEmpty(activeStr) ? new ArrayList() : Adapter.decodeList(activeStr));

        String editorStr = this.prefs.getString("PREF_IMAGE_EDITOR_GALLERY", null);
        this.editorGallery.addAll(TextUtils.isEmpty(editorStr) ? new ArrayList() : Adapter.decodeList(editorStr));
    }

    /**
     * The unsynchronised first check skips the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from constructing twice.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    public void addBoughtSku(String sku) {
        // Ignores duplicates and null or empty SKUs, so repeated purchase callbacks do not grow
        // the list. Each accepted SKU rewrites the whole stored list.
        if (!this.boughtSkus.contains(sku) && !TextUtils.isEmpty(sku)) {
            this.boughtSkus.add(sku);
            saveBoughtSkus();
        }
    }

    public void unlockPack(int packId) {
        // contains autoboxes packId to Integer, matching the Integer elements loaded in the
        // constructor. The full list is re-joined on each unlock, so [3, 7] plus 9 stores "3;7;9".
        if (!this.unlockedPacks.contains(packId)) {
            this.unlockedPacks.add(packId);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < this.unlockedPacks.size(); i++) {
                sb.append((Integer) this.unlockedPacks.get(i));
                if (i + 1 < this.unlockedPacks.size()) {
                    sb.append(";");
                }
            }
            putString2("UNLOCKED_PACKS", sb.toString());
        }
    }

    public BgGalleryItem getCurrentBackground() {
        String base64Str = this.prefs.getString("PREF_CURRENT_BACKGROUND", null);
        if (TextUtils.isEmpty(base64Str)) {
            return null;
        }
        // The stored string is Base64 of a Java-serialised object. Decoding happens outside the
        // try, so only stream and readObject failures are caught below.
        byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
        Object bgItem = null;
        try {
            try (ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                 ObjectInputStream ois = new ObjectInputStream(bis)) {
                bgItem = ois.readObject();
            }
        } catch (Exception | OutOfMemoryError e) {
        }
        return (BgGalleryItem) bgItem;
    }

    public ArrayList getEditorColors() {
        String colorsStr = this.prefs.getString("PREF_EDITOR_COLOR_LIST", "");
        if (TextUtils.isEmpty(colorsStr)) {
            // With no saved list, returns a fresh mutable copy of ColorPalettes.colors, so callers
            // can edit the result without touching the shared array.
            return new ArrayList(Arrays.asList(ColorPalettes.colors));
        }
        ArrayList result = new ArrayList();
        for (String colorHex : colorsStr.split(";")) {
            // Parses the decimal strings that saveEditorColors writes. Opaque ARGB colours are
            // negative ints such as "-65536", which Integer.valueOf accepts.
            result.add(Integer.valueOf(colorHex));
        }
        return result;
    }

    public void removePref(String key) {
        // apply() updates the in-memory map at once and writes to disk asynchronously, so a
        // following getString already sees the change.
        this.prefs.edit().remove(key).apply();
    }

    public void saveSkin(SkinModel skin) {
        putString2("PREF_SAVED_SKIN", Adapter.encodeObject(skin));
    }

    /**
     * Joins with ';' and no trailing separator, so ["a", "b"] becomes "a;b". An empty list stores
     * "", which the constructor reads back as no SKUs.
     */
    public void saveBoughtSkus() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.boughtSkus.size(); i++) {
            sb.append((String) this.boughtSkus.get(i));
            if (i + 1 < this.boughtSkus.size()) {
                sb.append(";");
            }
        }
        putString2("BOUGHT_SKUS", sb.toString());
    }

    public void saveEditorColors(ArrayList colors) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < colors.size(); i++) {
            sb.append(String.valueOf(colors.get(i)));
            if (i + 1 < colors.size()) {
                sb.append(";");
            }
        }
        putString2("PREF_EDITOR_COLOR_LIST", sb.toString());
    }

    /**
     * The argument order is value then key, unlike putBoolean2 and putString2.
     */
    public void putInt2(int value, String key) {
        this.prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean2(String key, Boolean value) {
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public void putString2(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }
}
