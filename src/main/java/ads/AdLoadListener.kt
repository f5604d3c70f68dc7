/*
 * Receives load results for the banner and rewarded ads of an AdManager and, on success, puts them
 * on screen. A kind of 0 marks the banner listener and any other value the rewarded one. The
 * no-argument onAdLoaded is the banner callback, and the one taking a RewardedAd comes from the
 * rewarded loader. Both success paths reach the Selbezo screen through the host's skin action
 * presenter and stop if that screen is gone or finishing. A failed load clears the loading flag
 * and posts the matching retry task after 10 seconds, but only for error code 3.
 */
package ads

import app.gesture.AnimatorUpdateHandler
import app.gesture.SelbezoFadeListener
import app.gesture.SelbezoAnimationListener
import app.gesture.SelbezoVisibilityListener
import app.selbezo.ui.SkinActionHandler
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import ru.quavilio.hag_selbezo.activity.Selbezo

class AdLoadListener(
    val owner: AdManager,
    val kind: Int
) : BannerAdEventListener, RewardedAdLoadListener {

    /**
     * bannerLoading is cleared first, so loadBanner() can start a new request even when the banner
     * is not shown below, for example when the host is null.
     */
    override fun onAdLoaded() {
        owner.bannerLoading = false
        if (owner.bannerView == null) return
        val host = owner.host ?: return
        val banner = owner.bannerView!!
        val skinActions = (host.value as HostHolder).skinActions as SkinActionHandler
        skinActions.clearViews()
        val presenter = skinActions.presenter
        val screen = presenter.activityRef
        // The banner is attached only while the screen exists and is not finishing. Otherwise the
        // loaded view stays in owner.bannerView until the next loadBanner() destroys it.
        if (screen != null && !(screen as Selbezo).isFinishing) {
            presenter.activityRef!!.addBanner(banner)
        }
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        when (kind) {
            0 -> {
                owner.bannerLoading = false
                val desc = error.description
                "Yandex Banner failed to load, error - " + desc

                val code = error.code
                // Only code 3 schedules a retry. Any other banner error leaves nothing pending
                // until loadBanner() is called again.
                if (code == 3) {
                    owner.handler.postDelayed(owner.bannerRetryTask, 10_000L)
                }
            }
            else -> {
                owner.rewardedLoading = false
                val desc = error.description
                "Yandex Rewarded failed to load, error - " + desc

                // The old rewarded ad, if any, has its event listener detached before the
                // reference is dropped, so its events no longer reach rewardedListener.
                owner.rewardedAd?.setAdEventListener(null)
                owner.rewardedAd = null

                owner.host?.closeIfActive()

                val code = error.code
                if (code == 3) {
                    owner.handler.postDelayed(owner.rewardedRetryTask, 10_000L)
                }
            }
        }
    }

    override fun onImpression(impressionData: ImpressionData?) {
    }

    override fun onAdClicked() {
    }

    override fun onLeftApplication() {
    }

    override fun onReturnedToApplication() {
    }

    /**
     * The ad is stored and given the shared rewardedListener before any screen checks, so it stays
     * usable for showing even when the animations below are skipped.
     */
    override fun onAdLoaded(rewardedAd: RewardedAd) {
        owner.rewardedLoading = false
        owner.rewardedAd = rewardedAd
        rewardedAd.setAdEventListener(owner.rewardedListener)

        val host = owner.host ?: return
        val presenter = ((host.value as HostHolder).skinActions as SkinActionHandler).presenter
        val screen = presenter.activityRef
        if (screen == null || (screen as Selbezo).isFinishing) return

        val selbezo = presenter.activityRef as Selbezo
        selbezo.resetRewardAnimations()
        // floatAnimator and scaleAnim are not started here; they are handed to the listener of
        // scaleSet.
        val floatAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            setInterpolator(AccelerateDecelerateInterpolator())
            setDuration(1200L)
            setTarget(selbezo.rewardIconView)
            addUpdateListener(AnimatorUpdateHandler(0, selbezo))
        }
        val scaleAnim: Animation = ScaleAnimation(
            1f, 0.5f,
            1f, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            setDuration(600L)
            setInterpolator(AccelerateDecelerateInterpolator())
            setRepeatMode(Animation.REVERSE)
            setRepeatCount(1)
        }

        // The true argument makes both children use the set's linear interpolator, and the set
        // runs for 1200 ms: the icon fades in from 0 while it scales from nothing to full size
        // about its centre.
        val scaleSet = AnimationSet(true).apply {
            setInterpolator(LinearInterpolator())
            setDuration(1200L)
        }
        val alphaAnim2: Animation = AlphaAnimation(0f, 1f).apply {
            setDuration(1200L)
            setInterpolator(AccelerateDecelerateInterpolator())
            setRepeatMode(Animation.REVERSE)
            setRepeatCount(1)
        }
        val scaleAnim2: Animation = ScaleAnimation(
            0f, 1f,
            0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            setDuration(1200L)
            setInterpolator(AccelerateDecelerateInterpolator())
        }
        scaleSet.addAnimation(alphaAnim2)
        scaleSet.addAnimation(scaleAnim2)
        scaleSet.setAnimationListener(SelbezoAnimationListener(selbezo, floatAnimator, scaleAnim, 1))
        selbezo.rewardIconView.startAnimation(scaleSet)

        // alphaIn is handed to the SelbezoFadeListener of alphaFadeIn, which in turn is handed to
        // the listener of fadeSet. Neither of these two fades is started here.
        val alphaIn = AlphaAnimation(0f, 1f).apply {
            setInterpolator(AccelerateInterpolator())
            setDuration(500L)
            setAnimationListener(SelbezoVisibilityListener(0, selbezo))
        }
        val alphaFadeIn = AlphaAnimation(0f, 1f).apply {
            setInterpolator(AccelerateInterpolator())
            setDuration(500L)
            setAnimationListener(SelbezoFadeListener(selbezo, alphaIn, 0))
        }
        // The badge entrance lasts 1000 ms with a shared accelerate interpolator and fades in
        // while it scales from 0 to full size about its centre. rewardContainer is made visible
        // just before it starts.
        val fadeSet = AnimationSet(true).apply {
            setInterpolator(AccelerateInterpolator())
            setDuration(1000L)
        }
        val alphaFade2: Animation = AlphaAnimation(0f, 1f).apply {
            setDuration(1000L)
            setInterpolator(AccelerateInterpolator())
            setRepeatMode(Animation.REVERSE)
            setRepeatCount(1)
        }
        val scaleFade2: Animation = ScaleAnimation(
            0f, 1f,
            0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            setDuration(1000L)
            setInterpolator(AccelerateInterpolator())
        }
        fadeSet.addAnimation(alphaFade2)
        fadeSet.addAnimation(scaleFade2)
        fadeSet.setAnimationListener(SelbezoFadeListener(selbezo, alphaFadeIn, 1))
        selbezo.rewardContainer.setVisibility(View.VISIBLE)
        selbezo.rewardBadgeView.startAnimation(fadeSet)

        // endless pulsing of the reward button
        val pulseSet = AnimationSet(true).apply {
            setInterpolator(LinearInterpolator())
            setDuration(800L)
            setRepeatMode(Animation.REVERSE)
        }
        // Each child repeats without limit on its own. The set's 800 ms duration and linear
        // interpolator apply to both, fading to 0.3 alpha and shrinking to 0.8 scale about the
        // centre.
        val pulseAlpha: Animation = AlphaAnimation(1f, 0.3f).apply {
            setRepeatCount(Animation.INFINITE)
        }
        val pulseScale: Animation = ScaleAnimation(
            1f, 0.8f,
            1f, 0.8f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            setRepeatCount(Animation.INFINITE)
        }
        pulseSet.addAnimation(pulseAlpha)
        pulseSet.addAnimation(pulseScale)
        selbezo.rewardPulseView.startAnimation(pulseSet)
    }
}
