/*
 * Runs one deferred action chosen by an integer type code, casting four untyped slots to whatever
 * that case needs. Type 0 shares a cached video file through a content URI and an ACTION_SEND
 * intent aimed at one package, and shows a failure toast whenever a piece is missing. Types 1 to 5
 * hand the cast slots to static helpers on the imported classes. Any other value looks up a
 * transport backend and enqueues an EventJob on the scheduler's executor. Callers must put objects
 * of the right types in the right slots, or run fails with ClassCastException.
 */
package app.task

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.FileProvider

import com.yandex.mobile.ads.impl.ed0
import com.yandex.mobile.ads.impl.ik1
import com.yandex.mobile.ads.impl.l92
import com.yandex.mobile.ads.impl.pv0
import com.yandex.mobile.ads.impl.rh
import com.yandex.mobile.ads.impl.rx0
import com.yandex.mobile.ads.impl.xn0
import com.yandex.mobile.ads.impl.zx

import java.util.logging.Logger


import ru.quavilio.hag_selbezo.R
import ru.quavilio.hag_selbezo.customview.ShareView

import concurrent.BackgroundExecutor
import images.ImageDownloadCallback
import jobs.EventJob
import remote.RemoteBackend
import scheduling.EventScheduler
import transport.TransportEvent
import transport.TransportTarget

/**
 * Runs one of several deferred actions, chosen by [type], on the stored arguments.
 */
class DispatchTask(
    val tMessage: Any, val t: Any, val tLevel: Any, val tHolder: Any, val type: Int
) : Runnable {

    /**
     * Fixes type 2 and swaps the first two arguments, so the Context lands in t and the request in
     * tMessage, matching the casts in case 2.
     */
    constructor(t: Context, tMessage: xn0, tLevel: pv0.a_2, tHolder: pv0) :
            this(tMessage, t, tLevel, tHolder, 2)

    override fun run() {
        // Any type outside 0 to 5, negatives included, falls through to the event-scheduling
        // branch.
        when (type) {
            0 -> {
                val fileShare = (tMessage as ShareView).cacheVideoFile
                val context = t as Context
                // A ShareView with no cached video file ends the share with a toast and sends no
                // intent.
                if (fileShare == null) {
                    Toast.makeText(
                        context.applicationContext,
                        R.string.share_failed_msg,
                        Toast.LENGTH_LONG
                    )
                        .show()
                    return
                }

                // The authority string must match a FileProvider configured for the app, or no URI
                // can be built for the file.
                val contentUri: Uri? = FileProvider.getUriForFile(
                    context, "ru.quavilio.hag_selbezo.fileprovider", fileShare
                )
                if (contentUri == null) {
                    Toast.makeText(
                        context.applicationContext,
                        R.string.share_failed_msg,
                        Toast.LENGTH_LONG
                    )
                        .show()
                    return
                }

                // tLevel carries the target package name. It picks the caption variant from
                // buildShareText, and for one package it also picks a separate description
                // resource for EXTRA_TEXT.
                val pkg = tLevel as String
                val isTikTok = pkg == "com.zhiliaoapp.musically"
                val shareDescription = ShareView.buildShareText(context, isTikTok)

                val intent = Intent(Intent.ACTION_SEND).apply {
                    // NEW_TASK lets the launch work from a non-Activity context. The read-URI
                    // grant lets the receiving app open the content URI.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    setType("video/*")
                    setPackage(pkg)
                    putExtra(Intent.EXTRA_STREAM, contentUri)
                    putExtra(Intent.EXTRA_TITLE, context.getString(R.string.menu_share))
                    putExtra(Intent.EXTRA_SUBJECT, shareDescription)
                    putExtra(
                        Intent.EXTRA_TEXT,
                        when (pkg) {
                            "com.google.android.youtube" ->
                                context.getString(R.string.share_yt_desc)

                            else -> shareDescription
                        }
                    )
                }

                val packageManager = tHolder as PackageManager
                // resolveActivity skips the launch when no activity in that package handles the
                // intent. The catch covers a launch that still finds no activity after resolution.
                if (intent.resolveActivity(packageManager) != null) {
                    try {
                        context.startActivity(intent)
                    } catch (_: ActivityNotFoundException) {
                        Toast.makeText(
                            context.applicationContext,
                            R.string.share_failed_msg,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        context.applicationContext,
                        R.string.share_failed_msg,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
            }

            1 -> {
                val adImageHolder = this.tMessage as ik1
                val context3 = t as Context
                val rhImageHolder3 = tLevel as rh
                val onImageAvailableListener3 = tHolder as l92

                ik1.a(adImageHolder, context3, rhImageHolder3, onImageAvailableListener3)
            }

            2 -> {
                val context2 = t as Context
                val xnAdRequest = tMessage as xn0
                val aVar = tLevel as pv0.a_2
                val athena = tHolder as pv0
                pv0.b(context2, xnAdRequest, aVar, athena)
            }

            3 -> {
                val params = tLevel as ed0
                val callback = tHolder as rx0.a_2
                rx0.a_2.a_3.b(this.tMessage as rx0, t as rx0.a_2.a_3, params, callback)
            }

            4 -> {
                // Cases 4 and 5 pass tMessage uncast. They differ only in whether tHolder is an
                // ImageView or an ImageDownloadCallback.
                zx.g(
                    tMessage,
                    t as zx,
                    tLevel as String,
                    tHolder as ImageView
                )
            }

            5 -> {
                zx.f(
                    tMessage,
                    t as zx,
                    tLevel as String,
                    tHolder as ImageDownloadCallback
                )
            }

            else -> {
                val target = t as TransportTarget
                val event = tHolder as TransportEvent
                val scheduler = tMessage as EventScheduler
                val logger: Logger = EventScheduler.logger

                try {
                    // The target's backendName is looked up in the scheduler's registry. When the
                    // name is missing, only a warning is logged and no job is enqueued.
                    val backend = scheduler.backendRegistry.getBackend(target.backendName)
                    if (backend == null) {
                        val msg = "Transport backend '" + target.backendName + "' is not registered"
                        logger.warning(msg)
                        IllegalArgumentException(msg)
                    } else {
                        // The backend decorates the event first, and the EventJob carries that
                        // decorated event with the target and the constant 1.
                        val decoratedEvent =
                            (backend as RemoteBackend).decorate(event)
                        (scheduler.executor as BackgroundExecutor).enqueue(
                            EventJob(scheduler, target, decoratedEvent, 1)
                        )
                    }
                } catch (e: Exception) {
                    // Exceptions raised inside the try are logged with their message and
                    // swallowed, so none from lookup, decoration or enqueueing escape run.
                    logger.warning("Error scheduling event " + e.message)
                }
            }
        }
    }
}
