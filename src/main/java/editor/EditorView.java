/*
 * Calls the skin editor controller makes on its view: image touch and click listeners, the tint
 * colour, the colour list, the current text, the foreground bitmap and background drawable, and
 * the image view's size.
 */
package editor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.util.List;

import app.base.ActivityProvider;

/** View side of the skin editor (BelbeNex), driven by BelbeNexController. */
public interface EditorView extends ActivityProvider {
    void setImageTouchListener(View.OnTouchListener listener);

    void setImageClickListener(View.OnClickListener listener);

    void setImageViewColor(int color);

    void setColors(List<Integer> colors);

    void setCurrentText(String text);

    void setForeground(Bitmap bitmap);

    void setBackground(BitmapDrawable drawable);

    int getImageViewHeight();

    int getImageViewWidth();
}
