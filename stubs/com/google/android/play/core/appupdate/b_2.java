// Stand-in for PlayCore's minified com.google.android.play.core.appupdate.b_2: static helpers R8 merged into it.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

import ru.quavilio.hag_selbezo.model.SkinPart;

public final class b_2 {

    private static final String BASE64_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkM1BxrjH4B6SlvdkEnblQHcTCjXEV+UPVqd0fD0Da50bSPhzHMhm2J+MURcnhrph9nHUeDCwCtwo9T2ONNktL9iRQXVn6J+EpfFIGRa4fjTr7SwKFXYFAgleGLaXpOhVwgINlng3H+b8cmMTCYj2HcrXcBQI7QcNXeqMllDHcOHquzkAD4iYzezpyQ8HQAtXqFF+Xuc6POdZn1YkAH7PC/cvRfqJ8CwmXX2W2IacUzZ+KeuDmS0YWiVuiRbFkK30XWQqvj3flMJRa56+ugDFfNpLdO+MbFZIeC9BdarpgsXqdQBgcqNM4Ef+zkMFJQSj8qMmk+nbdOSDKZiJlOhzGQIDAQAB";

    // A colour resource.
    public static int E(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    // A colour state list resource.
    public static ColorStateList H(Context context, int res) {
        return context.getColorStateList(res);
    }

    // 0 when the permission is granted, else -1.
    public static int j(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED ? 0 : -1;
    }

    public static Object J(Context context) {
        return context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    // Notifications switched off: cancel the ones shown.
    public static void h(Activity activity) {
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }

    // Gate before the daily bonus refresh.
    public static boolean i(Activity activity) {
        return true;
    }

    // Adds a SkinPart of type packId for each asset image of the pack folder.
    public static void Y(Context context, String folder, List skinParts, boolean append, int packId) {
        String path = "parts/p/" + folder;
        String[] files;
        try {
            files = context.getAssets().list(path);
        } catch (IOException e) {
            return;
        }
        if (files == null) return;
        for (String file : files) {
            int dot = file.lastIndexOf('.');
            SkinPart part = new SkinPart(dot > 0 ? file.substring(0, dot) : file, path + "/" + file, packId);
            if (!skinParts.contains(part)) skinParts.add(part);
        }
    }

    // The app's licensing public key (X.509, RSA).
    public static PublicKey C() throws IOException {
        try {
            byte[] decoded = Base64.decode(BASE64_KEY, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
        } catch (Exception e) {
            throw new IOException("Invalid key specification: " + e);
        }
    }

    // Verifies a SHA1withRSA signature (Base64) of signedData.
    public static boolean y0(PublicKey publicKey, String signedData, String signature) {
        try {
            byte[] sig = Base64.decode(signature, Base64.DEFAULT);
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes());
            if (!verifier.verify(sig)) {
                Log.e("IABUtil/Security", "Signature verification failed.");
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.e("IABUtil/Security", "Signature verification failed: " + e);
            return false;
        }
    }
}
