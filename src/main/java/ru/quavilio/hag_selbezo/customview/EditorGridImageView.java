/*
 * Image view that draws its image first and then overlays a fixed grid of lines spaced 6 pixels
 * apart. The grid has 17 vertical lines at x = 0 to 96 and 65 horizontal lines at y = 0 to 384.
 * Together they form 16 columns by 64 rows of 6 by 6 cells. The coordinates are raw canvas pixels
 * that are not scaled to the view's size or screen density. On any larger view, the grid covers
 * only the top-left 96 by 384 area. The line color comes from gridColor, which setColor changes.
 */
package ru.quavilio.hag_selbezo.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class EditorGridImageView extends AppCompatImageView {

	/**
	 * A new Paint has stroke width 0, which Canvas draws as a one-pixel hairline whatever the
	 * canvas scale.
	 */
	public final Paint gridPaint;
	/**
	 * Starts as white, matching the paint's initial color.
	 */
	public int gridColor;

	public EditorGridImageView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.gridColor = Color.WHITE;
		this.gridPaint = new Paint();
		gridPaint.setColor(Color.WHITE);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// The image is drawn first so that the grid lines land on top of it.
		super.onDraw(canvas);
		Paint paint = gridPaint;
		// The color is reapplied on every draw, so a value from setColor is picked up the next
		// time the view draws.
		paint.setColor(gridColor);

        // Вертикальные линии
        canvas.drawLine(0F, 0F, 0F, 384F, paint);
        // Line k sits at x = 6k and runs the full grid height from 0 to 384. For example, k = 7
        // gives x = 42.
        canvas.drawLine(6F, 0F, 6F, 384F, paint);
        canvas.drawLine(12F, 0F, 12F, 384F, paint);
        canvas.drawLine(18F, 0F, 18F, 384F, paint);
        canvas.drawLine(24F, 0F, 24F, 384F, paint);
        canvas.drawLine(30F, 0F, 30F, 384F, paint);
        canvas.drawLine(36F, 0F, 36F, 384F, paint);
        canvas.drawLine(42F, 0F, 42F, 384F, paint);
        canvas.drawLine(48F, 0F, 48F, 384F, paint);
        canvas.drawLine(54F, 0F, 54F, 384F, paint);
        canvas.drawLine(60F, 0F, 60F, 384F, paint);
        canvas.drawLine(66F, 0F, 66F, 384F, paint);
        canvas.drawLine(72F, 0F, 72F, 384F, paint);
        canvas.drawLine(78F, 0F, 78F, 384F, paint);
        canvas.drawLine(84F, 0F, 84F, 384F, paint);
        canvas.drawLine(90F, 0F, 90F, 384F, paint);
        // x = 96 (k = 16) closes the right edge of the grid.
        canvas.drawLine(96F, 0F, 96F, 384F, paint);


        // Горизонтальные линии
        canvas.drawLine(0F, 0F, 96F, 0F, paint);
        canvas.drawLine(0F, 6F, 96F, 6F, paint);
        canvas.drawLine(0F, 12F, 96F, 12F, paint);
        canvas.drawLine(0F, 18F, 96F, 18F, paint);
        canvas.drawLine(0F, 24F, 96F, 24F, paint);
        canvas.drawLine(0F, 30F, 96F, 30F, paint);
        canvas.drawLine(0F, 36F, 96F, 36F, paint);
        canvas.drawLine(0F, 42F, 96F, 42F, paint);
        canvas.drawLine(0F, 48F, 96F, 48F, paint);
        canvas.drawLine(0F, 54F, 96F, 54F, paint);
        canvas.drawLine(0F, 60F, 96F, 60F, paint);
        canvas.drawLine(0F, 66F, 96F, 66F, paint);
        canvas.drawLine(0F, 72F, 96F, 72F, paint);
        canvas.drawLine(0F, 78F, 96F, 78F, paint);
        canvas.drawLine(0F, 84F, 96F, 84F, paint);
        canvas.drawLine(0F, 90F, 96F, 90F, paint);
        canvas.drawLine(0F, 96F, 96F, 96F, paint);
        canvas.drawLine(0F, 102F, 96F, 102F, paint);
        canvas.drawLine(0F, 108F, 96F, 108F, paint);
        canvas.drawLine(0F, 114F, 96F, 114F, paint);
        canvas.drawLine(0F, 120F, 96F, 120F, paint);
        canvas.drawLine(0F, 126F, 96F, 126F, paint);
        canvas.drawLine(0F, 132F, 96F, 132F, paint);
        canvas.drawLine(0F, 138F, 96F, 138F, paint);
        canvas.drawLine(0F, 144F, 96F, 144F, paint);
        canvas.drawLine(0F, 150F, 96F, 150F, paint);
        canvas.drawLine(0F, 156F, 96F, 156F, paint);
        canvas.drawLine(0F, 162F, 96F, 162F, paint);
        canvas.drawLine(0F, 168F, 96F, 168F, paint);
        canvas.drawLine(0F, 174F, 96F, 174F, paint);
        canvas.drawLine(0F, 180F, 96F, 180F, paint);
        canvas.drawLine(0F, 186F, 96F, 186F, paint);
        // k = 32 gives y = 192, the vertical midpoint of the 384-pixel grid.
        canvas.drawLine(0F, 192F, 96F, 192F, paint);
        canvas.drawLine(0F, 198F, 96F, 198F, paint);
        canvas.drawLine(0F, 204F, 96F, 204F, paint);
        canvas.drawLine(0F, 210F, 96F, 210F, paint);
        canvas.drawLine(0F, 216F, 96F, 216F, paint);
        canvas.drawLine(0F, 222F, 96F, 222F, paint);
        canvas.drawLine(0F, 228F, 96F, 228F, paint);
        canvas.drawLine(0F, 234F, 96F, 234F, paint);
        canvas.drawLine(0F, 240F, 96F, 240F, paint);
        canvas.drawLine(0F, 246F, 96F, 246F, paint);
        canvas.drawLine(0F, 252F, 96F, 252F, paint);
        canvas.drawLine(0F, 258F, 96F, 258F, paint);
        canvas.drawLine(0F, 264F, 96F, 264F, paint);
        canvas.drawLine(0F, 270F, 96F, 270F, paint);
        canvas.drawLine(0F, 276F, 96F, 276F, paint);
        canvas.drawLine(0F, 282F, 96F, 282F, paint);
        canvas.drawLine(0F, 288F, 96F, 288F, paint);
        canvas.drawLine(0F, 294F, 96F, 294F, paint);
        canvas.drawLine(0F, 300F, 96F, 300F, paint);
        canvas.drawLine(0F, 306F, 96F, 306F, paint);
        canvas.drawLine(0F, 312F, 96F, 312F, paint);
        canvas.drawLine(0F, 318F, 96F, 318F, paint);
        canvas.drawLine(0F, 324F, 96F, 324F, paint);
        canvas.drawLine(0F, 330F, 96F, 330F, paint);
        canvas.drawLine(0F, 336F, 96F, 336F, paint);
        canvas.drawLine(0F, 342F, 96F, 342F, paint);
        canvas.drawLine(0F, 348F, 96F, 348F, paint);
        canvas.drawLine(0F, 354F, 96F, 354F, paint);
        canvas.drawLine(0F, 360F, 96F, 360F, paint);
        canvas.drawLine(0F, 366F, 96F, 366F, paint);
        canvas.drawLine(0F, 372F, 96F, 372F, paint);
        canvas.drawLine(0F, 378F, 96F, 378F, paint);
        // y = 384 (k = 64) closes the bottom edge, giving 64 rows of cells.
        canvas.drawLine(0F, 384F, 96F, 384F, paint);

	}

	/**
	 * This only stores the color and does not call invalidate. The grid shows the new color only
	 * when the view is next redrawn for some other reason.
	 */
	public void setColor(int color) {
		this.gridColor = color;
	}
}
