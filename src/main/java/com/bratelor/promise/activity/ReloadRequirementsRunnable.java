/*
 * Shared, stateless task that resets the requirement screen held by the static weak reference to
 * page 1 and then reloads its requirements.
 */
package com.bratelor.promise.activity;

public final class ReloadRequirementsRunnable implements Runnable {
    public static final ReloadRequirementsRunnable INSTANCE = new ReloadRequirementsRunnable();

    @Override
    public final void run() {
        MyRequirementActivity.weakF.get().currentPage = 1;

        // The page is reset first so that this load starts from page 1.
        MyRequirementActivity.weakF.get().loadRequirements();
    }

    private ReloadRequirementsRunnable() {
    }
}
