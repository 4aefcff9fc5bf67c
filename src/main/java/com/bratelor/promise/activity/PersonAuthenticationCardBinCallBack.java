/*
 * Handles a card BIN check result for PersonAuthenticationActivity by writing straight into its
 * package-visible fields. A failed call changes nothing; otherwise the response replaces the
 * stored check result, and a valid card also sets the bank from the response's id and name and
 * shows the name in the bank label. An invalid card shows an unsupported-card message when no bank
 * id came back, otherwise a bank error. Unlike the activity's own branch-bank check, it does not
 * open the branch picker.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJKeyValueBean;
import com.bratelor.promise.server.resp.zj.ZJPayCheckCardBinRsp;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZToast;

class PersonAuthenticationCardBinCallBack extends ZCallBackWithProgress<RespBody<ZJPayCheckCardBinRsp>> {
    final PersonAuthenticationActivity activity;

    PersonAuthenticationCardBinCallBack(PersonAuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(RespBody<ZJPayCheckCardBinRsp> response) {
        if (fail) return;

        activity.zjPayCheckCardBinRsp = response.data;
        if (activity.zjPayCheckCardBinRsp.isIsValid()) {
            ZJKeyValueBean pickBank = new ZJKeyValueBean();
            activity.bank = pickBank;
            pickBank.setKey(activity.zjPayCheckCardBinRsp.getBankId());
            pickBank.setValue(activity.zjPayCheckCardBinRsp.getBankName());
            activity.bankNameTv.setText(activity.zjPayCheckCardBinRsp.getBankName());

        } else {
            if (StringUtil.isEmpty(activity.zjPayCheckCardBinRsp.getBankId()))
                ZToast.toast("不支持该银行卡");
            else
                ZToast.toast("银行错误！");
        }
    }
}
