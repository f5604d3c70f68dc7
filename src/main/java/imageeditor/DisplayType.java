/*
 * The single fitting mode: the image is scaled to fit the screen.
 */
package imageeditor;

/** How ImageViewTouch fits its image. */
public enum DisplayType {
    FIT_TO_SCREEN
}
