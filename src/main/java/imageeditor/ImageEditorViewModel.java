/*
 * Keeps the edited image in a small observable holder; setImage always stores it on the main
 * thread and returns 0.
 */
package imageeditor;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/** View model of the image editor: the edited image, observed by the editor. */
public class ImageEditorViewModel extends ViewModel {
    public final Data image = new Data();

    public ImageEditorViewModel() {
    }

    /** Shows bitmap as the edited image (set on the main thread); 0 = done (2 would mean no storage left). */
    public int setImage(android.graphics.Bitmap bitmap) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            image.setValue(bitmap);
        } else {
            // Off the main thread the value is posted, so getValue still returns the old bitmap
            // until the main looper runs the post.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> image.setValue(bitmap));
        }
        return 0;
    }

    /** Observable value. */
    public static class Data {
        private final List<Observer> observers = new ArrayList<>();
        private Object value;

        public void observe(Object owner, Observer observer) {
            observers.add(observer);
            // A new observer receives the current value at once unless it is null; owner is not
            // read, and observers stay registered.
            if (value != null) {
                observer.onChanged(value);
            }
        }

        public void setValue(Object newValue) {
            value = newValue;
            // Notifies a copy of the list so an observer may register another during the callback;
            // every set notifies, even with the same value or null.
            for (Observer observer : new ArrayList<>(observers)) {
                observer.onChanged(newValue);
            }
        }

        public Object getValue() {
            return value;
        }
    }
}
