// Stand-in for the Yandex ads SDK's internal com.yandex.mobile.ads.impl.xn0 (type only; compile only).
package com.yandex.mobile.ads.impl;

public class xn0 {
}
