// Stand-in for PlayCore's com.google.android.play.core.appupdate.AppUpdateManager: never an update available.
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.os.Handler;

import tasks.TaskImpl;

public final class AppUpdateManager {

    public final Service a;
    public final Context c;

    public AppUpdateManager(Context context) {
        this.c = context;
        this.a = new Service();
    }

    // A task already completed with "update not available".
    public TaskImpl getAppUpdateInfo() {
        TaskImpl task = new TaskImpl();
        // Install status 0 and no intent, so no update flow can start from it.
        task.setResult(new AppUpdateInfo(1, 0, null));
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
