// Stand-in for the Yandex ads SDK's internal com.yandex.mobile.ads.impl.zx (compile only).
package com.yandex.mobile.ads.impl;

import android.widget.ImageView;

public class zx {

    public static void g(Object owner, zx target, String url, ImageView view) {
    }

    public static void f(Object owner, zx target, String url, Object callback) {
    }
}
