/*
 * Wraps a PlatformContentInfo that is fixed once the wrapper is constructed.
 */
package N;

/** Content info wrapper. */
public class ContentInfoCompat {
    public final O0.PlatformContentInfo impl;

    public ContentInfoCompat(O0.PlatformContentInfo impl) {
        this.impl = impl;
    }
}
