/*
 * FrameLayout params whose only constructor takes a width and a height.
 */
package app.layout;

import android.widget.FrameLayout;

/** Layout params built from a width and a height. */
public class SizeLayoutParams extends FrameLayout.LayoutParams {
    public SizeLayoutParams(int width, int height) {
        super(width, height);
    }
}
