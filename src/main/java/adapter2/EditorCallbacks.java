/*
 * Holds the editor object in one public, untyped, mutable field.
 */
package adapter2;

/** Editor listener of the image-editor settings: holds the ImageEditor. */
public class EditorCallbacks {
    public Object editor;
}
