/*
 * Binds a mobile number for a user who arrives with a temporary token in the WECHAT_ACCESS_TOKEN
 * extra. The user requests an SMS code, then logs in with the number, the code and that token.
 * Text watchers enable the send-code button only for a valid number and the login button only for
 * a six-digit code. A TimeCount countdown, shared through the time field, locks the send button
 * for 60 seconds or for the remaining time the server reports. On a successful login it saves the
 * user, broadcasts the login, registers the account with TCAgent, connects RongIM if needed, then
 * broadcasts a bound event and finishes.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;


import com.bratelor.promise.R;
import com.bratelor.promise.app.ZApplication;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.LoginRequestParameter;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.AuthCodeRsp;
import com.bratelor.promise.server.resp.LoginResponse;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class BoundPhoneActivity extends BaseActivity {
    /**
     * Read from the launching intent and sent unchanged as the login's temp token; it is null if
     * the extra is absent.
     */
    String tempAccessToken;
    @BindView(R.id.login_button)
    View imageButton;
    @BindView(R.id.cell_phone_et)
    EditText cellPhoneEdit;
    @BindView(R.id.verify_code_et)
    EditText verifyCodeEdit;
    @BindView(R.id.verify_button)
    TextView clickSend;

    /**
     * Set from the login response, and used for the TCAgent registration and the RongIM connect
     * that follow.
     */
    User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        tempAccessToken = getIntent().getStringExtra("WECHAT_ACCESS_TOKEN");
        // requestWindowFeature above must run before this, because Android refuses window feature
        // requests once content has been added.
        setContentView(R.layout.activity_bound_phone);
        // Binding must follow setContentView so the ids resolve; initViews and setData then rely
        // on the bound fields.
        ButterKnife.bind(this);
        initViews();
        setData();

    }

    private void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The limit also counts the separators that the formatting watcher inserts, so fewer than
        // 13 digits fit.
        cellPhoneEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(13)});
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
                // Once the text counts as a mobile number, focus moves on to the code field.
                if (s != null && StringUtil.isMobileNO(s)) {
                    cellPhoneEdit.clearFocus();
                    verifyCodeEdit.requestFocus();

                    if (time != null && time.sticking){
                        if (time == null || !time.sticking){
                            clickSend.setEnabled(false);
                            clickSend.setTextColor(ZR.getColor(R.color.color_666666));
                        }
                    }else{
                        // With no countdown running, a valid number enables the send button; an
                        // invalid number leaves the button as it was.
                        clickSend.setEnabled(true);
                        clickSend.setTextColor(ZR.getColor(R.color.color_333333));
                    }
                }
            }
        });
        verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button tracks only the code field; the phone number is checked again
                // in onClickLogin.
                if (s != null && StringUtil.is6Digit(s.toString())) {
                    imageButton.setEnabled(true);
                    imageButton.setBackgroundResource(R.drawable.rounded_00c6b4_login_background);
                } else {
                    imageButton.setEnabled(false);
                    imageButton.setBackgroundResource(R.drawable.rounded_login_button_disable_background);
                }
            }
        });

    }

    private void setData() {
        // The keyboard action key on the code field is handled by BoundPhoneEditorActionListener,
        // which is given this activity.
        verifyCodeEdit.setOnEditorActionListener(new BoundPhoneEditorActionListener(this));
    }

    /**
     * True while a code request is in flight; the callback clears it on both failure and success.
     */
    boolean loaddingVerifyCode = false;

    /**
     * Guards run in order: double click, running countdown, pending request, then number validity.
     * Only after all of them pass is the flag set and the request sent.
     */
    public void clickGetVerifyCode(View view){
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        //防止计时中的重复触发
        if (time != null && time.sticking) {
            return;
        }
        //防止请求中的重复触发
        if (loaddingVerifyCode) {
            return;
        }
        Editable phoneNumberT = cellPhoneEdit.getText();
        if (phoneNumberT == null) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        String phoneNumberStr = phoneNumberT.toString();
        if (!StringUtil.isMobileNO(phoneNumberStr)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        loaddingVerifyCode = true;
        // Separators are stripped so the server gets digits only, e.g. "123 4567 8901" becomes
        // "12345678901".
        APIClient.getInstance().getPhoneVerifyCode(StringUtil.removeNonDigitFromString(phoneNumberStr), new ZCallBackWithProgress<RespBody<AuthCodeRsp>>("正在获取验证码") {
            @Override
            public void callBack(RespBody<AuthCodeRsp> respBody) {
                loaddingVerifyCode = false;
                if (fail) {
                    ZToast.toast("验证码获取失败");
                } else {
                    AuthCodeRsp authCodeRsp = respBody.data;
                    // A sent code starts a fresh 60-second countdown, and any old timer is
                    // cancelled first so two timers never update the button at once.
                    if (authCodeRsp.isIsSend()) {
                        if (time != null) {
                            time.cancel();
                        }
                        time = new TimeCount(60 * 1000, 1000);
                        time.startTick();
                        ZToast.toast("验证码已发送");
                    } else {
                        ZToast.toast("请稍后重试");
                        //倒计时取后台返回的剩余时间
                        if (authCodeRsp.getRemain() > 0) {
                            if (time != null) {
                                time.cancel();
                            }
                            time = new TimeCount(authCodeRsp.getRemain() * 1000, 1000);
                            time.startTick();
                        }
                    }
                }
            }
        });
    }

    /**
     * Countdown that owns the send button's disabled state; its sticking flag tells the phone
     * watcher and clickGetVerifyCode that it is running.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Clearing sticking here lets clickGetVerifyCode and the phone watcher allow a new
            // request.
            sticking = false;
            clickSend.setText("重新获取验证码");
            clickSend.setTextColor(getResources().getColor(R.color.color_333333));
            clickSend.setEnabled(true);
            clickSend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division shows whole seconds, e.g. 59 400 ms left displays "59s…".
            clickSend.setText(millisUntilFinished / 1000 + "s后重新获取");

        }

        public boolean sticking;

        /**
         * Call this instead of start() so the sticking flag, the disabled button and the timer are
         * all set together.
         */
        public void startTick() {
            sticking = true;
            clickSend.setTextColor(getResources().getColor(R.color.color_666666));
            clickSend.setEnabled(false);
            clickSend.setClickable(false);
            start();
        }
    }

    /**
     * Current countdown, or null before any code has been sent; a new request cancels and replaces
     * it.
     */
    private TimeCount time;
    /**
     * Validates the number and then the six-digit code, builds a digits-only request with client
     * info and the temporary token, and handles the login result.
     */
    public void onClickLogin(View view){
        if(NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        Editable phoneNumberT = cellPhoneEdit.getText();
        if(phoneNumberT == null){
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }else if(!StringUtil.isMobileNO(phoneNumberT.toString())){
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        Editable verifyCodeT = verifyCodeEdit.getText();
        if (StringUtil.isEmpty(verifyCodeT) || !StringUtil.is6Digit(verifyCodeT.toString())) {
            Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        LoginRequestParameter loginRequestParameter = new LoginRequestParameter();
        loginRequestParameter.setCode(StringUtil.removeNonDigitFromString(verifyCodeT.toString()));
        loginRequestParameter.setMobile(StringUtil.removeNonDigitFromString(phoneNumberT.toString()));
        loginRequestParameter.setOsVersion(ZR.getClientInfo());
        loginRequestParameter.setTempToken(tempAccessToken);
        APIClient.getInstance().loginWithPhone(loginRequestParameter, new ZCallBackWithProgress<RespBody<LoginResponse>>() {
            @Override
            public void callBack(RespBody<LoginResponse> loginResponseRespBody) {
                if (fail) {
                    ZToast.toast("登录失败");
                } else {
                    //隐藏键盘
                    ZR.hideSoftkeyboard(BoundPhoneActivity.this);
                    // Login data is stored before any receiver is notified below.
                    ZPreference.saveUserInfoAfterLogin(loginResponseRespBody.data);
                    Intent intentBroadcast = new Intent("android.intent.action.MY_BROADCAST");
                    intentBroadcast.putExtra("msg","hello receiver.");
                    //注意这里使用ApplicationContext
                    ZApplication.APP.get().sendBroadcast(intentBroadcast);
                    // The same intent goes out both as a system broadcast and through
                    // LocalBroadcastManager, so receivers registered either way get it.
                    LocalBroadcastManager.getInstance(ZApplication.APP.get()).sendBroadcast(intentBroadcast);
                    user = loginResponseRespBody.data.getUser();
                    TCAgent.onRegister(loginResponseRespBody.data.getToken(),TDAccount.AccountType.REGISTERED, user.getRealname());
                    ZToast.toast("登录成功");
                    // Connects only when RongIM is not already connected, using the token from the
                    // login response; every outcome is only logged.
                    if(RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED ){
                        RongIM.connect(user.getRcToken(), new RongIMClient.ConnectCallback() {
                            @Override
                            public void onTokenIncorrect() {
                                Logger.d("onTokenIncorrect");
                            }

                            @Override
                            public void onSuccess(String s) {
                                Logger.d("onSuccess"+ s);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Logger.d("onError" + errorCode);
                            }
                        });
                    }
                    // Runs right after the connect call is issued, without waiting for its result.
                    gotoNext();
                }
            }
        });
    }

    /**
     * Sends the bound event locally and closes this screen; the login broadcasts have already gone
     * out.
     */
    private void gotoNext() {
        Intent intent = new Intent("android.intent.action.BOUND_WECHAT");
        LocalBroadcastManager.getInstance(BoundPhoneActivity.this).sendBroadcast(intent);
        finish();
    }
}
