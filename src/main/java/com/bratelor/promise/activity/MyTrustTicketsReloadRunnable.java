/*
 * Singleton Runnable that refreshes MyTrustTicketsHistoryActivity, reloading user info first and
 * list data second.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.Logger;

public final class MyTrustTicketsReloadRunnable implements Runnable {
    public static final MyTrustTicketsReloadRunnable INSTANCE = new MyTrustTicketsReloadRunnable();

    private MyTrustTicketsReloadRunnable() {
    }

    @Override
    public final void run() {
        Logger.d("get broad cast in SoldFragment log out");
        // weakF is read separately for each call, at run time.
        MyTrustTicketsHistoryActivity.weakF.get().reLoadUserInfo();
        MyTrustTicketsHistoryActivity.weakF.get().loadData();
    }
}
