/*
 * Gives access to the skin editor object this holder keeps, untyped.
 */
package contract;

/** Holder of a skin editor view (app.task.ClickHandler keeps the BelbeNex). */
public interface EditorCallback {
    Object getEditor();
}
