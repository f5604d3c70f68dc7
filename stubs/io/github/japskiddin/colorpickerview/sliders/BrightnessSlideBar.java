// Stand-in for io.github.japskiddin.colorpickerview.sliders.BrightnessSlideBar: sets the picked colour's brightness.
package io.github.japskiddin.colorpickerview.sliders;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class BrightnessSlideBar extends SlideBar {

    public BrightnessSlideBar(Context context) {
        super(context, null);
    }

    public BrightnessSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int startColor(int pureColor) {
        return Color.BLACK;
    }
}
