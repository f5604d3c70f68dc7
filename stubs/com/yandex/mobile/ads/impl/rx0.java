// Stand-in for the Yandex ads SDK's internal com.yandex.mobile.ads.impl.rx0 (compile only).
package com.yandex.mobile.ads.impl;

public class rx0 {

    public static class a_2 {

        public static class a_3 {

            public static void b(rx0 owner, a_3 target, ed0 params, a_2 callback) {
            }
        }
    }
}
