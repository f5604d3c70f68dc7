// Stand-in for the Yandex ads SDK's internal com.yandex.mobile.ads.impl.l92 (type only; compile only).
package com.yandex.mobile.ads.impl;

public class l92 {
}
