/*
 * Handles the card-number check reply for the bind-card screen by writing into the package-visible
 * fields of the owning ZjBoundCardForPayActivity. A failed call changes nothing. A valid card
 * becomes the selected bank as an id/name pair, and its name is shown. An invalid card only raises
 * a toast.
 */
package com.bratelor.promise.activity;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJKeyValueBean;
import com.bratelor.promise.server.resp.zj.ZJPayCheckCardBinRsp;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZToast;

class ZjBoundCardCheckCallback extends ZCallBackWithProgress<RespBody<ZJPayCheckCardBinRsp>> {

    /**
     * Activity whose zjPayCheckCardBinRsp, bank and bankNameTv fields this callback overwrites; it
     * must already be bound, or bankNameTv is null.
     */
    final ZjBoundCardForPayActivity owner;

    ZjBoundCardCheckCallback(ZjBoundCardForPayActivity owner) {
        this.owner = owner;
    }

    @Override
    public void callBack(RespBody<ZJPayCheckCardBinRsp> body) {
        if (fail) {
            return;
        }
        // The reply is stored before validity is tested, so an invalid card still replaces the
        // previous check result.
        owner.zjPayCheckCardBinRsp = body.data;
        if (owner.zjPayCheckCardBinRsp.isIsValid()) {
            ZJKeyValueBean bean = new ZJKeyValueBean();
            bean.setKey(owner.zjPayCheckCardBinRsp.getBankId());
            bean.setValue(owner.zjPayCheckCardBinRsp.getBankName());
            owner.bank = bean;
            owner.bankNameTv.setText(owner.zjPayCheckCardBinRsp.getBankName());
        } else {
            // An invalid reply with no bank id means the card itself is not supported; one that
            // carries a bank id gets the generic bank error instead.
            if (StringUtil.isEmpty(owner.zjPayCheckCardBinRsp.getBankId())) {
                ZToast.toast("不支持该银行卡");
                return;
            }
            ZToast.toast("银行错误！");
        }
    }
}
