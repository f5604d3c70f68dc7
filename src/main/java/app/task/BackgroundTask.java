/*
 * Runs one step of a file copy chosen by type: type 0 copies the source file either to a target
 * file or, when a destination Adapter is set, to a content Uri, and every other type notifies the
 * binder's ShareStatusListener. Type 0 copies on whatever thread runs it and reports back by
 * posting new BackgroundTasks of types 3, 2 or 1, all sharing the same DivStateBinder, to the
 * Handler held in the binder's executors. Because the start task is posted first to that Handler,
 * the listener hears onStarted before onCompleted or onFailed.
 */
package app.task;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.ParcelFileDescriptor;

import androidx.appcompat.widget.Z0_2;

import com.google.android.gms.internal.ads.GH;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import adapter2.Adapter;

import ads.DivStateBinder;

public final class BackgroundTask implements Runnable {
    public final int type;
    public final DivStateBinder state;

    public BackgroundTask(DivStateBinder state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0: {
                // copies the source file to the target file or to the destination uri,
                // posting start and result to the handler
                DivStateBinder binder = this.state;
                // executors.d holds a Z0_2 whose b field is the Handler that every status task is
                // posted to.
                GH executors = (GH) binder.executors;
                // Type 3 falls into the default branch, which calls onStarted.
                BackgroundTask startTask = new BackgroundTask(binder, 3);
                ((Handler) ((Z0_2) executors.d).b).post(startTask);
                // A null destination selects a file-to-file copy; otherwise the Adapter's target
                // is opened as a Uri.
                Adapter adapter = (Adapter) binder.destination;
                Z0_2 mainThread = (Z0_2) executors.d;
                boolean success = false;
                try {
                    if (adapter == null) {
                        try (FileInputStream input = new FileInputStream((File) binder.sourceFile);
                             FileOutputStream output = new FileOutputStream((File) binder.targetFile)) {
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = input.read(buffer);
                                // read returns -1 at end of stream, which ends the loop; writing
                                // only the bytes read keeps a short last chunk, such as 300 bytes,
                                // free of stale buffer data.
                                if (read <= 0) {
                                    break;
                                }
                                output.write(buffer, 0, read);
                            }
                        }
                        // success is set only after both streams are closed, so an IOException
                        // while closing also counts as a failure.
                        success = true;
                    } else {
                        // The context is held weakly; if it has been collected nothing is copied,
                        // success stays false and the failure task is posted.
                        Context context = (Context) ((WeakReference) binder.contextRef).get();
                        if (context != null) {
                            try (FileInputStream input = new FileInputStream((File) binder.sourceFile);
                                 ParcelFileDescriptor descriptor = context.getContentResolver()
                                         .openFileDescriptor((Uri) ((Adapter) binder.destination).target, "w")) {
                                // The descriptor is closed by the outer try, after this stream.
                                try (FileOutputStream output = new FileOutputStream(descriptor.getFileDescriptor())) {
                                    byte[] buffer = new byte[1024];
                                    while (true) {
                                        int read = input.read(buffer);
                                        if (read <= 0) {
                                            break;
                                        }
                                        output.write(buffer, 0, read);
                                    }
                                }
                            }
                            success = true;
                        }
                    }
                } catch (IOException ex) {
                    // An IOException, including a source or destination that cannot be opened,
                    // posts the failure task instead of propagating.
                    success = false;
                }
                if (success) {
                    BackgroundTask task = new BackgroundTask(binder, 2);
                    ((Handler) mainThread.b).post(task);
                    return;
                } else {
                    BackgroundTask task = new BackgroundTask(binder, 1);
                    ((Handler) mainThread.b).post(task);
                    return;
                }
            }
            case 1: {
                // The listener is read when the posted task runs, and a null listener turns each
                // notification into a no-op.
                ShareStatusListener listener = (ShareStatusListener) this.state.listener;
                if (listener != null) {
                    listener.onFailed();
                }
                return;
            }
            case 2: {
                ShareStatusListener listener = (ShareStatusListener) this.state.listener;
                if (listener != null) {
                    listener.onCompleted();
                }
                return;
            }
            default: {
                ShareStatusListener listener = (ShareStatusListener) this.state.listener;
                if (listener != null) {
                    listener.onStarted();
                }
                return;
            }
        }
    }
}
