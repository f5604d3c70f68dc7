/*
 * Observer callback that casts each emitted value to a Bitmap and shows it in the editor's image
 * view. A value of another type fails the cast.
 */
package app.imageeditor;

import android.graphics.Bitmap;

import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;

public final class BitmapObserver implements BitmapListener, androidx.lifecycle.Observer {
    public final ImageEditor editor;

    public BitmapObserver(ImageEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onChanged(final Object value) {
        Bitmap bitmap = (Bitmap) value;
        editor.imageView.setImageBitmap(bitmap);
    }
}
