/*
 * Click listener for a service entry: it dismisses the popup from ProductActivity.window before
 * calling the activity's startCustomService, so the popup is closed when the next screen opens.
 */
package com.bratelor.promise.activity;

import android.view.View;

public final class ProductPopupServiceClickListener implements View.OnClickListener {
    public final ProductActivity activity;

    public ProductPopupServiceClickListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        startCustomService(activity, v);
    }

    private static void startCustomService(ProductActivity activity, View it) {
        activity.window.getPopupWindow().dismiss();
        activity.startCustomService();
    }
}
