/*
 * Dispatches one view click to one of sixteen actions chosen by the constructor's type, and each
 * action casts target to the class it needs. Types 0 to 14 each have their own branch. Every other
 * value, negatives included, falls to the last branch, which sets enabled in the ViewState held by
 * a ViewStateController. Many branches reach a presenter through target and do nothing when its
 * activityRef is null, so a click arriving after the activity is gone has no effect. The dialog
 * branches dismiss the current dialog, inflate a layout, attach app.dialog listeners with fixed
 * codes and then show the builder.
 */
package app.gesture

import alert.AlertDialogBuilder
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.DivViewBinder
import app.dialog.ActionClickListener as DialogActionClickListener
import app.selbezo.ui.SkinActionHandler
import app.prefs.AppPreferences
import utils.BitmapUtils
import utils.ImageUtils
import com.google.android.material.datepicker.t_2
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.h
import com.google.android.material.textfield.r_2
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import divactions.MenuActionHandler
import divactions.MenuItemClickAction
import binding.BindingContext
import divmodel.MenuEntry
import logging.PlayCoreLogger
import menu.ItemMenu
import menu.PopupHelper
import popupmenu.PopupMenuWrapper
import ru.quavilio.hag_selbezo.R
import ru.quavilio.hag_selbezo.customview.BackgroundGallery
import ru.quavilio.hag_selbezo.customview.PackGallery
import ru.quavilio.hag_selbezo.customview.PaperView
import ru.quavilio.hag_selbezo.customview.BelbeNex
import select.ListState
import tasks.TaskImpl
import tasks.TaskSource
import viewstate.ViewState
import viewstate.ViewStateController

/**
 * `type` picks both the action and the class `target` must have. A mismatched target fails with a
 * ClassCastException at the cast. `item` is what the clicked view shows, where the action needs it
 * (type 2: the pack of a pack row's half).
 */
class ActionClickListener @JvmOverloads constructor(
    val type: Int,
    val target: Any,
    val item: Any? = null
) : View.OnClickListener {

    /**
     * Only the three constructor values are read from this object. The view argument is used only
     * by type 9, as the popup's context and anchor, and by type 14.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val container = target as LinearLayout
                // Toggles between VISIBLE and GONE, so a container that starts INVISIBLE becomes
                // VISIBLE on the first click.
                container.visibility = if (container.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            1 -> {
                val prefs = AppPreferences.getInstance()
                // Backgrounds count as unlocked when either the in-memory flag or the stored
                // PREF_UNLOCKED_BACKGROUNDS value is true; either one alone is enough.
                val unlocked = prefs.unlockedBackgrounds || prefs.prefs.getBoolean(
                    "PREF_UNLOCKED_BACKGROUNDS",
                    false
                )

                // Locked: show the unlock dialog and return before reaching the image-source
                // dialog below. Both paths skip everything when the presenter's activityRef is
                // null.
                if (!unlocked) {
                    val presenter = (target as SkinActionHandler).presenter
                    if (presenter.activityRef != null) {
                        val dialogs = presenter.dialogs
                        // dismissDialog is called before the new builder is made, and showDialog
                        // receives the builder only after every button is wired.
                        dialogs.dismissDialog()
                        val ctx = dialogs.activity
                        val builder = AlertDialogBuilder(ctx)
                        val host = LayoutInflater.from(ctx).inflate(R.layout.dialog_unlock_backgrounds, null, false)
                        builder.params.mView = host

                        val text1 = host.findViewById<TextView>(R.id.text1)
                        val text2 = host.findViewById<TextView>(R.id.text2)
                        // The three buttons use !!, so a layout without them throws
                        // NullPointerException here. text1 and text2 are dereferenced only in the
                        // language branches, and the background view only when a bitmap was
                        // decoded.
                        val closeBtn = host.findViewById<ImageView>(R.id.close_btn)!!
                        val actionFull = host.findViewById<View>(R.id.action_full)!!
                        val actionBuy = host.findViewById<View>(R.id.action_buy)!!
                        val iconBg = host.findViewById<ImageView>(R.id.background)

                        // Load the dialog image
                        try {
                            // The image is decoded at half of ImageUtils.getScreenWidth() and getScreenHeight(), so
                            // 1080 by 1920 gives 540 by 960.
                            val bmp = BitmapUtils.decodeResource(
                                ctx.resources,
                                R.drawable.unlock_backgrounds_image,
                                ImageUtils.getScreenWidth() / 2,
                                ImageUtils.getScreenHeight() / 2
                            )
                            if (bmp != null) {
                                iconBg!!.setImageBitmap(bmp)
                            }
                        } catch (e: OutOfMemoryError) {
                            // the image stays empty when memory runs out
                        }

                        val accent = com.google.android.play.core.appupdate.b_2.E(ctx, R.color.textColorAccent)
                        // The diamonds amount string is formatted with 30.
                        val amount = ctx.getString(R.string.diamonds_amount, 30)
                        val subTitle = ctx.getString(R.string.subscription_label)

                        // Only English and Russian get styled labels, each pairing a verb with the
                        // amount or the subscription label in the accent colour. Any other
                        // language keeps whatever text the layout defines.
                        if (ImageUtils.currentLocale().language == "en") {
                            text1!!.text = ImageUtils.styledText(accent, "Buy", amount)
                            text2!!.text = ImageUtils.styledText(accent, "Subscribe", subTitle)
                        } else if (ImageUtils.currentLocale().language == "ru") {
                            text1!!.text = ImageUtils.styledText(accent, "Купить", amount)
                            text2!!.text = ImageUtils.styledText(accent, "Оформить", subTitle)
                        }

                        // Codes 14, 15 and 16 tell the dialog listener which button was pressed:
                        // close, buy and full, respectively.
                        closeBtn.setOnClickListener(DialogActionClickListener(dialogs, 14))
                        actionBuy.setOnClickListener(DialogActionClickListener(dialogs, 15))
                        actionFull.setOnClickListener(DialogActionClickListener(dialogs, 16))
                        dialogs.showDialog(builder)
                    }
                    return
                }

                // Unlocked: the image-source dialog opens instead, with the terms, privacy and
                // close buttons mapped to codes 17, 18 and 19.
                val presenter = (target as SkinActionHandler).presenter
                if (presenter.activityRef != null) {
                    val dialogs = presenter.dialogs
                    dialogs.dismissDialog()
                    val ctx = dialogs.activity
                    val builder = AlertDialogBuilder(ctx)
                    val host = LayoutInflater.from(ctx).inflate(R.layout.dialog_image_source, null, false)
                    builder.params.mView = host
                    val privacyBtn = host.findViewById<LinearLayout>(R.id.privacy_btn)!!
                    val termsBtn = host.findViewById<LinearLayout>(R.id.terms_btn)!!
                    val closeBtn = host.findViewById<ImageView>(R.id.image_source_close)!!

                    termsBtn.setOnClickListener(DialogActionClickListener(dialogs, 17))
                    privacyBtn.setOnClickListener(DialogActionClickListener(dialogs, 18))
                    closeBtn.setOnClickListener(DialogActionClickListener(dialogs, 19))
                    dialogs.showDialog(builder)
                }
            }
            2 -> {
                // item is handed to the activity as selected content before screen 5 is shown; a
                // null item is passed on as it is.
                val presenter = (target as SelbezoResultHandler).activity.presenter
                val ref = presenter.activityRef
                if (ref != null) {
                    ref.setSelectedContent(item)
                    presenter.showScreen(5, false)
                }
            }
            3 -> {
                // Types 3, 5, 6 and 7 all call stopDebug on a presenter, reached through the
                // listener, holder or controller of four different views. A null one makes the
                // click do nothing.
                val listener = (target as BackgroundGallery).listener
                if (listener != null) {
                    listener.activity.presenter.stopDebug()
                }
            }
            4 -> {
                val activity = (target as SelbezoResultHandler).activity
                // The update snackbar fades and shrinks to zero over 300 ms, with
                // MultiAnimatorListener(0, activity) receiving the animation callbacks. This runs
                // even when there is no update manager.
                activity.updateSnackbar.animate().alpha(0.0f).scaleX(0.0f).scaleY(0.0f).setDuration(300L)
                    .setListener(MultiAnimatorListener(0, activity)).start()
                val manager = activity.presenter.updateHelper.updateManager as com.google.android.play.core.appupdate.AppUpdateManager?
                if (manager != null) {
                    val packageName = manager.c.packageName
                    val service = manager.a
                    val connection = service.a
                    // When service.a is null, -9 is logged only if the PlayCore tag is loggable at
                    // ERROR, and a new TaskImpl is given a ReviewException(-9); nothing is posted.
                    if (connection == null) {
                        val args = arrayOf<Any>(-9)
                        val logger = com.google.android.play.core.appupdate.j_2.e
                        if (Log.isLoggable("PlayCore", Log.ERROR)) {
                            Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "onError(%d)", args))
                        }
                        val error = com.google.android.play.core.review.ReviewException(-9)
                        TaskImpl().setException(error)
                    } else {
                        val args = arrayOf<Any>(packageName)
                        com.google.android.play.core.appupdate.j_2.e.info("completeUpdate(%s)", args)
                        // One TaskSource backs two objects of class f. The one built with 1 wraps
                        // service and the package name, and the one built with 2 wraps connection
                        // and the first. The second is then posted to connection's handler.
                        val source = TaskSource()
                        val request = com.google.android.play.core.appupdate.f(service, source, source, packageName, 1)
                        val post = com.google.android.play.core.appupdate.f(connection, source, source, request, 2)
                        connection.handler().post(post)
                    }
                }
            }
            5 -> {
                val listener = (target as PackGallery).listener
                if (listener != null) {
                    listener.activity.presenter.stopDebug()
                }
            }
            6 -> {
                val listener = (target as PaperView).holder
                if (listener != null) {
                    listener.activity.presenter.stopDebug()
                }
            }
            7 -> {
                val listener = (target as BelbeNex).controller
                if (listener != null) {
                    listener.activity.presenter.stopDebug()
                }
            }
            8 -> {
                val listener = target as ListState
                // a_2.E runs only when boundData is non-null; the popup is shown either way.
                val data = listener.boundData
                if (data != null) {
                    androidx.appcompat.app.a_2.E(listener, data)
                }
                val popup = listener.popup
                val listView = popup.listView
                if (listView != null) {
                    // setSelectionAfterHeaderView moves the list selection to the first item after
                    // any headers, so each opening starts at the top.
                    listView.setSelectionAfterHeaderView()
                }
                popup.show()
            }
            9 -> {
                val expand = target as DivViewBinder
                // A new PopupMenuWrapper anchored to the clicked view is built on every click, so
                // the items are rebuilt each time rather than added to an old menu.
                val popup = PopupMenuWrapper(view.context, view)
                val pack = expand.instance as PopupMenuWrapper?

                if (pack != null) {
                    val context = pack.source as BindingContext
                    val ctx = context.divView
                    val menu = popup.source as ItemMenu
                    // Unchecked cast: items must hold MenuEntry objects, or a ClassCastException
                    // surfaces when an entry is read.
                    val iconList = pack.items as List<MenuEntry>

                    for (i in iconList.indices) {
                        val item = iconList[i]
                        // count is read before addItem, so it is the index the new item takes. For
                        // a menu that starts empty, three entries get 0, 1 and 2.
                        val count = menu.itemList.size
                        val titled = item.title
                        // Titles are evaluated with the binding context's expression resolver at
                        // click time, so they reflect the expression values of that moment.
                        val title = titled.evaluate(context.expressionResolver)
                        // Every item is added with the same three zero arguments, so the count
                        // passed to MenuItemClickAction is what tells the items apart.
                        val mi = menu.addItem(0, 0, 0, title as CharSequence)
                        mi.clickListener = MenuItemClickAction(ctx, item, context.expressionResolver, pack.helper as MenuActionHandler, count)
                    }
                }

                val popupMenu = popup.helper as PopupHelper
                // A popup that is already showing is left alone. Otherwise a missing anchor throws
                // IllegalStateException before showPopup is reached.
                if (!popupMenu.isShowing()) {
                    if (popupMenu.anchor == null) {
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                    popupMenu.showPopup(0, 0, false, false)
                }
            }
            10 -> {
                val picker = target as t_2
                picker.N0.isEnabled = picker.J().E()
                picker.L0.toggle()
                // A0 flips 1 to 0 and any other value to 1. This happens after N0's enabled state
                // is set from J().E() and L0 is toggled; N then receives L0, and M runs last.
                picker.A0 = if (picker.A0 == 1) 0 else 1
                picker.N(picker.L0)
                picker.M()
            }
            11 -> {
                val layout = target as c_2
                val input = layout.i
                if (input != null) {
                    // The text is cleared, and q runs, only when layout.i exists.
                    input.text?.clear()
                    layout.q()
                }
            }
            12 -> {
                val layout = target as h
                layout.u()
            }
            13 -> {
                val layout = target as r_2
                val et = layout.f
                if (et != null) {
                    // selectionEnd is -1 when there is no selection, and then nothing is restored.
                    // Otherwise the cursor is put back after the swap, because changing the
                    // transformation method re-sets the text.
                    val position = et.selectionEnd
                    // A PasswordTransformationMethod is removed to show the text; any other
                    // method, or none, is replaced by the password one.
                    var password = layout.f != null && layout.f.transformationMethod is PasswordTransformationMethod
                    if (password) {
                        layout.f.transformationMethod = null
                    } else {
                        layout.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (position >= 0) {
                        layout.f.setSelection(position)
                    }
                    layout.q()
                }
            }
            14 -> {
                val activity = target as IntegrationInspectorActivity
                // The static d receives both the activity and the clicked view.
                IntegrationInspectorActivity.d(activity, view)
            }
            else -> {
                // Types 15 and above and all negative types land here. The current ViewState is
                // copied with enabled set to true, its other fields unchanged, and stored back; a
                // null value makes the cast throw.
                val navigation = target as ViewStateController
                val modelManager = navigation.stateHolder
                val current = modelManager.value as ViewState
                modelManager.setValue(current.copy(enabled = true))
            }
        }
    }
}
