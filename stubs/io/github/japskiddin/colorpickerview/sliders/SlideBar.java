// Stand-in base of the colour picker's sliders: a horizontal bar whose thumb position (0..1) is set by touch.
package io.github.japskiddin.colorpickerview.sliders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import io.github.japskiddin.colorpickerview.ColorPickerView;

public abstract class SlideBar extends FrameLayout {

    public ColorPickerView b;
    private float position = 1f;
    private String preferenceName;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    // The colour at the start of the bar (position 0).
    protected abstract int startColor(int pureColor);

    public float getPosition() {
        return this.position;
    }

    public void setPosition(float position) {
        this.position = Math.max(0f, Math.min(1f, position));
        invalidate();
    }

    public String getPreferenceName() {
        return this.preferenceName;
    }

    public void setPreferenceName(String name) {
        this.preferenceName = name;
    }

    // Refreshes after being linked to the picker.
    public void d() {
        if (this.b != null) this.b.update();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() <= 0) return false;
        setPosition(event.getX() / getWidth());
        if (this.b != null) this.b.update();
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
        int pure = this.b == null ? Color.WHITE : this.b.getPureColor();
        this.paint.setShader(new LinearGradient(0, 0, w, 0, startColor(pure), pure, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, this.paint);
        this.paint.setShader(null);
        this.paint.setColor(Color.DKGRAY);
        float x = this.position * w;
        canvas.drawRect(x - 3f, 0, x + 3f, h, this.paint);
    }
}
