// Stand-in for com.yandex.mobile.ads.rewarded.Reward.
package com.yandex.mobile.ads.rewarded;

public interface Reward {

    int getAmount();

    String getType();
}
