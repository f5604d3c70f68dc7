// Stand-in for com.yandex.mobile.ads.common.ImpressionData.
package com.yandex.mobile.ads.common;

public interface ImpressionData {

    String getRawData();
}
