/*
 * Handles clicks for pack tiles, sticker tiles, sticker picker items and two color pickers, all
 * through one listener class whose integer kind picks the branch. The three constructor values
 * carry different objects for each kind, and each branch casts them to what it expects, so a
 * listener built with mismatched values throws ClassCastException on its first click. Locked packs
 * and unpurchased stickers go through the presenter's dialog helper: it dismisses the current
 * dialog, builds an AlertDialogBuilder with an inflated view, wires that view's buttons to dialog
 * listeners and shows it.
 */
package adapter

import alert.AlertDialogBuilder
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.dialog.ActionClickListener as DialogActionListener
import app.dialog.DialogClickListener
import app.dialog.UnlockClickListener
import app.gesture.DeferredTask
import app.gesture.SelbezoResultHandler
import app.gesture.SelbezoTask
import app.billing.BillingManager
import app.selbezo.ui.GalleryActionHandler
import app.selbezo.ui.BelbeNexController
import app.prefs.AppPreferences
import app.prefs.ImageEditorPrefs
import adapter2.EditorCallbacks
import adapter2.TaggedHolder
import com.google.android.play.core.appupdate.b_2
import databinding.DialogBinding
import io.github.japskiddin.colorpickerview.ColorPickerView
import java.util.ArrayList
import java.util.HashMap
import refs.ResultHolder
import ru.quavilio.hag_selbezo.R
import ru.quavilio.hag_selbezo.activity.Selbezo
import ru.quavilio.hag_selbezo.image_editor.model.Sticker
import ru.quavilio.hag_selbezo.image_editor.widget.ImageEditorSettings
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor
import ru.quavilio.hag_selbezo.image_editor.widget.sticker_picker.StickerPicker
import ru.quavilio.hag_selbezo.image_editor.widget.text_settings_panel.TextSettingsPanel
import ru.quavilio.hag_selbezo.model.PackGalleryItem
import stickers.StickerItemHolder
import tasks.BackgroundTask
import utils.BitmapUtils
import utils.ImageUtils

/**
 * Click listener whose behaviour is chosen by kind: 0 pack tile, 1 sticker purchase, 2 sticker
 * picker item, 3 text color picked, any other value for the color list of BelbeNexController;
 * owner, data and extra are cast per kind inside onClick.
 */
class ActionClickListener(
    val owner: Any,
    val data: Any,
    val extra: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Each branch ends with return, so only one branch runs per click and nothing follows the
     * when.
     */
    override fun onClick(view: View) {
        val extra = this.extra
        val data = this.data
        val target = this.owner
        // Index shared by the loops of kind 3 and of the default branch; only one of them runs per
        // click, so starting at zero is enough.
        var i = 0
        when (this.kind) {
            0 -> {
                val holder = target as PackItemHolder
                val item = data as PackGalleryItem
                // Non-subscription packs are selected at once; subscription packs are selected
                // only when a subscription is active or the holder is already unlocked.
                val isSub = item.isSub()
                val handler = extra as GalleryActionHandler
                if (isSub) {
                    if (!AppPreferences.getInstance().subscriptionActive && !holder.unlocked) {
                        val id = item.id()
                        val presenter = handler.presenter
                        // With no live activity reference the click does nothing: no dialog and no
                        // selection.
                        if (presenter.activityRef != null) {
                            val dialogs = presenter.dialogs
                            // Any dialog already on screen is dismissed before the locked-pack
                            // dialog is built, so two dialogs never stack.
                            dialogs.dismissDialog()
                            val activity = dialogs.activity
                            val builder = AlertDialogBuilder(activity)
                            val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_pack_locked, null, false)
                            builder.params.mView = dialogView
                            val buyText = dialogView.findViewById<TextView>(R.id.locked_pack_text_buy)!!
                            val subscribeText = dialogView.findViewById<TextView>(R.id.locked_pack_text_subscribe)!!
                            val rateText = dialogView.findViewById<TextView>(R.id.locked_pack_text_rate)!!
                            val closeButton = dialogView.findViewById<ImageView>(R.id.locked_pack_close_btn)!!
                            val buyButton = dialogView.findViewById<View>(R.id.locked_pack_btn_buy)!!
                            val subscribeButton = dialogView.findViewById<View>(R.id.locked_pack_btn_subscribe)!!
                            val rateButton = dialogView.findViewById<View>(R.id.locked_pack_btn_rate)!!
                            val previewImage = dialogView.findViewById<ImageView>(R.id.locked_pack_preview_image)!!
                            // Rating mode needs at least one unlocked pack and the
                            // PREF_LOCKED_SET_RATING flag, which defaults to true when unset; for
                            // example one unlocked pack with the flag never written shows only the
                            // rate button.
                            if (AppPreferences.getInstance().unlockedPacks.size >= 1 && AppPreferences.getInstance().prefs.getBoolean("PREF_LOCKED_SET_RATING", true)) {
                                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so hidden buttons
                                // still keep their place in the layout.
                                subscribeButton.visibility = 4
                                buyButton.visibility = 4
                                rateButton.visibility = 0
                            } else {
                                subscribeButton.visibility = 0
                                buyButton.visibility = 0
                                rateButton.visibility = 4
                            }
                            // The preview is decoded at half the screen width and height; if
                            // decoding fails with OutOfMemoryError or returns null, the dialog
                            // still opens without a preview image.
                            try {
                                val bitmap: Bitmap? = BitmapUtils.decodeResource(activity.getResources(), R.drawable.locked_pack_preview, ImageUtils.getScreenWidth() / 2, ImageUtils.getScreenHeight() / 2)
                                if (bitmap != null) {
                                    previewImage.setImageBitmap(bitmap)
                                }
                            } catch (unused: OutOfMemoryError) {
                            }
                            val accent = b_2.E(activity, R.color.textColorAccent)
                            val buyPrice = activity.getString(R.string.action_price_1_usd, 50)
                            val subscribePrice = activity.getString(R.string.price)
                            val ratePrice = activity.getString(R.string.rate_now)
                            // Styled labels are set only for English and Russian; for any other
                            // language the text views keep whatever the layout defines.
                            if (ImageUtils.currentLocale().getLanguage() == "en") {
                                buyText.setText(ImageUtils.styledText(accent, "Buy", buyPrice))
                                subscribeText.setText(ImageUtils.styledText(accent, "Subscribe", subscribePrice))
                                rateText.setText(ImageUtils.styledText(accent, "Rate", ratePrice))
                            } else if (ImageUtils.currentLocale().getLanguage() == "ru") {
                                buyText.setText(ImageUtils.styledText(accent, "Купить", buyPrice))
                                subscribeText.setText(ImageUtils.styledText(accent, "Оформить", subscribePrice))
                                rateText.setText(ImageUtils.styledText(accent, "Оценить", ratePrice))
                            }
                            closeButton.setOnClickListener(DialogActionListener(dialogs, 10))
                            subscribeButton.setOnClickListener(DialogActionListener(dialogs, 11))
                            // Buy and rate both go to UnlockClickListener with the pack id and
                            // differ only in the last argument, 0 for buy and 1 for rate.
                            buyButton.setOnClickListener(UnlockClickListener(dialogs, id, 0))
                            rateButton.setOnClickListener(UnlockClickListener(dialogs, id, 1))
                            dialogs.showDialog(builder)
                        }
                    } else {
                        handler.selectPack(item)
                    }
                } else {
                    handler.selectPack(item)
                }
                return
            }
            1 -> {
                val holder = target as StickerHolder
                // A sticker already bought or selected only shows a toast and opens no dialog.
                if (holder.bought || holder.selected) {
                    Toast.makeText(holder.itemView.context.getApplicationContext(), R.string.purchased_already, Toast.LENGTH_SHORT).show()
                } else {
                    val presenter = (data as SelbezoResultHandler).activity.presenter
                    if (presenter.activityRef != null) {
                        // Without a billing manager an empty map is used, so the per-sticker price
                        // lookup below gives null instead of failing.
                        val billing = presenter.adapter.target as BillingManager?
                        val map: Map<String, Any?> = if (billing == null) HashMap() else billing.prices
                        val dialogs = presenter.dialogs
                        dialogs.dismissDialog()
                        val tagged = TaggedHolder.getInstance()
                        val stickerName = extra as String
                        // The dialog is built only if TaggedHolder finds a sticker with this name;
                        // otherwise the click ends after the earlier dialog is dismissed.
                        val sticker = tagged.findSticker(stickerName)
                        if (sticker != null) {
                            val context: Context = dialogs.activity
                            val binding = DialogBinding.inflate(LayoutInflater.from(context))
                            val builder = AlertDialogBuilder(context)
                            builder.params.mView = binding.root as FrameLayout
                            (binding.titleText as AppCompatTextView).setText(R.string.upgrade_to_pro)
                            // All four padding values are the same 4 dp, converted to pixels.
                            val pad = ImageUtils.dpToPx(4)
                            val padTop = ImageUtils.dpToPx(4)
                            val padRight = ImageUtils.dpToPx(4)
                            val padBottom = ImageUtils.dpToPx(4)
                            val preview = binding.previewImage as AppCompatImageView
                            preview.setPadding(pad, padTop, padRight, padBottom)
                            // The sticker preview is decoded from assets at a quarter of the
                            // screen size.
                            preview.setImageBitmap(BitmapUtils.decodeAsset(context.getAssets(), sticker.getStickerPath(), ImageUtils.getScreenWidth() / 4, ImageUtils.getScreenHeight() / 4))
                            val priceLabel = context.getString(R.string.action_price_1_usd, 20)
                            (binding.priceText as AppCompatTextView).setText(priceLabel)
                            // The per-sticker price is read under the key image_editor_sticker_1;
                            // a missing key formats null into the message.
                            val perStickerLabel = context.getString(R.string.per_stickers_action_price, map["image_editor_sticker_1"])
                            (binding.messageText as AppCompatTextView).setText(perStickerLabel)
                            val closeListener = DialogActionListener(dialogs, 13)
                            (binding.closeButton as AppCompatImageView).setOnClickListener(closeListener)
                            // Both options get the sticker name and differ only in the index, 0
                            // for the first option and 1 for the second.
                            val firstOptionListener = DialogClickListener(dialogs, stickerName, 0)
                            (binding.firstOption as LinearLayout).setOnClickListener(firstOptionListener)
                            val secondOptionListener = DialogClickListener(dialogs, stickerName, 1)
                            (binding.secondOption as LinearLayout).setOnClickListener(secondOptionListener)
                            dialogs.showDialog(builder)
                        }
                    }
                }
                return
            }
            2 -> {
                // A selected item adds its sticker to the editor; an unselected one opens screen
                // 14 and schedules a DeferredTask.
                val selected = (target as StickerItemHolder).selected
                val result = data as ResultHolder
                if (selected) {
                    val stickerPath = (extra as Sticker).getStickerPath()
                    // A null picker listener or null editor listener makes the click do nothing.
                    val listener = (result.value as StickerPicker).listener
                    if (listener != null) {
                        val settings = (listener as TaggedHolder).value as ImageEditorSettings
                        val editorListener = settings.editorListener
                        if (editorListener != null) {
                            val callbacks = editorListener as EditorCallbacks
                            (callbacks.editor as ImageEditor).enterStickersMode()
                            val editor = (settings.editorListener as EditorCallbacks).editor as ImageEditor
                            // Adding the sticker is posted to the sticker view's queue, so it runs
                            // after this click handler and enterStickersMode have returned.
                            editor.stickerView.post(SelbezoTask(editor, 4, stickerPath))
                        }
                    }
                } else {
                    val listener = (result.value as StickerPicker).listener
                    if (listener != null) {
                        val editorListener = ((listener as TaggedHolder).value as ImageEditorSettings).editorListener
                        if (editorListener != null) {
                            val editor = (editorListener as EditorCallbacks).editor as ImageEditor
                            val settingsRef = editor.settingsRef
                            if (settingsRef != null) {
                                // The editor mode is read before showScreen(14, true) runs, so
                                // DeferredTask receives the mode as it was at click time.
                                val mode = editor.mode
                                val activity = settingsRef.activity
                                val presenter = activity.presenter
                                val activityRef = presenter.activityRef
                                if (activityRef != null) {
                                    // The pending state is reset and the callback registered
                                    // before showScreen(14, true), so the callback is already in
                                    // place when the state changes.
                                    presenter.pendingState = presenter.defaultState
                                    val renderView = presenter.renderView
                                    (activityRef as Selbezo).pauseRendering(renderView)
                                    // The pause and the screen switch run only while the presenter
                                    // has a live activity reference.
                                    presenter.showScreen(14, true)
                                }
                                // The DeferredTask is posted even when the activity reference is
                                // null, so the task runs whether or not screen 14 was shown.
                                activity.handler.post(DeferredTask(settingsRef, mode, 0))
                            }
                        }
                    }
                }
                return
            }
            3 -> {
                val panel = target as TextSettingsPanel
                (data as androidx.appcompat.app.AlertDialog).dismiss()
                val color = ((extra as BackgroundTask).view as ColorPickerView).getColor()
                val prefs = ImageEditorPrefs.getInstance(panel.context)
                val palette = prefs.textColorPalette
                // Adding at the front and removing the last entry keeps the palette length fixed:
                // [a,b,c,d,e] with new color x becomes [x,a,b,c,d].
                palette.add(0, color)
                palette.removeAt(palette.size - 1)
                val builder = StringBuilder()
                // The palette is joined with ';' and no trailing separator, so [x,a,b] is stored
                // as "x;a;b".
                while (i < palette.size) {
                    builder.append(palette.get(i))
                    i++
                    if (i < palette.size) {
                        builder.append(";")
                    }
                }
                val paletteValue = builder.toString()
                prefs.prefs.edit().putString("PREF_IMAGE_EDITOR_TEXT_COLOR_PALETTE", paletteValue).apply()
                // The panel is repopulated after the preference is written, so it reads the
                // updated palette.
                panel.populateColors()
                return
            }
            else -> {
                val controller = target as BelbeNexController
                val color = (data as ColorPickerView).getColor()
                val useAddFirst = ImageUtils.isVanillaIceCreamOrLater()
                @Suppress("UNCHECKED_CAST")
                val list = extra as ArrayList<Int>
                // Both branches insert the new color at index 0.
                if (useAddFirst) {
                    list.add(0, color)
                } else {
                    list.add(0, color)
                }
                val colors = ArrayList<Int>()
                // Reads four entries after the insert, so the list must already hold at least
                // three colors or get throws IndexOutOfBoundsException; the new color is always
                // the first of the four passed on.
                while (i < 4) {
                    colors.add(list.get(i))
                    i++
                }
                controller.setColors(colors)
                return
            }
        }
    }
}
