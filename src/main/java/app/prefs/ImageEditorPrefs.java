/*
 * Keeps image-editor purchase state and the text colour palette in the private "ImageEditorPrefs"
 * file, as a singleton created on the first getInstance call. Background purchases and sticker
 * lists are each tracked twice, once for diamond purchases and once for billing. A boolean billing
 * flag picks which field and key each method uses. Sticker lists are stored as ';'-joined strings,
 * and callers edit the public list and then call saveBoughtStickers to persist it.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class ImageEditorPrefs {
    /**
     * Used as the text palette when no palette string is stored; parseColor yields opaque ARGB
     * ints.
     */
    public static final Integer[] DEFAULT_COLORS = {
            Color.parseColor("#000000"),
            Color.parseColor("#FF0000"),
            Color.parseColor("#FFA500"),
            Color.parseColor("#FFFF00"),
            Color.parseColor("#008000"),
            Color.parseColor("#00FFFF"),
            Color.parseColor("#0000FF"),
            Color.parseColor("#9C27B0"),
            Color.parseColor("#607D8B"),
            Color.parseColor("#9E9E9E"),
            Color.parseColor("#795548"),
            Color.parseColor("#FF5722"),
            Color.parseColor("#8BC34A"),
            Color.parseColor("#009688"),
            Color.parseColor("#3F51B5"),
            Color.parseColor("#E91E63"),
            Color.parseColor("#CDDC39"),
            Color.parseColor("#FFC107")
    };
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile ImageEditorPrefs instance;
    public boolean boughtBackgroundsDiamonds = false;
    public boolean boughtBackgroundsBilling = false;
    public final ArrayList boughtStickersDiamonds = new ArrayList();
    public final ArrayList boughtStickersBilling = new ArrayList();
    public final ArrayList<Integer> textColorPalette = new ArrayList<>();
    public final SharedPreferences prefs;

    public ImageEditorPrefs(Context context) {
        this.prefs = context.getSharedPreferences("ImageEditorPrefs", 0);
        this.boughtBackgroundsDiamonds = this.prefs.getBoolean("PREF_IMAGE_EDITOR_BOUGHT_BACKGROUNDS_DIAMONDS", false);
        this.boughtBackgroundsBilling = this.prefs.getBoolean("PREF_IMAGE_EDITOR_BOUGHT_BACKGROUNDS_BILLING", false);
        this.boughtStickersDiamonds.addAll(loadBoughtStickers(false));
        this.boughtStickersBilling.addAll(loadBoughtStickers(true));
        String hex = this.prefs.getString("PREF_IMAGE_EDITOR_TEXT_COLOR_PALETTE", "");
        // The list doubles as a flag. With no stored string it starts as the defaults and is
        // non-empty, so the parsing below is skipped; with a stored string it starts empty and is
        // filled by parsing.
        ArrayList arrayList = (hex == null || TextUtils.isEmpty(hex)) ? new ArrayList(Arrays.asList(DEFAULT_COLORS)) : new ArrayList();
        if (arrayList.isEmpty()) {
            for (String colorStr : hex.split(";")) {
                try {
                    // Malformed entries are dropped rather than failing construction. If every
                    // entry is malformed, the palette ends up empty rather than falling back to
                    // the defaults.
                    arrayList.add(Integer.valueOf(Integer.parseInt(colorStr)));
                } catch (NumberFormatException e) {
                    // malformed entries are skipped
                }
            }
        }
        this.textColorPalette.addAll(arrayList);
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore their
     * argument.
     */
    public static ImageEditorPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageEditorPrefs.class) {
                if (instance == null) {
                    instance = new ImageEditorPrefs(context);
                }
            }
        }
        return instance;
    }

    public void setBoughtBackgrounds(boolean bought, boolean isBillingMode) {
        if (isBillingMode) {
            this.boughtBackgroundsBilling = bought;
            this.prefs.edit().putBoolean("PREF_IMAGE_EDITOR_BOUGHT_BACKGROUNDS_BILLING", bought).apply();
        } else {
            this.boughtBackgroundsDiamonds = bought;
            this.prefs.edit().putBoolean("PREF_IMAGE_EDITOR_BOUGHT_BACKGROUNDS_DIAMONDS", bought).apply();
        }
    }

    public ArrayList loadBoughtStickers(boolean billing) {
        String key = billing ? "PREF_IMAGE_EDITOR_BOUGHT_STICKERS_BILLING" : "PREF_IMAGE_EDITOR_BOUGHT_STICKERS_DIAMONDS";
        String val = this.prefs.getString(key, "");
        if (TextUtils.isEmpty(val)) {
            return new ArrayList();
        }
        ArrayList list = new ArrayList();
        // Mirrors saveBoughtStickers, so "a;b" loads as ["a", "b"]. An empty string gives an empty
        // list because of the check above.
        for (String entry : val.split(";")) {
            list.add(String.valueOf(entry));
        }
        return list;
    }

    public void saveBoughtStickers(boolean billing) {
        // Writes whichever in-memory list the flag selects. It must be called after that list
        // changes for the change to survive a restart.
        ArrayList stickers = billing ? this.boughtStickersBilling : this.boughtStickersDiamonds;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < stickers.size(); i++) {
            sb.append((String) stickers.get(i));
            if (i + 1 < stickers.size()) {
                sb.append(";");
            }
        }
        String key = billing ? "PREF_IMAGE_EDITOR_BOUGHT_STICKERS_BILLING" : "PREF_IMAGE_EDITOR_BOUGHT_STICKERS_DIAMONDS";
        this.prefs.edit().putString(key, sb.toString()).apply();
    }
}
