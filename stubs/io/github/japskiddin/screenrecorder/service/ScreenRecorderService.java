// Stand-in for io.github.japskiddin.screenrecorder.service.ScreenRecorderService: starts and stops (records nothing) and reports both.
package io.github.japskiddin.screenrecorder.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.ResultReceiver;

public class ScreenRecorderService extends Service {

    public static final int ON_START = 1;
    public static final int ON_COMPLETE = 2;
    public static final int ON_ERROR = 3;

    private ResultReceiver listener;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ResultReceiver receiver = intent == null ? null : (ResultReceiver) intent.getParcelableExtra("EXTRA_BUNDLED_LISTENER");
        if (receiver != null) {
            this.listener = receiver;
            receiver.send(ON_START, null);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (this.listener != null) {
            this.listener.send(ON_COMPLETE, null);
            this.listener = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
