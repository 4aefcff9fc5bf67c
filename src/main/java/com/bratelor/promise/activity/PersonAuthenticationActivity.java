/*
 * Collects a user's name, ID number, bank card, branch and phone number, and verifies them with
 * the server in steps that must run in order. Choosing a branch first checks the card number's BIN
 * on the server, keeping the response and the bank it names, then opens a branch picker whose
 * result arrives in onActivityResult. Requesting a verification code needs that BIN response and
 * the chosen branch, submits all details through accountNew and starts a 60-second resend
 * countdown. Confirming needs a requested code and a 6-digit entry, sends it through activeAccount
 * behind a progress dialog, refreshes the stored user and returns RESULT_OK.
 */
package com.bratelor.promise.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.IdPicturesRequestParameter;
import com.bratelor.promise.server.req.PersonAuthenticationRequestParameter;
import com.bratelor.promise.server.req.zj.ZJCardNumber;
import com.bratelor.promise.server.req.zj.ZJPayCardBindReq;
import com.bratelor.promise.server.resp.ActiveAccountRequest;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJKeyValueBean;
import com.bratelor.promise.server.resp.zj.ZJPayCheckCardBinRsp;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZToast;

public class PersonAuthenticationActivity extends BaseActivity {
    /**
     * Used only as a flag: set to "sent" after a code request succeeds, and onClickConfirm refuses
     * to continue while it is empty.
     */
    String smsId;

    /**
     * Accumulates the bank card, name and ID number in clickGetVerifyCode before accountNew sends
     * them.
     */
    PersonAuthenticationRequestParameter parameter = new PersonAuthenticationRequestParameter();
    IdPicturesRequestParameter p = new IdPicturesRequestParameter();

    @BindView(R.id.name_et)
    TextView userNameTv;

    @BindView(R.id.id_editor)
    EditText idEditor;

    @BindView(R.id.name_editor)
    EditText nameEditor;

    @BindView(R.id.bank_tv_et)
    TextView bankNameTv;
    @BindView(R.id.bank_branch_et)
    TextView bankBranchTv;
    @BindView(R.id.verify_code_et)
    EditText verifyCodeEdit;
    @BindView(R.id.bank_no_et)
    EditText bankEt;

    @BindView(R.id.cell_phone_et)
    EditText cellPhoneEdit;

    private TimeCount time;

    @BindView(R.id.get_verify_code_button)
    TextView clickSend;
    /**
     * Bank chosen in the bank picker or derived from the BIN check; its key is what the branch
     * picker receives.
     */
    ZJKeyValueBean bank;
    /**
     * Set only from the branch picker result; clickGetVerifyCode refuses to proceed while it is
     * null.
     */
    private ZJKeyValueBean bankBranch;
    /**
     * Null until a BIN check succeeds; supplies the bank id for the card-binding request.
     */
    ZJPayCheckCardBinRsp zjPayCheckCardBinRsp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 60 seconds counted in 1-second ticks; created here but started only by startTick after a
        // code is sent.
        time = new TimeCount(60000, 1000);
        setContentView(R.layout.activity_person_authentication);
        ButterKnife.bind(this);

        initViews();

        User user = ZPreference.getUser();
        userNameTv.setText(user.getRealname());

    }

    private void initViews() {
        nameEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the typed name into the name label, replacing the stored real name set
                // in onCreate; an empty field clears the label.
                userNameTv.setText(StringUtil.isEmpty(s) ? "" : s.toString());
            }
        });

        //手机号
        cellPhoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        cellPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // The formatting watcher inserts separators into the number, which is why
        // clickGetVerifyCode strips the mobile to digits before sending it.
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
                if (s != null) {
                    // Once the text is a valid mobile number, focus moves on to the verification
                    // code field.
                    if (StringUtil.isMobileNO(s)) {
                        cellPhoneEdit.clearFocus();
                        verifyCodeEdit.requestFocus();
                    }
                }
            }
        });

        bankEt.setOnFocusChangeListener(new BankCardFocusListener(this));
    }

    /**
     * Checks run in order and stop at the first gap: card number, branch, phone, then a silent
     * return when no BIN response exists, since the bank id comes from it. The card number is sent
     * as typed while the mobile loses its formatting; on success the resend button is disabled for
     * the countdown and smsId marks that a code was sent. A failed request shows nothing here.
     */
    public void clickGetVerifyCode(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (StringUtil.isEmpty(bankEt.getText())) {
            ZToast.toast("请输入银行卡号");
            return;
        }
        if (bankBranch == null) {
            ZToast.toast("请选择开户支行");
            return;
        }
        if (StringUtil.isEmpty(cellPhoneEdit.getText())) {
            ZToast.toast("请输入手机号");
            return;
        }
        if (zjPayCheckCardBinRsp == null) return;

        ZJPayCardBindReq zjPayCardBindReq = new ZJPayCardBindReq();
        zjPayCardBindReq.setBankId(zjPayCheckCardBinRsp.getBankId());
        zjPayCardBindReq.setCardNo(bankEt.getText().toString());
        zjPayCardBindReq.setOpenBankId(bankBranch.getKey());
        zjPayCardBindReq.setMobile(StringUtil.removeNonDigitFromString(cellPhoneEdit.getText().toString()));
        parameter.setBankCard(zjPayCardBindReq);

        parameter.setName(nameEditor.getText().toString());
        parameter.setIdentity(idEditor.getText().toString());

        APIClient.getInstance().getApiInterface().accountNew(parameter).enqueue(new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                if (fail) {
                } else {
                    time.startTick();
                    smsId = "sent";
                    Logger.d("smsId: " + smsId);
                    ZToast.toast("验证码已发送");
                }
            }
        });
    }


    /**
     * Request code 3 comes from both bank-picker clicks and updates the bank label; 2 is the
     * branch picker, whose result is checked for null before its name is shown; 1 stores the bank
     * without touching the label. Other codes and cancelled results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("got result");
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                bank = (ZJKeyValueBean) data.getSerializableExtra("object");
                Logger.d("set bank name");
            } else if (requestCode == 2) {
                bankBranch = (ZJKeyValueBean) data.getSerializableExtra("object");
                if (bankBranch != null) {
                    bankBranchTv.setText(bankBranch.getValue());
                }
            } else if (requestCode == 3) {
                bank = (ZJKeyValueBean) data.getSerializableExtra("object");
                bankNameTv.setText(bank.getValue());
                Logger.d("set bank name");
            }
        }
    }

    public void onClickBankName(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this,SelectZJBoundBankActivity.class);
        startActivityForResult(intent,3);
    }

    /**
     * The confirm request carries only the code; the name, ID and card details went to the server
     * earlier through accountNew.
     */
    public void onClickConfirm(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (StringUtil.isEmpty(smsId)) {
            ZToast.toast("请获取验证码");
            return;
        }

        final Editable code = verifyCodeEdit.getText();
        if (StringUtil.isEmpty(code) || !StringUtil.is6Digit(code.toString())) {
            Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        final ActiveAccountRequest req = new ActiveAccountRequest();
        req.setCode(code.toString());
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_show_person_authentication);
        final TextView titleTv = dialog.findViewById(R.id.title_tv);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Progress display only: ticks about every 2 seconds over 6 seconds, and i counts the
        // ticks so the first two show one message and the third another. The server call below
        // does not wait for it.
        final CountDownTimer countDownTimer = new CountDownTimer(6000, 2000) {
            int i = 0;

            @Override
            public void onTick(long millisUntilFinished) {
                Logger.d("on tick " + millisUntilFinished);
                if (i == 2) {
                    titleTv.setText("正在上传资料...");
                } else if (i == 1) {
                    titleTv.setText("资料验证成功...");
                } else if (i == 0) {
                    titleTv.setText("资料验证成功...");
                }
                i++;
            }

            @Override
            public void onFinish() {
            }
        }.start();

        APIClient.getInstance().activeAccount(req, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                // Timer and dialog are cleared whether or not the call failed, so a failure just
                // leaves the user on the form.
                countDownTimer.cancel();
                dialog.dismiss();
                if (fail) return;
                ZToast.toast("资料验证成功");
                // The user refresh runs in the background and the screen finishes at once without
                // waiting, so the stored user is replaced only if that later call succeeds.
                APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
                    @Override
                    public void callBack(RespBody<User> response) {
                        if (fail) return;
                        ZPreference.saveUser(response.data);
                    }
                });

                setResult(RESULT_OK);
                finish();
            }
        });

    }

    /**
     * Resend countdown for the verification code button: startTick greys and disables the button
     * before starting, each tick shows whole seconds left by integer division (59500 ms shows
     * 59s), and onFinish restores the text, colour and clickability.
     */
    class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程
            clickSend.setText(millisUntilFinished / 1000 + "s后重新获取");
        }

        @Override
        public void onFinish() {//计时完毕
            clickSend.setText("重新获取验证码");
            clickSend.setTextColor(getResources().getColor(R.color.color_333333));
            clickSend.setEnabled(true);
            clickSend.setClickable(true);
        }

        public void startTick() {
            clickSend.setTextColor(getResources().getColor(R.color.color_666666));
            clickSend.setEnabled(false);
            clickSend.setClickable(false);
            start();
        }
    }

    public void onClickSelectBank(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this,SelectZJBoundBankActivity.class);
        startActivityForResult(intent,3);
    }


    /**
     * Requires a card number, strips its non-digits and asks the server to check the BIN. A valid
     * card sets bank from the response and opens the branch picker for that bank id with request
     * code 2; an invalid one shows an unsupported-card message when the response has no bank id,
     * otherwise a bank error.
     */
    public void onClickSelectBranchBank(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (StringUtil.isEmpty(bankEt.getText())) {
            ZToast.toast("请输入银行卡号");
            return;
        }

        bankEt.clearFocus();
        ZJCardNumber cardNo = new ZJCardNumber();
        cardNo.setCardNo(StringUtil.removeNonDigitFromString(bankEt.getText().toString()));

        APIClient.getInstance().checkZJCardBin(cardNo, new ZCallBackWithProgress<RespBody<ZJPayCheckCardBinRsp>>() {
            @Override
            public void callBack(RespBody<ZJPayCheckCardBinRsp> response) {
                if (fail) return;
                zjPayCheckCardBinRsp = response.data;
                if (zjPayCheckCardBinRsp.isIsValid()) {
                    ZJKeyValueBean pickBank = new ZJKeyValueBean();
                    bank = pickBank;
                    pickBank.setKey(zjPayCheckCardBinRsp.getBankId());
                    pickBank.setValue(zjPayCheckCardBinRsp.getBankName());

                    Intent intent = new Intent(PersonAuthenticationActivity.this, SelectZJBoundBranchBankActivity.class);
                    intent.putExtra("BANK_CARD",bank.getKey());
                    startActivityForResult(intent, 2);
                } else {
                    if (StringUtil.isEmpty(zjPayCheckCardBinRsp.getBankId()))
                        ZToast.toast("不支持该银行卡");
                    else
                        ZToast.toast("银行错误！");
                }
            }
        });


    }
}
