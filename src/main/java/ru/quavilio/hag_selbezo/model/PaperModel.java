/*
 * Splits a skin bitmap into fixed-size pixel regions and copies each one into its own int array of
 * ARGB values stored as [row][column]. The constructor rejects a null bitmap with a checked
 * Exception and then calls loadSkin. loadSkin can be called again to overwrite every region from a
 * new bitmap. The getters return the arrays themselves rather than copies. Every read stays within
 * x 0 to 63 and y 0 to 31, so the bitmap must be at least 64 by 32; Bitmap.getPixel throws
 * IllegalArgumentException for coordinates outside the bitmap.
 */
package ru.quavilio.hag_selbezo.model;

import android.graphics.Bitmap;

public class PaperModel {
    // Pixel regions of a skin bitmap, each stored as [row][column].

    // Head
    private final int[][] headTop = new int[8][8];
    private final int[][] headBottom = new int[8][8];
    private final int[][] headFront = new int[8][8];
    private final int[][] headLeft = new int[8][8];
    private final int[][] headRight = new int[8][8];
    private final int[][] headBack = new int[8][8];

    // Arm
    private final int[][] rightArmTop = new int[4][4];
    private final int[][] leftArmTop = new int[4][4];
    /**
     * The front, side and back regions of the limbs are 12 rows high and 4 columns wide.
     */
    private final int[][] rightArmFront = new int[12][4];
    private final int[][] rightArmSide = new int[12][4];
    private final int[][] rightArmBack = new int[12][4];
    private final int[][] leftArmFront = new int[12][4];

    // Body
    private final int[][] torsoTop = new int[4][8];
    private final int[][] torsoBottom = new int[4][8];
    private final int[][] torsoFront = new int[12][8];
    /**
     * torsoBack and torsoLeft are 12 by 4, while torsoFront and torsoRight are 12 by 8.
     */
    private final int[][] torsoBack = new int[12][4];
    private final int[][] torsoLeft = new int[12][4];
    private final int[][] torsoRight = new int[12][8];

    // Leg
    private final int[][] rightLegTop = new int[4][4];
    private final int[][] rightLegBottom = new int[4][4];
    private final int[][] rightLegFront = new int[12][4];
    private final int[][] rightLegSide = new int[12][4];
    private final int[][] rightLegBack = new int[12][4];
    private final int[][] rightLegLeft = new int[12][4];

    /**
     * These four 8 by 8 regions are filled from rows 8 to 15 at x offsets 32, 40, 48 and 56.
     */
    private final int[][] headOverlayRight = new int[8][8];
    private final int[][] headOverlayBack = new int[8][8];
    private final int[][] headOverlayLeft = new int[8][8];
    private final int[][] headOverlayBottom = new int[8][8];

    /**
     * The null check happens before loadSkin, so a null bitmap never reaches getPixel.
     */
    public PaperModel(Bitmap skin) throws Exception {
        if (skin != null) {
            loadSkin(skin);
        } else {
            throw new Exception("Provided skin is null");
        }
    }

    /**
     * The size comes from dest: rows give the height and dest[0].length gives the width. Each
     * pixel (sx+destX, sy+destY) is stored at dest[destY][destX]. For example, torsoTop, which is
     * 4 by 8, placed at (20,16) reads x 20 to 27 and y 16 to 19. dest needs at least one row.
     */
    private void copyRegion(Bitmap src, int[][] dest, int sx, int sy) {
        int destHeight = dest.length;
        int destWidth = dest[0].length;

        // Columns form the outer loop and rows the inner one; since each cell is written once, the
        // order does not change the result.
        for (int x = sx, destX = 0; x < sx + destWidth; x++, destX++) {
            for (int y = sy, destY = 0; y < sy + destHeight; y++, destY++) {
                dest[destY][destX] = src.getPixel(x, y);
            }
        }
    }

    /**
     * Each call writes only its own array, so the calls can run in any order. Earlier contents are
     * overwritten completely. For example, headFront at (8,8) takes x 8 to 15 and y 8 to 15.
     */
    public void loadSkin(Bitmap skin) {

        copyRegion(skin, headTop, 8, 0);
        copyRegion(skin, torsoTop, 20, 16);
        copyRegion(skin, rightArmTop, 44, 16);
        copyRegion(skin, rightLegTop, 4, 16);

        copyRegion(skin, headBottom, 16, 0);
        copyRegion(skin, torsoBottom, 28, 16);
        copyRegion(skin, leftArmTop, 48, 16);
        copyRegion(skin, rightLegBottom, 8, 16);

        copyRegion(skin, headOverlayRight, 40, 8);
        copyRegion(skin, headFront, 8, 8);
        copyRegion(skin, torsoFront, 20, 20);
        copyRegion(skin, rightLegFront, 4, 20);
        copyRegion(skin, rightArmFront, 44, 20);

        // This region, at x 56 with width 8, reaches x 63, the widest read; the 12-row regions
        // starting at y 20 reach y 31, the deepest read.
        copyRegion(skin, headOverlayBottom, 56, 8);
        copyRegion(skin, headBack, 24, 8);
        copyRegion(skin, torsoRight, 32, 20);
        copyRegion(skin, rightLegBack, 12, 20);
        copyRegion(skin, leftArmFront, 52, 20);

        copyRegion(skin, headOverlayBack, 48, 8);
        copyRegion(skin, headLeft, 16, 8);
        copyRegion(skin, torsoBack, 28, 20);

        copyRegion(skin, headOverlayLeft, 32, 8);
        copyRegion(skin, headRight, 0, 8);
        copyRegion(skin, torsoLeft, 16, 20);
        copyRegion(skin, rightLegSide, 0, 20);
        copyRegion(skin, rightArmSide, 40, 20);

        copyRegion(skin, rightLegLeft, 8, 20);
        copyRegion(skin, rightArmBack, 48, 20);
    }

    /**
     * Like every getter here, this returns the live array, so a caller's writes change the model
     * and a later loadSkin overwrites what the caller holds.
     */
    public int[][] getHeadTop() {
        return headTop;
    }

    public int[][] getRightArmTop() {
        return rightArmTop;
    }

    public int[][] getRightLegTop() {
        return rightLegTop;
    }

    public int[][] getHeadBottom() {
        return headBottom;
    }

    public int[][] getLeftArmTop() {
        return leftArmTop;
    }

    public int[][] getRightLegBottom() {
        return rightLegBottom;
    }

    public int[][] getHeadFront() {
        return headFront;
    }

    public int[][] getTorsoFront() {
        return torsoFront;
    }

    public int[][] getRightLegFront() {
        return rightLegFront;
    }

    public int[][] getRightArmFront() {
        return rightArmFront;
    }

    public int[][] getHeadBack() {
        return headBack;
    }

    public int[][] getTorsoRight() {
        return torsoRight;
    }

    public int[][] getRightLegBack() {
        return rightLegBack;
    }

    public int[][] getLeftArmFront() {
        return leftArmFront;
    }

    public int[][] getHeadLeft() {
        return headLeft;
    }

    public int[][] getHeadRight() {
        return headRight;
    }

    public int[][] getTorsoBack() {
        return torsoBack;
    }

    public int[][] getTorsoLeft() {
        return torsoLeft;
    }

    public int[][] getTorsoTop() {
        return torsoTop;
    }

    public int[][] getTorsoBottom() {
        return torsoBottom;
    }

    public int[][] getRightArmBack() {
        return rightArmBack;
    }

    public int[][] getRightArmSide() {
        return rightArmSide;
    }

    public int[][] getRightLegLeft() {
        return rightLegLeft;
    }

    public int[][] getRightLegSide() {
        return rightLegSide;
    }
}
