package com.bratelor.promise.activity;

import android.view.View;


/**
 * Dismisses the popup, then starts feedback through the holding activity.
 */
public final class PopupFeedbackClickListener implements View.OnClickListener{
    public final NewOrderDetailActivity holder;
    @Override
    public final void onClick(View view) {
        NewOrderDetailActivity popup = this.holder;
        // The window is dismissed first so it is gone before the feedback screen opens.
        popup.window.getPopupWindow().dismiss();
        popup.startFeedBack();
    }

    public PopupFeedbackClickListener(NewOrderDetailActivity holder) {
        super();
        this.holder = holder;
    }
}
