package com.bratelor.promise.adapter;

import android.view.View;

/**
 * Hands the confirm tap to the withdraw card picker activity.
 */
public final class ConfirmWithdrawCardClickListener implements View.OnClickListener {
    public final PickWithdrawBankAdapter adapter;

    public ConfirmWithdrawCardClickListener(PickWithdrawBankAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.zjPickWithdrawCardActivity.onClickConfirm();
    }
}
