// Stand-in for the Yandex ads SDK's internal com.yandex.mobile.ads.impl.ik1 (compile only).
package com.yandex.mobile.ads.impl;

import android.content.Context;

public class ik1 {

    public static void a(ik1 holder, Context context, rh image, l92 listener) {
    }
}
