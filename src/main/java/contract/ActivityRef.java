/*
 * Calls the presenter makes into its activity: adding the diamonds screen and adding a banner.
 */
package contract;

import android.view.View;

import com.yandex.mobile.ads.banner.BannerAdView;

/** The presenter's handle on its activity. */
public interface ActivityRef {

    void addGotDiamondsScreen(View view);

    void addBanner(BannerAdView banner);
}
