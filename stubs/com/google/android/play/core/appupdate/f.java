// Stand-in for PlayCore's minified com.google.android.play.core.appupdate.f (service request runnable; unreached: no connection).
package com.google.android.play.core.appupdate;

public final class f implements Runnable {

    public f(Object service, Object source, Object source2, Object arg, int kind) {
    }

    @Override
    public void run() {
    }
}
