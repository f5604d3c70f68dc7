/*
 * Holds the views of the text settings panel: the alignment, font and style tabs, the close and
 * confirm buttons, the scrolling content, the colour panel and its list. It also builds the
 * palette's options binding from the colour panel during construction. Every view field is typed
 * Object, so users cast it back to its view type.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ads.DivStateBinder;
import bindings.TextOptionsBinding;

/** Views of the text settings panel (layout view_text_settings). */
public class TextSettingsBinding {
    public final Object root;
    public final Object alignTab;
    public final Object closeButton;
    public final Object confirmButton;
    public final Object fontTab;
    public final Object styleTab;
    public final Object scrollContent;
    public final Object colorPanel;
    public final Object colorList;
    /** The colour palette panel: the editor's back closes the text panel while it is open. */
    public final Object optionsBinding;

    public TextSettingsBinding(FrameLayout root, LinearLayout alignTab, AppCompatImageView closeButton,
            AppCompatImageView confirmButton, LinearLayout fontTab, LinearLayout styleTab,
            NestedScrollView scrollContent, DivStateBinder colorPanel, RecyclerView colorList) {
        this.root = root;
        this.alignTab = alignTab;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.fontTab = fontTab;
        this.styleTab = styleTab;
        this.scrollContent = scrollContent;
        this.colorPanel = colorPanel;
        this.colorList = colorList;
        // The binding is built from colorPanel.palettePanel, so colorPanel must be non-null; a
        // null colorPanel throws NullPointerException here and the constructor fails.
        this.optionsBinding = new TextOptionsBinding(colorPanel.palettePanel);
    }
}
