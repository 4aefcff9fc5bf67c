/*
 * Click handler for the activation dialog: it checks the typed code, sends its digits to the card
 * activation call and closes the dialog. The dialog is dismissed only after a request is sent, so
 * an invalid code leaves it open for another try.
 */
package com.bratelor.promise.activity;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.zj.ZJCodeRequest;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZToast;

/**
 * Sends the activation code typed in the dialog for the chosen withdraw card; the callback returns
 * the card to the caller.
 */
public final class ZJActivateCardClickListener implements View.OnClickListener {
    public final ZJPickWithdrawCardActivity activity;
    public final EditText codeEt;
    public final Dialog dialog;

    public ZJActivateCardClickListener(ZJPickWithdrawCardActivity activity, EditText codeEt, Dialog dialog) {
        this.activity = activity;
        this.codeEt = codeEt;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Editable code = codeEt.getText();
        // Same rule as the card binding screen: the code must be six digits.
        if (StringUtil.isEmpty(code) || !StringUtil.is6Digit(code.toString())) {
            ZToast.toast("请输入6位验证码");
            return;
        }
        ZJCodeRequest request = new ZJCodeRequest();
        // Non-digit characters are stripped before sending, so the server gets digits only.
        request.setCode(StringUtil.removeNonDigitFromString(code.toString()));
        // The callback gets the activity and the progress text shown while binding.
        APIClient.getInstance().zjActivateCard(request, new ZJActivateCardCallback(activity, "正在绑卡"));
        dialog.dismiss();
    }
}
