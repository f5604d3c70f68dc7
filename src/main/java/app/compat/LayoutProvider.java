/*
 * Holds two shared layout objects: a DefaultLayout instance and a TextLayoutCompat implementation
 * that is chosen once, when the class loads.
 */
package app.compat;

import android.os.Build;

import textlayout.ModernTextLayout;
import version.VersionInfo;

public abstract class LayoutProvider {
    public static final DefaultLayout DEFAULT_INSTANCE = new DefaultLayout();
    public static final TextLayoutCompat IMPL;

    static {
        Integer sdkVersion = VersionInfo.sdkInt;
        // LegacyTextLayout is used only when sdkInt is known and below UPSIDE_DOWN_CAKE; a null
        // sdkInt falls through to ModernTextLayout.
        IMPL = sdkVersion != null && sdkVersion.intValue() < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? new LegacyTextLayout() : new ModernTextLayout();
    }
}
