/*
 * A shared stateless task that logs, then finishes the trust ticket upgrade screen referenced by
 * TrustTicketUpgradeActivity.weakF.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.Logger;

public final class FinishActivityRunnable implements Runnable {
    public static final FinishActivityRunnable instance = new FinishActivityRunnable();

    @Override
    public final void run() {

        Logger.d("get broad cast in SoldFragment log out");

        // Needs weakF to still hold a live activity.
        TrustTicketUpgradeActivity.weakF.get().finish();
    }

    private FinishActivityRunnable() {
    }
}
