/*
 * Singleton Runnable that asks the BoughtTicketDetailActivity instance yielded by its static weakF
 * to reload its data.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.Logger;

public final class BoughtTicketReloadRunnable implements Runnable {
    public static final BoughtTicketReloadRunnable INSTANCE = new BoughtTicketReloadRunnable();

    private BoughtTicketReloadRunnable() {
    }

    @Override
    public final void run() {
        Logger.d("get broad cast in SoldFragment log out");
        // weakF is read when the task runs, not when it is built.
        BoughtTicketDetailActivity.weakF.get().loadData();
    }
}
