/*
 * Applies a change described by an intent to PurchaseActivity's order list, reached through the
 * static weakF.
 */
package com.bratelor.promise.activity;

import android.content.Intent;

import com.bratelor.promise.adapter.MyBuyingOrderAdapter;

public final class PurchaseListUpdateRunnable implements Runnable {
    public final Intent intent;

    public PurchaseListUpdateRunnable(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void run() {
        // A missing POSITION extra yields -1 and takes the reload branch; POSITION 3 removes item
        // 3.
        int position = intent.getIntExtra("POSITION", -1);
        // a given position removes that item, otherwise the list is reloaded from the first page
        if (position > -1) {
            MyBuyingOrderAdapter adapter = PurchaseActivity.weakF.get().adapter;
            adapter.list.remove(position);
            adapter.notifyItemRemoved(position);
            // Rows after the removed index shift up, so they are rebound; removing 3 from 10
            // leaves 9 items.
            adapter.notifyItemRangeChanged(position, adapter.getItemCount());
        } else {
            // Paging restarts at page 1 before the forced load.
            PurchaseActivity.weakF.get().currentPage = 1;
            PurchaseActivity.weakF.get().loadDataForce();
        }
    }
}
