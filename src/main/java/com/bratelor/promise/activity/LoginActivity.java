/*
 * Login screen that signs a user in by phone number and six-digit SMS code, or with a WeChat code.
 * Text watchers enable the send-code and login buttons as input becomes valid, clickGetVerifyCode
 * requests a code and starts a TimeCount countdown that locks the send button, and onClickLogin
 * posts phone and code. A WeChat code arrives as a local broadcast to MyReceiver, which reaches
 * the activity through the static weak reference and calls boundWechat. Successful logins end in
 * loginSuccess, which saves the user, broadcasts the login, connects RongIM if needed and closes
 * with RESULT_OK.
 */
package com.bratelor.promise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.Window;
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.ref.WeakReference;
import java.util.List;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_button)
    View imageButton;

    @BindView(R.id.cell_phone_et)
    EditText cellPhoneEdit;

    @BindView(R.id.verify_code_et)
    EditText verifyCodeEdit;

    @BindView(R.id.verify_button)
    TextView clickSend;

    /**
     * Current countdown, null until a code request succeeds or the server reports a remaining
     * wait; its sticking flag is what the watchers and clickGetVerifyCode read to keep the send
     * button locked.
     */
    private TimeCount time;

    /**
     * Set while a code request is in flight so extra taps send no second request; the callback
     * clears it first, on failure as well as success.
     */
    boolean loaddingVerifyCode;

    private IWXAPI api;

    User user;


    /**
     * Only broadcasts with this action reach MyReceiver, through the filter registered in
     * onCreate.
     */
    String action = "android.intent.action.BOUND_WECHAT";
    LocalBroadcastManager mLocalBroadcastManager;
    IntentFilter filter;
    /**
     * Lets the static MyReceiver reach the live activity without keeping it in memory; each
     * onCreate overwrites it, so it points at the latest instance.
     */
    public static WeakReference<LoginActivity> LoginActivityWeakReference;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LoginActivityWeakReference = new WeakReference<LoginActivity>(LoginActivity.this);
        // Created before the views are set up so clickWechat and isWeChatAppInstalled can use it;
        // onDestroy detaches it.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        setContentView(R.layout.activity_login2);
        // Binding must happen before initViews and setData, which use the bound fields and would
        // hit null otherwise.
        ButterKnife.bind(this);
        initViews();
        setData();

        filter = new IntentFilter();
        filter.addAction(action);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);  //获取实例
        mLocalBroadcastManager.registerReceiver(receiver, filter);  //注册本地广播监听器

    }

    /**
     * Initialized with the object, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver receiver = new MyReceiver();


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (api != null) {
            api.detach();
        }
        // Must be the same receiver object and manager that onCreate registered with.
        mLocalBroadcastManager.unregisterReceiver(receiver);  //取消本地广播
    }

    /**
     * Closes the screen with RESULT_OK; when the CHECK_NOT_LOGIN_ON_CLICK preference is true,
     * first sends a global LOGINCHECK broadcast.
     */
    private void gotoNext() {
        if (ZPreference.pref.getBoolean("CHECK_NOT_LOGIN_ON_CLICK", false)) {
            Intent intent = new Intent("android.intent.action.LOGINCHECK_BROADCAST");
            intent.putExtra("msg", "hello receiver.");
            sendBroadcast(intent);
        }

        setResult(RESULT_OK);
        finish();

    }

    private void initViews() {
        cellPhoneEdit.clearFocus();
        // Together with the digits-only key listener set below, the field accepts at most 11
        // characters from 0 to 9.
        cellPhoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        cellPhoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        cellPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An invalid number disables the send button only when no countdown runs; during a
                // countdown the button is already locked and keeps its countdown text.
                if (null == s || !StringUtil.isMobileNO(s)) {
                    if (time == null || !time.sticking) {
                        clickSend.setEnabled(false);
                        clickSend.setTextColor(ZR.getColor(R.color.color_666666));
                    }
                } else {
                    // A valid number moves focus straight to the code field.
                    cellPhoneEdit.clearFocus();
                    verifyCodeEdit.requestFocus();
                    // The sticking check keeps a valid number from unlocking the button
                    // mid-countdown; only onFinish re-enables it then.
                    if (time == null || !time.sticking) {
                        clickSend.setEnabled(true);
                        clickSend.setTextColor(ZR.getColor(R.color.color_333333));
                    }
                }
            }
        });

        cellPhoneEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));


        verifyCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button is enabled only while is6Digit accepts the code text.
                if (null == s || !StringUtil.is6Digit(s.toString())) {
                    imageButton.setEnabled(false);
                    imageButton.setBackgroundResource(R.drawable.rounded_login_button_disable_background);
                } else {
                    imageButton.setEnabled(true);
                    imageButton.setBackgroundResource(R.drawable.rounded_00c6b4_login_background);
                }
            }
        });

    }

    /**
     * Saves the session, reports the account to TalkingData, announces the login, connects RongIM
     * if needed, then leaves through gotoNext.
     */
    private void loginSuccess(LoginResponse resp) {
        ZR.hideSoftkeyboard(LoginActivity.this);

        ZPreference.saveUserInfoAfterLogin(resp);
        user = resp.getUser();
        // Assumes the response carries a user, since getRealname is called on it directly.
        TCAgent.onRegister(resp.getToken(), TDAccount.AccountType.REGISTERED, user.getRealname());

        Intent intent = new Intent("android.intent.action.MY_BROADCAST");
        intent.putExtra("msg", "hello receiver.");

        // The same intent goes to global receivers and separately to LocalBroadcastManager
        // receivers; each kind only hears its own channel.
        ZApplication.APP.get().sendBroadcast(intent);
        LocalBroadcastManager.getInstance(ZApplication.APP.get()).sendBroadcast(intent);
        ZToast.toast("登录成功");
        // Connects only when not already connected; the callbacks only log, and gotoNext below
        // runs without waiting for them.
        if (RongIM.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {

            RongIM.connect(user.getRcToken(), new RongIMClient.ConnectCallback() {

                @Override
                public void onSuccess(String userId) {
                    Logger.d("onSuccess" + userId);


                }


                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Logger.d("onError" + errorCode);
                }

                @Override
                public void onTokenIncorrect() {

                    Logger.d("onTokenIncorrect");
                }
            });
        }
        gotoNext();

    }

    private void setData() {
        verifyCodeEdit.setOnEditorActionListener(new LoginEditorActionListener(this));
    }

    /**
     * Static, so it holds no activity reference; it does nothing once the weak reference is empty,
     * closes the screen via gotoNext when WECHAT_CODE is empty, and otherwise passes the code to
     * boundWechat.
     */
    public static class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (LoginActivityWeakReference != null && LoginActivityWeakReference.get() != null) {
                String msg = intent.getStringExtra("WECHAT_CODE");
                LoginActivity loginActivity = LoginActivityWeakReference.get();
                // get() is read again here because the referent can be cleared between the two
                // calls.
                if (loginActivity != null) {

                    if (StringUtil.isEmpty(msg)) {
                        loginActivity.gotoNext();
                    } else {
                        loginActivity.boundWechat(intent.getStringExtra("WECHAT_CODE"));
                    }

                }
            }
        }
    }

    /**
     * Sends the WeChat code with client info; fail, inherited from the callback, selects the error
     * toast before resp.data is read, isMobileAuth opens BoundPhoneActivity with the returned
     * token instead of logging in, and any other reply completes the login.
     */
    public void boundWechat(final String code) {
        LoginRequestParameter requestParameter = new LoginRequestParameter();
        requestParameter.setCode(code);
        requestParameter.setOsVersion(ZR.getClientInfo());
        APIClient.getInstance().loginWithWechat(requestParameter, new ZCallBackWithProgress<RespBody<LoginResponse>>() {
            @Override
            public void callBack(RespBody<LoginResponse> resp) {
                if (fail) {
                    ZToast.toast("微信登录失败");
                } else if (resp.data.isMobileAuth()) {
                    Intent intent1 = new Intent(LoginActivity.this, BoundPhoneActivity.class);
                    intent1.putExtra("WECHAT_ACCESS_TOKEN", resp.data.getToken());
                    startActivity(intent1);
                } else {
                    ZToast.toast("微信登录成功");
                    loginSuccess(resp.data);
                }
            }
        });
    }

    public void clickPolicy(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;

        Intent intent = new Intent(LoginActivity.this, WebviewActivity.class);
        intent.putExtra("WEB_URL", "https://h5.app.example/protocal?app=android");
        intent.putExtra("ACTIVITY_NAME", "隐私政策");
        startActivity(intent);

    }


    /**
     * Debounced; asks WeChat for authorization with the listed scopes when the app is found,
     * otherwise shows a dialog whose button is handled by LaunchWeChatDetailClickListener.
     */
    public void clickWechat(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (isWeChatAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
            req.state = "none";
            api.sendReq(req);
        } else {
            ZToast.showDialog("登录需先安装微信客户端", new LaunchWeChatDetailClickListener(this));
        }
    }

    /**
     * Trusts the SDK first and only when it answers no scans installed packages for the WeChat
     * package name, ignoring case.
     */
    public boolean isWeChatAppInstalled() {
        if (api.isWXAppInstalled()) {
            return true;
        }

        PackageManager packageManager = this.getApplicationContext().getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;

    }

    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Validates in order (phone text present, valid mobile number, six-digit code) and stops with
     * a toast at the first failure; only then posts digit-only copies of both values.
     */
    public void onClickLogin(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Editable phoneNumberEditable = cellPhoneEdit.getText();

        if (null == phoneNumberEditable) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        String phoneNumber = phoneNumberEditable.toString();

        if (!StringUtil.isMobileNO(phoneNumber)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        Editable verifyCodeEditable = verifyCodeEdit.getText();
        if (StringUtil.isEmpty(verifyCodeEditable) || !StringUtil.is6Digit(verifyCodeEditable.toString())) {
            Toast.makeText(this, "请输入6位验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        LoginRequestParameter parameter = new LoginRequestParameter();
        parameter.setCode(StringUtil.removeNonDigitFromString(verifyCodeEditable.toString()));
        parameter.setMobile(StringUtil.removeNonDigitFromString(phoneNumberEditable.toString()));
        APIClient.getInstance().loginWithPhone(parameter, new ZCallBackWithProgress<RespBody<LoginResponse>>() {
            @Override
            public void callBack(RespBody<LoginResponse> resp) {
                if (fail) {
                    ZToast.toast("登录失败");
                } else {
                    loginSuccess(resp.data);

                }

            }
        });

    }


    /**
     * Ignored while a countdown runs or a request is pending. A sent code starts a 60-second
     * countdown; a refusal with remaining seconds counts those down instead, e.g. remain 25 gives
     * a 25000 ms timer, and remain 0 starts none.
     */
    public void clickGetVerifyCode(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (time != null && time.sticking) {
            return;
        }
        if (loaddingVerifyCode) {
            return;
        }

        Editable phoneNumberEditable = cellPhoneEdit.getText();

        if (null == phoneNumberEditable) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        String phoneNumber = phoneNumberEditable.toString();

        if (!StringUtil.isMobileNO(phoneNumber)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        loaddingVerifyCode = true;


        APIClient.getInstance().getPhoneVerifyCode(StringUtil.removeNonDigitFromString(phoneNumber), new ZCallBackWithProgress<RespBody<AuthCodeRsp>>("正在获取验证码") {
            @Override
            public void callBack(RespBody<AuthCodeRsp> rsp) {
                loaddingVerifyCode = false;
                if (fail) {
                    ZToast.toast("验证码获取失败");
                } else {
                    AuthCodeRsp authCodeRsp = rsp.data;

                    if (authCodeRsp.isIsSend()) {
                        // The old timer is cancelled before it is replaced, otherwise its onTick
                        // and onFinish would keep rewriting the button.
                        if (time != null) {
                            time.cancel();
                        }
                        time = new TimeCount(60 * 1000, 1000);
                        time.startTick();

                        ZToast.toast("验证码已发送");
                    } else {
                        ZToast.toast("请稍后重试");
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
     * Inner class so it can update clickSend directly; sticking stays true from startTick until
     * onFinish.
     */
    class TimeCount extends CountDownTimer {
        public boolean sticking;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            sticking = false;
            clickSend.setText("重新获取验证码");
            clickSend.setEnabled(true);
            clickSend.setTextColor(ZR.getColor(R.color.color_333333));
            clickSend.setEnabled(true);
            clickSend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows whole seconds, truncated: 59400 ms remaining displays as 59s.
            clickSend.setText(millisUntilFinished / 1000 + "s后重新获取");
        }

        /**
         * Sets sticking and locks the button before start(), so watchers firing during the
         * countdown leave it disabled.
         */
        public void startTick() {
            sticking = true;
            clickSend.setTextColor(getResources().getColor(R.color.color_666666));
            clickSend.setEnabled(false);
            clickSend.setClickable(false);
            start();
        }
    }

}
