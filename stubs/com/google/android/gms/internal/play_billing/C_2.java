// Stand-in for the billing library's minified com.google.android.gms.internal.play_billing.C_2: R8-merged static helpers.
package com.google.android.gms.internal.play_billing;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import java.util.Locale;
import java.util.Objects;

public final class C_2 {

    // Whether the app may read the user's images.
    public static boolean h(Context context) {
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    // Display price from a currency code and an amount in micros, e.g. "1.99$" or "5$".
    public static String w(Object currency, long micros) {
        String amount = micros % 1_000_000L == 0 ? String.valueOf(micros / 1_000_000L)
                : String.format(Locale.US, "%.2f", micros / 1_000_000.0);
        return "USD".equals(currency) ? amount + "$" : amount + " " + currency;
    }

    // Lets the release visitor release the view (no DivKit release work in this build).
    public static void e0(Object releaseViewVisitor, View view) {
    }

    // Null-safe equals.
    public static boolean o(Object a, Object b) {
        return Objects.equals(a, b);
    }

    // Whether the expression is a constant (plain values are).
    public static boolean y(Object expression) {
        return expression != null;
    }

    // Whether the expression is absent or a constant.
    public static boolean z(Object expression) {
        return expression == null || y(expression);
    }
}
