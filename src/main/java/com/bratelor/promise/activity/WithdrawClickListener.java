/*
 * On click, builds a withdrawal request from the activity's bound card number and the stored
 * amount and sends it, with WithdrawSuccessCallBack handling the reply.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.zj.ZJAmount;

import java.math.BigDecimal;

public final class WithdrawClickListener implements View.OnClickListener {
    public final ZjWithdrawActivity activity;
    public final BigDecimal amount;

    public WithdrawClickListener(ZjWithdrawActivity activity, BigDecimal amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public final void onClick(View v) {
        final ZjWithdrawActivity outer = this.activity;
        BigDecimal amount = this.amount;
        ZJAmount amount2 = new ZJAmount();
        amount2.setCardNo(outer.zjPayCardGetRsp.getCardNo());
        // Rounding mode 4 is ROUND_HALF_UP, so 12.345 becomes 12.35 and 12.344 becomes 12.34.
        amount2.setAmount(amount.setScale(2, 4));
        APIClient.getInstance().zjWithDraw(amount2, new WithdrawSuccessCallBack(outer));
    }
}
