/*
 * On click, inserts the picked colour at the front of the shared colour list, passes the first
 * four entries to the controller as a new list, and dismisses the dialog.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.selbezo.ui.BelbeNexController;
import io.github.japskiddin.colorpickerview.ColorPickerView;

/** Apply button of the editor colour picker: the picked colour goes first of the 4 editor colours. */
public final class ColorApplyListener implements View.OnClickListener {
    public final BelbeNexController controller;
    public final List<Integer> colors;
    public final AlertDialog dialog;
    public final ColorPickerView picker;

    public ColorApplyListener(BelbeNexController controller, List<Integer> colors, AlertDialog dialog, ColorPickerView picker) {
        this.controller = controller;
        this.colors = colors;
        this.dialog = dialog;
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        // Inserting changes the caller's list, so it keeps growing with each apply. For example,
        // [a, b, c, d, e] with pick p becomes [p, a, b, c, d, e], and the controller gets [p, a,
        // b, c].
        colors.add(0, picker.getColor());
        ArrayList<Integer> first = new ArrayList<>();
        // The loop is also bounded by the list's size, so a shorter list gives fewer colours; for
        // example, an empty list yields just [p].
        for (int i = 0; i < 4 && i < colors.size(); i++) {
            first.add(colors.get(i));
        }
        controller.setColors(first);
        dialog.dismiss();
    }
}
