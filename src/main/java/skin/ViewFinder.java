/*
 * Static cutters that each take one rectangle of the skin texture and return it enlarged sixfold
 * as a new mutable bitmap. Every face method only passes its rectangle to cut, so the layout lives
 * entirely in the coordinates below. Within each part the first four rows hold the top and bottom
 * faces and the next twelve the side faces. Only some faces have an Overlay variant; head back,
 * sides and top and the limb tops have none here. The skin must be at least 64 px tall: a 64x32
 * texture makes every cut below row 32 throw, since createBitmap rejects rectangles outside the
 * source.
 */
package skin;

import android.graphics.Bitmap;

// Faces of a 64x64 skin texture (…Overlay = second layer), each cut out as a mutable bitmap at the
// editor's scale, 6 px a texel, like the faces BelbeNexController cuts itself.
public class ViewFinder {
    /**
     * Three steps: crop the region, scale it with filtering off so each texel becomes a sharp 6x6
     * block, and copy it as mutable ARGB_8888 so callers can paint on it. Example: a 4x12 arm side
     * becomes 24x72, and a 4x4 top becomes 24x24. Each call allocates new bitmaps, and the caller
     * owns the returned copy.
     */
    static Bitmap cut(Bitmap skin, int x, int y, int w, int h) {
        return Bitmap.createScaledBitmap(Bitmap.createBitmap(skin, x, y, w, h), w * 6, h * 6, false)
                .copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Body faces come from the 24x16 block at (16,16); each overlay sits 16 rows lower, e.g. back
     * (32,20) becomes (32,36), an 8x12 face giving 48x72.
     */
    public static Bitmap bodyBack(Bitmap skin) {
        return cut(skin, 32, 20, 8, 12);
    }

    public static Bitmap bodyBackOverlay(Bitmap skin) {
        return cut(skin, 32, 36, 8, 12);
    }

    /**
     * Bottom face sits just right of the top face in the part's first rows, e.g. top at x 20 and
     * bottom at x 28.
     */
    public static Bitmap bodyBottom(Bitmap skin) {
        return cut(skin, 28, 16, 8, 4);
    }

    public static Bitmap bodyBottomOverlay(Bitmap skin) {
        return cut(skin, 28, 32, 8, 4);
    }

    public static Bitmap bodyFront(Bitmap skin) {
        return cut(skin, 20, 20, 8, 12);
    }

    public static Bitmap bodyFrontOverlay(Bitmap skin) {
        return cut(skin, 20, 36, 8, 12);
    }

    /**
     * Side faces flank the front: x 16 to 20 and 28 to 32 around the front at 20 to 28.
     */
    public static Bitmap bodyLeft(Bitmap skin) {
        return cut(skin, 28, 20, 4, 12);
    }

    public static Bitmap bodyLeftOverlay(Bitmap skin) {
        return cut(skin, 28, 36, 4, 12);
    }

    public static Bitmap bodyRight(Bitmap skin) {
        return cut(skin, 16, 20, 4, 12);
    }

    public static Bitmap bodyRightOverlay(Bitmap skin) {
        return cut(skin, 16, 36, 4, 12);
    }

    public static Bitmap bodyTop(Bitmap skin) {
        return cut(skin, 20, 16, 8, 4);
    }

    public static Bitmap bodyTopOverlay(Bitmap skin) {
        return cut(skin, 20, 32, 8, 4);
    }

    /**
     * Head faces come from the 32x16 block at the origin; overlays sit 32 columns right, e.g.
     * front (8,8) becomes (40,8), an 8x8 face giving 48x48.
     */
    public static Bitmap headBack(Bitmap skin) {
        return cut(skin, 24, 8, 8, 8);
    }

    public static Bitmap headBottom(Bitmap skin) {
        return cut(skin, 16, 0, 8, 8);
    }

    /**
     * Head bottom overlay (48,0) is the plain bottom (16,0) moved 32 columns right, like the front
     * overlay.
     */
    public static Bitmap headBottomOverlay(Bitmap skin) {
        return cut(skin, 48, 0, 8, 8);
    }

    public static Bitmap headFront(Bitmap skin) {
        return cut(skin, 8, 8, 8, 8);
    }

    public static Bitmap headFrontOverlay(Bitmap skin) {
        return cut(skin, 40, 8, 8, 8);
    }

    public static Bitmap headLeft(Bitmap skin) {
        return cut(skin, 16, 8, 8, 8);
    }

    public static Bitmap headRight(Bitmap skin) {
        return cut(skin, 0, 8, 8, 8);
    }

    public static Bitmap headTop(Bitmap skin) {
        return cut(skin, 8, 0, 8, 8);
    }

    /**
     * Left arm faces use the block from (32,48); overlays sit 16 columns right, e.g. back (44,52)
     * becomes (60,52), ending at the texture's right edge.
     */
    public static Bitmap leftArmBack(Bitmap skin) {
        return cut(skin, 44, 52, 4, 12);
    }

    public static Bitmap leftArmBackOverlay(Bitmap skin) {
        return cut(skin, 60, 52, 4, 12);
    }

    public static Bitmap leftArmBottom(Bitmap skin) {
        return cut(skin, 40, 48, 4, 4);
    }

    public static Bitmap leftArmBottomOverlay(Bitmap skin) {
        return cut(skin, 56, 48, 4, 4);
    }

    public static Bitmap leftArmFront(Bitmap skin) {
        return cut(skin, 36, 52, 4, 12);
    }

    public static Bitmap leftArmFrontOverlay(Bitmap skin) {
        return cut(skin, 52, 52, 4, 12);
    }

    public static Bitmap leftArmLeft(Bitmap skin) {
        return cut(skin, 40, 52, 4, 12);
    }

    public static Bitmap leftArmLeftOverlay(Bitmap skin) {
        return cut(skin, 56, 52, 4, 12);
    }

    public static Bitmap leftArmRight(Bitmap skin) {
        return cut(skin, 32, 52, 4, 12);
    }

    public static Bitmap leftArmRightOverlay(Bitmap skin) {
        return cut(skin, 48, 52, 4, 12);
    }

    /**
     * Left arm top sits at (36,48) in the part's first four rows.
     */
    public static Bitmap leftArmTop(Bitmap skin) {
        return cut(skin, 36, 48, 4, 4);
    }

    /**
     * Left leg faces use the block from (16,48); overlays sit 16 columns left, at x 0 to 16, e.g.
     * front (20,52) becomes (4,52).
     */
    public static Bitmap leftLegBack(Bitmap skin) {
        return cut(skin, 28, 52, 4, 12);
    }

    public static Bitmap leftLegBackOverlay(Bitmap skin) {
        return cut(skin, 12, 52, 4, 12);
    }

    public static Bitmap leftLegBottom(Bitmap skin) {
        return cut(skin, 24, 48, 4, 4);
    }

    public static Bitmap leftLegBottomOverlay(Bitmap skin) {
        return cut(skin, 8, 48, 4, 4);
    }

    public static Bitmap leftLegFront(Bitmap skin) {
        return cut(skin, 20, 52, 4, 12);
    }

    public static Bitmap leftLegFrontOverlay(Bitmap skin) {
        return cut(skin, 4, 52, 4, 12);
    }

    public static Bitmap leftLegLeft(Bitmap skin) {
        return cut(skin, 24, 52, 4, 12);
    }

    public static Bitmap leftLegLeftOverlay(Bitmap skin) {
        return cut(skin, 8, 52, 4, 12);
    }

    public static Bitmap leftLegRight(Bitmap skin) {
        return cut(skin, 16, 52, 4, 12);
    }

    public static Bitmap leftLegRightOverlay(Bitmap skin) {
        return cut(skin, 0, 52, 4, 12);
    }

    /**
     * Left leg top sits at (20,48) in the part's first four rows.
     */
    public static Bitmap leftLegTop(Bitmap skin) {
        return cut(skin, 20, 48, 4, 4);
    }

    /**
     * Right arm faces use the block from (40,16); overlays sit 16 rows lower, e.g. front (44,20)
     * becomes (44,36).
     */
    public static Bitmap rightArmBack(Bitmap skin) {
        return cut(skin, 52, 20, 4, 12);
    }

    public static Bitmap rightArmBackOverlay(Bitmap skin) {
        return cut(skin, 52, 36, 4, 12);
    }

    public static Bitmap rightArmBottom(Bitmap skin) {
        return cut(skin, 48, 16, 4, 4);
    }

    public static Bitmap rightArmBottomOverlay(Bitmap skin) {
        return cut(skin, 48, 32, 4, 4);
    }

    public static Bitmap rightArmFront(Bitmap skin) {
        return cut(skin, 44, 20, 4, 12);
    }

    public static Bitmap rightArmFrontOverlay(Bitmap skin) {
        return cut(skin, 44, 36, 4, 12);
    }

    public static Bitmap rightArmLeft(Bitmap skin) {
        return cut(skin, 48, 20, 4, 12);
    }

    public static Bitmap rightArmLeftOverlay(Bitmap skin) {
        return cut(skin, 48, 36, 4, 12);
    }

    public static Bitmap rightArmRight(Bitmap skin) {
        return cut(skin, 40, 20, 4, 12);
    }

    public static Bitmap rightArmRightOverlay(Bitmap skin) {
        return cut(skin, 40, 36, 4, 12);
    }

    /**
     * Right arm top sits at (44,16) in the part's first four rows.
     */
    public static Bitmap rightArmTop(Bitmap skin) {
        return cut(skin, 44, 16, 4, 4);
    }

    /**
     * Right leg faces use the block from (0,16); overlays sit 16 rows lower, e.g. back (12,20)
     * becomes (12,36), giving 24x72.
     */
    public static Bitmap rightLegBack(Bitmap skin) {
        return cut(skin, 12, 20, 4, 12);
    }

    public static Bitmap rightLegBackOverlay(Bitmap skin) {
        return cut(skin, 12, 36, 4, 12);
    }

    public static Bitmap rightLegBottom(Bitmap skin) {
        return cut(skin, 8, 16, 4, 4);
    }

    public static Bitmap rightLegBottomOverlay(Bitmap skin) {
        return cut(skin, 8, 32, 4, 4);
    }

    public static Bitmap rightLegFront(Bitmap skin) {
        return cut(skin, 4, 20, 4, 12);
    }

    public static Bitmap rightLegFrontOverlay(Bitmap skin) {
        return cut(skin, 4, 36, 4, 12);
    }

    public static Bitmap rightLegLeft(Bitmap skin) {
        return cut(skin, 8, 20, 4, 12);
    }

    public static Bitmap rightLegLeftOverlay(Bitmap skin) {
        return cut(skin, 8, 36, 4, 12);
    }

    public static Bitmap rightLegRight(Bitmap skin) {
        return cut(skin, 0, 20, 4, 12);
    }

    public static Bitmap rightLegRightOverlay(Bitmap skin) {
        return cut(skin, 0, 36, 4, 12);
    }

    /**
     * Right leg top sits at (4,16) in the part's first four rows.
     */
    public static Bitmap rightLegTop(Bitmap skin) {
        return cut(skin, 4, 16, 4, 4);
    }
}
