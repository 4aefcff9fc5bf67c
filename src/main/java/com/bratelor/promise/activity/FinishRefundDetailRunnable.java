/*
 * Singleton Runnable that logs a debug line and then finishes the RefundRequestDetailActivity
 * reached through that class's static weak reference weakF.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.Logger;

public final class FinishRefundDetailRunnable implements Runnable {
    public static final FinishRefundDetailRunnable INSTANCE = new FinishRefundDetailRunnable();

    @Override
    public final void run() {
        Logger.d("get broad cast in SoldFragment log out");
        RefundRequestDetailActivity.weakF.get().finish();
    }

    private FinishRefundDetailRunnable() {
    }
}
