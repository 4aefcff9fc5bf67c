/*
 * Shows the user's identity and WeChat verification states and lets the user start identity
 * verification or bind and unbind WeChat. The verify field starts from the cached user, setData
 * draws it, and reloadUserInfo replaces it from the server and re-caches the user. Binding is
 * split in two: the WeChat tap only sends an authorization request, and the code comes back as a
 * local BOUND_WECHAT broadcast. The static MyReceiver reaches the live screen through the static
 * weak reference and calls boundWechat, which reloads user info on success. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.bratelor.promise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.Verify;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

/**
 * 认证界面
 */
public class AuthenticationActivity extends BaseActivity {

    /**
     * These four fields are filled by AuthenticationActivity_ViewBinding during ButterKnife.bind,
     * so they are null before onCreate binds.
     */
    @BindView(R.id.cell_phone_authentication_tv)
    TextView cellPhoneAuthenticationTv;

    @BindView(R.id.person_authentication_tv)
    TextView personAuthenticationTv;
    @BindView(R.id.id_card_tv)
    TextView idAuthenticationTv;
    @BindView(R.id.wechat_authentication_tv)
    TextView wechatAuthenticationTv;

    private IWXAPI api;
    /**
     * The initialiser runs when the activity is constructed, before onCreate, so it reads the
     * cached user then. setData dereferences it at once, so ZPreference.getUser() must return a
     * user with a verify object.
     */
    Verify verify = ZPreference.getUser().getVerify();

    private static final int Id_ACTIVITY_REQUEST_CODE = 0;
    private static final int PERSON_ACTIVITY_REQUEST_CODE = 1;
    /**
     * The receiver is a static class, so it reaches the current screen only through this reference
     * without keeping it alive. Each onCreate overwrites it, so the newest instance receives the
     * code.
     */
    public static WeakReference<AuthenticationActivity> authenticationActivityWeakReference;//Weak Reference

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authenticationActivityWeakReference = new WeakReference<>(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Inflating and binding must come before setData, because setData writes to the bound
        // TextViews.
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        // Cached state is drawn first, and reloadUserInfo redraws once the server answers.
        setData();
        initBoastCastReciever();
        reloadUserInfo();
    }

    @Override
    public void onDestroy() {
        mLocalBroadcastManager.unregisterReceiver(receiver);
        if (null != api) {
            api.detach();
        }
        super.onDestroy();
    }


    /**
     * On success, verify is replaced, the user is saved so onActivityResult and later reads see
     * the same data, and the tags are redrawn. On failure nothing changes and the previous state
     * stays on screen.
     */
    private void reloadUserInfo() {

        APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
            @Override
            public void callBack(RespBody<User> body) {
                if (!fail) {
                    verify = body.data.getVerify();
                    ZPreference.saveUser(body.data);
                    setData();
                }
            }
        });
    }

    private void setData() {
        // Identity codes: -2 not created, 0 in progress, 1 created, -1 failed. Only 1 gets the
        // verified background. Any other value leaves the view as it was.
        switch (verify.getIdentity()) {
            case -2://未创建
                personAuthenticationTv.setBackground(ZR.getDrawable(R.drawable.rounded_verfiy_background));
                personAuthenticationTv.setText("未创建");
                break;
            case 1://已创建
                personAuthenticationTv.setBackground(ZR.getDrawable(R.drawable.rounded_verfied_background));
                personAuthenticationTv.setText("已创建");
                break;
            case 0://创建中
                personAuthenticationTv.setBackground(ZR.getDrawable(R.drawable.rounded_verfiy_background));
                personAuthenticationTv.setText("创建中");
                break;
            case -1://创建失败
                personAuthenticationTv.setBackground(ZR.getDrawable(R.drawable.rounded_verfiy_background));
                personAuthenticationTv.setText("创建失败");
                break;
        }
        // WeChat codes -2, -1 and 0 all show as unbound and 1 as bound. Any other value leaves the
        // view unchanged.
        switch (verify.getWechat()) {
            case -2://未绑定微信
            case -1://未绑定微信
            case 0:
                wechatAuthenticationTv.setBackground(ZR.getDrawable(R.drawable.rounded_verfiy_background));
                wechatAuthenticationTv.setText("未绑定");
                break;
            case 1://已绑定微信
                wechatAuthenticationTv.setBackground(ZR.getDrawable(R.drawable.rounded_verfied_background));
                wechatAuthenticationTv.setText("已绑定");
                break;
        }

    }


    /**
     * 启动Activity
     */
    public void onClickPersonAuthentication(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Only negative identity states (-2 not created, -1 failed) open the form. The in-progress
        // and created states ignore the tap.
        if (verify.getIdentity() < 0) {
            startActivityForResult(new Intent(this, PersonAuthenticationActivity.class), PERSON_ACTIVITY_REQUEST_CODE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request and result codes are ignored, and the cache is reread without a server call.
        // Only what the opened screen saved to ZPreference shows up here.
        super.onActivityResult(requestCode, resultCode, data);
        verify = ZPreference.getUser().getVerify();
        setData();
    }

    public void onClickWechatAuthenticaton(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Any state other than 1 starts authorization, and 1 offers unbinding after a confirmation
        // dialog.
        if (verify.getWechat() != 1) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
            req.state = "none";
            // Nothing comes back from this call. Binding continues only when a BOUND_WECHAT
            // broadcast carrying a WECHAT_CODE extra reaches MyReceiver.
            api.sendReq(req);
        } else {
            ZToast.showDialog("确定解绑微信吗？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirm button has its own guard, so a quick second tap does not send a
                    // second unbind request.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    APIClient.getInstance().wechatCancel(new ZCallBackWithProgress<RespBody>() {
                        @Override
                        public void callBack(RespBody body) {
                            if (fail) {
                                ZToast.toast("微信解绑失败");
                            } else {
                                ZToast.toast("微信解绑成功");
                                // Reloading flips the WeChat tag to unbound, through the wechat
                                // value the server now reports.
                                reloadUserInfo();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Sends the authorization code to the server. Success reloads the user so the tag shows bound,
     * and failure only shows a toast.
     */
    public void boundWechat(String param) {
        APIClient.getInstance().boundWechat(param, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody body) {
                if (fail) {
                    ZToast.toast("微信绑定失败");
                } else {
                    ZToast.toast("微信绑定成功");
                    reloadUserInfo();
                }
            }
        });
    }

    IntentFilter filter;
    LocalBroadcastManager mLocalBroadcastManager;
    /**
     * This must equal the action the sender of the code broadcasts, or the receiver never fires.
     */
    String action = "android.intent.action.BOUND_WECHAT";

    private void initBoastCastReciever() {
        filter = new IntentFilter();
        filter.addAction(action);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // LocalBroadcastManager delivers only broadcasts sent inside this process, and the
        // registration is paired with the unregister in onDestroy.
        mLocalBroadcastManager.registerReceiver(receiver, filter);
    }

    private BroadcastReceiver receiver = new MyReceiver();

    public static class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Both checks are needed because the activity may already be collected when a
            // broadcast arrives.
            if (authenticationActivityWeakReference != null && authenticationActivityWeakReference.get() != null) {
                String wechatCode = intent.getStringExtra("WECHAT_CODE");
                // A null or empty code is dropped, so no bind request is sent.
                if (!StringUtil.isEmpty(wechatCode)) {
                    authenticationActivityWeakReference.get().boundWechat(wechatCode);

                }
            }


        }
    }


}
