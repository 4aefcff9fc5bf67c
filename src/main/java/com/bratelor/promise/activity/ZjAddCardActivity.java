/*
 * Lets the logged-in user bind a bank card in two steps. The user picks a bank and a branch
 * through result-returning picker screens and enters a card number and a phone number.
 * clickGetVerifyCode checks these and sends a bind request. If the reply asks for activation, the
 * confirm button becomes a submit button and the code field appears, and onClickConfirm then sends
 * the six-digit code. The fields bank, bankBranch, payzjCardBindRsp, clicked and
 * loaddingVerifyCode carry state between these steps, and either success path sets RESULT_OK and
 * finishes.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.zj.ZJCodeRequest;
import com.bratelor.promise.server.req.zj.ZJPayCardBindReq;
import com.bratelor.promise.server.resp.PayzjCardBindRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJKeyValueBean;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

public class ZjAddCardActivity extends BaseActivity {
    @BindView(R.id.verify_layout)
    View verifyLayout;
    @BindView(R.id.name_et)
    TextView userNameTv;
    @BindView(R.id.bank_tv_et)
    TextView bankNameTv;
    @BindView(R.id.bank_no_et)
    EditText bankEt;
    @BindView(R.id.bank_branch_et)
    TextView bankBranchTv;
    @BindView(R.id.cell_phone_et)
    EditText cellPhoneEdit;
    @BindView(R.id.verify_code_et)
    EditText verifyCodeEdit;
    @BindView(R.id.btnDisplay)
    Button confirmButton;

    /**
     * Selected bank: the key is sent as bankId and the value is the name shown. It is set by
     * onActivityResult or by BankCardCheckCallBack, which is why it is package-visible.
     */
    ZJKeyValueBean bank;
    /**
     * Selected branch, whose key is sent as openBankId; a code cannot be requested while it is
     * null.
     */
    private ZJKeyValueBean bankBranch;

    /**
     * Reply to the bind request. It stays null until one succeeds, and onClickConfirm uses that to
     * choose between binding and activating.
     */
    PayzjCardBindRsp payzjCardBindRsp;

    /**
     * True while a bind request is outstanding, so repeated taps do not send a second one.
     */
    boolean loaddingVerifyCode;

    /**
     * Set once a code request passes the card, bank and branch checks; onClickConfirm will not
     * activate until it is true.
     */
    boolean clicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zj_add_card);

        // Binding must come before initViews and setData, which both use the bound views.
        ButterKnife.bind(this);
        initViews();
        setData();
    }

    private void initViews(){
        // Thirteen characters leaves room for, say, eleven digits plus the two separators the
        // formatting watcher inserts.
        cellPhoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        cellPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        cellPhoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        cellPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A complete valid number moves focus on to the code field so the user can keep
                // typing.
                if (editable != null && StringUtil.isMobileNO(editable)){
                    cellPhoneEdit.clearFocus();
                    verifyCodeEdit.requestFocus();
                }
            }
        });

        bankEt.setOnFocusChangeListener(new CardNumberFocusListener(this));
    }

    private void setData(){
        userNameTv.setText(ZPreference.getUser().getRealname());
    }

    /**
     * Checks run in order: card number, bank, branch, the in-flight guard, then phone number and
     * card number again. The first check that fails shows a toast and returns; if all pass, the
     * bind request is sent, which makes the server send a code.
     */
    public void clickGetVerifyCode(View view){
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }

        if (StringUtil.isEmpty(bankEt.getText())) {
            ZToast.toast("请输入银行卡号");
            bankEt.setError("请输入银行卡");
            return;
        }

        if (bank == null){
            ZToast.toast("请选择银行");
            return;
        }
        if (bankBranch == null){
            ZToast.toast("请选择支行");
            return;
        }

        // Marked before the in-flight check, so a tap during an outstanding request still counts
        // as having asked for a code.
        clicked = true;

        if (loaddingVerifyCode ){
            return;
        }

        // Every early return below must reset this flag, or no later request could be sent.
        loaddingVerifyCode = true;
        Editable editable = cellPhoneEdit.getText();
        if (editable == null){
            loaddingVerifyCode = false;
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!StringUtil.isMobileNO(editable.toString())){
            loaddingVerifyCode = false;
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtil.isEmpty(bankEt.getText())) {
            loaddingVerifyCode = false;
            ZToast.toast("请输入银行卡号");
            bankEt.setError("请输入银行卡");
            return;
        }

        ZJPayCardBindReq req = new ZJPayCardBindReq();
        req.setBankId(bank.getKey());
        req.setCardNo(bankEt.getText().toString());
        // Formatting separators are stripped, so "138 0013 8000" is sent as "13800138000".
        req.setMobile(StringUtil.removeNonDigitFromString(cellPhoneEdit.getText().toString()));
        req.setOpenBankId(bankBranch.getKey());
        APIClient.getInstance().zjBindCard(req, new ZCallBackWithProgress<RespBody<PayzjCardBindRsp>>("正在获取验证码") {
            @Override
            public void callBack(RespBody<PayzjCardBindRsp> respBody) {
                // Cleared first, whether or not the call failed, so the user can try again.
                loaddingVerifyCode = false;
                if (fail){
                    ZToast.toast("绑卡失败");
                }else{
                    payzjCardBindRsp = respBody.data;
                    // When activation is needed, the screen switches to code entry and the
                    // relabelled button routes to onClickConfirm. Otherwise the card is already
                    // bound and the screen closes with RESULT_OK.
                    if (payzjCardBindRsp.isNeedActive()) {
                        confirmButton.setText("提交");
                        confirmButton.setBackground(ZR.getDrawable(R.drawable.rounded_confirm_enable_background));
                        confirmButton.setEnabled(true);
                        ZToast.toast("验证码已发送,请输入验证码");
                        verifyLayout.setVisibility(View.VISIBLE);
                        ZR.showSoftkeyboard(ZjAddCardActivity.this, verifyCodeEdit);
                    }else {
                        ZToast.toast("绑卡成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("got result");
        // Request codes 1 and 3 come from onClickSelectBank and onClickBankName, and request code
        // 2 from onClickSelectBranchBank. All return the choice in the "object" extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 || requestCode == 3) {
                bank = (ZJKeyValueBean) data.getSerializableExtra("object");
                bankNameTv.setText(bank.getValue());
                Logger.d("set bank name");
            } else if (requestCode == 2){
                ZJKeyValueBean zjKeyValueBean = (ZJKeyValueBean) data.getSerializableExtra("object");
                // A null extra leaves bankBranch null, so code requests stay blocked until a
                // branch is picked.
                bankBranch = zjKeyValueBean;
                if (bankBranch != null) {
                    bankBranchTv.setText(bankBranch.getValue());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the same picker as onClickSelectBank; both results are handled alike.
     */
    public void onClickBankName(View view){
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        Intent intent = new Intent(this, SelectZJBoundBankActivity.class);
        startActivityForResult(intent, 3);
    }

    /**
     * Acts as the get-code button until a bind reply exists, and as the submit button after that.
     */
    public void onClickConfirm(View view){
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }

        if (payzjCardBindRsp == null){
            //绑卡
            clickGetVerifyCode(view);
        }else{
            //激活
            if (payzjCardBindRsp.isNeedActive()) {
                if (StringUtil.isEmpty(bankEt.getText())) {
                    ZToast.toast("请输入银行卡号");
                    bankEt.setError("请输入银行卡");
                    return;
                }
                if (StringUtil.isEmpty(bankEt.getText())) {
                    ZToast.toast("请输入银行卡号");
                    bankEt.setError("请输入银行卡");
                    return;
                }

                if (bank == null) {
                    ZToast.toast("请选择银行");
                    return;
                }
                if (bankBranch == null) {
                    ZToast.toast("请选择支行");
                    return;
                }

                Editable editable = cellPhoneEdit.getText();
                if (editable == null) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtil.isMobileNO(editable.toString())) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // clicked comes from clickGetVerifyCode; without it the user has not asked for a
                // code yet.
                if (!clicked) {
                    ZToast.toast("请先获取验证码");
                    return;
                }

                Editable etCode = verifyCodeEdit.getText();
                // The code must be non-empty and pass is6Digit, and only its digits are sent.
                if (StringUtil.isEmpty(etCode) || !StringUtil.is6Digit(etCode.toString())) {
                    Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                ZJCodeRequest zjCodeRequest = new ZJCodeRequest();
                // Only the code goes in this request; the card, bank and phone checks above guard
                // the screen state but are not sent.
                zjCodeRequest.setCode(StringUtil.removeNonDigitFromString(verifyCodeEdit.getText().toString()));
                APIClient.getInstance().zjActivateCard(zjCodeRequest, new ZCallBackWithProgress<RespBody>("正在绑卡") {
                    @Override
                    public void callBack(RespBody respBody) {
                        // Resets the same flag as the bind callback.
                        loaddingVerifyCode = false;
                        if (fail) {
                            ZToast.toast("失败");
                        } else {
                            ZToast.toast("绑卡成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
            }
        }
    }

    public void onClickSelectBank(View view){
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        Intent intent = new Intent(ZjAddCardActivity.this, SelectZJBoundBankActivity.class);
        startActivityForResult(intent, 1);
    }

    public void onClickSelectBranchBank(View view){
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        // The branch list depends on a bank, so without one only a toast is shown.
        if (bank == null){
            ZToast.toast("请选择银行");
        }else {
            Intent intent = new Intent(ZjAddCardActivity.this, SelectZJBoundBranchBankActivity.class);
            // The bank id goes to the branch picker in the BANK_CARD extra.
            intent.putExtra("BANK_CARD", bank.getKey());
            startActivityForResult(intent, 2);
        }

    }
}
