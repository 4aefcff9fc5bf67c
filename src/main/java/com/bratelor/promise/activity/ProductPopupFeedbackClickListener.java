package com.bratelor.promise.activity;

import android.view.View;

/**
 * Click listener in the product popup that closes the popup, then opens feedback.
 */
public final class ProductPopupFeedbackClickListener implements View.OnClickListener {
    public final ProductActivity popup;

    public ProductPopupFeedbackClickListener(ProductActivity popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        startFeedBack(popup, v);
    }

    private static void startFeedBack(ProductActivity popup, View it) {
        // The popup is dismissed first so it does not remain over the feedback screen.
        popup.window.getPopupWindow().dismiss();
        popup.startFeedBack();
    }
}
