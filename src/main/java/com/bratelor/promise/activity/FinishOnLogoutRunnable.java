/*
 * Singleton Runnable that logs a debug line and then finishes the RefundDenyReasonActivity held in
 * that class's static weak reference weakF.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.Logger;

public final class FinishOnLogoutRunnable implements Runnable {
    public static final FinishOnLogoutRunnable INSTANCE = new FinishOnLogoutRunnable();

    @Override
    public final void run() {
        Logger.d("get broad cast in SoldFragment log out");
        RefundDenyReasonActivity.weakF.get().finish();
    }

    private FinishOnLogoutRunnable() {
    }
}
