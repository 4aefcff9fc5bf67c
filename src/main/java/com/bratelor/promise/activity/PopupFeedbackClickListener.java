package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.view.CommonPopupWindow;

/**
 * Dismisses the popup, then starts feedback through the activity the holder refers to.
 */
public final class PopupFeedbackClickListener implements View.OnClickListener{
    public final NewOrderDetailActivity$22 holder;
    @Override
    public final void onClick(View view) {
        CommonPopupWindow popup = this.holder;
        // The window is dismissed first so it is gone before the feedback screen opens.
        popup.this$0.window.getPopupWindow().dismiss();
        popup.this$0.startFeedBack();
    }

    public PopupFeedbackClickListener(NewOrderDetailActivity$22 holder) {
        super();
        this.holder = holder;
    }
}
