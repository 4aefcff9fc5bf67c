/*
 * Singleton Runnable that logs a debug line and then finishes the RefundStatusctivity instance
 * reached through that class's static weak reference weakF.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.Logger;

public final class FinishRefundStatusRunnable implements Runnable {
    public static final FinishRefundStatusRunnable INSTANCE = new FinishRefundStatusRunnable();

    @Override
    public final void run() {
        Logger.d("get broad cast in SoldFragment log out");
        RefundStatusctivity.weakF.get().finish();
    }

    private FinishRefundStatusRunnable() {
    }
}
