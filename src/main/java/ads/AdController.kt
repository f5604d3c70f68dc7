/*
 * Holds the state shared by an ad manager and its listeners: readiness and loading flags for each
 * ad kind, flags for loads asked for before the SDK is ready, and one retry task per kind, each
 * built with a distinct integer. The activity is kept only through a weak reference, and delayed
 * work goes to a handler on the main looper. Subclasses supply initialize().
 */
package ads

import adapter2.TaggedHolder
import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

abstract class AdController(
    activity: Activity,
    @JvmField var host: TaggedHolder?
) {

    @JvmField var sdkReady: Boolean = false
    @JvmField var bannerLoading: Boolean = false
    @JvmField var interstitialLoading: Boolean = false
    @JvmField var rewardedLoading: Boolean = false
    @JvmField var pendingBanner: Boolean = false
    @JvmField var pendingInterstitial: Boolean = false
    @JvmField var pendingRewarded: Boolean = false
    @JvmField var rewardEarned: Boolean = false

    @JvmField val activityRef: WeakReference<Activity> = WeakReference(activity)
    @JvmField val handler: Handler = Handler(Looper.getMainLooper())
    @JvmField val initStarted: AtomicBoolean = AtomicBoolean(false)

    @JvmField val bannerRetryTask: RetryTask = RetryTask(this, 0)
    @JvmField val interstitialRetryTask: RetryTask = RetryTask(this, 1)
    @JvmField val rewardedRetryTask: RetryTask = RetryTask(this, 2)
    @JvmField val initRetryTask: RetryTask = RetryTask(this, 3)

    abstract fun initialize()
}
