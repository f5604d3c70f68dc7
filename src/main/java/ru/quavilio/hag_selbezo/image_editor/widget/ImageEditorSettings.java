package ru.quavilio.hag_selbezo.image_editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import adapter2.EditorCallbacks;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;
import ru.quavilio.hag_selbezo.image_editor.widget.text_settings_panel.TextSettingsPanel;

// Tool panel of the image editor: mode buttons, save/reset, and the text settings shown in text mode.
public class ImageEditorSettings extends LinearLayout implements View.OnClickListener {
    public final ImageView galleryButton;
    public final ImageView backgroundsButton;
    public final ImageView stickersButton;
    public final ImageView textButton;
    public final ImageView saveButton;
    public final ImageView resetButton;
    public final TextSettingsPanel textPanel;
    // The same panel under the name TextPanelSelector reads.
    public final TextSettingsPanel textSettingsPanel;
    // An adapter2.EditorCallbacks whose editor the buttons act on.
    public Object editorListener;
    public int mode;

    public ImageEditorSettings(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textPanel = new TextSettingsPanel(context, null);
        textSettingsPanel = textPanel;
        textPanel.setVisibility(GONE);
        addView(textPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        galleryButton = button(row, "gallery");
        backgroundsButton = button(row, "backgrounds");
        stickersButton = button(row, "stickers");
        textButton = button(row, "text");
        saveButton = button(row, "save");
        resetButton = button(row, "reset");
    }

    public ImageEditorSettings(Context context) {
        this(context, null);
    }

    private ImageView button(LinearLayout row, String name) {
        ImageView button = new ImageView(getContext());
        button.setContentDescription(name);
        button.setOnClickListener(this);
        row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }

    // Modes as ImageEditor.Mode: 1 backgrounds, 2 stickers, 3 text.
    // Marks the button of the editor mode and shows the text settings only in text mode.
    public void setMode(int mode) {
        this.mode = mode;
        backgroundsButton.setSelected(mode == 1);
        stickersButton.setSelected(mode == 2);
        textButton.setSelected(mode == 3);
        if (mode == 3) {
            textPanel.setVisibility(VISIBLE);
            textPanel.showEditor();
        } else {
            textPanel.hide();
        }
    }

    @Override
    public void onClick(View view) {
        if (editorListener == null) return;
        ImageEditor editor = (ImageEditor) ((EditorCallbacks) editorListener).editor;
        if (view == backgroundsButton) {
            editor.enterBackgroundsMode();
        } else if (view == stickersButton) {
            editor.enterStickersMode();
        } else if (view == textButton) {
            editor.enterTextMode();
        } else if (view == saveButton) {
            editor.restartWorker();
        } else if (view == resetButton) {
            editor.showModeOptions();
        }
    }
}
