// Stand-in for io.github.japskiddin.colorpickerview.sliders.AlphaSlideBar: sets the picked colour's alpha.
package io.github.japskiddin.colorpickerview.sliders;

import android.content.Context;
import android.util.AttributeSet;

public class AlphaSlideBar extends SlideBar {

    public AlphaSlideBar(Context context) {
        super(context, null);
    }

    public AlphaSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int startColor(int pureColor) {
        return pureColor & 0x00FFFFFF;
    }
}
