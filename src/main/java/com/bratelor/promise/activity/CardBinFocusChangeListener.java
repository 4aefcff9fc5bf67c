/*
 * When the bank card field of a ZjBoundCardForPayActivity loses focus, this listener sends the
 * field's digits to APIClient.checkZJCardBin and passes the reply to a ZjBoundCardCheckCallback
 * bound to the same activity. It keeps only the activity and reads its bankEt field at the moment
 * the focus changes.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.zj.ZJCardNumber;
import com.bratelor.promise.util.StringUtil;

import java.util.Objects;

public final class CardBinFocusChangeListener implements View.OnFocusChangeListener {
    public final ZjBoundCardForPayActivity activity;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ZJCardNumber zJCardNumber;
        ZjBoundCardForPayActivity zjBoundCardForPayActivity = this.activity;
        Objects.requireNonNull(zjBoundCardForPayActivity);
        // Nothing is sent when the field gains focus or when it is empty.
        if (!hasFocus && !StringUtil.isEmpty(zjBoundCardForPayActivity.bankEt.getText())) {
            zJCardNumber = new ZJCardNumber();
            zJCardNumber.setCardNo(StringUtil.removeNonDigitFromString(zjBoundCardForPayActivity.bankEt.getText().toString()));
            APIClient.getInstance().checkZJCardBin(zJCardNumber, new ZjBoundCardCheckCallback(zjBoundCardForPayActivity));
        }
    }

    public CardBinFocusChangeListener(ZjBoundCardForPayActivity zjBoundCardForPayActivity) {
        this.activity = zjBoundCardForPayActivity;
    }
}
