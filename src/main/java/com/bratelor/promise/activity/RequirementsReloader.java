/*
 * A singleton Runnable that resets FansActivity's page counter to 1 and reloads it; both
 * weakF.get() calls need a live activity.
 */
package com.bratelor.promise.activity;

public final class RequirementsReloader implements Runnable {
    public static final RequirementsReloader INSTANCE = new RequirementsReloader();

    @Override
    public final void run() {
        FansActivity.weakF.get().currentPage = 1;
        FansActivity.weakF.get().loadData();
    }

    private RequirementsReloader() {
    }
}
