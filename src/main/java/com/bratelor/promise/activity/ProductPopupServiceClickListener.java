package com.bratelor.promise.activity;

import android.view.View;

/**
 * Click listener in the product popup that closes the popup, then opens customer service.
 */
public final class ProductPopupServiceClickListener implements View.OnClickListener {
    public final ProductActivity popup;

    public ProductPopupServiceClickListener(ProductActivity popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        startCustomService(popup, v);
    }

    private static void startCustomService(ProductActivity popup, View it) {
        popup.window.getPopupWindow().dismiss();
        popup.startCustomService();
    }
}
