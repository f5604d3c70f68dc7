/*
 * Static helpers shared across the app: SDK checks, display metrics from the system resources,
 * bitmap conversion and sampled decoding, view and keyboard tweaks, store and viewer intents, and
 * the Skin gallery and Background gallery folders under the app's external Pictures directory.
 * Decoding reuses BitmapUtils.sampleSize, and listGallery feeds listBackgrounds. Failures in file
 * or intent operations are caught, leaving null, false, an empty list or no action instead of an
 * exception.
 */
package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import ru.quavilio.hag_selbezo.model.BgGalleryItem;
import ru.quavilio.hag_selbezo.model.SkinModel;

// Screen, bitmap, view and intent helpers of the app.
public class ImageUtils {
    public static boolean isTiramisuOrLater() {
        // True from API level 33 up.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean needsNotificationPermission() {
        // Uses the same check, so it is true exactly when isTiramisuOrLater is.
        return isTiramisuOrLater();
    }

    // SDK 35 lists have getFirst/addFirst.
    public static boolean isVanillaIceCreamOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    public static int dpToPx(int dp) {
        // Uses the system display density; for example, 16 dp at density 2.75 gives 44 px after
        // rounding.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        // Full display width in pixels from the system resources, not from any activity window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static Locale currentLocale() {
        // The first locale of the system configuration, not the app's own resources.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    // Draws the drawable into a size x size bitmap.
    public static Bitmap drawableToBitmap(Drawable drawable, int size) {
        // The bitmap is always created; a null drawable leaves it a transparent size x size
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, size, size);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    // PNG bytes of the bitmap.
    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return toByteArray(bitmap);
    }

    public static byte[] convertBitmap(Bitmap bitmap) {
        return toByteArray(bitmap);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token tells the input method which window's keyboard to hide; nothing happens
        // when the service is unavailable.
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Decodes the image at uri, sampled down to about width x height.
    public static Bitmap decodeBitmap(Context context, Uri uri, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds pass: reads only the size, so the sample size can be chosen before any pixels
            // are allocated.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = BitmapUtils.sampleSize(options, width, height);
            options.inJustDecodeBounds = false;
            // Decoded as mutable so callers can change the returned bitmap.
            options.inMutable = true;
            // The content stream is reopened because the bounds pass consumed the first one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    // Keeps the current orientation until the activity releases it.
    public static void lockOrientation(Activity activity) {
        int orientation = activity.getResources().getConfiguration().orientation;
        // The sensor variants still allow the flipped orientation on the same axis; any
        // orientation other than landscape locks to portrait.
        activity.setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    // Pads a header view below the status bar.
    public static void setupView(View header) {
        if (header == null) return;
        Resources res = header.getResources();
        // Looks up the platform status_bar_height dimension; if it is missing, the inset stays 0
        // and the padding does not change.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int inset = id > 0 ? res.getDimensionPixelSize(id) : 0;
        // Adds to the existing top padding, so calling this twice on one view pads twice.
        header.setPadding(header.getPaddingLeft(), header.getPaddingTop() + inset, header.getPaddingRight(), header.getPaddingBottom());
    }

    public static void adjustHeader(LinearLayout header) {
        setupView(header);
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        try {
            // Flags 0 request only basic info; NameNotFoundException means the package is not
            // installed.
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Opens the store page of pkg (the web page when no store app answers).
    public static void openMarket(Activity activity, String pkg, boolean newTask) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // Adds FLAG_ACTIVITY_NEW_TASK only when asked, so the store opens in its own task.
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Web fallback, started when no app answers the market intent; it does not carry the
            // new-task flag.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    // "label price" with the label in color.
    public static CharSequence styledText(int color, String label, String price) {
        SpannableString text = new SpannableString(label + " " + price);
        // The span covers only the label's characters, so the space and the price keep the default
        // colour; label "Pro" and price "1$" colour 3 of 6 characters.
        text.setSpan(new ForegroundColorSpan(color), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    // The names of the files in <external Pictures>/<folder> (Skin gallery, Background gallery), newest first.
    public static ArrayList<String> listGallery(Context context, String folder) {
        ArrayList<String> names = new ArrayList<>();
        File[] files = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), folder).listFiles();
        // listFiles gives null when the folder is missing or unreadable, and an empty list is
        // returned.
        if (files == null) return names;
        // Sorted by modification time, then by name, and reversed as a whole: the newest come
        // first, and files with equal times appear in reverse name order.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName).reversed());
        for (File file : files) {
            // Subfolders are skipped; only plain files are listed.
            if (file.isFile()) names.add(file.getName());
        }
        return names;
    }

    // The user's backgrounds in <external Pictures>/Background gallery, newest first.
    public static Collection<BgGalleryItem> listBackgrounds(Context context) {
        List<BgGalleryItem> items = new ArrayList<>();
        // Each name from the Background gallery folder becomes an item built with false, keeping
        // the newest-first order.
        for (String name : listGallery(context, "Background gallery")) items.add(new BgGalleryItem(name, false));
        return items;
    }

    // Refreshes the activity's views after a change of shared state.
    public static void reload(Activity activity) {
        // Invalidates only the decor view, so the window redraws without re-inflating anything.
        activity.getWindow().getDecorView().invalidate();
    }

    // Widest item of the adapter, for sizing a popup list.
    public static int measureContentWidth(Context context, ListAdapter adapter) {
        FrameLayout parent = new FrameLayout(context);
        // UNSPECIFIED lets each item take its natural width.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int width = 0;
        View view = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflates a new view for every item, with no recycling, inside a throwaway
            // FrameLayout parent.
            view = adapter.getView(i, null, parent);
            // Items without layout params get wrap_content so that measure has params to read.
            if (view.getLayoutParams() == null) view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.measure(spec, spec);
            width = Math.max(width, view.getMeasuredWidth());
        }
        // 0 for an empty adapter.
        return width;
    }

    // Writes the skin's default map as <external Pictures>/Skin gallery/<name>.
    public static void saveSkinFile(Context context, SkinModel skin, String name) {
        byte[] bytes = skin.getMapArray(SkinModel.MAP_TYPE_DEFAULT);
        // Nothing is written when the skin has no default map.
        if (bytes == null) return;
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Skin gallery");
        // Creates the folder on the first save; its result is not checked, and a failure to open
        // the file ends in the catch.
        dir.mkdirs();
        // A file with the same name is overwritten; write errors are swallowed.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(bytes);
        } catch (IOException e) {
        }
    }

    // Shows a saved image file in a viewer app (through the chooser when asked).
    public static void openSavedFile(Activity activity, String path, boolean chooser) {
        // Turns the path into a content uri through the app's FileProvider authority, so the
        // viewer never gets a raw file path.
        Uri uri = FileProvider.getUriForFile(activity, "ru.quavilio.hag_selbezo.fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/png");
        // Grants the viewer read access to that uri for this intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // With chooser true the user picks an app each time; when no app can view the file,
            // nothing happens.
            activity.startActivity(chooser ? Intent.createChooser(intent, null) : intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
