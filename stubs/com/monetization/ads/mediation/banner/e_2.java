// Stand-in for com.monetization.ads.mediation.banner.e_2 (Yandex SDK internal; compile only).
package com.monetization.ads.mediation.banner;

public class e_2 {

    public static void b(d_2 target) {
    }
}
