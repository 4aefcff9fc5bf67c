package com.bratelor.promise.activity;

import android.view.View;

/**
 * Resumes payment for the current order, passing 0 as the first argument to continuePay.
 */
public final class ContinuePayClickListener implements View.OnClickListener {
    public final NewOrderDetailActivity$4 outerListener;

    @Override
    public final void onClick(View view) {
        // Reads the activity through the enclosing listener, so this holds a reference to it until
        // released.
        NewOrderDetailActivity activity = this.outerListener.this$0;
        activity.continuePay(0, activity.info);
    }

    public ContinuePayClickListener(NewOrderDetailActivity$4 outerListener) {
        this.outerListener = outerListener;
    }
}
