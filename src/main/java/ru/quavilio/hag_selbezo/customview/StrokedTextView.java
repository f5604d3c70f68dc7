/*
 * Draws its text twice with its own TextPaint: first as an outline in strokeColor at strokeWidth,
 * then filled with the default text color. onMeasure adds half the stroke to each side of the
 * original padding and stores the remaining width, which onDraw uses to build a fresh StaticLayout
 * on every draw.
 */
package ru.quavilio.hag_selbezo.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import attrs.StrokedTextAttrs;

public class StrokedTextView extends AppCompatTextView {
	public float strokeWidth = 4.0F;
	public int strokeColor = Color.RED;
	/**
	 * Holds the padding from inflation, so onMeasure adds the stroke offset to these base values
	 * instead of piling it onto earlier results.
	 */
	public final int[] padding = new int[4];
	public final TextPaint strokePaint;
	public StaticLayout layout;
	public int layoutWidth = 0;

	public StrokedTextView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setTextSize(getTextSize());
		strokePaint.setTypeface(getTypeface());
		padding[0] = getPaddingStart();
		padding[1] = getPaddingTop();
		padding[2] = getPaddingEnd();
		padding[3] = getPaddingBottom();
		TypedArray attributes = getContext().obtainStyledAttributes(attrs, StrokedTextAttrs.STROKED_TEXT_VIEW);
		// Attribute index 1 gives the width in pixels (default 4), and index 0 gives the color
		// (default red).
		strokeWidth = attributes.getDimensionPixelSize(1, 4);
		strokeColor = attributes.getColor(0, Color.RED);
		attributes.recycle();
	}

	public void setStrokeColor(int color) {
		strokeColor = color;
		invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		if(canvas == null)
			return;
		int gravity = getGravity();
		Layout.Alignment alignment;
		// Only a gravity exactly equal to CENTER or END changes the alignment; any other value,
		// combined flags included, aligns normally.
		if(gravity != Gravity.CENTER) {
			alignment = gravity != Gravity.END ? Layout.Alignment.ALIGN_NORMAL : Layout.Alignment.ALIGN_OPPOSITE;
		}
		else {
			alignment = Layout.Alignment.ALIGN_CENTER;
		}
		CharSequence text = getText();
		TextPaint paint = strokePaint;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, layoutWidth).setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier()).setAlignment(alignment).build();
		}
		else {
			layout = new StaticLayout(text, paint, layoutWidth, alignment, getLineSpacingExtra(), getLineSpacingMultiplier(), true);
		}
		canvas.save();
		canvas.translate(getPaddingStart(), getPaddingTop());
		// The outline is drawn first, so the fill pass covers the inner half of the stroke.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(strokeColor);
		paint.setStrokeWidth(strokeWidth);
		layout.draw(canvas);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getTextColors().getDefaultColor());
		layout.draw(canvas);
		canvas.restore();
	}

	@Override
	public final void onMeasure(int widthSpec, int heightSpec) {
		// With strokeWidth 4, each side gains 2 pixels of padding, and layoutWidth is the measured
		// width minus the start and end padding after that change.
		int strokeOffset = (int)strokeWidth / 2;
		setPadding(padding[0] + strokeOffset, padding[1] + strokeOffset, padding[2] + strokeOffset, padding[3] + strokeOffset);
		int width = View.MeasureSpec.getSize(widthSpec);
		layoutWidth = width - getPaddingStart() - getPaddingEnd();
		super.onMeasure(widthSpec, heightSpec);
	}
}
