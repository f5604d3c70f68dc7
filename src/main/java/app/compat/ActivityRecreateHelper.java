/*
 * Looks up, once at class initialization, the hidden ActivityThread class, Activity's mMainThread
 * and mToken fields, and ActivityThread's performStopActivity in both its three-argument and
 * two-argument forms. requestRelaunchActivity is looked up only on API 26 and 27. Each lookup
 * makes the member accessible and turns any Throwable into null, so every handle must be
 * null-checked before use.
 */
package app.compat;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflective handles into ActivityThread for recreating an activity below API 28; null where absent. */
public final class ActivityRecreateHelper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Declared before the method handles because findMethod reads it during static initialization.
     * If it were moved below them, it would still be null at that point and every method handle
     * would come out null.
     */
    public static final Class<?> activityThreadClass = findClass("android.app.ActivityThread");
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    public static final Method stopMethod = findMethod("performStopActivity", android.os.IBinder.class, boolean.class, String.class);
    public static final Method legacyStopMethod = findMethod("performStopActivity", android.os.IBinder.class, boolean.class);
    /**
     * On any other API level this handle is null, and no lookup is made.
     */
    public static final Method relaunchActivityMethod = Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            ? findMethod("requestRelaunchActivity", android.os.IBinder.class, java.util.List.class, java.util.List.class,
                    int.class, boolean.class, android.content.res.Configuration.class,
                    android.content.res.Configuration.class, boolean.class, boolean.class)
            : null;

    private ActivityRecreateHelper() {
    }

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            // getDeclaredField searches only Activity itself, not its superclasses.
            Field f = Activity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... params) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method m = activityThreadClass.getDeclaredMethod(name, params);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }
}
