// Stand-in for the Yandex ads SDK's internal com.yandex.mobile.ads.impl.pv0 (compile only).
package com.yandex.mobile.ads.impl;

import android.content.Context;

public class pv0 {

    public static void b(Context context, xn0 request, a_2 level, pv0 holder) {
    }

    public static class a_2 {
    }
}
