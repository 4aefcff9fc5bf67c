/*
 * Closes the bank-selection screen's popup window on click; the activity's popup must already
 * exist when the tap arrives.
 */
package com.bratelor.promise.activity;

import android.view.View;

public final class DismissPopupClickListener implements View.OnClickListener {
    public final SelectZJBoundBranchBankActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.popupWindow.dismiss();
    }

    public DismissPopupClickListener(SelectZJBoundBranchBankActivity activity) {
        this.activity = activity;
    }
}
