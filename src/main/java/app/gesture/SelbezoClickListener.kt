/*
 * Carries out one of several actions on the Selbezo activity and its presenter, chosen by the
 * actionId fixed at construction. Most ids lead to presenter navigation, mode changes, page
 * selection or the gallery. Id 2 builds a feedback email with device details, and id 13 builds and
 * shows a purchase dialog through the presenter's dialog holder. Several branches act only while
 * presenter.activityRef is non-null, so a click after that reference is cleared changes nothing
 * there. Any id outside 0–15 hides the intro and loading views and shows the main view.
 */
package app.gesture

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.Toast
import app.billing.BillingManager
import app.dialog.ActionClickListener
import alert.AlertDialogBuilder
import databinding.DialogBinding
import app.prefs.AppPreferences
import app.prefs.ImageEditorPrefs
import utils.BitmapUtils
import app.util.ImageUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.view.LayoutInflater
import ru.quavilio.hag_selbezo.R
import ru.quavilio.hag_selbezo.activity.Selbezo
import java.util.HashMap
import java.util.Locale

/**
 * One instance is created for each clickable view; the same class serves many buttons because each
 * gets a different actionId.
 */
class SelbezoClickListener(
    val activity: Selbezo,
    val actionId: Int
) : View.OnClickListener {

    /**
     * The clicked view v is never read, so it may be null; only actionId decides what happens.
     */
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                val presenter = activity.presenter
                // The switch happens only when the stored background type is not already 1 (an
                // unset value reads as 0), so repeated clicks leave preferences unchanged; the
                // current background key is removed before type 1 is written.
                if (AppPreferences.getInstance().prefs.getInt("PREF_BACKGROUND_TYPE", 0) != 1) {
                    AppPreferences.getInstance()
                        .removePref("PREF_CURRENT_BACKGROUND")
                    AppPreferences.getInstance()
                        .putInt2(1, "PREF_BACKGROUND_TYPE")
                    // The preferences above are updated even without an activity, but the view is
                    // cleared and set to type 1 only while the activity reference is still held.
                    presenter.activityRef?.let {
                        it.setBackgroundBitmap(null)
                        presenter.activityRef.setBackgroundType(1)
                    }
                }
            }
            1 -> activity.presenter.goBack()
            2 -> {
                // Returns without doing anything when the presenter no longer holds the activity.
                val context: Context = activity.presenter.activityRef ?: return
                val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                    // ACTION_SENDTO with a mailto URI limits the chooser to mail apps; the same
                    // recipient is also passed as EXTRA_EMAIL.
                    data = Uri.fromParts("mailto", "support@app.example", null)
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
                    putExtra(Intent.EXTRA_SUBJECT, "SELBEZO feedback")
                    val appPackageId = context.packageName
                    val manufacturer = Build.MANUFACTURER
                    val model = Build.MODEL
                    val androidVersion = Build.VERSION.RELEASE
                    val sdkVersion = Build.VERSION.SDK_INT
                    val locale = Locale.getDefault()
                    val language = Locale.getDefault().displayLanguage
                    // The body opens with blank lines for the user's own text, followed by a small
                    // footer with package, manufacturer, model, OS release and SDK level, a fixed
                    // app version line and the default locale.
                    val emailBody = """<br><br><br><br><br><small>------------------------------------------------------------------------<br> App ID: $appPackageId<br>Manufacturer: $manufacturer Model: $model<br>Android version: $androidVersion - $sdkVersion<br>App version: 1.0.157 - 157<br>Locale: $locale - $language<br></small>"""
                    // The flag-taking Html.fromHtml exists from API 24 (N); older releases use the
                    // single-argument form.
                    if (sdkVersion >= Build.VERSION_CODES.N) {
                        putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailBody, Html.FROM_HTML_MODE_LEGACY))
                    } else {
                        putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailBody))
                    }
                }
                try {
                    context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.settings_feedback_title)))
                } catch (ex: ActivityNotFoundException) {
                    // Shown when no installed app can handle the chooser intent.
                    Toast.makeText(context.getApplicationContext(), R.string.cannot_find_email_service, Toast.LENGTH_SHORT).show()
                }
            }
            3 -> activity.presenter.goBack()
            4 -> activity.presenter.goBack()
            // Sets mode 1 and then also navigates back, unlike id 7, which sets mode 1 and stays
            // on the screen.
            5 -> {
                val presenter = activity.presenter
                presenter.activityRef?.let {
                    presenter.mode = 1
                    it.onModeChanged(1)
                    presenter.goBack()
                }
            }
            // Ids 6, 7 and 8 store modes 0, 1 and 2 and pass the same value to onModeChanged;
            // while the activity reference is null, neither the mode nor the view changes.
            6 -> {
                val presenter = activity.presenter
                presenter.activityRef?.let {
                    presenter.mode = 0
                    it.onModeChanged(0)
                }
            }
            7 -> {
                val presenter = activity.presenter
                presenter.activityRef?.let {
                    presenter.mode = 1
                    it.onModeChanged(1)
                }
            }
            8 -> {
                val presenter = activity.presenter
                presenter.activityRef?.let {
                    presenter.mode = 2
                    it.onModeChanged(2)
                }
            }
            9 -> {
                // Ids 9 and 10 switch the activity to page 0 and page 1.
                activity.selectPage(0)
            }
            10 -> {
                activity.selectPage(1)
            }
            11 -> activity.presenter.goBack()
            12 -> activity.presenter.openGallery(false)
            13 -> {
                val settings = ImageEditorPrefs.getInstance(activity)
                // Either purchase flag, diamonds or billing, counts as owned, and an owner only
                // gets the already-bought toast.
                if (settings.boughtBackgroundsDiamonds || settings.boughtBackgroundsBilling) {
                    Toast.makeText(
                        activity.getApplicationContext(),
                        R.string.error_already_bought,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val presenter = activity.presenter
                    if (presenter.activityRef != null) {
                        // A null billing target yields an empty price map, so the status line
                        // below then receives null for the price key.
                        val billingManager = presenter.adapter.target as BillingManager?
                        val prices: Map<String, Any?>? =
                            if (billingManager == null) HashMap<String, Any?>() else billingManager.prices
                        val dialogs = presenter.dialogs
                        // Any dialog already shown is dismissed before the new one is built.
                        dialogs.dismissDialog()
                        val dialogActivity = dialogs.activity
                        val binding = DialogBinding.inflate(LayoutInflater.from(dialogActivity))
                        val builder = AlertDialogBuilder(dialogActivity)
                        builder.params.mView = binding.root as FrameLayout
                        (binding.titleText as AppCompatTextView).setText(R.string.title_billing_background)
                        val image = binding.previewImage as AppCompatImageView
                        image.background = null
                        // The preview is requested at a quarter of the screen size, e.g. 270×480
                        // on a 1080×1920 screen.
                        image.setImageBitmap(
                            BitmapUtils.decodeSampledBitmap(
                                dialogActivity.resources,
                                R.drawable.billing_background,
                                ImageUtils.getScreenWidth() / 4,
                                ImageUtils.getScreenHeight() / 4
                            )
                        )
                        (image.layoutParams as LinearLayout.LayoutParams).width =
                            LinearLayout.LayoutParams.MATCH_PARENT
                        val info = dialogActivity.getString(R.string.background_info, 60)
                        (binding.priceText as AppCompatTextView).setText(info)
                        val status = dialogActivity.getString(
                            R.string.background_status,
                            prices!!["image_editor_backgrounds"]
                        )
                        (binding.messageText as AppCompatTextView).setText(status)
                        (binding.closeButton as AppCompatImageView).setOnClickListener(ActionClickListener(dialogs, 25))
                        (binding.firstOption as LinearLayout).setOnClickListener(ActionClickListener(dialogs, 26))
                        (binding.secondOption as LinearLayout).setOnClickListener(ActionClickListener(dialogs, 27))
                        dialogs.showDialog(builder)
                    }
                }
            }
            14 -> {
                activity.presenter.goBack()
            }
            15 -> {
                activity.presenter.goBack()
            }
            else -> {
                activity.introView.visibility = View.GONE
                activity.loadingView.visibility = View.GONE
                activity.mainView.visibility = View.VISIBLE
            }
        }
    }
}
