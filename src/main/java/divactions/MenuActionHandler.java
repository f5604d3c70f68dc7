package divactions;

/** Runs the actions of a div menu item. */
public interface MenuActionHandler {
}
