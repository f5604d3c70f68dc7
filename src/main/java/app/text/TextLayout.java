package app.text;

import android.graphics.RectF;

import utils.ImageUtils;

public interface TextLayout {
    void setCursor(int i);

    ImageUtils getLineStyle(int i);

    void setTextSize(float f);

    int getLineStart(int i);

    void setLineCount(int i);

    RectF getCharacterBounds(float f, float f2, float f3, boolean z);

    void setSpacingAdd(float f);

    int getLineEnd(int i);

    void setLineWidth(int i, float f);

    float getLineWidth(int i);
}
