// Stand-in for PlayCore's minified com.google.android.play.core.appupdate.g_2 (update service callback; compile only).
package com.google.android.play.core.appupdate;

import android.os.Bundle;

public interface g_2 extends skin.SkinTask {

    void deliverInfo(Bundle bundle);

    void deliverResult(Bundle bundle);
}
