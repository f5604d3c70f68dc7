/*
 * Keeps the executors given at construction. The image reference and the item are untyped, and
 * callers assign them later.
 */
package app.gallery;

import com.google.android.gms.internal.ads.GH;

/** One background thumbnail load: the item, the target ImageView (weak) and the pool. */
public final class BackgroundTask {
    public final Object executors;
    public Object imageRef;
    public Object item;

    public BackgroundTask(GH executors) {
        this.executors = executors;
    }
}
