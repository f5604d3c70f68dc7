/*
 * A FrameLayout that inflates the text settings layout and resolves each required child in a fixed
 * order, failing with a NullPointerException that names the first id not found. The found views
 * are bundled into a TextSettingsBinding, with the color panel's children wrapped in a
 * DivStateBinder. Click listeners tagged 0 to 8 send taps back through TabClickListener.
 * firstTabSelected is read once during construction to mark one of the two color tabs as selected.
 * The color grid is then filled from the palette stored in ImageEditorPrefs, and populateColors
 * can be called again later to rebuild it.
 */
package ru.quavilio.hag_selbezo.image_editor.widget.text_settings_panel;

import adapter.InitListener;

import ads.DivStateBinder;

import databinding.TextSettingsBinding;

import textsettings.TextSettingsListener;

import textsettings.TabClickListener;

import textsettings.ColorClickListener;

import views.ViewFinder;

import app.gallery.MediaAdapter;

import app.prefs.ImageEditorPrefs;

import utils.ImageUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import ru.quavilio.hag_selbezo.R;

public class TextSettingsPanel extends FrameLayout {

    public TextSettingsPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, -1);

        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_text_settings, this, false);
        addView(root);

        // Id of the required view that could not be found in the inflated layout.
        int missingId = R.id.text_tab_align;
        // Each step sets missingId before its lookup, so any break lands on the throw below with
        // the id that just failed. For example, a null close button leaves missingId equal to
        // text_settings_close.
        lookup:
        {
            LinearLayout alignTab = (LinearLayout) ViewFinder.findChildViewById(root, R.id.text_tab_align);
            if (alignTab == null) {
                break lookup;
            }
            missingId = R.id.text_settings_close;
            AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findChildViewById(root, R.id.text_settings_close);
            if (closeButton == null) {
                break lookup;
            }
            missingId = R.id.text_settings_confirm;
            AppCompatImageView confirmButton = (AppCompatImageView) ViewFinder.findChildViewById(root, R.id.text_settings_confirm);
            if (confirmButton == null) {
                break lookup;
            }
            missingId = R.id.text_tab_font;
            LinearLayout fontTab = (LinearLayout) ViewFinder.findChildViewById(root, R.id.text_tab_font);
            if (fontTab == null) {
                break lookup;
            }
            missingId = R.id.text_tab_style;
            LinearLayout styleTab = (LinearLayout) ViewFinder.findChildViewById(root, R.id.text_tab_style);
            if (styleTab == null) {
                break lookup;
            }
            missingId = R.id.text_settings_scroll;
            NestedScrollView scrollContent = (NestedScrollView) ViewFinder.findChildViewById(root, R.id.text_settings_scroll);
            if (scrollContent == null) {
                break lookup;
            }
            missingId = R.id.text_color_panel;
            View colorPanelRoot = ViewFinder.findChildViewById(root, R.id.text_color_panel);
            if (colorPanelRoot == null) {
                break lookup;
            }

            // The color panel is an included layout, its children are looked up inside it.
            int missingPanelId = R.id.text_color_add;
            // The nested block tracks its own missingPanelId, and its error message is resolved
            // through the color panel's resources rather than the root's.
            panelLookup:
            {
                AppCompatImageView addColorButton =
                        (AppCompatImageView) ViewFinder.findChildViewById(colorPanelRoot, R.id.text_color_add);
                if (addColorButton == null) {
                    break panelLookup;
                }
                missingPanelId = R.id.text_color_tab_second;
                LinearLayout secondTab = (LinearLayout) ViewFinder.findChildViewById(colorPanelRoot, R.id.text_color_tab_second);
                if (secondTab == null) {
                    break panelLookup;
                }
                missingPanelId = R.id.text_color_tab_first;
                LinearLayout firstTab = (LinearLayout) ViewFinder.findChildViewById(colorPanelRoot, R.id.text_color_tab_first);
                if (firstTab == null) {
                    break panelLookup;
                }
                missingPanelId = R.id.text_color_pick;
                AppCompatImageView pickColorButton =
                        (AppCompatImageView) ViewFinder.findChildViewById(colorPanelRoot, R.id.text_color_pick);
                if (pickColorButton == null) {
                    break panelLookup;
                }
                missingPanelId = R.id.text_color_grid;
                GridLayout colorGrid = (GridLayout) ViewFinder.findChildViewById(colorPanelRoot, R.id.text_color_grid);
                if (colorGrid == null) {
                    break panelLookup;
                }
                // The DivStateBinder is created only after all five panel children have been
                // found, so none of its fields can be null.
                DivStateBinder colorPanel = new DivStateBinder((LinearLayout) colorPanelRoot, addColorButton,
                        secondTab, firstTab, pickColorButton, colorGrid);

                // This list is looked up in the root, not in the color panel, so a failure here
                // sets missingId and breaks the outer block.
                RecyclerView colorList = (RecyclerView) ViewFinder.findChildViewById(root, R.id.text_settings_list);
                if (colorList == null) {
                    missingId = R.id.text_settings_list;
                    break lookup;
                }

                // binding and colorAdapter are final and are assigned only on this success path;
                // every other path throws, which satisfies definite assignment.
                binding = new TextSettingsBinding((FrameLayout) root, alignTab, closeButton, confirmButton,
                        fontTab, styleTab, scrollContent, colorPanel, colorList);

                // After the adapter is built, the listeners, the list adapter and the color tab
                // selection are wired below through the binding fields.
                colorAdapter = new MediaAdapter(new InitListener(6, this));

                ((LinearLayout) binding.fontTab).setOnClickListener(new TabClickListener(this, 0));
                ((LinearLayout) binding.styleTab).setOnClickListener(new TabClickListener(this, 1));
                ((LinearLayout) binding.alignTab).setOnClickListener(new TabClickListener(this, 2));
                ((AppCompatImageView) binding.closeButton).setOnClickListener(new TabClickListener(this, 3));

                ((LinearLayout) ((DivStateBinder) binding.colorPanel).firstTab)
                        .setOnClickListener(new TabClickListener(this, 4));
                ((LinearLayout) ((DivStateBinder) binding.colorPanel).secondTab)
                        .setOnClickListener(new TabClickListener(this, 5));
                ((AppCompatImageView) ((DivStateBinder) binding.colorPanel).addColorButton)
                        .setOnClickListener(new TabClickListener(this, 6));
                ((AppCompatImageView) ((DivStateBinder) binding.colorPanel).pickColorButton)
                        .setOnClickListener(new TabClickListener(this, 7));

                ((AppCompatImageView) binding.confirmButton).setOnClickListener(new TabClickListener(this, 8));

                ((RecyclerView) binding.colorList).setAdapter(colorAdapter);

                ((LinearLayout) ((DivStateBinder) binding.colorPanel).firstTab).setSelected(firstTabSelected);
                ((LinearLayout) ((DivStateBinder) binding.colorPanel).secondTab).setSelected(!firstTabSelected);

                // populateColors must run after binding is assigned because it reads the color
                // grid through it; the return then skips both throws.
                populateColors();
                return;
            }
            // Reached only through break panelLookup.
            String resourceName = colorPanelRoot.getResources().getResourceName(missingPanelId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached only through break lookup, including when the color list is missing.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the scrolling settings content and hides the palette panel held by the color panel
     * binder.
     */
    public final void showEditor() {
        ((NestedScrollView) binding.scrollContent).setVisibility(View.VISIBLE);
        ((LinearLayout) ((DivStateBinder) binding.colorPanel).palettePanel).setVisibility(View.GONE);
    }

    // Hides the panel.
    public final void hide() {
        // Hides the whole panel; the state of the children is left unchanged.
        setVisibility(View.GONE);
    }

    /**
     * Clears the grid first, so calling this again replaces the swatches instead of adding
     * duplicates. One swatch is then added for each palette entry, and an empty palette leaves the
     * grid empty.
     */
    public final void populateColors() {
        ((GridLayout) ((DivStateBinder) binding.colorPanel).colorGrid).removeAllViews();
        // The loop iterates over a copy of the stored palette, not the stored list itself.
        var colors =
                new ArrayList<>(
                        ImageEditorPrefs.getInstance(getContext())
                                .textColorPalette);
        for (final int color : colors) {
            // The item is inflated with no parent, so the layout params from its XML are not
            // applied; they are set explicitly below.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_text_color, null, false);
            if (itemView == null) {
                throw new NullPointerException("rootView");
            }
            AppCompatImageView colorView = (AppCompatImageView) itemView;
            // Each swatch is a 32 by 32 ARGB_8888 bitmap filled entirely with the color by
            // drawColor.
            final var bmp = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            final var canvas = new Canvas(bmp);
            canvas.drawColor(color);
            colorView.setImageBitmap(bmp);
            colorView.setOnClickListener(
                    new ColorClickListener(this, color, 1));

            // Each swatch is 44 dp square, converted to pixels by ImageUtils.dpToPx.
            final int colorSize = ImageUtils.dpToPx(44);
            // UNDEFINED row and column specs let the GridLayout place items in sequence, and the
            // 1.0 weights with FILL spread them evenly across the spare space.
            GridLayout.LayoutParams layoutParams =
                    new GridLayout.LayoutParams(
                            GridLayout.spec(
                                    GridLayout.UNDEFINED, GridLayout.FILL, 1.0f),
                            GridLayout.spec(
                                    GridLayout.UNDEFINED, GridLayout.FILL, 1.0f));
            layoutParams.height = colorSize;
            layoutParams.width = colorSize;

            // In portrait only the left and right 4 dp margins are set; in landscape all four
            // sides get 4 dp.
            if (getContext().getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.leftMargin = ImageUtils.dpToPx(4);
                layoutParams.rightMargin = ImageUtils.dpToPx(4);
            } else {
                layoutParams.topMargin = ImageUtils.dpToPx(4);
                layoutParams.bottomMargin = ImageUtils.dpToPx(4);
                layoutParams.leftMargin = ImageUtils.dpToPx(4);
                layoutParams.rightMargin = ImageUtils.dpToPx(4);
            }

            colorView.setLayoutParams(layoutParams);

            ((GridLayout) ((DivStateBinder) binding.colorPanel).colorGrid).addView(colorView);
        }
    }

    public void setListener(TextSettingsListener listener) {
        this.listener = listener;
    }

    /**
     * Read only in the constructor, so changing it later does not update the selected state of the
     * color tabs.
     */
    public boolean firstTabSelected = true;

    /**
     * Holds every required child view; it is non-null once construction finishes.
     */
    public final TextSettingsBinding binding;
    public final MediaAdapter colorAdapter;

    /**
     * Null until setListener is called.
     */
    public TextSettingsListener listener;
}
