// Stand-in for Material's CarouselLayoutManager (dead code only).
package com.google.android.material.carousel;

public class CarouselLayoutManager {
    // Recomputes the keylines after a layout change.
    public void F0() {
    }
}
