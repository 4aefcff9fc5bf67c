/*
 * Registers the activity lifecycle callbacks built by AppForegroundCallbacks on the given
 * application when run; ZApplication runs it through AsyncTask.execute during onCreate.
 */
package com.bratelor.promise.app;

import java.util.Objects;

public final class ActivityCallbackTask implements Runnable {
    public final ZApplication application;

    public ActivityCallbackTask(ZApplication zApplication) {
        this.application = zApplication;
    }

    @Override
    public void run() {
        ZApplication zApplication = this.application;
        Objects.requireNonNull(zApplication);
        zApplication.registerActivityLifecycleCallbacks(new AppForegroundCallbacks(zApplication));
    }
}
