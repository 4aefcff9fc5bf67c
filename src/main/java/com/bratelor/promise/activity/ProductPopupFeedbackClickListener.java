/*
 * Click listener for a feedback entry: it first dismisses the popup held in
 * ProductActivity.window, so it does not stay on screen, and then calls the activity's
 * startFeedBack.
 */
package com.bratelor.promise.activity;

import android.view.View;

public final class ProductPopupFeedbackClickListener implements View.OnClickListener {
    public final ProductActivity activity;

    public ProductPopupFeedbackClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        startFeedBack(activity, v);
    }

    private static void startFeedBack(ProductActivity activity, View it) {
        activity.window.getPopupWindow().dismiss();
        activity.startFeedBack();
    }
}
