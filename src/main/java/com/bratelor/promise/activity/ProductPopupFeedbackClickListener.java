package com.bratelor.promise.activity;

import android.view.View;

/**
 * Click listener in the product popup that closes the popup, then opens feedback.
 */
public final class ProductPopupFeedbackClickListener implements View.OnClickListener {
    public final ProductActivity$13 popup;

    public ProductPopupFeedbackClickListener(ProductActivity$13 popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        startFeedBack(popup, v);
    }

    private static void startFeedBack(ProductActivity$13 popup, View it) {
        // The popup is dismissed first so it does not remain over the feedback screen.
        popup.this$0.window.getPopupWindow().dismiss();
        popup.this$0.startFeedBack();
    }
}
