/*
 * Two callbacks, each taking a Bundle: one for info, one for a result.
 */
package skin;

import android.os.Bundle;

// Receives app-update service answers.
public interface SkinTask {
    void deliverInfo(Bundle bundle);

    void deliverResult(Bundle bundle);
}
