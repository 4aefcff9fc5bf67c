/*
 * Takes the entry chosen in the selection dialog and stores it on the refund screen: the label
 * goes into refundReasonTv and the index into selectedPosition.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.dialog.ChooseServerStatusDialog;

public final class RefundReasonSelectListener implements ChooseServerStatusDialog.OnSelectConfirm {
    public final ApplyRefundActivity activity;

    @Override
    public final void onItemSeletec(int position, String value) {
        this.activity.refundReasonTv.setText(value);
        this.activity.selectedPosition = position;
    }

    public RefundReasonSelectListener(ApplyRefundActivity activity) {
        this.activity = activity;
    }
}
