/*
 * Declares three page callbacks; the scroll one gets the page and its fractional offset.
 */
package pager;

// Page-change callback of a gallery pager.
public interface GalleryPageListener {
    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float offset);
}
