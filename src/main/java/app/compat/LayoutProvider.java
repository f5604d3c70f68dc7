package app.compat;

import textlayout.ModernTextLayout;
import version.VersionInfo;

public abstract class LayoutProvider {
    public static final DefaultLayout DEFAULT_INSTANCE = new DefaultLayout();
    public static final TextLayoutCompat IMPL;

    static {
        Integer sdkVersion = VersionInfo.sdkInt;
        IMPL = sdkVersion != null && sdkVersion.intValue() < 34 ? new LegacyTextLayout() : new ModernTextLayout();
    }
}
