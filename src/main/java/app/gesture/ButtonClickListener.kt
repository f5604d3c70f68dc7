/*
 * Routes clicks on the main activity's buttons to the presenter, the view pager or small dialogs,
 * with the action number fixed at construction. Numbers 0 to 28 each have a branch, and any other
 * value resets the background. Several numbers share a behaviour: 0, 9 and 21 call stopDebug, 11
 * and 25 open the store, 14 and 28 open settings, and 12 and 18 open the app's own market page.
 * Most branches first check presenter.activityRef and do nothing when it is null. State that lasts
 * between clicks lives in AppPreferences and on the presenter, such as the ads counter and
 * versionClickCount.
 */
package app.gesture

import alert.AlertDialogBuilder
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.IntentSenderRequest
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import ads.PanelAction
import app.dialog.ActionClickListener as DialogActionClickListener
import app.dialog.PositiveButtonListener
import app.dialog.DebugSwitchListener
import app.dialog.AppUpdateSuccessListener
import app.selbezo.ui.OverlayController
import app.prefs.AppPreferences
import utils.ImageUtils
import compat.PermissionHelper
import ru.quavilio.hag_selbezo.R
import ru.quavilio.hag_selbezo.activity.Selbezo
import tasks.SuccessListenerEntry
import tasks.TaskDefaults
import views.ChildViews

/**
 * action is fixed for each instance; values outside 0 to 28 reach the background reset branch.
 */
class ButtonClickListener(
    val activity: Selbezo,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> activity.presenter.stopDebug()
            1 -> activity.presenter.openDebugA()
            2 -> activity.presenter.openDebugB()

            // Nav
            3 -> activity.viewPager.setCurrentItem(0)
            // Actions 3 to 8 select pager pages 0 to 5, the page being the action minus 3, so
            // action 8 shows page 5.
            4 -> activity.viewPager.setCurrentItem(1)
            5 -> activity.viewPager.setCurrentItem(2)
            6 -> activity.viewPager.setCurrentItem(3)
            7 -> activity.viewPager.setCurrentItem(4)
            8 -> activity.viewPager.setCurrentItem(5)
            9 -> activity.presenter.stopDebug()
            10 -> {
                val presenter = activity.presenter
                // Returns early, so the counter is not touched when the activity is gone.
                if (presenter.activityRef == null) return
                val prefs = AppPreferences.getInstance()
                val count = prefs.prefs.getInt("PREF_ADS_ON_START_COUNT", 0)

                // The first five clicks (count 0 to 4) bump PREF_ADS_ON_START_COUNT and show ads
                // directly. From the sixth click on, the count stays at 5: ads are shown only with
                // an active subscription, and otherwise the feature gate is asked for
                // PanelAction.START access.
                if (count < 5) {
                    prefs.putInt2(count + 1, "PREF_ADS_ON_START_COUNT")
                    presenter.showAds()
                } else {
                    if (presenter.isSubscriptionActive) {
                        presenter.showAds()
                    } else {
                        presenter.featureGate.requestAccess(PanelAction.START, true)
                    }
                }
            }
            11 -> activity.presenter.openStore()
            // Actions 12 and 18 pass false as the last argument for this app's own package, while
            // the three other market links pass true.
            12 -> activity.presenter.let { presenter ->
                presenter.activityRef?.let { selbezo ->
                    ImageUtils.openMarket(selbezo, "ru.quavilio.hag_selbezo", false)
                }
            }
            // Always passes false; this action never turns notifications back on.
            13 -> activity.presenter.setNotifications(false)
            14 -> activity.presenter.openSettings()
            15 -> {
                val presenter = activity.presenter
                if (presenter.activityRef != null) {
                    val helper = presenter.updateHelper
                    // Nothing happens unless the update info, an OverlayController and the
                    // activity's updateFlowLauncher are all present.
                    val info = helper.updateInfo as com.google.android.play.core.appupdate.AppUpdateInfo?
                    if (info != null) {
                        val callback = helper.overlay as OverlayController?
                        if (callback != null) {
                            val ref = callback.presenter.activityRef
                            val launcher = if (ref == null) null else ref.updateFlowLauncher
                            if (launcher != null) {
                                // Both update options are always set here
                                val setOptions = (0 or 1 or 2)
                                if (setOptions != 3) {
                                    val builder = StringBuilder()
                                    if ((setOptions and 1) == 0) {
                                        builder.append(" appUpdateType")
                                    }
                                    if ((setOptions and 2) == 0) {
                                        builder.append(" allowAssetPackDeletion")
                                    }
                                    throw IllegalStateException("Missing required properties:" + builder.toString())
                                }
                                val manager = helper.updateManager as com.google.android.play.core.appupdate.AppUpdateManager
                                val pendingIntent = info.c
                                // The launch needs a non-null info.c and a false info.d. info.d is
                                // set to true before launching, so a later click with the same
                                // info object skips the launch and only runs the refresh below.
                                if (pendingIntent != null && !info.d) {
                                    info.d = true
                                    launcher.launch(IntentSenderRequest(pendingIntent.intentSender, null, 0, 0))
                                }
                                // AppUpdateSuccessListener is queued on the default executor, then the
                                // task is asked to deliver to its listeners.
                                val task = manager.getAppUpdateInfo()
                                val listener = AppUpdateSuccessListener(helper, 1)
                                val executor = TaskDefaults.executor
                                val entry = SuccessListenerEntry(executor, listener)
                                task.listenerQueue.add(entry)
                                task.notifyListeners()
                            }
                        }
                    }
                }
            }
            16 -> {
                val presenter = activity.presenter
                if (presenter.activityRef != null) {
                    // enable is the opposite of the stored flag, and it is written back below
                    // whatever the permission branch does.
                    val showing = AppPreferences.getInstance().showNotifications
                    val enable = !showing
                    if (!showing) {
                        // Turning notifications on needs the permission on newer systems
                        if (presenter.activityRef != null && ImageUtils.isTiramisuOrLater()) {
                            val selbezo = presenter.activityRef
                            if (com.google.android.play.core.appupdate.b_2.j(
                                    selbezo,
                                    "android.permission.POST_NOTIFICATIONS"
                                ) != PackageManager.PERMISSION_GRANTED
                            ) {
                                if (PermissionHelper.shouldShowRationale(presenter.activityRef)) {
                                    val dialogs = presenter.dialogs
                                    dialogs.dismissDialog()
                                    val ctx = dialogs.activity
                                    val root = LayoutInflater.from(ctx).inflate(R.layout.dialog_notification_permission, null, false)
                                    // The labelled run block lets a successful binding return to
                                    // its end. Falling through means a button was missing, and
                                    // missingId then names the first one not found, later or
                                    // allow.
                                    run binding@{
                                        var missingId = R.id.notif_btn_later
                                        val firstButton = ChildViews.find(root, R.id.notif_btn_later) as AppCompatTextView?
                                        if (firstButton != null) {
                                            missingId = R.id.notif_btn_allow
                                            val secondButton = ChildViews.find(root, R.id.notif_btn_allow) as AppCompatTextView?
                                            if (secondButton != null) {
                                                val layout = root as LinearLayout
                                                val builder = AlertDialogBuilder(ctx)
                                                builder.params.mView = layout
                                                // Codes 7 and 8 tell the dialog listener whether
                                                // later or allow was pressed.
                                                firstButton.setOnClickListener(DialogActionClickListener(dialogs, 7))
                                                secondButton.setOnClickListener(DialogActionClickListener(dialogs, 8))
                                                dialogs.showDialog(builder)
                                                return@binding
                                            }
                                        }
                                        val resourceName = root.resources.getResourceName(missingId)
                                        throw NullPointerException("Missing required view with ID: " + resourceName)
                                    }
                                } else {
                                    presenter.permissionRequest = 7
                                    presenter.activityRef.requestPermission("android.permission.POST_NOTIFICATIONS")
                                }
                            }
                        }
                    } else {
                        val selbezo = presenter.activityRef
                        // Turning notifications off needs no permission check; b_2.h receives the
                        // activity.
                        com.google.android.play.core.appupdate.b_2.h(selbezo)
                    }
                    // For both directions, the UI state, the in-memory flag and the stored pref
                    // are set in this order, even while a permission request is still pending.
                    presenter.activityRef.showNotificationsState(enable)
                    val prefs = AppPreferences.getInstance()
                    prefs.showNotifications = enable
                    prefs.putBoolean2("PREF_SHOW_NOTIFICATIONS", enable)
                }
            }
            17 -> activity.presenter.openHelp()
            18 -> activity.presenter.let { presenter ->
                presenter.activityRef?.let { selbezo ->
                    ImageUtils.openMarket(selbezo, "ru.quavilio.hag_selbezo", false)
                }
            }
            19 -> {
                val presenter = activity.presenter
                if (presenter.activityRef != null) {
                    presenter.showScreen(7, false)
                }
            }
            20 -> {
                val presenter = activity.presenter
                // The dialog opens on every fifth click
                if (presenter.activityRef != null && ++presenter.versionClickCount >= 5) {
                    val dialogs = presenter.dialogs
                    dialogs.dismissDialog()
                    val ctx = dialogs.activity
                    val builder = AlertDialogBuilder(ctx)
                    val root = LayoutInflater.from(ctx).inflate(R.layout.dialog_debug, null, false)
                    val params = builder.params
                    params.mView = root
                    // The switches start from the stored debug flags. The indexes 0, 1 and 2 given
                    // to DebugSwitchListener stand for logs, purchases and daily diamonds, not the
                    // order of the lookups.
                    val secondSwitch = root.findViewById<SwitchCompat>(R.id.switch_debug_purchases)!!
                    val firstSwitch = root.findViewById<SwitchCompat>(R.id.switch_debug_logs)!!
                    val thirdSwitch = root.findViewById<SwitchCompat>(R.id.switch_daily_diamonds)!!
                    secondSwitch.isChecked = AppPreferences.getInstance().debugPurchases
                    firstSwitch.isChecked = AppPreferences.getInstance().debugLogs
                    thirdSwitch.isChecked = AppPreferences.getInstance().debugDailyDiamonds
                    firstSwitch.setOnClickListener(DebugSwitchListener(dialogs, firstSwitch, 0))
                    secondSwitch.setOnClickListener(DebugSwitchListener(dialogs, secondSwitch, 1))
                    thirdSwitch.setOnClickListener(DebugSwitchListener(dialogs, thirdSwitch, 2))
                    val positiveListener = PositiveButtonListener()
                    // The positive button carries the cancel string and a PositiveButtonListener.
                    params.mPositiveButtonText = params.mContext.getText(R.string.cancel)
                    params.mPositiveButtonListener = positiveListener
                    dialogs.showDialog(builder)
                    // Reset after showing, so the next dialog needs five more clicks.
                    presenter.versionClickCount = 0
                }
            }
            21 -> activity.presenter.stopDebug()
            // Actions 22, 23 and 24 open other packages' market pages with true as the last
            // argument.
            22 -> activity.presenter.let { presenter ->
                presenter.activityRef?.let { selbezo ->
                    ImageUtils.openMarket(selbezo, "ru.quavilio.skin_pack_for_mcpe", true)
                }
            }
            23 -> activity.presenter.let { presenter ->
                presenter.activityRef?.let { selbezo ->
                    ImageUtils.openMarket(selbezo, "ru.quavilio.skin_master_for_mcpe", true)
                }
            }
            24 -> activity.presenter.let { presenter ->
                presenter.activityRef?.let { selbezo ->
                    ImageUtils.openMarket(selbezo, "funcraft.live_wallpaper_minecraft", true)
                }
            }
            25 -> activity.presenter.openStore()
            26 -> activity.presenter.rate()
            27 -> activity.presenter.dialogs.showShareDialog()
            28 -> activity.presenter.openSettings()
            else -> activity.presenter.let { presenter ->
                val backgroundType = AppPreferences.getInstance().prefs.getInt("PREF_BACKGROUND_TYPE", 0)
                // Only a non-zero PREF_BACKGROUND_TYPE triggers the reset: the current background
                // is removed, type 0 is stored and resetBackground runs. At type 0 the click does
                // nothing.
                if (backgroundType != 0) {
                    AppPreferences.getInstance().removePref("PREF_CURRENT_BACKGROUND")
                    AppPreferences.getInstance().putInt2(0, "PREF_BACKGROUND_TYPE")
                    presenter.resetBackground()
                }
            }
        }
    }
}
