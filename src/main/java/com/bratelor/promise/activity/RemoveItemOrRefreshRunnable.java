/*
 * Updates MyRedPacketOrderActivity's order list from an intent's POSITION extra. A non-negative
 * position removes that row from the adapter held by the activity's weak reference, while the
 * default of -1 triggers a full auto-refresh instead.
 */
package com.bratelor.promise.activity;

import android.content.Intent;

import com.bratelor.promise.adapter.MyBuyingOrderAdapter;

public final class RemoveItemOrRefreshRunnable implements Runnable{
    public final Intent intent;

    public RemoveItemOrRefreshRunnable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void run() {
        Intent intent = this.intent;
        int intExtra = intent.getIntExtra("POSITION", -1);
        if (intExtra > -1) {
            MyBuyingOrderAdapter myBuyingOrderAdapter = MyRedPacketOrderActivity.weakF.get().adapter;
            myBuyingOrderAdapter.list.remove(intExtra);
            myBuyingOrderAdapter.notifyItemRemoved(intExtra);
            // After removal getItemCount is one smaller, so removing row 2 of 5 re-binds from row
            // 2 with a count of 4.
            myBuyingOrderAdapter.notifyItemRangeChanged(intExtra, myBuyingOrderAdapter.getItemCount());
            return;
        }
        MyRedPacketOrderActivity.weakF.get().smartRefreshLayout.autoRefresh();
    }
}
