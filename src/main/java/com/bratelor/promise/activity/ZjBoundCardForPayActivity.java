/*
 * Binds a bank card for quick payment in three steps, each gated by state left by the step before.
 * First, a card-number check fills zjPayCheckCardBinRsp and bank. Next, a verification-code
 * request for card, branch and phone stores payzjQuickCard and starts a 60-second countdown on the
 * send button. Last, confirm sends the quick id, card number and code to activate the binding,
 * then closes with RESULT_OK. Bank and branch choices come back from picker screens through
 * onActivityResult.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.bratelor.promise.server.req.zj.ZJCardNumber;
import com.bratelor.promise.server.req.zj.ZJPayCardBindReq;
import com.bratelor.promise.server.resp.PayzjQuickCard;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJKeyValueBean;
import com.bratelor.promise.server.resp.zj.ZJPayCheckCardBinRsp;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

public class ZjBoundCardForPayActivity extends BaseActivity {

    /**
     * View fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.name_et)
    TextView userNameTv;

    @BindView(R.id.bank_no_et)
    EditText bankEt;

    @BindView(R.id.bank_tv_et)
    TextView bankNameTv;

    @BindView(R.id.verify_button)
    TextView clickSend;

    /**
     * Needs zjPayCheckCardBinRsp and bankBranch to be non-null; clickGetVerifyCode checks both
     * before it gets here.
     */
    private void getVerifyCode() {

        if (zjPayCheckCardBinRsp.isIsValid()) {
            // clicked turns true as soon as a valid card reaches this point, before the countdown
            // and phone checks, so onClickConfirm also requires payzjQuickCard.
            clicked = true;
            // While the countdown runs, a second request is skipped; sticking is cleared only in
            // TimeCount.onFinish.
            if (time.sticking) {
                return;
            }

            Editable phone = cellPhoneEdit.getText();
            if (phone == null) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!StringUtil.isMobileNO(phone.toString())) {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }

            if (StringUtil.isEmpty(bankEt.getText())) {
                ZToast.toast("请输入银行卡号");
                bankEt.setError("请输入银行卡");
                return;
            }

            ZJPayCardBindReq req = new ZJPayCardBindReq();
            req.setBankId(zjPayCheckCardBinRsp.getBankId());
            // The card number goes out as typed, while the mobile number below has non-digits
            // removed, because the formatting watcher inserts separators into it.
            req.setCardNo(bankEt.getText().toString());
            // Branch id comes from the picker result stored under request code 2.
            req.setOpenBankId(bankBranch.getKey());
            req.setMobile(StringUtil.removeNonDigitFromString(cellPhoneEdit.getText().toString()));

            APIClient.getInstance().getQuickBoundCardVerifyCode(req,
                new ZCallBackWithProgress<RespBody<PayzjQuickCard>>("正在获取验证码") {
                    @Override
                    public void callBack(RespBody<PayzjQuickCard> body) {
                        if (fail) {
                            ZToast.toast("验证码获取失败");
                            return;
                        }
                        // payzjQuickCard is what onClickConfirm later uses for the quick id and
                        // card number; confirm becomes usable and resending is locked for 60 s.
                        payzjQuickCard = body.data;
                        confirmButton.setBackground(ZR.getDrawable(R.drawable.rounded_confirm_enable_background));
                        confirmButton.setEnabled(true);
                        time.startTick();
                        ZToast.toast("验证码已发送");
                    }
                });
        } else {
            // Same invalid-card messages as the card-check callbacks: no bank id means the card is
            // unsupported.
            if (StringUtil.isEmpty(zjPayCheckCardBinRsp.getBankId())) {
                ZToast.toast("不支持该银行卡");
                return;
            }
            ZToast.toast("银行错误！");
        }
    }

    @BindView(R.id.cell_phone_et)
    EditText cellPhoneEdit;

    @BindView(R.id.verify_code_et)
    EditText verifyCodeEdit;

    @BindView(R.id.btnDisplay)
    Button confirmButton;

    /**
     * Set when a code request passes the card check; cleared when activation fails, which makes
     * onClickConfirm refuse until a code is requested again.
     */
    boolean clicked;

    /**
     * Selected bank as key = bank id, value = bank name, filled from a card check or from the bank
     * picker.
     */
    ZJKeyValueBean bank;

    @BindView(R.id.bank_branch_et)
    TextView bankBranchTv;

    /**
     * Last card-check reply; null until one succeeds. Once set, clickGetVerifyCode reuses it
     * rather than checking the card again, and getVerifyCode takes the bank id from here, not from
     * bank.
     */
    ZJPayCheckCardBinRsp zjPayCheckCardBinRsp;

    /**
     * Chosen branch, set only by a request-code-2 result; a code request is refused while it is
     * null.
     */
    private ZJKeyValueBean bankBranch;

    private void initViews() {
        // The 13-character cap counts the separators the formatting watcher adds, not just digits.
        cellPhoneEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
        cellPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        cellPhoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        cellPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                // When the text forms a valid mobile number, focus moves on to the code field.
                if (StringUtil.isMobileNO(s)) {
                    cellPhoneEdit.clearFocus();
                    verifyCodeEdit.requestFocus();
                }
            }
        });

        bankEt.setOnFocusChangeListener(new CardBinFocusChangeListener(this));
    }

    private void setData() {
        userNameTv.setText(ZPreference.getUser().getRealname());
    }

    /**
     * Checks run in order: card text, branch chosen, then either a card check that chains into
     * getVerifyCode on a valid card, or a direct getVerifyCode call when a check result already
     * exists.
     */
    public void clickGetVerifyCode(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (StringUtil.isEmpty(bankEt.getText())) {
            ZToast.toast("请输入银行卡号");
            bankEt.setError("请输入银行卡");
            return;
        }

        if (bankBranch == null) {
            ZToast.toast("请选择支行");
            return;
        }

        if (zjPayCheckCardBinRsp == null) {
            ZJCardNumber bankNum = new ZJCardNumber();
            // Only digits are sent for the card check.
            bankNum.setCardNo(StringUtil.removeNonDigitFromString(bankEt.getText().toString()));
            APIClient.getInstance().checkZJCardBin(bankNum, new ZCallBackWithProgress<RespBody<ZJPayCheckCardBinRsp>>() {
                @Override
                public void callBack(RespBody<ZJPayCheckCardBinRsp> body) {
                    if (fail) {
                        return;
                    }
                    zjPayCheckCardBinRsp = body.data;
                    if (zjPayCheckCardBinRsp.isIsValid()) {
                        ZJKeyValueBean bean = new ZJKeyValueBean();
                        bean.setKey(zjPayCheckCardBinRsp.getBankId());
                        bean.setValue(zjPayCheckCardBinRsp.getBankName());
                        bank = bean;
                        bankNameTv.setText(zjPayCheckCardBinRsp.getBankName());
                        // Requesting the code only after a valid check keeps getVerifyCode from
                        // reading a null zjPayCheckCardBinRsp.
                        getVerifyCode();
                    } else {
                        if (StringUtil.isEmpty(zjPayCheckCardBinRsp.getBankId())) {
                            ZToast.toast("不支持该银行卡");
                            return;
                        }
                        ZToast.toast("银行错误！");
                    }
                }
            });
        } else {
            getVerifyCode();
        }
    }

    /**
     * Results carry a ZJKeyValueBean under "object". Code 1 sets bank without updating its label,
     * code 2 sets the branch and shows its name, and code 3 sets bank and shows its name. None of
     * them change zjPayCheckCardBinRsp.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("got result");
        if (resultCode == RESULT_OK && resultCode == RESULT_OK) {
            if (requestCode == 1) {
                bank = (ZJKeyValueBean)data.getSerializableExtra("object");
                Logger.d("set bank name");
            } else if (requestCode == 2) {
                bankBranch = (ZJKeyValueBean) data.getSerializableExtra("object");
                if (bankBranch != null) {
                    bankBranchTv.setText(bankBranch.getValue());
                }
            } else if (requestCode == 3) {
                bank = (ZJKeyValueBean)data.getSerializableExtra("object");
                bankNameTv.setText(bank.getValue());
                Logger.d("set bank name");
            }

        }
        // super is called for every result, including cancelled ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the same bank picker as onClickSelectBank, with request code 3.
     */
    public void onClickBankName(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, SelectZJBoundBankActivity.class);
        startActivityForResult(intent, 3);
    }

    /**
     * Reply to the code request; null until a code has been sent.
     */
    public PayzjQuickCard payzjQuickCard;

    public void onClickConfirm(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (StringUtil.isEmpty(bankEt.getText())) {
            ZToast.toast("请输入银行卡号");
            bankEt.setError("请输入银行卡");
            return;
        }

        // Null here means no card check has succeeded yet.
        if (zjPayCheckCardBinRsp == null) {
            ZToast.toast("不支持此银行卡");
            return;
        }

        Editable phone = cellPhoneEdit.getText();
        if (phone == null) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!StringUtil.isMobileNO(phone.toString())) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        // the quick card only exists once the verification code was actually sent
        if (!clicked || payzjQuickCard == null) {
            ZToast.toast("请先获取验证码");
            return;
        }

        Editable verifyCode = verifyCodeEdit.getText();
        if (StringUtil.isEmpty(verifyCode) || !StringUtil.is6Digit(verifyCode.toString())) {
            Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        // The activation is built from the stored quick card, so editing the card field after the
        // code was sent does not change what gets activated.
        PayzjQuickCard card = new PayzjQuickCard();
        card.setQuickId(payzjQuickCard.getQuickId());
        card.setCardNo(payzjQuickCard.getCardNo());
        // Separators are stripped from the code before it is sent.
        String pinStr = StringUtil.removeNonDigitFromString(verifyCodeEdit.getText().toString());
        card.setCode(pinStr);

        APIClient.getInstance().quickBoundActive(card, new ZCallBackWithProgress<RespBody<PayzjQuickCard>>("正在绑卡") {
            @Override
            public void callBack(RespBody<PayzjQuickCard> body) {
                if (fail) {
                    clicked = false;
                    ZToast.toast("失败");
                    return;
                }
                time.startTick();
                ZToast.toast("绑卡成功");
                // The caller receives RESULT_OK only after the server confirms the binding.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public void onClickSelectBank(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, SelectZJBoundBankActivity.class);
        startActivityForResult(intent, 3);
    }

    /**
     * Unlike clickGetVerifyCode, this always checks the card again, replacing zjPayCheckCardBinRsp
     * and bank. On a valid card it opens the branch picker with the bank id under "BANK_CARD" and
     * request code 2.
     */
    public void onClickSelectBranchBank(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (StringUtil.isEmpty(bankEt.getText())) {
            ZToast.toast("请输入银行卡号");
            return;
        }

        // Clearing focus fires the card field's focus listener set in initViews.
        bankEt.clearFocus();
        ZJCardNumber bankNum = new ZJCardNumber();
        bankNum.setCardNo(StringUtil.removeNonDigitFromString(bankEt.getText().toString()));
        APIClient.getInstance().checkZJCardBin(bankNum, new ZCallBackWithProgress<RespBody<ZJPayCheckCardBinRsp>>() {
            @Override
            public void callBack(RespBody<ZJPayCheckCardBinRsp> body) {
                if (fail) {
                    return;
                }
                zjPayCheckCardBinRsp = body.data;
                if (zjPayCheckCardBinRsp.isIsValid()) {
                    ZJKeyValueBean bean = new ZJKeyValueBean();
                    bean.setKey(zjPayCheckCardBinRsp.getBankId());
                    bean.setValue(zjPayCheckCardBinRsp.getBankName());
                    bank = bean;

                    Intent intent = new Intent(ZjBoundCardForPayActivity.this, SelectZJBoundBranchBankActivity.class);
                    intent.putExtra("BANK_CARD", bank.getKey());
                    startActivityForResult(intent, 2);
                } else {
                    if (StringUtil.isEmpty(zjPayCheckCardBinRsp.getBankId())) {
                        ZToast.toast("不支持该银行卡");
                        return;
                    }
                    ZToast.toast("银行错误！");
                }
            }
        });
    }

    /**
     * Created in onCreate as 60 s with a 1 s step; callbacks call startTick on it, so it must
     * exist before any request can return.
     */
    private TimeCount time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zj_bound_card_for_pay);
        // Views must be bound before initViews and setData touch them.
        ButterKnife.bind(this);
        time = new TimeCount(60000, 1000);
        initViews();
        setData();
    }

    // Countdown shown on the send button while a verification code is pending.
    class TimeCount extends CountDownTimer {

        /**
         * True from startTick until onFinish; getVerifyCode returns early while it holds.
         */
        public boolean sticking;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void startTick() {
            this.sticking = true;
            // The button is greyed and disabled at once; onTick then updates its label and
            // background every second.
            clickSend.setTextColor(getResources().getColor(R.color.color_878787));
            clickSend.setEnabled(false);
            clickSend.setClickable(false);
            start();
        }

        @Override
        public void onFinish() {
            this.sticking = false;
            clickSend.setText("获取验证码");
            clickSend.setTextColor(ZR.getColor(R.color.color_333333));
            clickSend.setBackgroundResource(R.drawable.rounded_message_background);
            clickSend.setEnabled(true);
            clickSend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, by integer division: 42500 ms shows "重新发送(42)".
            clickSend.setText(new StringBuilder("重新发送(").append(millisUntilFinished / 1000).append(")").toString());
            clickSend.setTextColor(ZR.getColor(R.color.color_666666));
            clickSend.setBackgroundResource(R.drawable.rounded_message_sending_background);
        }
    }
}
