/*
 * Checks a bank card number when its input field loses focus. If activity.bankEt holds text, that
 * text is passed through StringUtil.removeNonDigitFromString and sent to the card-bin check. The
 * check's result goes to a BankCardCheckCallBack bound to the same add-card screen.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.zj.ZJCardNumber;
import com.bratelor.promise.util.StringUtil;

public final class CardNumberFocusListener implements View.OnFocusChangeListener {
  public final ZjAddCardActivity activity;

  public CardNumberFocusListener(ZjAddCardActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
      // Gaining focus does nothing; only leaving the field with some text in it starts a check.
      if (hasFocus) {
          return;
      }

      if (StringUtil.isEmpty(activity.bankEt.getText())) {
          return;
      }

      ZJCardNumber req = new ZJCardNumber();
      req.setCardNo(StringUtil.removeNonDigitFromString(activity.bankEt.getText().toString()));
      APIClient.getInstance().checkZJCardBin(req, new BankCardCheckCallBack(activity));
  }
}
