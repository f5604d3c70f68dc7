/*
 * Builds a printable sheet in setSkin. It checks the skin, reads its faces through PaperModel and
 * draws each part with drawNet on a fresh white bitmap. That bitmap then replaces bitmap and is
 * pushed to the view if one is attached. The shared paint is reused and is left in its last
 * outline state.
 */
package app.selbezo.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import contract.PaperHost;
import ru.quavilio.hag_selbezo.model.PaperModel;

/**
 * State of the paper screen: host view, paint, and the sheet bitmap that the paper buttons save
 * and share. The sheet is the skin cut into six-face cross nets (head, body, two arms, two legs)
 * read through PaperModel, each texel a SCALE-pixel square on white paper, faces outlined as fold
 * lines. The left arm and leg are the right ones mirrored, as a 64x32 skin has only those.
 */
public class PaperPresenter {
    /** Sheet pixels per skin texel. */
    public static final int SCALE = 8;
    /** Sheet size in texels; the head net's front face starts at (HEAD_X + 8, HEAD_Y + 8). */
    public static final int SHEET_W = 68, SHEET_H = 72, HEAD_X = 2, HEAD_Y = 2;

    public int mode;
    public Paint paint;
    public PaperHost view;
    public PaperHost contextProvider;
    public Bitmap bitmap;

    /** Builds the sheet from the skin and shows it; a skin PaperModel can't read leaves it as it was. */
    public void setSkin(Bitmap skin) {
        // A null skin, or anything smaller than 64x32, is turned away before PaperModel is built.
        if (skin == null || skin.getWidth() < 64 || skin.getHeight() < 32) {
            return;
        }
        PaperModel model;
        try {
            model = new PaperModel(skin);
        } catch (Exception e) {
            return;
        }
        // At SCALE 8 the sheet is 544x576 pixels; bitmap is replaced only after every net is
        // drawn, so a failure midway keeps the old sheet.
        Bitmap sheet = Bitmap.createBitmap(SHEET_W * SCALE, SHEET_H * SCALE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sheet);
        canvas.drawColor(Color.WHITE);
        Paint p = paint != null ? paint : new Paint();
        drawNet(canvas, p, HEAD_X, HEAD_Y, model.getHeadTop(), model.getHeadBottom(), model.getHeadRight(),
                model.getHeadFront(), model.getHeadLeft(), model.getHeadBack(), false);
        drawNet(canvas, p, 2, 28, model.getTorsoTop(), model.getTorsoBottom(), model.getTorsoLeft(),
                model.getTorsoFront(), model.getTorsoBack(), model.getTorsoRight(), false);
        // Both passes draw the same faces; pass i = 1 shifts 22 texels right and mirrors the net
        // within its own width.
        for (int i = 0; i < 2; i++) {
            drawNet(canvas, p, 28 + 22 * i, 28, model.getRightArmTop(), model.getLeftArmTop(), model.getRightArmSide(),
                    model.getRightArmFront(), model.getRightArmBack(), model.getLeftArmFront(), i == 1);
            drawNet(canvas, p, 2 + 22 * i, 50, model.getRightLegTop(), model.getRightLegBottom(), model.getRightLegSide(),
                    model.getRightLegFront(), model.getRightLegLeft(), model.getRightLegBack(), i == 1);
        }
        bitmap = sheet;
        if (view != null) {
            view.setImage(bitmap);
        }
    }

    /** A cross net at (x, y) texels: sides right|front|left|back in a row, top above and bottom below the front. */
    private static void drawNet(Canvas canvas, Paint p, int x, int y, int[][] top, int[][] bottom, int[][] right,
                                int[][] front, int[][] left, int[][] back, boolean mirror) {
        // d comes from the right face's columns, and w and h from the front face; every face array
        // needs at least one row. Example: d = 4, w = 4, h = 12 gives netW = 16, and with a 4-row
        // bottom the net is 20 texels tall.
        int d = right[0].length, w = front[0].length, h = front.length;
        int netW = 2 * d + 2 * w;
        int[][][] faces = {top, bottom, right, front, left, back};
        int[] fx = {d, d, 0, d, d + w, 2 * d + w};
        int[] fy = {0, d + h, d, d, d, d};
        for (int f = 0; f < faces.length; f++) {
            int[][] face = faces[f];
            int cols = face[0].length;
            for (int r = 0; r < face.length; r++) {
                for (int c = 0; c < cols; c++) {
                    // Mirroring reflects a column across the whole net: with netW = 16, column 0
                    // lands on 15.
                    int col = mirror ? netW - 1 - (fx[f] + c) : fx[f] + c;
                    // Style is reset for each cell because the outline step below leaves the paint
                    // in STROKE.
                    p.setStyle(Paint.Style.FILL);
                    // Alpha is forced opaque for the fill, and fully transparent texels are
                    // skipped so the paper stays white there; partial alpha prints solid.
                    p.setColor(face[r][c] | 0xFF000000);
                    if (Color.alpha(face[r][c]) != 0) {
                        canvas.drawRect((x + col) * SCALE, (y + fy[f] + r) * SCALE, (x + col + 1) * SCALE,
                                (y + fy[f] + r + 1) * SCALE, p);
                    }
                }
            }
            // The mirrored outline starts at netW - fx - cols, so with fx = 0 and 4 columns it
            // spans 12 to 16, exactly the cells mirrored above.
            int left0 = mirror ? netW - fx[f] - cols : fx[f];
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(1);
            p.setColor(Color.GRAY);
            canvas.drawRect((x + left0) * SCALE, (y + fy[f]) * SCALE, (x + left0 + cols) * SCALE,
                    (y + fy[f] + face.length) * SCALE, p);
        }
    }
}
