package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.PayzjQuickCard;

/**
 * Checks the tapped row's card and hands the confirm tap to the withdraw card picker activity.
 */
public final class ConfirmWithdrawCardClickListener implements View.OnClickListener {
    public final PickWithdrawBankAdapter adapter;
    public final PayzjQuickCard card;

    public ConfirmWithdrawCardClickListener(PickWithdrawBankAdapter adapter, PayzjQuickCard card) {
        this.adapter = adapter;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.checkBank = card;
        this.adapter.zjPickWithdrawCardActivity.onClickConfirm();
    }
}
