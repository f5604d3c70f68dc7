/*
 * Reacts to show-time events of a full-screen ad for an AdManager: kind 0 handles the interstitial
 * and any other value the rewarded ad. On dismissal or failure to show, the owner's ad field is
 * cleared so a fresh ad can be loaded, and the host is told the ad is gone.
 */
package ads

import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener

class AdEventListener(
    val owner: AdManager,
    val kind: Int
) : InterstitialAdEventListener, RewardedAdEventListener {

    override fun onAdClicked() {
    }

    /**
     * For a rewarded dismissal the order matters: showDiamondsDialog() reads rewardEarned, set
     * earlier by onRewarded, and only after that is the rewarded retry task posted 100 ms later.
     */
    override fun onAdDismissed() {
        when (kind) {
            0 -> {
                owner.interstitialAd = null
                owner.host?.let { (it.value as HostHolder).onAdClosed(true) }
            }
            else -> {
                owner.rewardedAd = null
                owner.host?.closeIfActive()
                owner.showDiamondsDialog()
                owner.handler.postDelayed(owner.rewardedRetryTask, 100L)
            }
        }
    }

    override fun onAdFailedToShow(adError: AdError) {
        when (kind) {
            0 -> {
                val desc = adError.description
                "Yandex Interstitial failed to show, error - " + desc
                // The failed ad is dropped so loadInterstitial() can fetch another, and the action
                // waiting behind it goes on, not unlocked.
                owner.interstitialAd = null
                owner.host?.let { (it.value as HostHolder).onAdClosed(false) }
            }
            else -> {
                val desc = adError.description
                "Yandex Rewarded failed to show, error - " + desc
                owner.rewardedAd = null
                owner.host?.closeIfActive()
            }
        }
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
    }

    override fun onAdShown() {
    }

    /**
     * Sets the flag that the next dismissal consumes in showDiamondsDialog().
     */
    override fun onRewarded(reward: Reward) {
        owner.rewardedAd = null
        owner.host?.closeIfActive()
        owner.rewardEarned = true
    }
}
