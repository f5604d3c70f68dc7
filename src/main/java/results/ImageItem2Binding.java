/*
 * Holds four views typed as plain Object, all set together by the constructor, so any view class
 * fits and each use needs a cast.
 */
package results;

// View binding of image_item_2: root, placeholder image, delete button, image.
public class ImageItem2Binding {
    public Object root;
    public Object placeholder;
    public Object deleteButton;
    public Object image;

    public ImageItem2Binding(Object root, Object placeholder, Object deleteButton, Object image) {
        this.root = root;
        this.placeholder = placeholder;
        this.deleteButton = deleteButton;
        this.image = image;
    }
}
