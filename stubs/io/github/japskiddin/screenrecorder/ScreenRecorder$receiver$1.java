// Stand-in for io.github.japskiddin.screenrecorder.ScreenRecorder$receiver$1: receives the recorder service's start/complete/error.
package io.github.japskiddin.screenrecorder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import io.github.japskiddin.screenrecorder.service.ScreenRecorderService;

public class ScreenRecorder$receiver$1 extends ResultReceiver {

    public final Object owner;
    public volatile boolean running;
    public volatile int lastResult;

    public ScreenRecorder$receiver$1(Object owner) {
        super(new Handler(Looper.getMainLooper()));
        this.owner = owner;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        this.lastResult = resultCode;
        this.running = resultCode == ScreenRecorderService.ON_START;
    }
}
