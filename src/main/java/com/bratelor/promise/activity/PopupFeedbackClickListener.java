/*
 * On each click it reads the activity's window field, so that popup holder must exist before the
 * listener fires, or the click throws NullPointerException.
 */
package com.bratelor.promise.activity;

import android.view.View;


/**
 * Dismisses the popup, then starts feedback through the holding activity.
 */
public final class PopupFeedbackClickListener implements View.OnClickListener{
    public final NewOrderDetailActivity activity;
    @Override
    public final void onClick(View view) {
        NewOrderDetailActivity activity = this.activity;
        activity.window.getPopupWindow().dismiss();
        activity.startFeedBack();
    }

    public PopupFeedbackClickListener(NewOrderDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
