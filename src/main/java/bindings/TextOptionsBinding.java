/*
 * Holds the options layout as an untyped final reference set at construction.
 */
package bindings;

/** The text options layout (a LinearLayout) whose visibility the image editor checks. */
public class TextOptionsBinding {
    public final Object optionsLayout;

    public TextOptionsBinding(Object optionsLayout) {
        this.optionsLayout = optionsLayout;
    }
}
