/*
 * Drives Yandex Mobile Ads for one activity: it starts the SDK once, builds and loads a sticky
 * banner, and loads interstitial and rewarded ads on request. The banner and interstitial loads
 * return while a subscription is active. Each load method records a pending request while sdkReady
 * is false and refuses a second load while one is running; the interstitial and rewarded loads
 * also refuse while an ad is held. Listeners created here write results back into the nullable ad
 * fields and into the flags inherited from AdController. After a rewarded ad is dismissed,
 * showDiamondsDialog() turns an earned DIAMONDS reward into an overlay screen and 30 stored
 * diamonds.
 */
package ads

import adapter.InitListener
import adapter2.TaggedHolder
import views.ViewFinder
import app.dialog.PackDialogResult
import app.gesture.SelbezoTask
import app.holder.ButtonsHolder
import app.layout.SizeLayoutParams
import app.listener.DismissClickListener
import app.selbezo.ui.ClickDispatcher
import app.selbezo.ui.SkinActionHandler
import app.prefs.AppPreferences
import app.util.ImageUtils
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.MobileAds
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import ru.quavilio.hag_selbezo.R
import ru.quavilio.hag_selbezo.activity.Selbezo

class AdManager(
    activity: Activity,
    host: TaggedHolder?
) : AdController(activity, host) {

    @JvmField var bannerView: BannerAdView? = null
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var rewardedAd: RewardedAd? = null

    @JvmField val adRequest: AdRequest = AdRequest.Builder().build()
    /**
     * One listener instance per kind is reused for every request, and the kind number picks its
     * branch: 0 for banner or interstitial, 1 for rewarded.
     */
    @JvmField val bannerListener: AdLoadListener = AdLoadListener(this, 0)
    @JvmField val interstitialListener: AdEventListener = AdEventListener(this, 0)
    @JvmField val rewardedListener: AdEventListener = AdEventListener(this, 1)

    override fun initialize() {
        // getAndSet(true) lets only the first call past this line; every later call returns at
        // once, including when the first call found no activity.
        if (initStarted.getAndSet(true)) return
        val activity = activityRef.get() ?: return
        try {
            MobileAds.initialize(activity, InitListener(1, this))
        } catch (t: Exception) {
            sdkReady = false
            "Yandex MobileAds not initialized | error: " + t.message
            // An exception thrown by the call itself leaves sdkReady false and schedules
            // initRetryTask on the main handler 3 seconds later.
            handler.postDelayed(initRetryTask, 3_000L)
        }
    }

    /**
     * Does nothing unless rewardEarned is set. When a host exists, the Selbezo screen is alive and
     * the reward type is DIAMONDS, it inflates the got-diamonds layout, shows it and credits 30
     * diamonds. When a host exists, its reward type is reset to NONE either way. rewardEarned is
     * cleared in every case, so each earned flag grants at most one reward.
     */
    fun showDiamondsDialog() {
        if (rewardEarned) {
            val currentHost = host
            if (currentHost != null) {
                val holder = currentHost.value as HostHolder
                val rewardType = holder.rewardType as RewardType
                val presenter = (holder.skinActions as SkinActionHandler).presenter
                val screen = presenter.activityRef
                if (screen != null && !(screen as Selbezo).isFinishing && rewardType == RewardType.DIAMONDS
                    && presenter.activityRef != null
                ) {
                    val root = LayoutInflater.from(presenter.activityRef as Selbezo).inflate(R.layout.view_got_diamonds, null, false)
                    // Each lookup throws a NullPointerException naming the missing resource, so a
                    // layout without any of these ids fails here before anything is added to the
                    // screen. The two guidelines and the icon are only checked for presence.
                    val overlayView = ViewFinder.findChildViewById(root, R.id.got_diamonds_overlay)
                        ?: throw missingViewError(root, R.id.got_diamonds_overlay)
                    val actionButton: View = ViewFinder.findChildViewById(root, R.id.got_diamonds_action) as LinearLayout?
                        ?: throw missingViewError(root, R.id.got_diamonds_action)
                    val contentPanel: View = ViewFinder.findChildViewById(root, R.id.got_diamonds_content) as LinearLayout?
                        ?: throw missingViewError(root, R.id.got_diamonds_content)
                    ViewFinder.findChildViewById(root, R.id.got_diamonds_guide_top) as Guideline?
                        ?: throw missingViewError(root, R.id.got_diamonds_guide_top)
                    ViewFinder.findChildViewById(root, R.id.got_diamonds_guide_bottom) as Guideline?
                        ?: throw missingViewError(root, R.id.got_diamonds_guide_bottom)
                    val diamondImage1 = ViewFinder.findChildViewById(root, R.id.got_diamonds_gem_1) as AppCompatImageView?
                        ?: throw missingViewError(root, R.id.got_diamonds_gem_1)
                    val diamondImage2 = ViewFinder.findChildViewById(root, R.id.got_diamonds_gem_2) as AppCompatImageView?
                        ?: throw missingViewError(root, R.id.got_diamonds_gem_2)
                    val diamondImage3 = ViewFinder.findChildViewById(root, R.id.got_diamonds_gem_3) as AppCompatImageView?
                        ?: throw missingViewError(root, R.id.got_diamonds_gem_3)
                    val diamondImage4 = ViewFinder.findChildViewById(root, R.id.got_diamonds_gem_4) as AppCompatImageView?
                        ?: throw missingViewError(root, R.id.got_diamonds_gem_4)
                    val diamondImage5 = ViewFinder.findChildViewById(root, R.id.got_diamonds_gem_5) as AppCompatImageView?
                        ?: throw missingViewError(root, R.id.got_diamonds_gem_5)
                    val diamondImage6 = ViewFinder.findChildViewById(root, R.id.got_diamonds_gem_6) as AppCompatImageView?
                        ?: throw missingViewError(root, R.id.got_diamonds_gem_6)
                    val diamondImage7 = ViewFinder.findChildViewById(root, R.id.got_diamonds_gem_7) as AppCompatImageView?
                        ?: throw missingViewError(root, R.id.got_diamonds_gem_7)
                    val diamondImage8 = ViewFinder.findChildViewById(root, R.id.got_diamonds_gem_8) as AppCompatImageView?
                        ?: throw missingViewError(root, R.id.got_diamonds_gem_8)
                    val diamondImage9 = ViewFinder.findChildViewById(root, R.id.got_diamonds_gem_9) as AppCompatImageView?
                        ?: throw missingViewError(root, R.id.got_diamonds_gem_9)
                    val diamondImage10 = ViewFinder.findChildViewById(root, R.id.got_diamonds_gem_10) as AppCompatImageView?
                        ?: throw missingViewError(root, R.id.got_diamonds_gem_10)
                    val diamondImage11 = ViewFinder.findChildViewById(root, R.id.got_diamonds_gem_11) as AppCompatImageView?
                        ?: throw missingViewError(root, R.id.got_diamonds_gem_11)
                    val closeButton: View = ViewFinder.findChildViewById(root, R.id.got_diamonds_close) as AppCompatImageView?
                        ?: throw missingViewError(root, R.id.got_diamonds_close)
                    ViewFinder.findChildViewById(root, R.id.got_diamonds_icon) as AppCompatImageView?
                        ?: throw missingViewError(root, R.id.got_diamonds_icon)
                    val titleText: TextView = ViewFinder.findChildViewById(root, R.id.got_diamonds_title) as AppCompatTextView?
                        ?: throw missingViewError(root, R.id.got_diamonds_title)

                    val rootLayout: View = root as ConstraintLayout
                    val buttons = ButtonsHolder(0)
                    buttons.overlay = overlayView
                    buttons.diamond1 = diamondImage1
                    buttons.diamond2 = diamondImage2
                    buttons.diamond3 = diamondImage3
                    buttons.diamond4 = diamondImage4
                    buttons.diamond5 = diamondImage5
                    buttons.diamond6 = diamondImage6
                    buttons.diamond7 = diamondImage7
                    buttons.diamond8 = diamondImage8
                    buttons.diamond9 = diamondImage9
                    buttons.diamond10 = diamondImage10
                    buttons.diamond11 = diamondImage11

                    val context: Context = presenter.activityRef as Selbezo
                    // The title is formatted with the same amount, 30, that is added to the stored
                    // balance below.
                    titleText.text = context.getString(R.string.got_diamonds, 30)
                    rootLayout.layoutParams = SizeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    rootLayout.tag = "dialog_got_diamonds"
                    presenter.activityRef!!.addGotDiamondsScreen(rootLayout)
                    (presenter.activityRef as Selbezo).pauseRendering(presenter.renderView)

                    val clickDispatcher = ClickDispatcher(0, presenter)
                    // The content panel gets its own DismissClickListener, while the overlay,
                    // action and close buttons share one ClickDispatcher bound to the presenter.
                    contentPanel.setOnClickListener(DismissClickListener(1))
                    overlayView.setOnClickListener(clickDispatcher)
                    actionButton.setOnClickListener(clickDispatcher)
                    closeButton.setOnClickListener(clickDispatcher)
                    // Posting to rootLayout queues the task, so it runs after this method returns,
                    // and therefore after addGotDiamondsScreen has taken the root. It receives the
                    // ButtonsHolder filled above.
                    rootLayout.post(SelbezoTask(presenter, 9, buttons))

                    val prefs = AppPreferences.getInstance()
                    // The balance is first raised in memory and then written under
                    // "PREF_DIAMONDS_VALUE". The screen is then updated from the value read back,
                    // so a balance of 120 shows as 150.
                    prefs.diamonds += 30
                    prefs.putInt2(prefs.diamonds, "PREF_DIAMONDS_VALUE")
                    val selbeZoActivity = presenter.activityRef as Selbezo
                    ImageUtils.onRewardGranted(selbeZoActivity)
                    val diamonds = AppPreferences.getInstance().diamonds
                    (presenter.activityRef as Selbezo).updateDiamonds(diamonds)
                    presenter.results.post(PackDialogResult.GOT_DIAMONDS)
                }
                holder.rewardType = RewardType.NONE
            }
            rewardEarned = false
        }
    }

    /**
     * getResourceName gives the full package:type/entry name of the id, so the message points at
     * the exact layout entry.
     */
    private fun missingViewError(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

    /**
     * destroy() runs before removeAllViews(), and the field is nulled so that
     * AdLoadListener.onAdLoaded sees no banner. When no banner exists, the only effect is
     * resetting the field.
     */
    fun destroyBanner() {
        bannerView?.destroy()
        bannerView?.removeAllViews()
        bannerView = null
    }

    /**
     * Checks run in order: an active subscription drops the request, an SDK that is not ready only
     * records pendingBanner, and a running load is left alone. Otherwise the previous banner is
     * destroyed and a new one is built and loaded.
     */
    fun loadBanner() {
        if (AppPreferences.getInstance().subscriptionActive) return
        if (!sdkReady) {
            pendingBanner = true
            return
        }
        if (bannerLoading) return
        destroyBanner()

        val activity = activityRef.get()
        if (activity != null && !AppPreferences.getInstance().subscriptionActive) {
            val sizeActivity = activityRef.get()
            val size: BannerAdSize? = if (sizeActivity == null) {
                null
            } else {
                // The width is the screen width in dp, found by dividing pixels by density and
                // truncating. A 1080 px screen at density 2.75 gives 392, which is passed to
                // BannerAdSize.stickySize.
                val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
                val width = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                BannerAdSize.stickySize(sizeActivity, width)
            }
            if (size != null) {
                val view = BannerAdView(activity)
                view.setAdSize(size)
                view.setAdUnitId("YANDEX_BANNER_AD_UNIT_ID")
                view.setBannerAdEventListener(bannerListener)
                view.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.CENTER
                view.layoutParams = params
                bannerView = view
            }
        }

        // If no banner could be built, for example because the activity is gone or a subscription
        // started in the meantime, nothing is loaded and bannerLoading stays false.
        val banner = bannerView ?: return
        banner.loadAd(adRequest)
        bannerLoading = true
    }

    fun loadInterstitial() {
        val activity = activityRef.get() ?: return
        if (AppPreferences.getInstance().subscriptionActive) return
        if (!sdkReady) {
            pendingInterstitial = true
            return
        }
        // Unlike loadBanner, a held interstitialAd also blocks loading. AdEventListener clears it
        // on dismissal or when it fails to show, which allows the next load.
        if (interstitialLoading || interstitialAd != null) return
        // The flag is set before loadAd, so a second call during the request returns early. The
        // load listener is a TaggedHolder built with 2 and this manager.
        interstitialLoading = true
        val loader = InterstitialAdLoader(activity).apply {
            setAdLoadListener(TaggedHolder(2, this@AdManager))
        }
        val request = AdRequestConfiguration.Builder("YANDEX_INTERSTITIAL_AD_UNIT_ID").build()
        loader.loadAd(request)
    }

    /**
     * Unlike the other two loads, this one ignores the subscription flag. rewardEarned is reset
     * when a new load starts, so a reward from an earlier ad cannot carry over.
     */
    fun loadRewarded() {
        val activity = activityRef.get() ?: return
        if (!sdkReady) {
            pendingRewarded = true
            return
        }
        if (rewardedLoading || rewardedAd != null) return
        rewardedLoading = true
        rewardEarned = false
        val loader = RewardedAdLoader(activity).apply {
            // A fresh AdLoadListener of kind 1 is created for each request, unlike the shared
            // bannerListener.
            setAdLoadListener(AdLoadListener(this@AdManager, 1))
        }
        val request = AdRequestConfiguration.Builder("YANDEX_REWARDED_AD_UNIT_ID").build()
        loader.loadAd(request)
    }
}
