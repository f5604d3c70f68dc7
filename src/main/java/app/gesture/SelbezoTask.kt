/*
 * Runs one of many small deferred jobs, selected by taskId, against a target and an argument whose
 * types depend on the id and are cast at run time. Instances are handed to handlers, and some
 * branches post further runnables, as id 8 does. It waits for a captured frame, copies it and
 * posts id 10, which opens that copy in the image editor. Many branches first check that the
 * owning activity is not finishing or that a reference is still set, and otherwise do nothing. A
 * target or argument of the wrong type for its id fails with ClassCastException.
 */
package app.gesture

import android.app.Activity
import android.app.job.JobParameters
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.K_2
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.ads.Kd
import com.google.android.gms.internal.ads.tk
import io.github.japskiddin.colorpickerview.ColorPickerView
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.Random
import views.ViewFinder
import app.compat.HandlerFactory
import app.dialog.ActionClickListener
import alert.AlertDialogBuilder
import app.holder.ButtonsHolder
import app.dialog.ImageEditorClickListener
import app.task.ClickHandler
import app.imageeditor.BackgroundHolder
import app.imageeditor.StickerData
import app.selbezo.ui.GalleryActionHandler
import app.selbezo.ui.MainPresenter
import app.selbezo.ui.OverlayController
import app.selbezo.ui.SelbezoTask as PresenterRunnable
import app.selbezo.ui.ResultHolder
import app.selbezo.ui.ResultWrapper
import app.gallery.BackgroundTask
import images.AvatarLoadRequest
import imageload.BitmapCallback
import app.util.ImageUtils
import app.font.TypefaceReceiver
import ru.quavilio.hag_selbezo.R
import ru.quavilio.hag_selbezo.customview.ShareView
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor
import ru.quavilio.hag_selbezo.image_editor.widget.text_settings_panel.TextSettingsPanel
import ru.quavilio.hag_selbezo.model.ImageEditorGalleryItem
import ru.quavilio.hag_selbezo.model.PackGalleryItem

/**
 * taskId picks the branch; target and argument are untyped, so the caller must pass the pair of
 * types that the branch for that id casts to.
 */
class SelbezoTask(
    val target: Any?,
    val taskId: Int,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                // Resets the picker to white only if the activity reached through the runnable's
                // source listener is not finishing.
                if (!((target as SelbezoActionRunnable).source as SelbezoViewClickListener).activity.isFinishing) {
                    (argument as ColorPickerView).setInitialColor(Color.WHITE)
                }
            }
            1 -> {
                (target as TypefaceReceiver).onTypefaceLoaded(argument as Typeface?)
            }
            2 -> {
                // A null cached video file and a null URI from FileProvider both end with the same
                // long share-error toast.
                val videoData = (target as ShareView).cacheVideoFile
                val context: Context = argument as Context
                if (videoData == null) {
                    Toast.makeText(context.applicationContext, R.string.error_share, Toast.LENGTH_LONG).show()
                } else {
                    // The file is shared as a content URI from the app's FileProvider authority,
                    // and the read-permission flag below lets the receiving app open it.
                    val videoUri = FileProvider.getUriForFile(context, "ru.quavilio.hag_selbezo.fileprovider", videoData)
                    if (videoUri == null) {
                        Toast.makeText(context.applicationContext, R.string.error_share, Toast.LENGTH_LONG).show()
                    } else {
                        val videoIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "video/*"
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            putExtra(Intent.EXTRA_STREAM, videoUri)
                            putExtra(Intent.EXTRA_TEXT, ShareView.buildShareText(context, false))
                        }
                        try {
                            context.startActivity(Intent.createChooser(videoIntent, context.getString(R.string.title_share)))
                        } catch (ex: Exception) {
                            // Any exception from starting the chooser shows a short error toast,
                            // unlike the long toasts used when data is missing.
                            Toast.makeText(context.applicationContext, R.string.error_share, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            3 -> {
                val request = target as AvatarLoadRequest
                // The image view is held weakly; if it has been collected, or the bitmap is null
                // or recycled, the view is left unchanged.
                val imageView = (request.viewRef as WeakReference<*>).get() as ImageView?
                if (imageView != null) {
                    val preview = argument as Bitmap?
                    if (preview != null && !preview.isRecycled()) {
                        imageView.setImageBitmap(preview)
                    }
                }
            }
            4 -> {
                val assetPath = argument as String
                val editor = target as ImageEditor
                // The editor's context is cast to Activity, so the editor has to be hosted
                // directly by an activity.
                val activity = editor.getContext() as Activity
                if (!activity.isFinishing()) {
                    val assetManager = editor.getResources().getAssets()
                    var bitmap: Bitmap? = null
                    try {
                        // use closes the asset stream; an IOException leaves bitmap null, as does
                        // a stream that cannot be decoded, and then no sticker is added.
                        assetManager.open(assetPath).use { `is` -> bitmap = BitmapFactory.decodeStream(`is`) }
                    } catch (ignored: IOException) {
                    }
                    bitmap?.let {
                        val sticker = editor.stickerView
                        val fromCenter = StickerData(
                            it, sticker.originX, sticker.originY,
                            sticker.getMeasuredWidth(), sticker.getMeasuredHeight()
                        )
                        // Any currently selected sticker is deselected before the new one is
                        // added.
                        sticker.selectedSticker?.let { selected -> selected.selected = false }
                        val registry = sticker.stickerModel
                        // The sticker is stored under nextId and the counter is then raised, e.g.
                        // with nextId 3 it is stored at key 3 and nextId becomes 4, so later
                        // stickers never overwrite it.
                        registry.stickers.put(registry.nextId, fromCenter)
                        registry.nextId++
                        sticker.invalidate()
                    }
                }
            }
            5 -> {
                val activity = (target as ImageEditor).getContext() as Activity
                if (!activity.isFinishing()) {
                    val editText = (argument as tk).d as AppCompatEditText
                    // Focus is requested first because showSoftInput acts on the focused view.
                    editText.requestFocus()
                    val inputMethodManager = editText.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // ImageUtils.useDefaultSoftInputFlags chooses between a plain request with
                    // flag 0 and SHOW_FORCED.
                    if (ImageUtils.useDefaultSoftInputFlags()) {
                        inputMethodManager.showSoftInput(editText, 0)
                    } else {
                        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
                    }
                }
            }
            // Passes the drawable, which may be null, to the background holder.
            6 -> {
                (target as BackgroundHolder).applyBackground(argument as Drawable?)
            }
            7 -> {
                // Same white reset as id 0, but the activity is found through the text settings
                // panel's context and the picker through the task's imageRef.
                val activity = (target as TextSettingsPanel).getContext() as Activity
                if (!activity.isFinishing()) {
                    ((argument as BackgroundTask).imageRef as ColorPickerView).setInitialColor(Color.WHITE)
                }
            }
            8 -> {
                val presenter = target as MainPresenter
                val handler = argument as Handler
                // Presenter runnable 5 is posted before the wait starts; runnable 6 and, on
                // OutOfMemoryError, runnable 7 are posted after the copy attempt.
                handler.post(PresenterRunnable(presenter, 5))
                val renderer = presenter.renderView.renderer
                if (renderer != null) {
                    // Clearing the listener and setting captureNextFrame asks the renderer for one
                    // captured frame, which the loop below waits for in currentCapturedImage.
                    renderer.listener = null
                    renderer.captureNextFrame = true
                }
                // Wait until the capture view has produced a frame; without a renderer or on an
                // interrupt no frame comes, and the progress is hidden below with nothing copied.
                while (renderer != null && presenter.renderView.currentCapturedImage == null) {
                    try {
                        // Polls about once a millisecond, blocking the thread that runs this task
                        // for the whole wait.
                        Thread.sleep(1)
                    } catch (e: InterruptedException) {
                        break
                    }
                }
                var copied = false
                var bitmap: Bitmap? = null
                try {
                    val current = presenter.renderView.currentCapturedImage
                    if (current != null) {
                        // A bitmap with a null config is copied as ARGB_8888; the copy is mutable
                        // and separate from the captured image.
                        val config = current.getConfig() ?: Bitmap.Config.ARGB_8888
                        bitmap = current.copy(config, true)
                        copied = true
                    }
                } catch (e: OutOfMemoryError) {
                    handler.post(PresenterRunnable(presenter, 7))
                } finally {
                    // Posting from finally queues runnable 6 whether the copy succeeded, found no
                    // frame or ran out of memory.
                    handler.post(PresenterRunnable(presenter, 6))
                }
                if (copied) {
                    // Task 10 is posted only after a successful copy; with no frame or an
                    // out-of-memory error it is never queued.
                    handler.post(SelbezoTask(presenter, 10, bitmap))
                }
            }
            9 -> {
                val buttons = argument as ButtonsHolder
                // Eleven icons are each passed to animateIcon with their own fixed value, from 280
                // for diamond8 to 920 for diamond2.
                MainPresenter.animateIcon(buttons.diamond1 as AppCompatImageView, 600L)
                MainPresenter.animateIcon(buttons.diamond4 as AppCompatImageView, 1000L)
                MainPresenter.animateIcon(buttons.diamond5 as AppCompatImageView, 300L)
                MainPresenter.animateIcon(buttons.diamond6 as AppCompatImageView, 450L)
                MainPresenter.animateIcon(buttons.diamond7 as AppCompatImageView, 300L)
                MainPresenter.animateIcon(buttons.diamond8 as AppCompatImageView, 280L)
                MainPresenter.animateIcon(buttons.diamond9 as AppCompatImageView, 510L)
                MainPresenter.animateIcon(buttons.diamond10 as AppCompatImageView, 830L)
                MainPresenter.animateIcon(buttons.diamond11 as AppCompatImageView, 740L)
                MainPresenter.animateIcon(buttons.diamond2 as AppCompatImageView, 920L)
                MainPresenter.animateIcon(buttons.diamond3 as AppCompatImageView, 450L)
            }
            10 -> {
                val presenter = target as MainPresenter
                presenter.activityRef?.let {
                    val frame = argument as Bitmap?
                    if (frame == null) {
                        Toast.makeText(
                            it.applicationContext,
                            R.string.error_preview,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    if (presenter.activityRef != null) {
                        // The current screen is stored as previousScreen before rendering resumes
                        // and screen 12 is shown.
                        presenter.previousScreen = presenter.currentScreen
                        it.resumeRendering(presenter.renderView)
                        presenter.showScreen(12, false)
                    }
                    presenter.activityRef.showImageEditor()
                    val previewPage = presenter.activityRef.imageEditor
                    // The editor is reset before the new frame is loaded into it.
                    previewPage.reset()
                    // A recycled frame, or setImage returning 2, shows its error and goes back
                    // through the editor's settings listener when one is set; any other setImage
                    // result leaves the editor open.
                    if (frame.isRecycled) {
                        Toast.makeText(previewPage.context.applicationContext, R.string.error_preview, Toast.LENGTH_LONG)
                            .show()
                        previewPage.settingsRef?.let { listener -> listener.activity.presenter.goBack() }
                    } else if (previewPage.viewModel.setImage(frame) == 2) {
                        Toast.makeText(previewPage.context.applicationContext, R.string.error_preview_low_storage, Toast.LENGTH_LONG)
                            .show()
                        previewPage.settingsRef?.let { listener -> listener.activity.presenter.goBack() }
                    }
                }
            }
            11 -> {
                // The presenter is reached through the click handler's target, and the pack id
                // comes from the gallery item.
                val outer = (target as ClickHandler).target as MainPresenter
                val gItem = argument as PackGalleryItem
                outer.openPack(gItem.id())
            }
            12 -> {
                val presenter = (target as GalleryActionHandler).presenter
                val ref = presenter.activityRef
                if (ref != null && !ref.isFinishing()) {
                    val dialogs = presenter.dialogs
                    dialogs.dismissDialog()
                    val context = dialogs.activity
                    val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_image_editor_share, null, false)
                    // missingId follows the lookup in progress (share layout, then close button,
                    // then title), so the exception below names the first required view that is
                    // absent.
                    var missingId = R.id.share_layout
                    val shareLayout = ViewFinder.findChildViewById(dialogView, R.id.share_layout) as LinearLayout?
                    if (shareLayout != null) {
                        missingId = R.id.close_button
                        val closeButton = ViewFinder.findChildViewById(dialogView, R.id.close_button) as AppCompatImageView?
                        if (closeButton != null) {
                            missingId = R.id.title_text
                            if (ViewFinder.findChildViewById(dialogView, R.id.title_text) as AppCompatTextView? != null) {
                                val layout = dialogView as FrameLayout
                                val builder = AlertDialogBuilder(context)
                                builder.params.mView = layout
                                closeButton.setOnClickListener(ActionClickListener(dialogs, 21))
                                shareLayout.setOnClickListener(
                                    ImageEditorClickListener(dialogs, argument as ImageEditorGalleryItem, 3)
                                )
                                dialogs.showDialog(builder)
                                // Returning here skips the throw; the throw is reached only when
                                // one of the three views is missing.
                                return
                            }
                        }
                    }
                    throw NullPointerException("Missing required view with ID: " + dialogView.getResources().getResourceName(missingId))
                }
            }
            13 -> {
                val presenter = (target as GalleryActionHandler).presenter
                val ref = presenter.activityRef
                if (ref != null && !ref.isFinishing()) {
                    // Applies the pack named by the argument string, only while the activity is
                    // alive.
                    MainPresenter.applyPack(presenter, argument as String, false)
                }
            }
            14 -> {
                val presenter = (target as OverlayController).presenter
                val ref = presenter.activityRef
                if (ref != null && !ref.isFinishing()) {
                    val stickerAdapter = presenter.activityRef.boughtItems
                    // Each id in the list is marked as bought; an empty list marks nothing but
                    // still triggers the refresh below.
                    for (item in (argument as ArrayList<String>)) {
                        stickerAdapter.markBought(item)
                    }
                    val b = presenter.activityRef.boughtItems
                    // The whole range is refreshed with the payload UPDATE_BOUGHT, so RecyclerView
                    // hands the payload to the adapter's bind instead of a plain full rebind.
                    b.notifyItemRangeChanged(0, b.itemCount, "UPDATE_BOUGHT")
                }
            }
            15 -> {
                val activity = target as Activity
                // Resets the picker to white only while the target activity is not finishing.
                if (!activity.isFinishing()) {
                    (argument as ColorPickerView).setInitialColor(Color.WHITE)
                }
            }
            16 -> {
                val outer = target as androidx.activity.o_2
                val lifecycleOwner = argument as K_2
                val observer = androidx.activity.h(lifecycleOwner, outer)
                outer.b.a(observer)
            }
            17 -> {
                val work = argument as Runnable
                val delegate = target as androidx.appcompat.app.p_2
                try {
                    // The target's a() is called from finally, so it runs even when the wrapped
                    // work throws, and the exception still propagates.
                    work.run()
                } finally {
                    delegate.a()
                }
            }
            18 -> {
                val dateFormatTwoDigitYearValidator = target as com.google.android.material.datepicker.h
                val calendarConstraints = argument as String
                val input = dateFormatTwoDigitYearValidator.b
                val context = input.getContext()
                val empty: String = context.getString(R.string.mtrl_picker_invalid_title)
                // The error has three lines: the invalid title, the range message and a line built
                // from todayFormat and a date. In both the constraint text and the formatted date,
                // spaces become non-breaking spaces so neither value wraps partway through.
                val dateRange = String.format(
                    context.getString(R.string.mtrl_picker_invalid_range),
                    calendarConstraints.replace(' ', '\u00a0')
                )
                val todayFormat = context.getString(R.string.mtrl_picker_invalid_today_description)
                val date = Date(com.google.android.material.datepicker.F_2.h().getTimeInMillis())
                input.setError(
                    empty + "\n" + dateRange + "\n" +
                        String.format(todayFormat, dateFormatTwoDigitYearValidator.d.format(date).replace(' ', '\u00a0'))
                )
                dateFormatTwoDigitYearValidator.a()
            }
            19 -> {
                val task = target as BackgroundTask
                // As in id 3 the image view is held weakly and a collected view gets nothing, but
                // here a null bitmap is still set and clears the image.
                val imageView = (task.imageRef as WeakReference<*>).get() as ImageView?
                imageView?.setImageBitmap(argument as Bitmap?)
            }
            20 -> {
                // A null callback or a null bitmap means nothing is delivered.
                val callback = (target as Kd).e as BitmapCallback?
                if (callback != null) {
                    val bitmap = argument as Bitmap?
                    if (bitmap != null) {
                        callback.onBitmapLoaded(bitmap)
                    }
                }
            }
            21 -> {
                val activityResultCallback = (target as ResultWrapper).callback as ResultHolder?
                if (activityResultCallback != null) {
                    val presenter = (activityResultCallback.handler as GalleryActionHandler).presenter
                    // Progress is hidden and sharing starts only while the wrapper still holds a
                    // callback and the presenter still holds the activity.
                    presenter.activityRef?.let {
                        it.hideProgress()
                        val shareIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "image/*"
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            putExtra(Intent.EXTRA_STREAM, argument as Uri?)
                        }
                        try {
                            val activity = presenter.activityRef as Activity
                            val context = presenter.activityRef as Context
                            activity.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.title_share)))
                        } catch (e: ActivityNotFoundException) {
                            // A missing target app is reported through the activity's showMessage
                            // instead of a toast.
                            presenter.activityRef.showMessage(R.string.error_opening_another_app)
                        }
                    }
                }
            }
            22 -> {
                val service = target as JobInfoSchedulerService
                val jobParameters = argument as JobParameters
                // false tells the job scheduler that this job does not need to be rescheduled.
                service.jobFinished(jobParameters, false)
            }
            else -> {
                // From API 28 (P) the handler comes from HandlerFactory.createAsync on the main
                // looper; older releases use a plain main-looper handler.
                val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    HandlerFactory.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Math.max(1000, 1) is 1000, so jitter is 0–999 and the delay is 5000–5999 ms,
                // e.g. jitter 250 gives 5250 ms.
                val jitter = Random().nextInt(Math.max(1000, 1))
                val milliSeconds = jitter + 5000
                handler.postDelayed(androidx.appcompat.app.m_2(argument as Context, 1), milliSeconds.toLong())
            }
        }
    }
}
