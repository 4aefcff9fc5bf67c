/*
 * Runs a card-bin check when PersonAuthenticationActivity's bank card field loses focus. The
 * entered text is reduced with StringUtil.removeNonDigitFromString and wrapped in a ZJCardNumber
 * request. That request is sent through APIClient.checkZJCardBin, and a
 * PersonAuthenticationCardBinCallBack bound to the same activity receives the reply.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.zj.ZJCardNumber;
import com.bratelor.promise.util.StringUtil;

public final class BankCardFocusListener implements View.OnFocusChangeListener {
    public final PersonAuthenticationActivity activity;

    public BankCardFocusListener(PersonAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        checkCardBin(activity, v, hasFocus);
    }

    private static void checkCardBin(PersonAuthenticationActivity activity, View view, boolean b) {

        // The request goes out only when focus leaves the field and the field holds text. Gaining
        // focus, or leaving an empty field, sends nothing.
        if (!b && !StringUtil.isEmpty(activity.bankEt.getText())) {
            //校验银行卡有效性
            ZJCardNumber zjCardNumber = new ZJCardNumber();
            zjCardNumber.setCardNo(StringUtil.removeNonDigitFromString(activity.bankEt.getText().toString()));

            PersonAuthenticationCardBinCallBack zCallBack = new PersonAuthenticationCardBinCallBack(activity);
            APIClient.getInstance().checkZJCardBin(zjCardNumber, zCallBack);

        }
    }
}
