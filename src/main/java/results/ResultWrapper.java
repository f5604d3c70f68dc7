package results;

// View binding of image_item_2: root, placeholder image, delete button, image.
public class ResultWrapper {
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    public ResultWrapper(Object root, Object placeholder, Object deleteButton, Object image) {
        this.b = root;
        this.c = placeholder;
        this.d = deleteButton;
        this.e = image;
    }
}
