/*
 * Dismissing only clears the showing flag; nothing in this class sets it to true.
 */
package popup;

// A popup that can be dismissed.
public class DismissiblePopup {
    public boolean showing;

    public void dismiss() {
        showing = false;
    }
}
