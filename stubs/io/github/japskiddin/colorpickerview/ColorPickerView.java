// Stand-in for io.github.japskiddin.colorpickerview.ColorPickerView: a hue/saturation pad that picks a colour on touch.
package io.github.japskiddin.colorpickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import io.github.japskiddin.colorpickerview.sliders.AlphaSlideBar;
import io.github.japskiddin.colorpickerview.sliders.BrightnessSlideBar;

public class ColorPickerView extends FrameLayout {

    public AlphaSlideBar i;
    private BrightnessSlideBar brightnessSlider;
    private Object colorListener;
    private String preferenceName;
    private final float[] hsv = {0f, 0f, 1f};
    private int alpha = 255;
    private int color = Color.WHITE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Only stored: nothing here ever calls the listener, unlike the library, which notifies it
     * when the colour changes.
     */
    public void setColorListener(Object listener) {
        this.colorListener = listener;
    }

    public Object getColorListener() {
        return this.colorListener;
    }

    // Attaches the brightness slider.
    public void h(BrightnessSlideBar slider) {
        this.brightnessSlider = slider;
        slider.b = this;
    }

    public String getPreferenceName() {
        return this.preferenceName;
    }

    public void setPreferenceName(String name) {
        this.preferenceName = name;
    }

    public void setInitialColor(int color) {
        setColor(color);
    }

    // Selects a colour (ARGB).
    public void setColor(int color) {
        Color.colorToHSV(color, this.hsv);
        this.alpha = Color.alpha(color);
        if (this.brightnessSlider != null) this.brightnessSlider.setPosition(this.hsv[2]);
        if (this.i != null) this.i.setPosition(this.alpha / 255f);
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return this.color;
    }

    // Pure colour of the pad selection (full brightness, opaque); the sliders draw from it.
    public int getPureColor() {
        return Color.HSVToColor(new float[]{this.hsv[0], this.hsv[1], 1f});
    }

    // Recomputes the colour from the pad selection and the sliders.
    public void update() {
        if (this.brightnessSlider != null) this.hsv[2] = this.brightnessSlider.getPosition();
        if (this.i != null) this.alpha = Math.round(this.i.getPosition() * 255f);
        this.color = Color.HSVToColor(this.alpha, this.hsv);
        if (this.brightnessSlider != null) this.brightnessSlider.invalidate();
        if (this.i != null) this.i.invalidate();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return false;
        // Hue comes from x and saturation from y on a rectangle, unlike the library's default
        // round palette: a touch at x = w/2, y = h/4 gives hue 360 * 0.5 = 180 and saturation 1 -
        // 0.25 = 0.75, and points outside the view are clamped to its edges.
        this.hsv[0] = 360f * clamp(event.getX() / w);
        this.hsv[1] = 1f - clamp(event.getY() / h);
        update();
        if (event.getAction() == MotionEvent.ACTION_UP) performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (w <= 0 || h <= 0) return;
        int[] hues = new int[7];
        for (int k = 0; k < 7; k++) hues[k] = Color.HSVToColor(new float[]{k * 60f, 1f, 1f});
        this.paint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, this.paint);
        this.paint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, this.paint);
        this.paint.setShader(null);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(3f);
        this.paint.setColor(Color.BLACK);
        canvas.drawCircle(this.hsv[0] / 360f * w, (1f - this.hsv[1]) * h, 12f, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
