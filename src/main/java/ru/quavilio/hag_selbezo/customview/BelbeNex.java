/*
 * Hosts the skin editor layout and acts as the EditorView for the BelbeNexController it creates.
 * The controller is pointed back at this view only when it has no view yet. The constructor looks
 * up every button and gives each a click listener, mostly a SelbezoClickDispatcher with an integer
 * code. It then replays the stored tool choice. Once built, callers use the EditorView methods to
 * set the foreground and background bitmaps, the four swatch colors and the title, and use the
 * select and clear methods to mark which tool, mode and layer button is selected.
 */
package ru.quavilio.hag_selbezo.customview;

import app.gesture.SelbezoClickDispatcher;
import app.gesture.ActionClickListener;
import app.gesture.SelbezoLoadCallback;

import app.prefs.AppPreferences;
import app.task.ClickHandler;

import editor.EditorView;

import app.selbezo.ui.BelbeNexController;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import ru.quavilio.hag_selbezo.R;

import utils.ImageUtils;

/**
 * Skin editor screen. It inflates skin_editor, ties itself to a BelbeNexController and binds
 * every button to a click code.
 */
public class BelbeNex extends RelativeLayout implements EditorView {
	/**
	 * Touch events go to the editor image only. The lint suppression silences the warning about
	 * touch handlers that never call performClick.
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void setImageTouchListener(OnTouchListener l) {
		imageView.setOnTouchListener(l);
	}

	@Override
	public void setImageClickListener(OnClickListener l) {
		imageView.setOnClickListener(l);
	}

	@Override
	public void setImageViewColor(int color) {
		imageView.setColor(color);
	}

	/**
	 * Like any View, this reports 0 until the image has been laid out at least once, and the width
	 * getter below does the same.
	 */
	@Override
	public int getImageViewHeight() {
		return imageView.getHeight();
	}

	@Override
	public int getImageViewWidth() {
		return imageView.getWidth();
	}

	@Override
	public Context getActivityContext() {
		return getContext();
	}

	/**
	 * Throws ClassCastException when the view was inflated with a context that is not an Activity
	 * itself, such as a wrapper.
	 */
	@Override
	public Activity getActivity() {
		return (Activity) getContext();
	}

	/**
	 * Needs at least four colors: entries 0 to 3 fill swatches 0 to 3, extra entries are ignored,
	 * and a shorter list throws IndexOutOfBoundsException. Each swatch gets its own 24x24 ARGB
	 * bitmap filled with one solid color, because an ImageView keeps drawing the bitmap it was
	 * handed, so a shared bitmap would show the last color on all four.
	 */
	@Override
	public void setColors(List<Integer> list) {
		final int size = 24;
		Bitmap b;
		b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		new Canvas(b).drawColor(list.get(0));
		colorSwatch0.setImageBitmap(b);
		b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		new Canvas(b).drawColor(list.get(1));
		colorSwatch1.setImageBitmap(b);
		b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		new Canvas(b).drawColor(list.get(2));
		colorSwatch2.setImageBitmap(b);
		b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		new Canvas(b).drawColor(list.get(3));
		colorSwatch3.setImageBitmap(b);
	}

	@Override
	public void setCurrentText(String text) {
		titleText.setText(text);
	}

	/**
	 * The two-argument signature is the one layout inflation uses, so this view can be declared in
	 * XML.
	 */
	public BelbeNex(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The children are attached to this view first, so every findViewById below searches
		// inside skin_editor.
		inflate(context, R.layout.skin_editor, this);
		skinModel = new BelbeNexController(context);
		// An existing view on the controller is kept, so this instance only claims a controller
		// that has none yet.
		if(skinModel.view == null) {
			skinModel.view = this;
		}
		optionsPanel = findViewById(R.id.editor_options_panel);
		imageView = findViewById(R.id.editor_image);
		toggleButton = findViewById(R.id.editor_toggle);
		toolButton10 = findViewById(R.id.editor_tool_10);
		toolButton11 = findViewById(R.id.editor_tool_11);
		toolButton12 = findViewById(R.id.editor_tool_12);
		toolButton13 = findViewById(R.id.editor_tool_13);
		modeButton1 = findViewById(R.id.editor_mode_1);
		modeButton2 = findViewById(R.id.editor_mode_2);
		modeButton3 = findViewById(R.id.editor_mode_3);
		modeButton4 = findViewById(R.id.editor_mode_4);
		modeButton5 = findViewById(R.id.editor_mode_5);
		modeButton6 = findViewById(R.id.editor_mode_6);
		colorSwatch0 = findViewById(R.id.editor_color_0);
		colorSwatch1 = findViewById(R.id.editor_color_1);
		colorSwatch2 = findViewById(R.id.editor_color_2);
		colorSwatch3 = findViewById(R.id.editor_color_3);
		ImageView paletteButton = findViewById(R.id.editor_palette);
		ImageView penButton = findViewById(R.id.editor_pen);
		layerButton2 = findViewById(R.id.layer_2);
		layerButton3 = findViewById(R.id.layer_3);
		layerButton0 = findViewById(R.id.layer_0);
		layerButton1 = findViewById(R.id.layer_1);
		layerButton4 = findViewById(R.id.layer_4);
		layerButton5 = findViewById(R.id.layer_5);
		titleText = findViewById(R.id.editor_title);
		actionButton1 = findViewById(R.id.editor_action_1);
		actionButton2 = findViewById(R.id.editor_action_2);
		// Codes bound here: toggle 15, tools 10 to 13 get 23 to 26, swatches 0 to 2 get 27 to 29,
		// palette 5, mode buttons 1 to 4 get 6 to 9, mode 6 gets 10 and mode 5 gets 11, layers 2,
		// 3, 0, 1, 4, 5 get 12, 13, 14, 16, 17, 18, actions 19 and 20, redo 21 and undo 22.
		toggleButton.setOnClickListener(new SelbezoClickDispatcher(this, 15));
		toolButton10.setOnClickListener(new SelbezoClickDispatcher(this, 23));
		toolButton11.setOnClickListener(new SelbezoClickDispatcher(this, 24));
		toolButton12.setOnClickListener(new SelbezoClickDispatcher(this, 25));
		toolButton13.setOnClickListener(new SelbezoClickDispatcher(this, 26));
		colorSwatch0.setOnClickListener(new SelbezoClickDispatcher(this, 27));
		colorSwatch1.setOnClickListener(new SelbezoClickDispatcher(this, 28));
		colorSwatch2.setOnClickListener(new SelbezoClickDispatcher(this, 29));
		// Swatch 3 is the one swatch not given a dispatcher code; it uses ClickHandler instead.
		colorSwatch3.setOnClickListener(new ClickHandler(this));
		paletteButton.setOnClickListener(new SelbezoClickDispatcher(this, 5));
		modeButton1.setOnClickListener(new SelbezoClickDispatcher(this, 6));
		modeButton2.setOnClickListener(new SelbezoClickDispatcher(this, 7));
		modeButton3.setOnClickListener(new SelbezoClickDispatcher(this, 8));
		modeButton4.setOnClickListener(new SelbezoClickDispatcher(this, 9));
		modeButton6.setOnClickListener(new SelbezoClickDispatcher(this, 10));
		modeButton5.setOnClickListener(new SelbezoClickDispatcher(this, 11));
		layerButton2.setOnClickListener(new SelbezoClickDispatcher(this, 12));
		layerButton3.setOnClickListener(new SelbezoClickDispatcher(this, 13));
		layerButton0.setOnClickListener(new SelbezoClickDispatcher(this, 14));
		layerButton1.setOnClickListener(new SelbezoClickDispatcher(this, 16));
		layerButton4.setOnClickListener(new SelbezoClickDispatcher(this, 17));
		layerButton5.setOnClickListener(new SelbezoClickDispatcher(this, 18));
		actionButton1.setOnClickListener(new SelbezoClickDispatcher(this, 19));
		actionButton2.setOnClickListener(new SelbezoClickDispatcher(this, 20));
		// The pen button uses ActionClickListener with 7, not a SelbezoClickDispatcher.
		penButton.setOnClickListener(new ActionClickListener(7, this));
		View undoButton = findViewById(R.id.editor_undo);
		View redoButton = findViewById(R.id.editor_redo);
		undoButton.setOnClickListener(new SelbezoClickDispatcher(this, 22));
		// The tool replay that follows runs only after every final field has been assigned.
		redoButton.setOnClickListener(new SelbezoClickDispatcher(this, 21));
		// The editor starts with the tool the tool buttons stored last (kinds 23..26 run tools
		// 10..13), the brush before any was chosen.
		new SelbezoClickDispatcher(this, AppPreferences.getInstance().prefs.getInt("PREF_CURRENT_TOOL", 10) + 13).action.run();
	}

	/**
	 * The foreground is the image content itself, so it is drawn over whatever setBackground
	 * installed.
	 */
	@Override
	public void setForeground(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	@Override
	public void setBackground(BitmapDrawable drawable) {
		// The base face under the outer layer sits where the foreground is drawn, at its size.
		if (drawable != null) {
			drawable.setGravity(Gravity.TOP | Gravity.LEFT);
		}
		// Passing null removes the background entirely.
		imageView.setBackground(drawable);
	}

	/**
	 * INVISIBLE keeps the panel's space in the layout, so the editor does not shift when the panel
	 * hides, and the toggle's selected state mirrors the panel.
	 */
	public final void setOptionsVisible(boolean visible) {
		toggleButton.setSelected(visible);
		optionsPanel.setVisibility(visible ? VISIBLE : INVISIBLE);
	}

	/**
	 * Schedules a redraw for changes that do not go through setForeground, for example a bitmap
	 * edited in place.
	 */
	public final void refreshImage() {
		imageView.invalidate();
	}

	// Selection
	public final void selectLayer(int index) {
		// Only sets a button to selected and never unsets the others, so it is meant to pair with
		// clearLayerSelection. Any index other than 0, 1, 3, 4 or 5 selects layer button 2;
		// selectLayer(7), for example, marks layerButton2.
		switch(index) {
			case 0:
				layerButton0.setSelected(true);
				break;
			case 1:
				layerButton1.setSelected(true);
				break;
			case 3:
				layerButton3.setSelected(true);
				break;
			case 4:
				layerButton4.setSelected(true);
				break;
			case 5:
				layerButton5.setSelected(true);
				break;
			default:
				layerButton2.setSelected(true);
				break;
		}
	}

	/**
	 * Every tool button is written on each call, so tools 10 to 13 leave exactly one selected and
	 * any other value leaves none.
	 */
	public final void selectTool(int tool) {
		toolButton11.setSelected(tool == 11);
		toolButton13.setSelected(tool == 13);
		toolButton10.setSelected(tool == 10);
		toolButton12.setSelected(tool == 12);
	}

	public final void clearModeSelection() {
		modeButton5.setSelected(false);
		modeButton6.setSelected(false);
		modeButton4.setSelected(false);
		modeButton3.setSelected(false);
		modeButton2.setSelected(false);
		modeButton1.setSelected(false);
	}

	public final void clearLayerSelection() {
		layerButton2.setSelected(false);
		layerButton3.setSelected(false);
		layerButton0.setSelected(false);
		layerButton1.setSelected(false);
		layerButton4.setSelected(false);
		layerButton5.setSelected(false);
	}

	/**
	 * Returns null when the controller has no bitmap or no longer has a view; otherwise the bitmap
	 * is encoded by ImageUtils.toByteArray.
	 */
	public byte[] getSkinArray() {
		Bitmap bitmap = skinModel.skinBitmap;
		return (bitmap != null && skinModel.view != null)
				? ImageUtils.toByteArray(bitmap)
				: null;
	}

	public final BelbeNexController skinModel;
	public SelbezoLoadCallback controller;
	public final LinearLayout optionsPanel;
	/**
	 * Must be an EditorGridImageView in the layout, because findViewById infers the type from this
	 * field.
	 */
	public final EditorGridImageView imageView;
	public final ImageView toggleButton;
	public final ImageView toolButton10;
	public final ImageView toolButton11;
	public final ImageView toolButton12;
	public final ImageView toolButton13;
	public final ImageView modeButton1;
	public final ImageView modeButton2;
	public final ImageView modeButton3;
	public final ImageView modeButton4;
	public final ImageView modeButton5;
	public final ImageView modeButton6;
	public final ImageView colorSwatch0;
	public final ImageView colorSwatch1;
	public final ImageView colorSwatch2;
	public final ImageView colorSwatch3;
	public final ImageView layerButton2;
	public final ImageView layerButton3;
	public final ImageView layerButton0;
	public final ImageView layerButton1;
	public final ImageView layerButton4;
	public final ImageView layerButton5;
	public final TextView titleText;
	public final ImageView actionButton1;
	public final ImageView actionButton2;
}
