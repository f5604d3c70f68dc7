/*
 * Builds a vertical tool panel with hidden pickers stacked above a row of six equally wide
 * buttons, and sends every tap to the ImageEditor reached through editorListener. Mode buttons
 * call the editor's enter methods, and setMode shows the picker for a mode number and marks its
 * button. Background tiles are read from assets once, in the constructor, and refreshBackgrounds
 * dims them while they are locked. A tap on a locked tile opens the purchase flow instead of
 * reaching the editor. Until editorListener is set, every tap is ignored.
 */
package ru.quavilio.hag_selbezo.image_editor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Arrays;

import adapter2.EditorCallbacks;
import adapter2.TaggedHolder;
import app.gesture.SelbezoClickListener;
import app.prefs.AppPreferences;
import app.prefs.ImageEditorPrefs;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;
import ru.quavilio.hag_selbezo.image_editor.widget.sticker_picker.StickerPicker;
import ru.quavilio.hag_selbezo.image_editor.widget.text_settings_panel.TextSettingsPanel;
import utils.BitmapUtils;

// Tool panel of the image editor: mode buttons, save/reset, and per mode its picker: the backgrounds
// (image_editor_backgrounds assets) in backgrounds mode, the sticker picker (and the sticker shop of
// stickers to buy) in stickers mode, the text settings in text mode.
public class ImageEditorSettings extends LinearLayout implements View.OnClickListener {
    // Tool buttons: a placeholder shape over a word.
    public final TextView galleryButton;
    public final TextView backgroundsButton;
    public final TextView stickersButton;
    public final TextView textButton;
    public final TextView saveButton;
    public final TextView resetButton;
    public final TextSettingsPanel textPanel;
    public final StickerPicker stickerPicker;
    // Stickers to buy (Selbezo.boughtItems), shown when an unowned sticker is picked.
    public final RecyclerView stickerShop;
    public final HorizontalScrollView backgroundsPanel;
    public final LinearLayout backgroundsList;
    // An adapter2.EditorCallbacks whose editor the buttons act on.
    public Object editorListener;
    /**
     * The last value given to setMode; the starting 0, like any value outside 1 to 3, shows no
     * picker.
     */
    public int mode;

    public ImageEditorSettings(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textPanel = new TextSettingsPanel(context, null);
        textPanel.setVisibility(GONE);
        // The lists and the text settings scroll within a strip, so the editor above keeps its room.
        int strip = (int) (120 * context.getResources().getDisplayMetrics().density);
        // The text panel gets two strips: at density 2.0 a strip is 240 px, so the text panel is
        // 480 px and the shop and sticker picker are 240 px each.
        addView(textPanel, new LayoutParams(LayoutParams.MATCH_PARENT, 2 * strip));
        stickerShop = new RecyclerView(context);
        stickerShop.setVisibility(GONE);
        addView(stickerShop, new LayoutParams(LayoutParams.MATCH_PARENT, strip));
        stickerPicker = new StickerPicker(context, null);
        stickerPicker.setListener(new TaggedHolder(21, this));
        stickerPicker.setVisibility(GONE);
        addView(stickerPicker, new LayoutParams(LayoutParams.MATCH_PARENT, strip));
        backgroundsPanel = new HorizontalScrollView(context);
        backgroundsList = new LinearLayout(context);
        backgroundsPanel.addView(backgroundsList);
        backgroundsPanel.setVisibility(GONE);
        addView(backgroundsPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // This must run after backgroundsList exists, because it fills that list and then dims the
        // tiles by the current purchase state.
        addBackgrounds(context);
        // The button row is added last, so it sits below every picker in this vertical layout.
        LinearLayout row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        galleryButton = button(row, R.drawable.ic_popup_gallery, R.string._el_main_tab6_title);
        backgroundsButton = button(row, R.drawable.ic_image, R.string.backgrounds_header);
        stickersButton = button(row, R.drawable.ic_editor_stickers, R.string.stickers_title);
        textButton = button(row, R.drawable.ic_editor_text, R.string.text_settings_title);
        saveButton = button(row, R.drawable.ic_editor_save, R.string.word_save);
        resetButton = button(row, R.drawable.ic_close, R.string.word_close);
    }

    public ImageEditorSettings(Context context) {
        this(context, null);
    }

    /**
     * Zero width with weight 1 splits the row equally among the six buttons, with the icon above
     * the word; at density 2.0 the gap is 8 px of padding above and below, and 4 px of margin on
     * each side.
     */
    private TextView button(LinearLayout row, int icon, int word) {
        TextView button = new TextView(getContext());
        button.setText(word);
        button.setTextSize(11);
        button.setSingleLine();
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setTextColor(getContext().getColorStateList(R.color.tool_text));
        button.setGravity(Gravity.CENTER);
        button.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        button.setBackgroundResource(R.drawable.tool_bg);
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        button.setPadding(0, gap, 0, gap);
        button.setOnClickListener(this);
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(gap / 2, gap / 2, gap / 2, gap / 2);
        row.addView(button, params);
        return button;
    }

    // One tile per image_editor_backgrounds asset, its file name as tag.
    private void addBackgrounds(Context context) {
        String[] names;
        try {
            // A failing listing and a null result both end here with no tiles, leaving the
            // backgrounds panel empty.
            names = context.getAssets().list("image_editor_backgrounds");
        } catch (IOException e) {
            names = null;
        }
        if (names == null) return;
        // Sorting fixes the tile order by file name.
        Arrays.sort(names);
        // 56 dp is passed to decodeScaled as both target width and height and is also the tile's
        // square size.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        for (String name : names) {
            ImageView tile = new ImageView(context);
            // The bare file name in the tag is what onClick passes to the editor as the background
            // to load.
            tile.setTag(name);
            tile.setContentDescription(name);
            tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            tile.setImageBitmap(BitmapUtils.decodeScaled(context.getAssets(), "image_editor_backgrounds/" + name, size, size));
            // Every tile shares this class's onClick, which tells tiles apart from buttons by
            // their parent being backgroundsList.
            tile.setOnClickListener(this);
            backgroundsList.addView(tile, new LayoutParams(size, size));
        }
        refreshBackgrounds();
    }

    // Backgrounds are open once bought (diamonds or billing) or with the subscription.
    public boolean backgroundsOpen() {
        ImageEditorPrefs prefs = ImageEditorPrefs.getInstance(getContext());
        // An active subscription opens the backgrounds without either purchase.
        return prefs.boughtBackgroundsDiamonds || prefs.boughtBackgroundsBilling || AppPreferences.getInstance().subscriptionActive;
    }

    // Locked tiles are dimmed.
    public void refreshBackgrounds() {
        // One lock state covers every tile, so they are all dimmed together or all shown fully.
        float alpha = backgroundsOpen() ? 1f : 0.4f;
        for (int i = 0; i < backgroundsList.getChildCount(); i++) {
            backgroundsList.getChildAt(i).setAlpha(alpha);
        }
    }

    // Rebinds the picker after a sticker was bought.
    public void refreshStickers() {
        stickerPicker.adapter.notifyDataSetChanged();
    }

    // Modes as ImageEditor.Mode: 1 backgrounds, 2 stickers, 3 text.
    // Marks the button of the editor mode and shows that mode's picker.
    public void setMode(int mode) {
        this.mode = mode;
        backgroundsButton.setSelected(mode == 1);
        stickersButton.setSelected(mode == 2);
        textButton.setSelected(mode == 3);
        backgroundsPanel.setVisibility(mode == 1 ? VISIBLE : GONE);
        stickerPicker.setVisibility(mode == 2 ? VISIBLE : GONE);
        // Leaving stickers mode hides the shop, but entering it never shows the shop, which keeps
        // its visibility while mode stays 2.
        if (mode != 2) stickerShop.setVisibility(GONE);
        if (mode == 3) {
            textPanel.setVisibility(VISIBLE);
            textPanel.showEditor();
        } else {
            // hide is called instead of a bare GONE, so the panel closes its own editor as well.
            textPanel.hide();
        }
    }

    @Override
    public void onClick(View view) {
        if (editorListener == null) return;
        // editorListener must be an EditorCallbacks whose editor is an ImageEditor, or this cast
        // throws.
        ImageEditor editor = (ImageEditor) ((EditorCallbacks) editorListener).editor;
        if (view.getParent() == backgroundsList) {
            if (backgroundsOpen()) {
                // The name is kept in pendingBackground before loading, and the same field is
                // passed to loadBackground.
                editor.pendingBackground = (String) view.getTag();
                editor.loadBackground(editor.pendingBackground);
            } else {
                // A locked tile needs the context to be a Selbezo, since the purchase listener is
                // built from it.
                new SelbezoClickListener((Selbezo) getContext(), 13).onClick(view);
            }
        } else if (view == galleryButton) {
            ((Selbezo) getContext()).presenter.openEditorGallery();
        } else if (view == backgroundsButton) {
            editor.enterBackgroundsMode();
        } else if (view == stickersButton) {
            editor.enterStickersMode();
        } else if (view == textButton) {
            // Entering text mode, or tapping it again, asks for a text: a new one, or the selected one to edit.
            boolean entering = editor.mode != ImageEditor.Mode.TEXT;
            editor.enterTextMode();
            // A dialog only opens if the editor really is in text mode now: coming from another
            // mode with texts already present opens none, and with no texts it asks for a new one.
            // Tapping again while in text mode always opens it, editing when a text is selected.
            if (editor.mode == ImageEditor.Mode.TEXT && (!entering || editor.textView.stickerModel.stickers.isEmpty())) {
                ImageEditor.showTextEditDialog(editor, editor.textView.getSelectedText() != null);
            }
        } else if (view == saveButton) {
            // Pending stickers, text or background are committed into the image first.
            if (editor.mode != ImageEditor.Mode.DEFAULT) {
                // The callback runs after the commit, so the editor is back in DEFAULT before the
                // worker restarts.
                editor.commitMode(() -> {
                    editor.setMode(ImageEditor.Mode.DEFAULT);
                    editor.restartWorker();
                });
            } else {
                // In DEFAULT there is nothing to commit, so the worker restarts at once.
                editor.restartWorker();
            }
        } else if (view == resetButton) {
            // The close button does not reset anything itself; it only asks the editor to show its
            // options.
            editor.showModeOptions();
        }
    }
}
