/*
 * Hosts a layered image editor with a background layer, the main image, a sticker layer and a
 * text-sticker layer, all inflated from one layout and bound to a view model obtained from the
 * hosting AppCompatActivity. A single integer mode selects what is being edited. The enter*Mode
 * methods commit the active mode before they switch. commitMode applies a background at once but
 * hands sticker and text commits to CommitModeThread. The close and discard methods drop
 * uncommitted work and return to DEFAULT. setMode mirrors the mode into the settings panel when
 * settingsRef is set. Companion helpers toggle touch input, build the text dialog and post work to
 * the UI thread.
 */
package ru.quavilio.hag_selbezo.image_editor.widget.image_editor

import app.gesture.SelbezoTask
import app.gesture.TextPanelSelector

import viewmodel.ViewModelProvider

import app.imageeditor.BitmapObserver
import imageeditor.CommitModeThread
import app.imageeditor.DialogDismissClickListener
import imageeditor.ImageEditorViewModel
import imageeditor.DisplayType
import app.imageeditor.EditorActionRunnable
import app.imageeditor.EditorDialogClickListener
import app.imageeditor.EditorDismissListener
import app.imageeditor.SaveImageThread
import app.imageeditor.TextInputConfirmListener

import views.ViewFinder

import bindings.TextOptionsBinding

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.gms.internal.ads.tk

import alert.AlertDialogBuilder

import utils.BitmapUtils
import utils.ImageUtils

import ru.quavilio.hag_selbezo.R

open class ImageEditor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, -1) {

    /**
     * These are plain Int constants with source retention; the value is stored in mode and passed
     * to setMode.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Keep
    annotation class Mode {
        companion object {
            const val DEFAULT = 0
            const val BACKGROUNDS = 1
            const val STICKERS = 2
            const val TEXT = 3
        }
    }

    @JvmField
    val viewModel: ImageEditorViewModel

    @JvmField
    val stickerView: ImageStickerView

    @JvmField
    val textView: TextStickerView

    @JvmField
    val imageView: ImageViewTouch

    val backgroundView: ImageView

    /**
     * This is a background chosen in BACKGROUNDS mode that is not yet applied. commitMode promotes
     * it to currentBackground, and closeBackgroundEditor drops it.
     */
    @JvmField
    var pendingBackground: String? = null
    @JvmField
    var currentBackground: String? = null

    /**
     * reset clears this field.
     */
    @JvmField
    var backgroundPath: String? = null

    @JvmField
    var loadThread: SaveImageThread? = null

    /**
     * restartWorker replaces this each time it runs.
     */
    var saveThread: SaveImageThread? = null

    /**
     * Every method that reaches the settings panel checks this for null first, so with no
     * reference the editor works without updating any panel.
     */
    @JvmField
    var settingsRef: TextPanelSelector? = null

    /**
     * Assign this through setMode; a direct write leaves the settings panel showing the old mode.
     */
    @JvmField
    var mode: Int = 0

    /**
     * In this class, only the background commit sets this. In DEFAULT mode, showModeOptions uses
     * it to decide between the exit dialog and an immediate reset.
     */
    @JvmField
    var hasPendingChanges = false

    init {
        // The layout must be inflated before the lookups. Each `!!` throws if the layout lacks
        // that id.
        View.inflate(context, R.layout.image_editor_view, this)

        backgroundView = findViewById<ImageView>(R.id.background_view)!!
        imageView = findViewById<ImageViewTouch>(R.id.imageView)!!
        stickerView = findViewById<ImageStickerView>(R.id.stickerView)!!
        textView = findViewById<TextStickerView>(R.id.textView)!!

        imageView.setDisplayType(DisplayType.FIT_TO_SCREEN)
        imageView.setScaleEnabled(false)
        // The cast throws unless the context is an AppCompatActivity. The same context is also the
        // owner of the image observation below.
        viewModel = ViewModelProvider(context as AppCompatActivity).get(ImageEditorViewModel::class.java)
        // Two separate BitmapObserver instances are used, one as the text view's listener and one
        // on the view model's image.
        textView.setListener(BitmapObserver(this))
        viewModel.image.observe(context, BitmapObserver(this))
    }

    /**
     * In DEFAULT mode nothing happens, and actionRunnable is not run either. Sticker and text
     * commits run on a new thread, flagged 0 and 1, so this method returns before they finish.
     */
    fun commitMode(actionRunnable: Runnable?) {
        when (mode) {
            Mode.BACKGROUNDS -> {
                // Copy before clearing: currentBackground must take the pending value before
                // pendingBackground is set to null.
                currentBackground = pendingBackground
                hasPendingChanges = true
                pendingBackground = null
                loadBackground(currentBackground)
                // A runnable replaces the switch to DEFAULT, so it decides what the mode becomes
                // next.
                if (actionRunnable != null) {
                    actionRunnable.run()
                } else {
                    setMode(Mode.DEFAULT)
                }
            }

            Mode.STICKERS -> {
                CommitModeThread(this@ImageEditor, actionRunnable, 0).start()
            }

            Mode.TEXT -> {
                CommitModeThread(this@ImageEditor, actionRunnable, 1).start()
            }
        }
    }

    fun discardTextStickers() {
        textView.setVisibility(GONE)
        // The sticker list is emptied and nextId is reset to 0, so numbering restarts with the
        // next text sticker. The orientation release below undoes the lock set by enterTextMode.
        val registry = textView.stickerModel
        registry.stickers.clear()
        registry.nextId = 0
        textView.invalidate()
        setMode(Mode.DEFAULT)
        (context as Activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    }

    fun setSettingsEnabled(enabled: Boolean) {
        // With no settings reference this does nothing.
        val set = settingsRef ?: return
        set.activity.editorSettings.backgroundsButton.setEnabled(enabled)
        set.activity.editorSettings.stickersButton.setEnabled(enabled)
        set.activity.editorSettings.textButton.setEnabled(enabled)
        set.activity.editorSettings.saveButton.setEnabled(enabled)
        set.activity.editorSettings.resetButton.setEnabled(enabled)
    }

    /**
     * In an editing mode this cancels that mode's uncommitted work. In DEFAULT it either shows the
     * save/exit dialog when changes are pending, or resets the editor and navigates back.
     */
    fun showModeOptions() {
        when (mode) {
            Mode.BACKGROUNDS -> {
                closeBackgroundEditor()
            }

            Mode.STICKERS -> {
                closeStickerEditor()
            }

            Mode.TEXT -> {
                closeTextEditor()
            }

            else -> {
                if (hasPendingChanges) {
                    val view = LayoutInflater.from(context).inflate(R.layout.dialog_editor_exit, null, false)
                    // id of the first required view that could not be found
                    var missingId = R.id.exit_btn_exit
                    // Each nested lookup advances missingId before it tries the next view. Falling
                    // out at any level therefore reaches the throw below carrying that level's id.
                    val exitButton = ViewFinder.findChildViewById(view, R.id.exit_btn_exit) as LinearLayout?
                    if (exitButton != null) {
                        missingId = R.id.dialog_btn_confirm
                        val saveButton = ViewFinder.findChildViewById(view, R.id.dialog_btn_confirm) as LinearLayout?
                        if (saveButton != null) {
                            missingId = R.id.dialog_btn_close
                            val backButton = ViewFinder.findChildViewById(view, R.id.dialog_btn_close) as AppCompatImageView?
                            if (backButton != null) {
                                val root = view as FrameLayout
                                val builder = AlertDialogBuilder(context)
                                builder.params.mView = root
                                val dialog = builder.create()
                                dialog.show()
                                // Sizing happens after show(). The dialog takes 90% of the visible
                                // display width in portrait and 60% in landscape; for example, a
                                // 1080 px portrait frame gives 972 px.
                                dialog.getWindow()?.let { window ->
                                    dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                                    val displayRectangle = Rect()
                                    val a = (context as Activity)
                                    a.window.decorView.getWindowVisibleDisplayFrame(displayRectangle)
                                    var newWidth = displayRectangle.width() * 0.6
                                    if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                                        newWidth = displayRectangle.width() * 0.9
                                    window.setLayout(newWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                                    window.setGravity(Gravity.CENTER)
                                }

                                backButton.setOnClickListener(
                                    DialogDismissClickListener(dialog, 0)
                                )
                                // Save and exit share one listener class, told apart by the flags
                                // 0 and 1.
                                saveButton.setOnClickListener(
                                    EditorDialogClickListener(this, dialog, 0)
                                )
                                exitButton.setOnClickListener(
                                    EditorDialogClickListener(this, dialog, 1)
                                )
                                // Returning here skips the throw, which is reached only when one
                                // of the three views is missing.
                                return
                            }
                        }
                    }
                    val resourceName = view.resources.getResourceName(missingId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                } else {
                    // With nothing unsaved, the editor is cleared and the presenter leaves the
                    // screen.
                    reset()
                    if (settingsRef != null) settingsRef!!.activity.presenter.goBack()
                }
            }
        }
    }

    /**
     * The pending choice is dropped and the committed background is reloaded, or cleared if none
     * was committed.
     */
    fun closeBackgroundEditor() {
        pendingBackground = null
        loadBackground(currentBackground)
        setMode(Mode.DEFAULT)
    }

    /**
     * Without r, a visible options layout is only hidden, so one back step closes the options and
     * keeps the text. A second step then discards the stickers. With r, the stickers are always
     * discarded, which also sets DEFAULT, and r then runs.
     */
    fun closeTextEditor(r: Runnable? = null) {
        if (r == null) {
            if (settingsRef != null) {

                // This cast throws if the panel's options binding is not a TextOptionsBinding.
                val options = settingsRef!!.activity.editorSettings.textPanel.binding.optionsBinding as TextOptionsBinding
                if ((options.optionsLayout as LinearLayout).getVisibility() == View.VISIBLE) {
                    settingsRef!!.activity.editorSettings.textPanel.hide()
                } else {
                    discardTextStickers()
                }
            } else {
                discardTextStickers()
            }
        } else {
            discardTextStickers()
            settingsRef?.activity?.editorSettings?.textPanel?.hide()
            r.run()
        }
    }

    /**
     * Returns the editor to an empty DEFAULT state. It clears the image in the view model, both
     * background fields, the pending flag and the displayed bitmaps, and re-enables the settings
     * buttons.
     */
    fun reset() {
        hasPendingChanges = false
        backgroundPath = null
        viewModel.image.setValue(null)
        backgroundView.setImageBitmap(null)
        pendingBackground = null
        currentBackground = null
        setMode(Mode.DEFAULT)
        setSettingsEnabled(true)
        imageView.setImageBitmap(null)
    }

    /**
     * Unlike closeTextEditor, passing r skips setMode(DEFAULT), so r runs while mode still holds
     * its old value.
     */
    fun closeStickerEditor(r: Runnable? = null) {
        stickerView.setVisibility(GONE)
        val registry = stickerView.stickerModel
        registry.stickers.clear()
        registry.nextId = 0
        stickerView.invalidate()
        (context as Activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        if (r == null) {
            setMode(Mode.DEFAULT)
        } else {
            r.run()
        }
    }

    fun restartWorker() {
        // interrupt() only requests a stop and does not wait, so the old thread may still be
        // running when the new one starts.
        if (saveThread != null && saveThread!!.isAlive) {
            saveThread!!.interrupt()
            saveThread = null
        }

        saveThread = SaveImageThread(this, 1)
        saveThread!!.start()
    }

    /**
     * Nothing happens without an image or when already in this mode. From another editing mode,
     * the switch runs as the follow-up of commitMode, possibly after a worker thread. From DEFAULT
     * it runs at once. Code 2 enters backgrounds, 0 stickers and 1 text.
     */
    fun enterBackgroundsMode() {
        if (viewModel.image.getValue() == null) return
        if (mode != Mode.BACKGROUNDS) {
            if (mode != Mode.DEFAULT) {
                commitMode(EditorActionRunnable(this, 2))
            } else {
                EditorActionRunnable(this, 2).run()
            }
        }
    }

    fun enterStickersMode() {
        if (viewModel.image.getValue() == null) return
        if (mode != Mode.STICKERS) {
            if (mode != Mode.DEFAULT) {
                commitMode(EditorActionRunnable(this, 0))
            } else {
                EditorActionRunnable(this, 0).run()
            }
            // closeStickerEditor releases this lock.
            ImageUtils.lockOrientation(context as Activity)
        }
    }

    fun enterTextMode() {
        if (viewModel.image.getValue() == null) return
        if (mode != Mode.TEXT) {
            if (mode != Mode.DEFAULT) {
                commitMode(EditorActionRunnable(this, 1))
            } else {
                EditorActionRunnable(this, 1).run()
            }
            // Orientation stays locked while text is edited; closeTextEditor releases it when it discards the text stickers.
            ImageUtils.lockOrientation(context as Activity)
        }
    }

    /**
     * This keeps the field and the settings panel's mode in step.
     */
    fun setMode(mode: Int) {
        this.mode = mode
        if (settingsRef != null) {
            settingsRef!!.activity.editorSettings.setMode(mode)
        }
    }

    fun loadBackground(path: String?) {
        if (path != null) {
            // The name is resolved under the assets folder image_editor_backgrounds and decoded
            // scaled to the screen size; null clears the layer.
            val path = "image_editor_backgrounds/$path"
            val scaledBitmap = BitmapUtils.decodeScaled(
                context.assets,
                path, ImageUtils.getScreenWidth(), ImageUtils.getScreenHeight()
            )
            backgroundView.setImageBitmap(scaledBitmap)
        } else backgroundView.setImageBitmap(null)
    }

    companion object {
        /**
         * FLAG_NOT_TOUCHABLE makes the window ignore touches until unblockInput clears it. Both
         * calls are skipped when the activity is finishing.
         */
        @JvmStatic
        fun blockInput(editor: ImageEditor) {
            val activity = editor.context as Activity
            if (!activity.isFinishing) {
                activity.window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
            }
        }

        @JvmStatic
        fun unblockInput(editor: ImageEditor) {
            val activity = editor.context as Activity
            if (!activity.isFinishing) {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }

        @JvmStatic
        fun showTextEditDialog(editor: ImageEditor, editMode: Boolean) {
            val view = LayoutInflater.from(editor.context).inflate(R.layout.dialog_text_input, null, false)
            // id of the first required view that could not be found
            var missingId = R.id.dialog_btn_confirm
            val confirmButton = ViewFinder.findChildViewById(view, R.id.dialog_btn_confirm) as LinearLayout?
            if (confirmButton != null) {
                missingId = R.id.text_input
                val editText = ViewFinder.findChildViewById(view, R.id.text_input) as AppCompatEditText?
                if (editText != null) {
                    missingId = R.id.dialog_btn_close
                    val cancelButton = ViewFinder.findChildViewById(view, R.id.dialog_btn_close) as AppCompatImageView?
                    if (cancelButton != null) {
                        missingId = R.id.text_input_title
                        if ((ViewFinder.findChildViewById(view, R.id.text_input_title) as AppCompatTextView?) != null) {
                            val root = view as FrameLayout
                            val binding = tk(root, confirmButton, editText, cancelButton)
                            val builder = AlertDialogBuilder(editor.context)
                            builder.params.mView = root
                            val dialog = builder.create()
                            // The dismiss listener is attached before show() so that it covers
                            // every way the dialog closes.
                            dialog.setOnDismissListener(EditorDismissListener(editor, binding))

                            dialog.show()

                            val window = dialog.getWindow()
                            window?.let {
                                dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                val displayRectangle = Rect()
                                val a = (editor.context as Activity)
                                a.window.decorView.getWindowVisibleDisplayFrame(displayRectangle)

                                var newWidth = displayRectangle.width() * 0.6
                                if (editor.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                                    newWidth = displayRectangle.width() * 0.9
                                it.setLayout(
                                    newWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                it.setGravity(Gravity.CENTER)
                            }

                            if (editMode) {
                                val selectedText = editor.textView.getSelectedText()
                                if (selectedText != null) {
                                    editText.setText(selectedText.text)
                                }
                            }
                            // Posting to the edit text runs the task later on the UI thread queue,
                            // after the dialog has been shown.
                            editText.post(
                                SelbezoTask(editor, 5, binding)
                            )
                            cancelButton.setOnClickListener(
                                DialogDismissClickListener(dialog, 1)
                            )

                            // The listener receives editMode, so the same confirm button serves
                            // both adding and editing.
                            confirmButton.setOnClickListener(
                                TextInputConfirmListener(
                                    editor,
                                    binding,
                                    dialog,
                                    editMode
                                )
                            )
                            return
                        }
                    }
                }
            }
            // This is reached only when a required view is missing; missingId names the first one
            // not found.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        @JvmStatic
        fun runOnUiThread(editor: ImageEditor, r: Runnable) {
            // The runnable is dropped silently when there is no context or the activity is
            // finishing.
            if (editor.context == null) return
            if ((editor.context as Activity).isFinishing) return
            (editor.context as Activity).runOnUiThread(r)
        }
    }
}
