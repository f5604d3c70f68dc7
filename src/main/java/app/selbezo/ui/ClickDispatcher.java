/*
 * Routes a view click to one of several actions chosen by an integer kind fixed at construction,
 * casting the stored target to the type that kind expects. Kind 0 closes the diamonds dialog and
 * may resume rendering. Kind 1 fills one face of a skin texture with the selected color, refreshes
 * the view and saves history. Kind 2 forwards dialog button presses as messages, kind 3 calls
 * start on a worker, and kind 4 works on a toolbar action. Any other kind calls J on a datepicker
 * target. Nothing is kept between clicks beyond the two final fields.
 */
package app.selbezo.ui;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.b1_2;

import java.util.Arrays;

import contract.ActivityRef;
import l.Worker;
import m.ExpandableAction;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.customview.BelbeNex;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 4 have their own cases and every other value falls to
     * the default. It also fixes which type target must be, since each branch casts it without
     * checking, so a mismatched pair throws ClassCastException only when the view is clicked.
     */
    public final int kind;
    public final Object target;

    /**
     * Stores both values as given; no validation happens here, so a wrong kind and target pairing
     * shows up only on the first click.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainPresenter mainPresenter = (MainPresenter) this.target;
                ActivityRef activityRef = mainPresenter.activityRef;
                // With no activity attached the click is ignored: no dialog is removed and
                // rendering is not touched.
                if (activityRef != null) {
                    // The cast requires the presenter's activityRef to be a Selbezo, whose
                    // dialogContainer holds the dialog views.
                    Selbezo selbezo = (Selbezo) activityRef;
                    // Looks the dialog up by its tag inside the container; if it is already gone,
                    // removal is skipped but the rendering step below still runs.
                    View findViewWithTag = selbezo.dialogContainer.findViewWithTag("dialog_got_diamonds");
                    if (findViewWithTag != null) {
                        selbezo.dialogContainer.removeView(findViewWithTag);
                    }
                    // Rendering resumes only when the presenter's mode is 0; in any other mode the
                    // dialog closes and the render view is left as it is.
                    if (mainPresenter.mode == 0) {
                        mainPresenter.activityRef.resumeRendering(mainPresenter.renderView);
                    }
                    return;
                }
                return;
            case 1:
                BelbeNexController belbeNexController = (BelbeNexController) this.target;
                // Both the skin bitmap and the view are required; if either is null the click
                // returns before any color is applied, so foreground and lookupTable stay
                // unchanged.
                if (belbeNexController.skinBitmap == null || belbeNexController.view == null) {
                    return;
                }
                try {
                    // The whole foreground bitmap takes the selected color, and lookupTable is
                    // then filled with the same color so it serves as a solid block of source
                    // pixels for setPixels below.
                    belbeNexController.foreground.eraseColor(belbeNexController.selectedColor);
                    // setPixels reads width*height entries from this array, up to 96 for an 8 by
                    // 12 region, so it must be at least that long.
                    Arrays.fill(belbeNexController.lookupTable, belbeNexController.selectedColor);
                    int x;
                    int y;
                    int width;
                    int height;
                    // Skin texture region of the selected part and side
                    int part = belbeNexController.part;
                    // Each part has six sides: sides 0 to 3 share one row of the texture and sides
                    // 4 and 5 sit directly above it, offset up by the top face's height, while the
                    // clothes flag picks a second copy of the layout. For example part 1, side 2
                    // with clothes set gives x 20, y 36 and an 8 by 12 block covering pixels
                    // 20..27 by 36..47; without clothes y is 20.
                    if (part == 0) {
                        int side = belbeNexController.side;
                        if (side == 0) {
                            // For part 0 the clothes flag moves every region 32 pixels to the
                            // right, e.g. side 0 goes from x 16 to 48, while y stays 8 for sides 0
                            // to 3 and 0 for sides 4 and 5.
                            x = belbeNexController.clothes ? 48 : 16;
                            y = 8;
                            width = 8;
                            height = 8;
                        } else if (side == 1) {
                            x = belbeNexController.clothes ? 32 : 0;
                            y = 8;
                            width = 8;
                            height = 8;
                        } else if (side == 2) {
                            x = belbeNexController.clothes ? 40 : 8;
                            y = 8;
                            width = 8;
                            height = 8;
                        } else if (side == 3) {
                            x = belbeNexController.clothes ? 56 : 24;
                            y = 8;
                            width = 8;
                            height = 8;
                        } else if (side == 4) {
                            x = belbeNexController.clothes ? 40 : 8;
                            y = 0;
                            width = 8;
                            height = 8;
                        } else if (side == 5) {
                            x = belbeNexController.clothes ? 48 : 16;
                            y = 0;
                            width = 8;
                            height = 8;
                        } else {
                            // A side outside 0 to 5 sets all four values to -1, and the x check
                            // below then skips the pixel write; the same holds in every part
                            // below.
                            x = -1;
                            y = -1;
                            width = -1;
                            height = -1;
                        }
                    } else if (part == 1) {
                        int side = belbeNexController.side;
                        if (side == 0) {
                            x = 28;
                            // For parts 1, 2 and 4 the clothes flag keeps x and moves y down by
                            // 16: from 20 to 36 for sides 0 to 3 and from 16 to 32 for sides 4 and
                            // 5.
                            y = belbeNexController.clothes ? 36 : 20;
                            width = 4;
                            height = 12;
                        } else if (side == 1) {
                            x = 16;
                            y = belbeNexController.clothes ? 36 : 20;
                            width = 4;
                            height = 12;
                        } else if (side == 2) {
                            x = 20;
                            y = belbeNexController.clothes ? 36 : 20;
                            width = 8;
                            height = 12;
                        } else if (side == 3) {
                            x = 32;
                            y = belbeNexController.clothes ? 36 : 20;
                            width = 8;
                            height = 12;
                        } else if (side == 4) {
                            x = 20;
                            y = belbeNexController.clothes ? 32 : 16;
                            width = 8;
                            height = 4;
                        } else if (side == 5) {
                            x = 28;
                            y = belbeNexController.clothes ? 32 : 16;
                            width = 8;
                            height = 4;
                        } else {
                            x = -1;
                            y = -1;
                            width = -1;
                            height = -1;
                        }
                    } else if (part == 2) {
                        int side = belbeNexController.side;
                        if (side == 0) {
                            x = 48;
                            y = belbeNexController.clothes ? 36 : 20;
                            width = 4;
                            height = 12;
                        } else if (side == 1) {
                            x = 40;
                            y = belbeNexController.clothes ? 36 : 20;
                            width = 4;
                            height = 12;
                        } else if (side == 2) {
                            x = 44;
                            y = belbeNexController.clothes ? 36 : 20;
                            width = 4;
                            height = 12;
                        } else if (side == 3) {
                            x = 52;
                            y = belbeNexController.clothes ? 36 : 20;
                            width = 4;
                            height = 12;
                        } else if (side == 4) {
                            x = 44;
                            y = belbeNexController.clothes ? 32 : 16;
                            width = 4;
                            height = 4;
                        } else if (side == 5) {
                            x = 48;
                            y = belbeNexController.clothes ? 32 : 16;
                            width = 4;
                            height = 4;
                        } else {
                            x = -1;
                            y = -1;
                            width = -1;
                            height = -1;
                        }
                    } else if (part == 3) {
                        int side = belbeNexController.side;
                        if (side == 0) {
                            // For part 3, y stays at 52 or 48 and the clothes flag adds 16 to x,
                            // e.g. side 0 goes from 40 to 56.
                            x = belbeNexController.clothes ? 56 : 40;
                            y = 52;
                            width = 4;
                            height = 12;
                        } else if (side == 1) {
                            x = belbeNexController.clothes ? 48 : 32;
                            y = 52;
                            width = 4;
                            height = 12;
                        } else if (side == 2) {
                            x = belbeNexController.clothes ? 52 : 36;
                            y = 52;
                            width = 4;
                            height = 12;
                        } else if (side == 3) {
                            x = belbeNexController.clothes ? 60 : 44;
                            y = 52;
                            width = 4;
                            height = 12;
                        } else if (side == 4) {
                            x = belbeNexController.clothes ? 52 : 36;
                            y = 48;
                            width = 4;
                            height = 4;
                        } else if (side == 5) {
                            x = belbeNexController.clothes ? 56 : 40;
                            y = 48;
                            width = 4;
                            height = 4;
                        } else {
                            x = -1;
                            y = -1;
                            width = -1;
                            height = -1;
                        }
                    } else if (part == 4) {
                        int side = belbeNexController.side;
                        if (side == 0) {
                            x = 8;
                            y = belbeNexController.clothes ? 36 : 20;
                            width = 4;
                            height = 12;
                        } else if (side == 1) {
                            x = 0;
                            y = belbeNexController.clothes ? 36 : 20;
                            width = 4;
                            height = 12;
                        } else if (side == 2) {
                            x = 4;
                            y = belbeNexController.clothes ? 36 : 20;
                            width = 4;
                            height = 12;
                        } else if (side == 3) {
                            x = 12;
                            y = belbeNexController.clothes ? 36 : 20;
                            width = 4;
                            height = 12;
                        } else if (side == 4) {
                            x = 4;
                            y = belbeNexController.clothes ? 32 : 16;
                            width = 4;
                            height = 4;
                        } else if (side == 5) {
                            x = 8;
                            y = belbeNexController.clothes ? 32 : 16;
                            width = 4;
                            height = 4;
                        } else {
                            x = -1;
                            y = -1;
                            width = -1;
                            height = -1;
                        }
                    } else if (part == 5) {
                        int side = belbeNexController.side;
                        if (side == 0) {
                            // Part 5 runs the other way: with clothes set, x is 16 less, e.g. side
                            // 0 is 8 rather than 24.
                            x = belbeNexController.clothes ? 8 : 24;
                            y = 52;
                            width = 4;
                            height = 12;
                        } else if (side == 1) {
                            x = belbeNexController.clothes ? 0 : 16;
                            y = 52;
                            width = 4;
                            height = 12;
                        } else if (side == 2) {
                            x = belbeNexController.clothes ? 4 : 20;
                            y = 52;
                            width = 4;
                            height = 12;
                        } else if (side == 3) {
                            x = belbeNexController.clothes ? 12 : 28;
                            y = 52;
                            width = 4;
                            height = 12;
                        } else if (side == 4) {
                            x = belbeNexController.clothes ? 4 : 20;
                            y = 48;
                            width = 4;
                            height = 4;
                        } else if (side == 5) {
                            x = belbeNexController.clothes ? 8 : 24;
                            y = 48;
                            width = 4;
                            height = 4;
                        } else {
                            x = -1;
                            y = -1;
                            width = -1;
                            height = -1;
                        }
                    } else {
                        // A part outside 0 to 5 takes the same -1 path, so no pixels change, yet
                        // the image is still refreshed, history saved and the controller marked
                        // dirty.
                        x = -1;
                        y = -1;
                        width = -1;
                        height = -1;
                    }
                    // Testing x alone is enough because every branch sets all four values to -1
                    // together.
                    if (x != -1) {
                        // Writes the solid color block into the skin bitmap: offset 0 with stride
                        // equal to width reads width*height consecutive lookupTable entries and
                        // places them with their top-left corner at (x, y).
                        belbeNexController.skinBitmap.setPixels(belbeNexController.lookupTable, 0, width, x, y, width, height);
                    }
                    ((BelbeNex) belbeNexController.view).refreshImage();
                    // Reached after both a real write and a skipped -1 region, so every click that
                    // gets this far saves history and sets isDirty.
                    belbeNexController.saveHistory();
                    belbeNexController.isDirty = true;
                    return;
                } catch (IllegalArgumentException unused) {
                    // An IllegalArgumentException from any step above, for instance setPixels with
                    // a region outside the bitmap, ends the click silently. The steps after the
                    // one that threw do not run, but fills that already ran stay in place.
                    return;
                }
            case 2:
                // The controller's three button views and their stored messages are read directly
                // from its fields.
                androidx.appcompat.app.AlertController controller = (androidx.appcompat.app.AlertController) this.target;
                Message pendingMessage;
                Message message;
                // Message.obtain copies the clicked button's stored message, so it stays unsent
                // and can be copied again on a later click.
                if (view == controller.mButtonPositive && (pendingMessage = controller.mButtonPositiveMessage) != null) {
                    message = Message.obtain(pendingMessage);
                } else if (view == controller.mButtonNegative && (pendingMessage = controller.mButtonNegativeMessage) != null) {
                    message = Message.obtain(pendingMessage);
                } else {
                    message = view == controller.mButtonNeutral && (pendingMessage = controller.mButtonNeutralMessage) != null ? Message.obtain(pendingMessage) : null;
                }
                // message is null when the clicked view is none of the three buttons or that
                // button has no stored message, and then only the message below is sent.
                if (message != null) {
                    message.sendToTarget();
                }
                // Message 1 with mDialog goes to mHandler on every click, whichever view was
                // clicked and whether or not a copy was sent.
                controller.mHandler.obtainMessage(1, controller.mDialog).sendToTarget();
                return;
            // The worker's start is called with nothing from the click; the clicked view is not
            // used.
            case 3:
                ((Worker) this.target).start();
                return;
            case 4:
                // A null at either step, M or its c, makes the click do nothing.
                b1_2 expandedPresenter = ((Toolbar) this.target).M;
                ExpandableAction expandableAction = expandedPresenter == null ? null : expandedPresenter.c;
                if (expandableAction != null) {
                    expandableAction.collapseActionView();
                    return;
                }
                return;
            default:
                com.google.android.material.datepicker.q_2 calendar = (com.google.android.material.datepicker.q_2) this.target;
                // d0 of 2 leads to J(1) and d0 of 1 leads to J(2); any other d0 leaves the target
                // untouched.
                int selector = calendar.d0;
                if (selector == 2) {
                    calendar.J(1);
                    return;
                } else {
                    if (selector == 1) {
                        calendar.J(2);
                        return;
                    }
                    return;
                }
        }
    }
}
