/*
 * A shared stateless task that logs, then reloads the order detail screen referenced by
 * NewOrderDetailActivity.weakF.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.util.Logger;

public final class OrderDetailReloadTask implements Runnable {
    public static final OrderDetailReloadTask instance = new OrderDetailReloadTask();

    @Override
    public final void run() {
        Logger.d("get broad cast in SoldFragment log out");
        // Requires weakF to hold a live activity.
        NewOrderDetailActivity.weakF.get().loadData();
    }

    private OrderDetailReloadTask() {
    }
}
