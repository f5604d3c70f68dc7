// Stand-in for PlayCore's minified com.google.android.play.core.appupdate.d_2 (AppUpdateManager): never an update available.
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.os.Handler;

import tasks.TaskImpl;

public final class d_2 {

    public final Service a;
    public final Context c;

    public d_2(Context context) {
        this.c = context;
        this.a = new Service();
    }

    // getAppUpdateInfo: a task already completed with "update not available".
    public TaskImpl a() {
        TaskImpl task = new TaskImpl();
        task.setResult(new a_2(1, 0, null));
        return task;
    }

    // The update service; no Play Store, so no connection.
    public static final class Service {

        public Connection a;
    }

    // A connection to the update service.
    public static final class Connection {

        private final Handler handler;

        public Connection(Handler handler) {
            this.handler = handler;
        }

        public Handler handler() {
            return this.handler;
        }
    }
}
