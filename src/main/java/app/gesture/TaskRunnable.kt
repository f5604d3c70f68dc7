/*
 * Runs one small job, chosen by an integer code, on an untyped payload, so a single Runnable class
 * can be posted to handlers, views or executors by many unrelated callers. Each branch of run()
 * casts the payload to the type it expects, so a wrong pairing of code and payload fails with
 * ClassCastException only when the task runs. Several branches do heavy work off the caller, such
 * as decoding skin or background bitmaps. They then hand the result on by posting a follow-up task
 * through a handler or executor reached from the payload. Branch 22 posts branch 23 to the same
 * view, so focus is requested before the keyboard is asked for.
 */
package app.gesture

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Z0_2
import androidx.core.content.FileProvider
import androidx.fragment.app.N_2
import app.api.ZeroArgCallback
import app.billing.BillingManager
import app.common.TypeChecks
import app.compat.ActivityLifecycleListener
import app.compat.ActivityRecreateHelper
import app.drawing.BitmapDrawer
import app.dialog.PackDialogs
import app.div.ReleasingViewGroup
import app.div.VisibilityTracker
import app.files.FileUtils
import app.font.TypefaceBuilder
import app.gallery.BackgroundTask
import images.AvatarLoadRequest
import app.selbezo.ui.OverlayController
import app.skin.SkinRenderer
import app.state.PendingUpdate
import app.task.ClickHandler
import app.trace.TraceUtils
import app.utils.AssetBitmaps
import app.utils.BitmapUtils
import app.widget.RelayoutView
import scroll.ScrollToViewTask
import skin.BitmapLoadRequest
import skin.SkinBitmapCache
import com.google.android.gms.internal.ads.GH
import com.google.android.gms.internal.ads.px
import com.google.android.gms.internal.ads.zc
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Locale
import javax.crypto.NoSuchPaddingException
import ru.quavilio.hag_selbezo.App
import ru.quavilio.hag_selbezo.R
import ru.quavilio.hag_selbezo.activity.Selbezo
import ru.quavilio.hag_selbezo.customview.CustomRecyclerView
import ru.quavilio.hag_selbezo.model.BgGalleryItem
import ru.quavilio.hag_selbezo.model.SkinPart

/**
 * Runnable that performs one of several small tasks, selected by [taskId], on [payload].
 */
class TaskRunnable(@JvmField val taskId: Int, @JvmField val payload: Any?) : Runnable {
    /**
     * Fixes the code at 5, so run() only invokes the callback; a ZeroArgCallback cannot be paired
     * with any other code through this constructor.
     */
    constructor(callback: ZeroArgCallback) : this(5, callback)

    /**
     * Dispatches on taskId. Any code not listed, including negative values and values above 28,
     * falls to the else branch, which treats the payload as a BackgroundTask.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val c = payload as Selbezo
                // A task that arrives after finish() does nothing, so no refresh reaches an
                // activity on its way out.
                if (!c.isFinishing) {
                    c.refresh()
                }
            }
            // Recreates the activity. From Android P onward a plain recreate() is used; below P a
            // reflective relaunch is tried first, with recreate() as the fallback.
            1 -> {
                val c = payload as Activity
                if (!c.isFinishing) {
                    val i: Int = Build.VERSION.SDK_INT
                    if (i >= Build.VERSION_CODES.P) {
                        // The property is read only so that ActivityRecreateHelper is initialised
                        // before its reflective members are used; its value is discarded.
                        ActivityRecreateHelper.activityThreadClass
                        c.recreate()
                    } else {
                        ActivityRecreateHelper.activityThreadClass
                        // z is true only on API 26 and 27 (O and O_MR1). On those levels the
                        // reflected relaunch method is invoked instead of recreate().
                        val z = (i == Build.VERSION_CODES.O || i == Build.VERSION_CODES.O_MR1)
                        val f = ActivityRecreateHelper.relaunchActivityMethod
                        // The reflective path needs the relaunch method when z is true, and at
                        // least one of the two stop methods in every case. Otherwise control goes
                        // straight to the recreate() at the end.
                        if ((!z || f != null) && (ActivityRecreateHelper.legacyStopMethod != null || ActivityRecreateHelper.stopMethod != null)) {
                            // Any failure below falls back to a plain recreate()
                            attempt@ do {
                                val token: Any
                                val mainThread: Any
                                val application: Application
                                val ac: ActivityLifecycleListener
                                try {
                                    // A null token or main thread, or any throw while reading them
                                    // or registering the listener, breaks out of the labelled
                                    // block to the fallback recreate().
                                    token = ActivityRecreateHelper.tokenField.get(c) ?: break@attempt
                                    mainThread = ActivityRecreateHelper.mainThreadField.get(c) ?: break@attempt
                                    application = c.application
                                    ac = ActivityLifecycleListener(c)
                                    application.registerActivityLifecycleCallbacks(ac)
                                } catch (th: Throwable) {
                                    break@attempt
                                }
                                val g = ActivityRecreateHelper.mainHandler
                                try {
                                    // This post is queued on the main handler before the relaunch
                                    // or recreate call below is made.
                                    g.post(px(ac, 1, token))
                                    try {
                                        if (z) {
                                            // The !! cannot fail here, because the condition above
                                            // required f to be non-null whenever z is true.
                                            f!!.invoke(mainThread, token, null, null, 0, false, null, null, false, false)
                                        } else {
                                            c.recreate()
                                        }
                                    } finally {
                                        // The finally block makes sure this second post, which
                                        // pairs the application with the listener, is queued even
                                        // when the relaunch throws.
                                        g.post(px(application, 2, ac))
                                    }
                                    // Returning skips the fallback. A throw anywhere in this try
                                    // is swallowed by the empty catch, and the plain recreate()
                                    // below then runs.
                                    return
                                } catch (th: Throwable) {
                                }
                            } while (false)
                        }
                        // Reached when the reflective path is unavailable, cannot start, or
                        // throws.
                        c.recreate()
                    }
                }
            }
            2 -> {
                val c = payload as BillingManager
                val billingClient = c.billingClient
                // Nothing happens while the manager has no client.
                if (billingClient != null) {
                    try {
                        // An IllegalStateException or a SecurityException from this call is
                        // reported to the manager as a service disconnect, so both failures take
                        // the same recovery path.
                        billingClient.f(c)
                    } catch (e: IllegalStateException) {
                        c.onBillingServiceDisconnected()
                    } catch (e: SecurityException) {
                        c.onBillingServiceDisconnected()
                    }
                }
            }
            // Builds a preview for one skin part. The source bitmap comes from the cache by part
            // name, or is decoded from the encrypted asset at the part's file path. The preview
            // and the source as bytes are then posted to a handler reached through the request's
            // executors.
            3 -> {
                val c = payload as BitmapLoadRequest
                // If the context has been collected, the weak reference is empty and the task ends
                // without work.
                val context = (c.contextRef as WeakReference<*>).get() as Context?
                if (context != null) {
                    val name = (c.part as SkinPart).name()
                    var source = (c.loader as SkinBitmapCache).get(name) as Bitmap?
                    if (source == null) {
                        try {
                            // Any of the four listed decode failures leaves source null, so the
                            // task ends quietly without posting anything.
                            source = BitmapUtils.decodeEncrypted(context.assets.open((c.part as SkinPart).filepath()))
                        } catch (e: NoSuchPaddingException) {
                        } catch (e: NoSuchAlgorithmException) {
                        } catch (e: InvalidKeyException) {
                        } catch (e: IOException) {
                        }
                    }
                    if (source != null) {
                        val cache = c.loader as SkinBitmapCache
                        // Putting only when the name is absent keeps an existing cache entry for
                        // that part rather than replacing it.
                        if (cache.get(name) == null) {
                            cache.put(name, source)
                        }
                        val type = (c.part as SkinPart).type()
                        var bitmap: Bitmap? = null
                        // Joins the part's pieces side by side or draws its overlay layer over its base
                        try {
                            val paint = Paint()
                            // Type 4 joins the right arm, body and left arm overlays in a row, and
                            // type 5 joins the right and left leg overlays. Type 6 layers the body
                            // overlay over the body, and any other type layers the head overlay
                            // over the head.
                            if (type != 4) {
                                val combined: Bitmap
                                if (type != 5) {
                                    if (type != 6) {
                                        val head = SkinRenderer.cropHead(source)
                                        val headOverlay = SkinRenderer.cropHeadOverlay(source)
                                        // The canvas takes the base crop's size and both layers
                                        // are drawn at 0,0, so the overlay lies directly over the
                                        // base.
                                        combined = Bitmap.createBitmap(head.width, head.height, Bitmap.Config.ARGB_8888)
                                        val canvas = Canvas(combined)
                                        canvas.drawBitmap(head, 0.0f, 0.0f, paint)
                                        canvas.drawBitmap(headOverlay, 0.0f, 0.0f, paint)
                                    } else {
                                        val body = SkinRenderer.cropBody(source)
                                        val bodyOverlay = SkinRenderer.cropBodyOverlay(source)
                                        combined = Bitmap.createBitmap(body.width, body.height, Bitmap.Config.ARGB_8888)
                                        val canvas = Canvas(combined)
                                        canvas.drawBitmap(body, 0.0f, 0.0f, paint)
                                        canvas.drawBitmap(bodyOverlay, 0.0f, 0.0f, paint)
                                    }
                                } else {
                                    val rightLeg = SkinRenderer.cropRightLegOverlay(source)
                                    val leftLeg = SkinRenderer.cropLeftLegOverlay(source)
                                    // Width is the sum of both legs and height is the left leg's.
                                    // For example, two 4×12 crops give an 8×12 bitmap, with the
                                    // right leg at x 0 and the left leg at x 4.
                                    combined = Bitmap.createBitmap(leftLeg.width + rightLeg.width, leftLeg.height, Bitmap.Config.ARGB_8888)
                                    val canvas = Canvas(combined)
                                    canvas.drawBitmap(rightLeg, 0.0f, 0.0f, paint)
                                    canvas.drawBitmap(leftLeg, rightLeg.width.toFloat(), 0.0f, paint)
                                }
                                bitmap = combined
                            } else {
                                val body = SkinRenderer.cropBodyOverlay(source)
                                val rightArm = SkinRenderer.cropRightArmOverlay(source)
                                val leftArm = SkinRenderer.cropLeftArmOverlay(source)
                                // With a 4-wide arm, an 8-wide body and a 4-wide arm, the row is
                                // 16 wide: right arm at x 0, body at x 4, left arm at x 12. Height
                                // is taken from the body alone.
                                val combined = Bitmap.createBitmap(leftArm.width + body.width + rightArm.width, body.height, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(combined)
                                canvas.drawBitmap(rightArm, 0.0f, 0.0f, paint)
                                canvas.drawBitmap(body, rightArm.width.toFloat(), 0.0f, paint)
                                canvas.drawBitmap(leftArm, (rightArm.width + body.width).toFloat(), 0.0f, paint)
                                bitmap = combined
                            }
                        } catch (e: OutOfMemoryError) {
                        }
                        // The source is still converted to bytes when building the preview ran out
                        // of memory; in that case bitmap stays null and the follow-up task
                        // receives null.
                        val bytes = BitmapUtils.toByteArray(source)
                        val task = ScrollToViewTask(c, bitmap, bytes, 0)
                        (((c.executors as GH).d as Z0_2).b as Handler).post(task)
                    }
                }
            }
            // Clears the queued flag before laying out, then lays the view out again at its
            // current bounds and calls onLayout with changed set to false.
            4 -> {
                val c = payload as CustomRecyclerView
                c.layoutQueued = false
                c.layout(c.getLeft(), c.getTop(), c.getRight(), c.getBottom())
                c.onLayout(false, c.getLeft(), c.getTop(), c.getRight(), c.getBottom())
            }
            5 -> {
                val c = payload as ZeroArgCallback
                c.invoke()
            }
            6 -> {
                val c = payload as AvatarLoadRequest
                // sourceType 1 selects loadCustomSkin and any other value selects loadSkin. A null
                // or recycled result ends the task.
                val source = if (c.sourceType == 1) {
                    AssetBitmaps.loadCustomSkin(App.instance.applicationContext, c.path as String?)
                } else {
                    AssetBitmaps.loadSkin(App.instance.applicationContext, c.path as String?)
                }
                if (source != null && !source.isRecycled()) {
                    // A source 32 pixels high goes through convertLegacySkin before the front view
                    // is rendered; sources of any other height are rendered as they are.
                    val preview = SkinRenderer.renderFront(if (source.getHeight() == 32) AssetBitmaps.convertLegacySkin(source) else source)
                    // The preview is sent back as SelbezoTask code 3 through the handler reached
                    // from the request's pool.
                    val task = SelbezoTask(c, 3, preview)
                    (((c.pool as GH).d as Z0_2).b as Handler).post(task)
                }
            }
            7 -> {
                val c = payload as ClickHandler
                val popupDialog = c.target as PackDialogs
                // The dialog is dismissed only while its activity is not finishing.
                if (!popupDialog.activity.isFinishing) {
                    popupDialog.dismissDialog()
                }
            }
            8 -> {
                val c = payload as ClickHandler
                val dialogs = c.target as PackDialogs
                // Dismisses the dialog, then shares text. The app name and the selbezo string,
                // joined by a space, become one argument of the text_share format.
                if (!dialogs.activity.isFinishing) {
                    dialogs.dismissDialog()
                    val activity = dialogs.activity
                    val str = String.format(Locale.getDefault(), "%s %s", activity.getString(R.string.app_name), activity.getString(R.string.selbezo))
                    val format = String.format(activity.getString(R.string.text_share), "#Minecraft", str, "http://play.google.com/store/apps/details?id=ru.quavilio.hag_selbezo")
                    val shareBuilder = zc(activity)
                    val intent = shareBuilder.c as Intent
                    // The composed text goes in as the standard text extra with MIME type
                    // text/plain, and text_choice is stored in the builder's d field.
                    intent.putExtra("android.intent.extra.TEXT", format as CharSequence)
                    intent.setType("text/plain")
                    shareBuilder.d = activity.getText(R.string.text_choice)
                    // An ActivityNotFoundException becomes a long toast, so a device with no
                    // matching app does not crash.
                    try {
                        shareBuilder.t()
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(activity.applicationContext, R.string.no_application_found_to_perform, Toast.LENGTH_LONG).show()
                    }
                }
            }
            9 -> {
                val c = payload as ClickHandler
                val dialogs = c.target as PackDialogs
                // Dismisses the dialog, then writes the social drawable as code.png under a
                // qr_code folder in the cache directory and shares the file through FileProvider
                // as image/png.
                if (!dialogs.activity.isFinishing) {
                    dialogs.dismissDialog()
                    val activity2 = dialogs.activity
                    val file = File(activity2.getCacheDir(), "qr_code")
                    // Nothing is shared when the folder neither exists nor can be created.
                    if (file.exists() || file.mkdirs()) {
                        val file2 = File(file, "code.png")
                        try {
                            // use closes the stream even when compress throws, and each run
                            // overwrites the file. The quality value 100 has no effect for PNG,
                            // which is lossless.
                            FileOutputStream(file2).use { stream ->
                                BitmapFactory.decodeResource(activity2.getResources(), R.drawable.social).compress(Bitmap.CompressFormat.PNG, 100, stream)
                            }
                        } catch (e: IOException) {
                            // A write error ends the task silently, before any share is attempted.
                            return
                        }
                        val uriForFile = try {
                            // getUriForFile throws IllegalArgumentException when the file lies
                            // outside the paths configured for the authority; that also ends the
                            // task.
                            FileProvider.getUriForFile(activity2, "ru.quavilio.hag_selbezo.fileprovider", file2)
                        } catch (e: IllegalArgumentException) {
                            return
                        }
                        val shareBuilder = zc(activity2)
                        // e is reset to null and set to a one-element list only when a URI was
                        // obtained.
                        shareBuilder.e = null
                        if (uriForFile != null) {
                            val arrayList = ArrayList<Uri>()
                            shareBuilder.e = arrayList
                            arrayList.add(uriForFile)
                        }
                        (shareBuilder.c as Intent).setType("image/png")
                        shareBuilder.d = activity2.getText(R.string.text_choice)
                        try {
                            shareBuilder.t()
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(activity2.applicationContext, R.string.no_application_found_to_perform, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
            10 -> {
                val c = payload as RelayoutView
                c.requestLayout()
            }
            11 -> {
                val c = payload as CarouselLayoutManager
                c.F0()
            }
            12 -> {
                val c = payload as OverlayController
                val presenter = c.presenter
                val view = presenter.activityRef
                // The presenter is updated only when its activity reference is set and the
                // activity is not finishing.
                if (view != null && !view.isFinishing) {
                    presenter.update()
                }
            }
            13 -> {
                val c = payload as androidx.activity.k_2
                val runnable = c.c
                // The stored runnable is run and then cleared, so a second run of this task finds
                // nothing to do.
                if (runnable != null) {
                    runnable.run()
                    c.c = null
                }
            }
            14 -> {
                androidx.activity.p_2.a(payload as androidx.activity.p_2)
            }
            // Loads emoji font metadata. It fetches the font info, builds a typeface, maps the
            // font file and parses the metadata, then reports either the result or any throwable
            // to the callback in i, holding the lock c.e for each access to it.
            15 -> {
                val c = payload as androidx.emoji2.text.q_2
                synchronized(c.e) {
                    // With no callback set, the task returns before any font work starts.
                    if (c.i == null) {
                        return
                    }
                }
                try {
                    val fontInfo = c.d()
                    val code = fontInfo.resultCode
                    if (code == 2) {
                        synchronized(c.e) {
                        }
                    }
                    // Any result code other than 0 becomes a RuntimeException, which the outer
                    // catch passes to F.
                    if (code != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($code)")
                    }
                    val repo = try {
                        TraceUtils.level
                        // Each beginSection is paired with an endSection in a finally block, inner
                        // before outer, so trace sections stay balanced even when building throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceBuilder.impl.createFromFontInfo(c.b, arrayOf(fontInfo), 0)
                        val buffer = FileUtils.mapFile(c.b, fontInfo.uri)
                        // A missing buffer or typeface is turned into an exception and reported
                        // through the same failure path.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            BitmapDrawer(typeface, AssetBitmaps.readMetadata(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(c.e) {
                        // The callback is read again under the lock rather than reused from the
                        // check at the start; when it is null the result is dropped.
                        val metadataRepoLoaderCallback = c.i
                        if (metadataRepoLoaderCallback != null) {
                            metadataRepoLoaderCallback.G(repo)
                        }
                    }
                    // The same call ends both the success path and the failure path.
                    c.b()
                } catch (th: Throwable) {
                    synchronized(c.e) {
                        val metadataRepoLoaderCallback = c.i
                        if (metadataRepoLoaderCallback != null) {
                            metadataRepoLoaderCallback.F(th)
                        }
                    }
                    c.b()
                }
            }
            16 -> {
                val c = payload as androidx.fragment.app.w_2
                val controller = c.Q
                val bundle = c.e
                // The bundle in e is passed to the controller's g and then cleared, so each stored
                // bundle is handed over only once.
                controller.g.b(bundle)
                c.e = null
            }
            17 -> {
                val iterator = (payload as N_2).m_3.iterator()
                // With an empty collection this branch does nothing. Otherwise the first element
                // is passed to requireType, and a NullPointerException is thrown afterwards.
                if (iterator.hasNext()) {
                    TypeChecks.requireType(iterator.next())
                    throw NullPointerException()
                }
            }
            18 -> {
                val c = payload as androidx.lifecycle.ProcessLifecycleOwner
                // resumedCounter is read once at the start, and ON_PAUSE is sent only when it is
                // zero.
                val counter = c.resumedCounter
                val registry = c.registry
                // ON_PAUSE is dispatched before ON_STOP. ON_STOP also needs startedCounter to be zero and the
                // pause flag to be set, which may come from an earlier run.
                if (counter == 0) {
                    c.pauseSent = true
                    registry.handleLifecycleEvent(androidx.lifecycle.Event.ON_PAUSE)
                }
                if (c.startedCounter == 0 && c.pauseSent) {
                    registry.handleLifecycleEvent(androidx.lifecycle.Event.ON_STOP)
                    // Neither pauseSent nor stopSent is cleared here, so they remain set after
                    // this run.
                    c.stopSent = true
                }
            }
            19 -> {
                val c = payload as ReleasingViewGroup
                var i2 = 0
                // getChildCount is read on each pass. A null child throws
                // IndexOutOfBoundsException before any later child is visited.
                while (i2 < c.getChildCount()) {
                    val childAt = c.getChildAt(i2) ?: throw IndexOutOfBoundsException()
                    com.google.android.gms.internal.play_billing.C_2.e0(c.`getReleaseViewVisitor$div_release`(), childAt)
                    i2++
                }
                // Children are removed only after every child has been passed to the release
                // visitor.
                c.removeAllViews()
                return
            }
            20 -> {
                val c = payload as VisibilityTracker
                c.scheduled = false
            }
            21 -> {
                val c = payload as PendingUpdate
                if (c.pending) {
                    // The current value is dispatched with the flag true only while an update is
                    // pending. pending is cleared in every case, so one pending request leads to
                    // at most one dispatch.
                    c.dispatch(c.current, true)
                }
                c.pending = false
            }
            22 -> {
                val c = payload as EditText
                c.requestFocus()
                // Posting code 23 to the same view defers the keyboard request to a later pass of
                // the message queue, after focus has been requested.
                c.post(TaskRunnable(23, c))
            }
            23 -> {
                // The result of J on the view's context is cast to InputMethodManager.
                // SHOW_IMPLICIT requests the keyboard without forcing it.
                val c = payload as View
                (com.google.android.play.core.appupdate.b_2.J(c.getContext()) as InputMethodManager).showSoftInput(c, InputMethodManager.SHOW_IMPLICIT)
            }
            24 -> {
                val c = payload as com.google.android.material.textfield.c_2
                c.t(true)
            }
            25 -> {
                val c = payload as com.google.android.material.textfield.h
                // The popup state read from h is passed to t and then stored in m, so m holds the
                // state used in that call.
                val popup = c.h.isPopupShowing()
                c.t(popup)
                c.m = popup
            }
            26 -> {
                val c = payload as TextInputLayout
                c.e.requestLayout()
            }
            27 -> {
                val c = payload as com.google.android.material.timepicker.e_2
                c.l()
            }
            28 -> {
                val c = payload as com.monetization.ads.mediation.banner.d_2
                com.monetization.ads.mediation.banner.e_2.b(c)
            }
            else -> {
                // Loads the gallery item's background only for an ImageView that is still
                // reachable through the weak reference.
                val c = payload as BackgroundTask
                val imageView = (c.imageRef as WeakReference<*>).get() as ImageView?
                if (imageView != null) {
                    val context = imageView.context
                    val bitmap: Bitmap? = AssetBitmaps.loadBackground(c.item as BgGalleryItem?, context)
                    // A null bitmap posts nothing; otherwise SelbezoTask code 19 carries the
                    // bitmap to e on the request's executors.
                    if (bitmap != null) {
                        (c.executors as GH).e(SelbezoTask(c, 19, bitmap))
                    }
                }
            }
        }
    }
}
