/*
 * Updates the visible order list after an order changes. The intent's POSITION extra names one row
 * of the current fragment's adapter to remove; without that extra, the whole list is refreshed.
 */
package com.bratelor.promise.activity;

import android.content.Intent;

import com.bratelor.promise.adapter.MyBuyingOrderAdapter;

public final class MyOrderReceiverRunnable implements Runnable {
    public final Intent intent;

    @Override
    public final void run() {
        // A missing extra gives -1, which falls through to autoRefresh.
        int intExtra = this.intent.getIntExtra("POSITION", -1);
        if (intExtra > -1) {
            MyBuyingOrderAdapter myBuyingOrderAdapter = MyOrderActivity.weakF.get().viewPagerAdapter.getCurrentFragment(MyOrderActivity.weakF.get().mViewPager.getCurrentItem()).adapter;
            myBuyingOrderAdapter.list.remove(intExtra);
            myBuyingOrderAdapter.notifyItemRemoved(intExtra);
            // Rebinding from the removed index onward keeps later rows' positions current;
            // removing index 2 shifts the rows after it down by one.
            myBuyingOrderAdapter.notifyItemRangeChanged(intExtra, myBuyingOrderAdapter.getItemCount());
            return;
        }
        MyOrderActivity.weakF.get().smartRefreshLayout.autoRefresh();
    }

    public MyOrderReceiverRunnable(Intent intent) {
        this.intent = intent;
    }
}
