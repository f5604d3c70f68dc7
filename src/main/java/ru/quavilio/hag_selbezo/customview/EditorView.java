/*
 * Hosts the skin editor screen. The constructor inflates the layout, creates a presenter bound to
 * this view, looks up the tool, body-part, side and colour-swatch controls, and gives each one a
 * click listener that is passed this view. The presenter and those listeners then drive the screen
 * back through the contract methods. These methods toggle selection markers, load part and side
 * thumbnails, paint swatches, and set the skin image's foreground, background, colour and touch
 * handling. Tool modes are the ints 10 to 13, used by both setToolSelected and clickTool, and
 * getSkinArray reads the presenter's drawing layer directly to export bytes.
 */
package ru.quavilio.hag_selbezo.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import listener.AddColorClickListener;
import listener.BackSideClickListener;
import listener.BodyClickListener;
import listener.BottomSideClickListener;
import listener.BrushClickListener;
import listener.ColorClickListener;
import listener.ColorizeClickListener;
import listener.EditorBackClickListener;
import listener.EraserClickListener;
import listener.FillClickListener;
import listener.FrontSideClickListener;
import listener.HeadClickListener;
import listener.LeftArmClickListener;
import listener.LeftLegClickListener;
import listener.LeftSideClickListener;
import listener.RightArmClickListener;
import listener.RightLegClickListener;
import listener.RightSideClickListener;
import listener.SelectBodyClickListener;
import listener.SelectClothesClickListener;
import listener.Swatch1ClickListener;
import listener.Swatch2ClickListener;
import listener.Swatch3ClickListener;
import listener.Swatch4ClickListener;
import listener.TopSideClickListener;

import contract.EditorCallback;
import contract.EditorPresenter;
import contract.EditorViewContract;

import presenter.EditorPresenterImpl;

import utils.ImageUtils;

import java.util.List;

import ru.quavilio.hag_selbezo.R;

public class EditorView extends RelativeLayout implements EditorViewContract {
	/**
	 * Created in the constructor and cast to EditorPresenterImpl in the constructor, setCallback
	 * and getSkinArray, so any other EditorPresenter implementation would fail those casts.
	 */
	public EditorPresenter presenter; 
	/**
	 * Stays null until setCallback is called.
	 */
	public EditorCallback callback;
	
	public LinearLayout colorLayout;
	public EditorGridImageView skinView; 
	public ImageView colorButton;
	public ImageView brushButton;
	public ImageView colorizeButton;
	public ImageView eraserButton;
	public ImageView fillButton;
	public ImageView headButton;
	public ImageView bodyButton;
	public ImageView leftArmButton;
	public ImageView rightArmButton;
	public ImageView rightLegButton;
	public ImageView leftLegButton;
	
	public ImageView swatch1;
	public ImageView swatch2;
	public ImageView swatch3;
	public ImageView swatch4;
	
	public ImageView frontButton;
	public ImageView backButton;
	public ImageView leftButton;
	public ImageView rightButton;
	public ImageView topButton;
	public ImageView bottomButton;
	public TextView currentText;
	public ImageView selectBodyImage;
	public ImageView selectClothesImage;
	
	public EditorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Must run before the findViewById calls below, because the child views only exist once
		// the layout is inflated into this view.
		inflate(context, R.layout.activity_editor, this);
		// The presenter is attached here, before any child view has been looked up, and attached
		// again in setCallback.
		presenter = new EditorPresenterImpl(context);
		((EditorPresenterImpl) presenter).attachView(this);

		colorLayout = findViewById(R.id.color_layout);
		skinView = findViewById(R.id.skin_layout);
		colorButton = findViewById(R.id.ib_color);
		brushButton = findViewById(R.id.ib_brush);
		colorizeButton = findViewById(R.id.ib_colorize);
		eraserButton = findViewById(R.id.ib_eraser);
		fillButton = findViewById(R.id.ib_fill);
		headButton = findViewById(R.id.btn_head);
		bodyButton = findViewById(R.id.btn_body);
		leftArmButton = findViewById(R.id.btn_la);
		rightArmButton = findViewById(R.id.btn_ra);
		rightLegButton = findViewById(R.id.btn_rl);
		leftLegButton = findViewById(R.id.btn_ll);
		
		swatch1 = findViewById(R.id.iv_color_1);
		swatch2 = findViewById(R.id.iv_color_2);
		swatch3 = findViewById(R.id.iv_color_3);
		swatch4 = findViewById(R.id.iv_color_4);
		
		// These two buttons are kept only as locals, so after construction only their listeners
		// refer to them.
		ImageView addButton = findViewById(R.id.iv_color_add);
		ImageView editorBackButton = findViewById(R.id.iv_editor_back);
		
		frontButton = findViewById(R.id.btn_front);
		backButton = findViewById(R.id.btn_back);
		leftButton = findViewById(R.id.btn_left);
		rightButton = findViewById(R.id.btn_right);
		topButton = findViewById(R.id.btn_top);
		bottomButton = findViewById(R.id.btn_bottom);
		currentText = findViewById(R.id.tv_current);
		
		selectBodyImage = findViewById(R.id.iv_select_body);
		selectClothesImage = findViewById(R.id.iv_select_clothes);
		
		// Every listener receives this view, which is how it reaches the public fields and the
		// presenter.
		colorButton.setOnClickListener(new ColorClickListener(this));
		
		brushButton.setOnClickListener(new BrushClickListener(this));
		
		colorizeButton.setOnClickListener(new ColorizeClickListener(this));
		
		eraserButton.setOnClickListener(new EraserClickListener(this));
		
		fillButton.setOnClickListener(new FillClickListener(this));
		
		swatch1.setOnClickListener(new Swatch1ClickListener(this));
		
		swatch2.setOnClickListener(new Swatch2ClickListener(this));
		
		swatch3.setOnClickListener(new Swatch3ClickListener(this));
		
		swatch4.setOnClickListener(new Swatch4ClickListener(this));

		addButton.setOnClickListener(new AddColorClickListener(this));

		headButton.setOnClickListener(new HeadClickListener(this));
		
		bodyButton.setOnClickListener(new BodyClickListener(this));
		
		leftArmButton.setOnClickListener(new LeftArmClickListener(this));
		
		rightArmButton.setOnClickListener(new RightArmClickListener(this));
		
		leftLegButton.setOnClickListener(new LeftLegClickListener(this));
		
		rightLegButton.setOnClickListener(new RightLegClickListener(this));
		
		frontButton.setOnClickListener(new FrontSideClickListener(this));
		
		backButton.setOnClickListener(new BackSideClickListener(this));
		
		leftButton.setOnClickListener(new LeftSideClickListener(this));
		
		rightButton.setOnClickListener(new RightSideClickListener(this));
		
		topButton.setOnClickListener(new TopSideClickListener(this));
		
		bottomButton.setOnClickListener(new BottomSideClickListener(this));
		
		selectBodyImage.setOnClickListener(new SelectBodyClickListener(this));
		
		selectClothesImage.setOnClickListener(new SelectClothesClickListener(this));
		
		editorBackButton.setOnClickListener(new EditorBackClickListener(this));
	}
	
	@Override
	public void markBodySelected() {
		selectBodyImage.setSelected(true);
		selectClothesImage.setSelected(false);
	}

	@Override
	public void markClothesSelected() {
		selectBodyImage.setSelected(false);
		selectClothesImage.setSelected(true);
	}
	
	/**
	 * Stores the callback first and then attaches the view to the presenter again, so the
	 * presenter is reattached with the callback already in place.
	 */
	public void setCallback(EditorCallback callback) {
		this.callback = callback;
		((EditorPresenterImpl) presenter).attachView(this);
	}
	
	@Override
	public void clearPartSelection() {
		// markPartSelected only sets a flag and never clears the others, so call this first to
		// keep at most one part button selected.
		rightLegButton.setSelected(false);
		leftLegButton.setSelected(false);
		rightArmButton.setSelected(false);
		leftArmButton.setSelected(false);
		bodyButton.setSelected(false);
		headButton.setSelected(false);
	}

	@Override
	public void invalidateImage() {
		skinView.invalidate();
	}

	@Override
	public void setToolSelected(int selected) {
		// Mode codes are 10 brush, 11 colorize, 12 eraser and 13 fill. For example,
		// setToolSelected(12) selects only the eraser, and any other value deselects all four.
		colorizeButton.setSelected(selected == 11);
		fillButton.setSelected(selected == 13);
		brushButton.setSelected(selected == 10);
		eraserButton.setSelected(selected == 12);
	}

	@Override
	public void clickTool(int mode) {
		// Fires the chosen button's own listener as if the user tapped it. Modes outside 10 to 13
		// do nothing.
		switch (mode) {
			case 10: {
				brushButton.performClick();
			} break;
				
			case 11: {
				colorizeButton.performClick();
			} break;
				
			case 12: {
				eraserButton.performClick();
			} break;
				
			case 13: {
				fillButton.performClick();
			} break;
		}
	}

	@Override
	public void selectBody() {
		// Goes through the body-selection image's click listener rather than calling
		// markBodySelected directly.
		selectBodyImage.performClick();
	}

	@Override
	public void setPartImages(List<Bitmap> parts, List<Bitmap> sides) {
		// The parts list needs at least six bitmaps in the order head, body, left arm, right arm,
		// left leg, right leg, which is the same indexing markPartSelected uses.
		headButton.setImageBitmap(parts.get(0));
		bodyButton.setImageBitmap(parts.get(1));
		leftArmButton.setImageBitmap(parts.get(2));
		rightArmButton.setImageBitmap(parts.get(3));
		leftLegButton.setImageBitmap(parts.get(4));
		rightLegButton.setImageBitmap(parts.get(5));
		
		// The sides list uses a different order: 0 left, 1 right, 2 front, 3 back, 4 top, 5
		// bottom, which matches markSideSelected.
		frontButton.setImageBitmap(sides.get(2));
		backButton.setImageBitmap(sides.get(3));
		leftButton.setImageBitmap(sides.get(0));
		rightButton.setImageBitmap(sides.get(1));
		topButton.setImageBitmap(sides.get(4));
		bottomButton.setImageBitmap(sides.get(5));
	}

	@Override
	public void setColorPanelShown(boolean shown) {
		colorButton.setSelected(shown);
		// INVISIBLE rather than GONE, so the panel keeps its space in the layout while hidden.
		colorLayout.setVisibility(shown ? VISIBLE : INVISIBLE);
	}

	@Override
	public Context getActivityContext() {
		return getContext();
	}

	@Override
	public int getImageViewHeight() {
		return skinView.getHeight();
	}

	@Override
	public int getImageViewWidth() {
		return skinView.getWidth();
	}

	public byte[] getSkinArray() {
		// Returns null unless both the presenter's drawLayer and skin are set. The bytes come from
		// drawLayer alone, and skin is only checked for presence.
		final EditorPresenterImpl preset = (EditorPresenterImpl) presenter;
		final Bitmap drawLayer = preset.drawLayer;
		byte[] data = null;
		if (drawLayer != null && preset.skin != null) {
			data = ImageUtils.toByteArray(drawLayer);
		}
		return data;
	}

	@Override
	public void markPartSelected(int page) {
		// Adds a selection without clearing the others. Index 1 and any value not listed (for
		// example 7 or -1) select the body button.
		switch (page) {
			case 0: {
				headButton.setSelected(true);
			} break;
				
			case 2: {
				leftArmButton.setSelected(true);
			} break;
				
			case 3: {
				rightArmButton.setSelected(true);
			} break;
				
			case 4: {
				leftLegButton.setSelected(true);
			} break;
				
			case 5: {
				rightLegButton.setSelected(true);
			} break;
				
			default: {
				bodyButton.setSelected(true);
			}
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void setImageTouchListener(OnTouchListener touchListener) {
		skinView.setOnTouchListener(touchListener);
	}

	@Override
	public void clearSideSelection() {
		frontButton.setSelected(false);
		backButton.setSelected(false);
		leftButton.setSelected(false);
		rightButton.setSelected(false);
		topButton.setSelected(false);
		bottomButton.setSelected(false);
	}

	@Override
	public void setBackground(BitmapDrawable drawable) {
		skinView.setBackground(drawable);
	}

	@Override
	public void setColors(List<Integer> colors) {
		// Each swatch gets its own new 24×24 ARGB bitmap filled with one colour. The list needs at
		// least four entries, and any beyond the fourth are ignored.
		Bitmap btmp = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(btmp);
		canvas.drawColor(colors.get(0));
		swatch1.setImageBitmap(btmp);
		
		btmp = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(btmp);
		canvas.drawColor(colors.get(1));
		swatch2.setImageBitmap(btmp);
		
		btmp = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(btmp);
		canvas.drawColor(colors.get(2));
		swatch3.setImageBitmap(btmp);
		
		btmp = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(btmp);
		canvas.drawColor(colors.get(3));
		swatch4.setImageBitmap(btmp);
	}

	@Override
	public void setCurrentText(String string) {
		currentText.setText(string);
	}

	@Override
	public void setForeground(Bitmap bitmap) {
		// The foreground bitmap goes into the image itself, while setBackground replaces the view
		// background behind it.
		skinView.setImageBitmap(bitmap);
	}

	@Override
	public void setImageClickListener(OnClickListener clickListener) {
		skinView.setOnClickListener(clickListener);
	}

	@Override
	public void setImageViewColor(int color) {	
		skinView.setColor(color);
	}

	@Override
	public void markSideSelected(int side) {
		// Index 2 and any value not listed select the front button, and other side buttons are
		// left as they were, so call clearSideSelection first.
		switch (side) {
			case 0: {
				leftButton.setSelected(true);
			} break;
				
			case 1: {
				rightButton.setSelected(true);
			} break;
				
			case 3: {
				backButton.setSelected(true);
			} break;
				
			case 4: {
				topButton.setSelected(true);
			} break;
				
			case 5: {
				bottomButton.setSelected(true);
			} break;
				
			default: {
				frontButton.setSelected(true);
			}
		}
	}

	@Override
	public Activity getActivity() {
		return null;
	}
}
