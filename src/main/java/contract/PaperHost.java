/*
 * Host view that supplies a context and shows the paper presenter's bitmap.
 */
package contract;

import android.graphics.Bitmap;

import app.contract.ContextProvider;

/** Host view of the paper presenter (PaperView). */
public interface PaperHost extends ContextProvider {
    void setImage(Bitmap bitmap);
}
