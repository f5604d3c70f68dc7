/*
 * Carries three unrelated groups of fields. Each group is filled by its own constructor or setter,
 * and the other groups stay null. The copy-job constructor stores the executors and keeps the
 * Context behind a WeakReference, so the job does not keep it alive. The colour-panel constructor
 * stores the panel root, its two tabs, its two buttons and its grid. Overlay users flip active
 * through setActive. Every slot is typed Object, so readers cast it to the type its constructor
 * stored.
 */
package ads;

import android.content.Context;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.internal.ads.GH;

import java.lang.ref.WeakReference;

/** Untyped bag: the file-copy job, the text colour panel, or an overlay timeout. */
public class DivStateBinder {
    // copy job
    public Object contextRef;
    public Object executors;
    public Object sourceFile;
    public Object targetFile;
    public Object destination;
    public Object listener;
    // colour panel
    public Object palettePanel;
    public Object addColorButton;
    public Object secondTab;
    public Object firstTab;
    public Object pickColorButton;
    public Object colorGrid;
    // overlay timeout
    public Object actionHandler;
    public Object handler;
    public boolean active;

    public DivStateBinder(Context context, GH executors) {
        this.contextRef = new WeakReference<>(context);
        this.executors = executors;
    }

    public DivStateBinder(LinearLayout root, AppCompatImageView addColorButton, LinearLayout secondTab,
            LinearLayout firstTab, AppCompatImageView pickColorButton, GridLayout colorGrid) {
        this.palettePanel = root;
        this.addColorButton = addColorButton;
        this.secondTab = secondTab;
        this.firstTab = firstTab;
        this.pickColorButton = pickColorButton;
        this.colorGrid = colorGrid;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
