/*
 * A shared stateless task that logs, then finishes the refund screen held by
 * ApplyRefundActivity.weakF.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.Logger;

public final class ApplyRefundFinishRunnable implements Runnable {
    public static final ApplyRefundFinishRunnable instance = new ApplyRefundFinishRunnable();

    @Override
    public final void run() {
        Logger.d("get broad cast in SoldFragment log out");
        // Needs weakF to still reference a live activity.
        ApplyRefundActivity.weakF.get().finish();
    }

    private ApplyRefundFinishRunnable() {
    }
}
