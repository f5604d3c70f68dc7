/*
 * Three untyped slots whose meaning depends on who created them. getInstance lazily makes one
 * shared triple of empty lists, inflate builds a triple of views from the pack preview layout, and
 * the three-argument constructor lets other users store their own values. isScreenRecorderRunning
 * reads the recorder triple and casts secondary to Context, so it throws on any other kind of
 * triple.
 */
package app.dialog;

import android.app.ActivityManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;

import io.github.japskiddin.screenrecorder.service.ScreenRecorderService;
import ru.quavilio.hag_selbezo.R;

/**
 * Three untyped slots. The shared instance holds the pack list (primary) and the skin editor's
 * undo (secondary) and redo (tertiary) stacks; inflate() gives a pack preview cell (root,
 * image, progress); other users keep their own triples (recorder, location listener).
 */
public final class DivViewBinder {
    private static DivViewBinder shared;
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public Object instance;

    public DivViewBinder() {
    }

    public DivViewBinder(Object primary, Object secondary, Object tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public static synchronized DivViewBinder getInstance() {
        if (shared == null) {
            // Lazy creation is synchronized, so every caller gets the same three lists, and
            // changes made by one user are seen by all.
            shared = new DivViewBinder(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        }
        return shared;
    }

    public static DivViewBinder inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root is not attached and the caller adds it to a
        // container. Its two children are looked up once here.
        View root = inflater.inflate(R.layout.item_pack_preview, null, false);
        return new DivViewBinder(root, root.findViewById(R.id.pack_preview_image),
                root.findViewById(R.id.pack_preview_progress));
    }

    /**
     * For the recorder triple (secondary = Context, primary = the service's result receiver): whether
     * the recorder service is running, as the service last reported it or as the system lists it.
     */
    @SuppressWarnings("deprecation")
    public boolean isScreenRecorderRunning() {
        // The receiver's running flag answers first, without a call to the system.
        if (primary instanceof io.github.japskiddin.screenrecorder.ScreenRecorder$receiver$1
                && ((io.github.japskiddin.screenrecorder.ScreenRecorder$receiver$1) primary).running) {
            return true;
        }
        ActivityManager manager = (ActivityManager) ((Context) secondary).getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE puts no cap on the list, and each running service is matched by the
        // recorder service's class name.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (ScreenRecorderService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
