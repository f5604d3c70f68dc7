// Stand-in for com.monetization.ads.mediation.banner.d_2 (Yandex SDK internal; type only).
package com.monetization.ads.mediation.banner;

public class d_2 {
}
