/*
 * Handles the reply to a card-BIN check for ZjAddCardActivity. On a successful reply for a valid
 * card it makes the returned bank id and name the activity's selected bank and shows the name. For
 * an invalid card it flags the card-number field and shows a toast. It writes straight into the
 * activity's package-visible fields.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJKeyValueBean;
import com.bratelor.promise.server.resp.zj.ZJPayCheckCardBinRsp;
import com.bratelor.promise.util.ZToast;

class BankCardCheckCallBack extends ZCallBackWithProgress<RespBody<ZJPayCheckCardBinRsp>> {
    private ZjAddCardActivity owner;

    public BankCardCheckCallBack(ZjAddCardActivity activity) {
        this.owner = activity;
    }

    @Override
    public void callBack(RespBody<ZJPayCheckCardBinRsp> zjPayCheckCardBinRspRespBody) {
        // When the inherited fail flag is set, nothing is changed at all.
        if (!fail){
            ZJPayCheckCardBinRsp cardBinRsp = zjPayCheckCardBinRspRespBody.data;
            // An invalid card leaves owner.bank as it was, so a bank chosen earlier still passes
            // the activity's bank checks.
            if (cardBinRsp.isIsValid()) {
                ZJKeyValueBean value = new ZJKeyValueBean();
                value.setKey(cardBinRsp.getBankId());
                value.setValue(cardBinRsp.getBankName());
                owner.bank = value;

                owner.bankNameTv.setText(cardBinRsp.getBankName());
            }else{
                owner.bankEt.setError("银行卡错误");
                ZToast.toast("银行错误！");
            }
        }
    }
}
