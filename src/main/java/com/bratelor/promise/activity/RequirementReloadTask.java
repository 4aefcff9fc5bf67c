/*
 * Reloads the requirement history from page one, through the activity held in
 * MyRequirementHistoryActivity.weakF, as a single shared Runnable.
 */
package com.bratelor.promise.activity;

public final class RequirementReloadTask implements Runnable {
    public static final RequirementReloadTask INSTANCE = new RequirementReloadTask();

    private RequirementReloadTask() {
    }

    @Override
    public final void run() {
        MyRequirementHistoryActivity.weakF.get().currentPage = 1;
        MyRequirementHistoryActivity.weakF.get().loadRequirements();
    }
}
