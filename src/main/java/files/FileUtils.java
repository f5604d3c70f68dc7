/*
 * Resolves image-editor gallery files through storage.FileUtils and cuts one face of a skin part
 * out of a 64x64 skin, enlarging it six times for the editor. The six public side methods each fix
 * the side index and share face. face looks the rectangle up in REGIONS, crops it and scales it
 * with filtering off, so skin pixels stay sharp square blocks.
 */
package files;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/** Image-editor gallery files, and the base-layer faces of a 64x64 skin scaled 6x for the editor. */
public final class FileUtils {

    // {x, y, width, height} of each part (0 head, 1 body, 2 right arm, 3 left arm, 4 right leg, 5 left leg)
    // and side (0 left, 1 right, 2 front, 3 back, 4 top, 5 bottom), as ClickDispatcher's fill tool paints them.
    private static final int[][][] REGIONS = {
            {{16, 8, 8, 8}, {0, 8, 8, 8}, {8, 8, 8, 8}, {24, 8, 8, 8}, {8, 0, 8, 8}, {16, 0, 8, 8}},
            {{28, 20, 4, 12}, {16, 20, 4, 12}, {20, 20, 8, 12}, {32, 20, 8, 12}, {20, 16, 8, 4}, {28, 16, 8, 4}},
            {{48, 20, 4, 12}, {40, 20, 4, 12}, {44, 20, 4, 12}, {52, 20, 4, 12}, {44, 16, 4, 4}, {48, 16, 4, 4}},
            {{40, 52, 4, 12}, {32, 52, 4, 12}, {36, 52, 4, 12}, {44, 52, 4, 12}, {36, 48, 4, 4}, {40, 48, 4, 4}},
            {{8, 20, 4, 12}, {0, 20, 4, 12}, {4, 20, 4, 12}, {12, 20, 4, 12}, {4, 16, 4, 4}, {8, 16, 4, 4}},
            {{24, 52, 4, 12}, {16, 52, 4, 12}, {20, 52, 4, 12}, {28, 52, 4, 12}, {20, 48, 4, 4}, {24, 48, 4, 4}},
    };

    public static File getFile(Context context, String name) {
        return storage.FileUtils.getImageFile(context, name);
    }

    public static Bitmap leftSide(int part, Bitmap skin) {
        return face(part, 0, skin);
    }

    public static Bitmap rightSide(int part, Bitmap skin) {
        return face(part, 1, skin);
    }

    public static Bitmap frontSide(int part, Bitmap skin) {
        return face(part, 2, skin);
    }

    public static Bitmap backSide(int part, Bitmap skin) {
        return face(part, 3, skin);
    }

    public static Bitmap topSide(int part, Bitmap skin) {
        return face(part, 4, skin);
    }

    public static Bitmap bottomSide(int part, Bitmap skin) {
        return face(part, 5, skin);
    }

    // Parts outside 0..5 show the body, like the editor's other default branches.
    private static Bitmap face(int part, int side, Bitmap skin) {
        // Example: frontSide(0, skin) uses {8, 8, 8, 8}, and frontSide(7, skin) uses the body's
        // {20, 20, 8, 12}. side always comes from a public wrapper, so it is 0..5.
        int[] r = REGIONS[part >= 0 && part < 6 ? part : 1][side];
        try {
            // The head front becomes 48x48 and the body front becomes 48x72, because width and
            // height are each multiplied by 6.
            return Bitmap.createScaledBitmap(Bitmap.createBitmap(skin, r[0], r[1], r[2], r[3]), r[2] * 6, r[3] * 6, false);
        } catch (Exception | OutOfMemoryError e) {
            // A skin too small for the rectangle, or running out of memory, yields a blank
            // transparent bitmap of the same scaled size instead.
            return Bitmap.createBitmap(r[2] * 6, r[3] * 6, Bitmap.Config.ARGB_8888);
        }
    }
}
