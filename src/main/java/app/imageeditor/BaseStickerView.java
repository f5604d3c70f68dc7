/*
 * Base view for a sticker overlay: it draws every sticker that a subclass keeps in its map, and it
 * turns touches into selecting, moving, scaling, rotating and removing stickers. On ACTION_DOWN
 * each sticker is hit-tested to pick a touch mode and the selected sticker. On ACTION_MOVE the
 * pointer change since the last event is applied to that sticker. UP and CANCEL end the gesture.
 * The fields touchMode, selectedSticker and lastX/lastY carry state from one event to the next, so
 * a MOVE only has effect after a DOWN has set mode 1 or 3.
 */
package app.imageeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import resources.ResourceDrawables;
import stickers.StickerItem;
import utils.ImageUtils;
import ru.quavilio.hag_selbezo.R;

public abstract class BaseStickerView extends View {
    /**
     * Close and rotate icons are decoded once at 64 dp and passed to every sticker's draw call.
     */
    public final Bitmap closeIcon;
    /**
     * Last pointer position. Each MOVE applies only the change from it and then stores the new
     * position, so the changes add up over the gesture.
     */
    public float lastX;
    public float lastY;
    public StickerItem selectedSticker;
    // 0 = idle, 1 = moving, 2 = removing, 3 = scaling and rotating
    public int touchMode = 0;
    /**
     * Scratch point reused by every hit test on ACTION_DOWN instead of allocating one per sticker.
     */
    public final Point touchPoint = new Point(0, 0);
    public final Bitmap rotateIcon;

    public BaseStickerView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        closeIcon = ImageUtils.drawableToBitmap(ResourceDrawables.getDrawable(getContext(), R.drawable.ic_sticker_close), ImageUtils.dpToPx(64));
        rotateIcon = ImageUtils.drawableToBitmap(ResourceDrawables.getDrawable(getContext(), R.drawable.ic_sticker_rotate), ImageUtils.dpToPx(64));
        // Because this call runs inside the base constructor, a subclass's field initializers and
        // constructor body have not run yet.
        initStickers();
    }

    public abstract void initStickers();

    public abstract LinkedHashMap<Integer, StickerItem> getBank();

    public abstract void removeSticker(int i);

    public abstract void updateStickerBounds();

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stickers are drawn in the map's iteration order, and null entries are skipped.
        for (Map.Entry<Integer, StickerItem> entry : getBank().entrySet()) {
            StickerItem value = entry.getValue();
            if (value == null) {
                continue;
            }
            value.draw(canvas, getContext(), closeIcon, rotateIcon);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The superclass result is returned for any action this method does not handle itself.
        boolean onTouchEvent = super.onTouchEvent(event);
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // ACTION_DOWN is handled in the else branch. UP and CANCEL both fall through to the reset
        // below.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_MOVE) {
                    int i = touchMode;
                    if (i == 1) {
                        // Moving: the deltas are cut to int on every event. For example, a move of
                        // 0.6 px adds 0 to the offset while lastX still advances, so sub-pixel
                        // motion is dropped.
                        float f = x - lastX;
                        float f2 = y - lastY;
                        StickerItem stickerItem = selectedSticker;
                        if (stickerItem != null) {
                            stickerItem.offsetX += (int) f;
                            stickerItem.offsetY += (int) f2;
                            invalidate();
                        }
                        this.lastX = x;
                        this.lastY = y;
                    } else if (i == 3) {
                        float f3 = x - lastX;
                        float f4 = y - lastY;
                        StickerItem sticker = selectedSticker;
                        if (sticker != null) {
                            // Scale by the change of the handle's distance from the centre,
                            // rotate by the angle between the old and new handle vectors.
                            Rect rect = sticker.bounds;
                            int centerX = rect.centerX();
                            int centerY = rect.centerY();
                            RectF rectF = sticker.rotateArea;
                            float centerX2 = rectF.centerX();
                            float centerY2 = rectF.centerY();
                            // f6/f8 is the vector from the sticker centre to the rotate handle,
                            // and f9/f10 is the same vector shifted by the pointer delta. Example:
                            // centre (100,100), handle (150,100), pointer moved (0,50) gives old
                            // (50,0) and new (50,50).
                            float f5 = centerX;
                            float f6 = centerX2 - f5;
                            float f7 = centerY;
                            float f8 = centerY2 - f7;
                            float f9 = (centerX2 + f3) - f5;
                            float f10 = (centerY2 + f4) - f7;
                            // In that example oldDistance is 50 and newDistance is about 70.7, so
                            // the scale is multiplied by about 1.414.
                            float oldDistance = (float) Math.sqrt((f8 * f8) + (f6 * f6));
                            float newDistance = (float) Math.sqrt((f10 * f10) + (f9 * f9));
                            sticker.scale = (newDistance / oldDistance) * sticker.scale;
                            float width = sticker.bounds.width();
                            float f11 = sticker.scale;
                            // The bounds width times the new scale is compared with 70 px.
                            // Rotation is applied only on the other branch.
                            if (width * f11 < 70.0f) {
                                sticker.scale = f11 / f11;
                            } else {
                                // f12 is the cosine of the angle between the two vectors: dot
                                // product over the product of their lengths. In the example it is
                                // 2500 / (50 × 70.7) ≈ 0.707, which gives 45°.
                                float f12 = ((f8 * f10) + (f6 * f9)) / (oldDistance * newDistance);
                                // Rounding can push the cosine just outside [-1, 1], where acos
                                // returns NaN, so the rotation step is skipped in that case. The
                                // sign of the cross product (2500 > 0 in the example) picks the
                                // direction.
                                if (!(f12 > 1.0f) && !(f12 < -1.0f)) {
                                    sticker.rotation += (float) (f6 * f10 - f9 * f8 > 0.0f ? 1 : -1)
                                            * (float) Math.toDegrees(Math.acos(f12));
                                }
                            }
                            invalidate();
                        }
                        this.lastX = x;
                        this.lastY = y;
                    }
                    // MOVE is always consumed, even in mode 0 or 2 where nothing changes.
                    return true;
                }
                // Other actions, such as extra pointers, return the superclass result and leave
                // the mode unchanged.
                if (action != MotionEvent.ACTION_CANCEL) {
                    return onTouchEvent;
                }
            }
            // End of gesture: the mode goes back to idle. The selected sticker stays selected.
            onTouchEvent = false;
            touchMode = 0;
        } else {
            // -1 means no close icon was hit.
            int stickerIdToRemove = -1;
            LinkedHashMap<Integer, StickerItem> bank = getBank();
            // Every sticker is tested with no early exit, so when hits overlap, the last matching
            // sticker in map order decides the mode and the selection.
            for (Integer num : bank.keySet()) {
                StickerItem item = bank.get(num);
                if (item == null) {
                    continue;
                }
                // The close area is tested before the rotate area and the body, so a tap on a
                // close icon never selects that sticker.
                if (item.closeArea.contains(x, y)) {
                    stickerIdToRemove = num;
                    touchMode = 2;
                } else if (item.rotateArea.contains(x, y)) {
                    StickerItem previous = selectedSticker;
                    if (previous != null) {
                        previous.selected = false;
                    }
                    selectedSticker = item;
                    item.selected = true;
                    touchMode = 3;
                    lastX = x;
                    lastY = y;
                    onTouchEvent = true;
                } else {
                    // Rotate the touch point back into the sticker's unrotated frame.
                    touchPoint.set((int) x, (int) y);
                    Rect rect2 = item.bounds;
                    float centerX2 = rect2.centerX();
                    float centerY3 = rect2.centerY();
                    // The touch is rotated by minus the sticker's rotation around its centre so it
                    // can be tested against the unrotated bounds. Example: rotation 90° and a
                    // touch at centre + (0,10) maps to centre + (10,0).
                    float f4 = -item.rotation;
                    float fSin = (float) Math.sin(Math.toRadians(f4));
                    float fCos = (float) Math.cos(Math.toRadians(f4));
                    Point point = touchPoint;
                    float f5 = point.x - centerX2;
                    float f6 = point.y - centerY3;
                    point.set((int) (f5 * fCos + centerX2 - f6 * fSin), (int) (f5 * fSin + (f6 * fCos + centerY3)));
                    Rect rect3 = item.bounds;
                    if (rect3.contains(point.x, point.y)) {
                        StickerItem previous = selectedSticker;
                        if (previous != null) {
                            previous.selected = false;
                        }
                        selectedSticker = item;
                        item.selected = true;
                        touchMode = 1;
                        lastX = x;
                        lastY = y;
                        onTouchEvent = true;
                    }
                }
                // Bounds are refreshed once for each sticker visited, not once per event.
                updateStickerBounds();
            }
            // A down that hits nothing, with the mode still idle, clears the selection. A
            // close-icon hit leaves the mode at 2, so the selection is kept.
            if (!onTouchEvent) {
                StickerItem selected = selectedSticker;
                if (selected != null && touchMode == 0) {
                    selected.selected = false;
                    selectedSticker = null;
                    invalidate();
                }
            }
            // Removal waits until the loop is done, because changing the map while iterating its
            // key set would throw ConcurrentModificationException. It happens only if no later
            // sticker overrode mode 2.
            if (stickerIdToRemove != -1 && touchMode == 2) {
                removeSticker(stickerIdToRemove);
                touchMode = 0;
                invalidate();
            }
        }
        return onTouchEvent;
    }
}
