/*
 * Contract for a line-based text layout. Its methods read and set per-line start, end, width and
 * style by line index, and map three floats and a flag to a character rectangle.
 */
package app.text;

import android.graphics.RectF;

import utils.ImageUtils;

public interface TextLayout {
    void setCursor(int position);

    ImageUtils getLineStyle(int line);

    void setTextSize(float size);

    int getLineStart(int line);

    void setLineCount(int count);

    RectF getCharacterBounds(float f, float f2, float f3, boolean z);

    void setSpacingAdd(float spacingAdd);

    int getLineEnd(int line);

    void setLineWidth(int line, float width);

    float getLineWidth(int line);
}
