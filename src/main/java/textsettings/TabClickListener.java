/*
 * Routes clicks of the text settings panel by kind. Tab clicks update selection states and visible
 * sections, close and confirm go to the image editor or hide the panel, and kinds 6 and 7 open a
 * colour picker dialog. The panel's firstTabSelected flag, set here, decides which colour
 * ColorClickListener.apply changes later.
 */
package textsettings;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import ads.DivStateBinder;
import databinding.TextSettingsBinding;
import alert.AlertDialogBuilder;
import io.github.japskiddin.colorpickerview.ColorPickerView;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;
import ru.quavilio.hag_selbezo.image_editor.widget.text_settings_panel.TextSettingsPanel;
import tasks.BackgroundTask;

// Clicks of the text settings panel: 0-2 font/style/align tabs, 3 close, 4/5 text/background colour tabs,
// 6 add a colour to the palette, 7 pick a colour, 8 confirm the text.
public class TabClickListener implements View.OnClickListener {
    public final TextSettingsPanel panel;
    public final int kind;

    public TabClickListener(TextSettingsPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TextSettingsBinding binding = panel.binding;
        DivStateBinder colors = (DivStateBinder) binding.colorPanel;
        // Null when the activity has no image editor; the close and confirm branches check for
        // this.
        ImageEditor editor = ((Selbezo) panel.getContext()).imageEditor;
        switch (kind) {
            case 0:
            case 1:
            // Exactly one of the three tabs ends up selected; for example, kind 1 selects only the
            // style tab.
            case 2:
                ((View) binding.fontTab).setSelected(kind == 0);
                ((View) binding.styleTab).setSelected(kind == 1);
                ((View) binding.alignTab).setSelected(kind == 2);
                panel.showEditor();
                return;
            case 3:
                // With an editor, closing goes through closeTextEditor; the panel is hidden
                // directly only when there is no editor.
                if (editor != null) editor.closeTextEditor(null);
                else panel.hide();
                return;
            case 4:
            case 5:
                // Kind 4 sets the flag so later palette clicks change the text colour; kind 5
                // clears it so they change the background.
                panel.firstTabSelected = kind == 4;
                ((View) colors.firstTab).setSelected(kind == 4);
                ((View) colors.secondTab).setSelected(kind == 5);
                ((View) binding.scrollContent).setVisibility(View.GONE);
                ((View) colors.palettePanel).setVisibility(View.VISIBLE);
                return;
            case 6:
            case 7:
                showPicker(kind == 6);
                return;
            default:
                // Any kind above 7 ends here: the editor commits when present, and the panel hides
                // in every case.
                if (editor != null) editor.commitMode(null);
                panel.hide();
        }
    }

    // The colour picker dialog: apply adds the colour to the palette (6) or applies it to the text (7).
    void showPicker(boolean addToPalette) {
        Activity activity = (Activity) panel.getContext();
        // Inflated without a parent because the dialog hosts the view.
        View content = LayoutInflater.from(activity).inflate(R.layout.layout_color_picker, null, false);
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        // The content view goes into the builder params before create, so the dialog is built
        // around it.
        builder.params.mView = content;
        AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        // Set after show, once the window exists; it replaces the dialog's default window
        // background with a transparent one.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ColorPickerView picker = (ColorPickerView) content.findViewById(R.id.colorPickerView);
        // The picker starts on white each time the dialog opens.
        picker.setInitialColor(Color.WHITE);
        content.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
        View apply = content.findViewById(R.id.apply);
        if (addToPalette) {
            // Palette mode passes the picker, wrapped in BackgroundTask, to ActionClickListener
            // with kind 3.
            apply.setOnClickListener(new adapter.ActionClickListener(panel, dialog, new BackgroundTask(picker), 3));
        } else {
            apply.setOnClickListener(v -> {
                // Applies the picked colour with the same rule as a palette click, then closes the
                // dialog.
                ColorClickListener.apply(panel, picker.getColor());
                dialog.dismiss();
            });
        }
    }
}
