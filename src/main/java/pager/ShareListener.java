/*
 * The scroll callback gets the page's offset both as a fraction and in pixels.
 */
package pager;

// Page-change callback of a pager.
public interface ShareListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageScrollStateChanged(int state);

    void onPageSelected(int position);
}
