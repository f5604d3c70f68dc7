/*
 * State of one skin-part thumbnail load: the pool fixed at construction, view, context and
 * presenter references typed as Object, the part, its index and the cache.
 */
package skin;

import com.google.android.gms.internal.ads.GH;

// One thumbnail load of a skin part, run on the pool; view, context and presenter are held weakly.
public class BitmapLoadRequest {
    public final GH executors;
    public Object imageRef;
    public Object contextRef;
    public Object presenterRef;
    public int index;
    public Object part;
    public SkinBitmapCache loader;

    public BitmapLoadRequest(GH pool) {
        this.executors = pool;
    }
}
