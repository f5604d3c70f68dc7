/*
 * getAppSetPrefs opens the app_set_id_storage preferences file in MODE_PRIVATE, so only this app
 * can read it.
 */
package appset;

import android.content.Context;
import android.content.SharedPreferences;

/** The app-set-id store (keys app_set_id, app_set_id_last_used_time). */
public class BackgroundTask {
    public Object context;

    public static SharedPreferences getAppSetPrefs(Context context) {
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }
}
