/*
 * Adds to EditorView the calls that mark body, clothes, part, side and tool selections, supply
 * part and side bitmaps, toggle the colour panel and request a redraw of the image.
 */
package contract;

import android.graphics.Bitmap;

import java.util.List;

import editor.EditorView;

/** Full view contract of customview.EditorView. */
public interface EditorViewContract extends EditorView {
    void markBodySelected();

    void markClothesSelected();

    void clearPartSelection();

    void invalidateImage();

    void setToolSelected(int tool);

    void clickTool(int tool);

    void selectBody();

    void setPartImages(List<Bitmap> parts, List<Bitmap> sides);

    void setColorPanelShown(boolean shown);

    void markPartSelected(int part);

    void clearSideSelection();

    void markSideSelected(int side);
}
