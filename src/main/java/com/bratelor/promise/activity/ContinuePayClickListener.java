/*
 * Forwards a click to the order-detail activity's continuePay with 0 and the activity's info
 * field, which is read at click time rather than at construction.
 */
package com.bratelor.promise.activity;

import android.view.View;

public final class ContinuePayClickListener implements View.OnClickListener {
    public final NewOrderDetailActivity activity;

    @Override
    public final void onClick(View view) {
        NewOrderDetailActivity activity = this.activity;
        activity.continuePay(0, activity.info);
    }

    public ContinuePayClickListener(NewOrderDetailActivity activity) {
        this.activity = activity;
    }
}
