package com.bratelor.promise.activity;

import android.view.View;

/**
 * Click listener in the product popup that closes the popup, then opens customer service.
 */
public final class ProductPopupServiceClickListener implements View.OnClickListener {
    public final ProductActivity$13 popup;

    public ProductPopupServiceClickListener(ProductActivity$13 popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        startCustomService(popup, v);
    }

    private static void startCustomService(ProductActivity$13 popup, View it) {
        popup.this$0.window.getPopupWindow().dismiss();
        popup.this$0.startCustomService();
    }
}
