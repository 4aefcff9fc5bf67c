/*
 * A Retrofit callback with no loading dialog that hands the body to callBack even on errors,
 * except on a 401, which starts a forced logout instead. It records problems in the public fail
 * flag, alerts the server's errmsg for ordinary errcodes, and sends relogin errcodes to loginOut.
 * loginOut calls the logout endpoint through another instance of this class. When that call
 * completes, it clears the stored session, broadcasts, and offers a dialog that reopens
 * MainActivity.
 */
package com.bratelor.promise.server.callback;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.app.ZApplication;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZToast;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 统一化拦截同一调用方法
 */
public abstract class ZCallBackWithFail<T extends RespBody> implements Callback<T> {


    public boolean fail = false;

    public abstract void callBack(T body);


    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        // Example: a 200 reply with errcode 5 sets fail, alerts errmsg and still calls callBack
        // with that body.
        if (response.code() != 200 || response.body() == null || response.body().errcode != 0) {
            fail = true;
        }
        // A 5xx only toasts and does not return, so the checks and callBack below still run, with
        // the null body Retrofit gives such codes.
        if (response.code() >= 500) {
            ZToast.toast("服务器暂时无法为您提供服务，请稍后再试");
        } else if (response.code() == 401) {
            loginOut("你需要重新登录");
            return;
        }

        try {

            if ((response.body() != null && response.body().errcode != 0)) {
                final long errCode = response.body().errcode;
                // 需要重新登录的错误码
                if (errCode == -10000 || errCode == -10001 || errCode == -10006 || errCode == -10007
                        || errCode == -1012 || errCode == -1014) {
                    String str = "你的账号已在其他设备登录，是否重新登录";
                    // Example: -1012 picks the user-not-found text, while -10006, -10007 and -1014
                    // keep the other-device text.
                    if (errCode == -10001 || errCode == -10000) {
                        str = "登录过期，需要重新登录";
                    } else if (errCode == -1012) {
                        str = "用户不存在";
                    }
                    loginOut(str);
                } else {
                    ZToast.alertDialog(response.body().errmsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Placed in finally so callBack runs even if the alert or loginOut throws.
            callBack(response.body());
        }
    }




    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        Logger.e(t.getMessage());
        if (ZApplication.APP!=null&&ZApplication.APP.get() != null) {
            APIClient.initApiClient();
        }
        fail = true;
        if (t instanceof UnknownHostException || t instanceof SocketTimeoutException) {
            ZToast.toast("网络环境差，请检查网络设置");
        } else {
            ZToast.toast("服务器暂时无法为您提供服务，请稍后再试");
        }
        // Failures always reach callBack with null after fail is set. The try keeps a subclass
        // that does not handle null from breaking the failure path.
        try {
            callBack(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loginOut(String msg) {
        if (ZPreference.isLogin()) {
            APIClient.getInstance().getApiInterface().loginOutNotRxjava().enqueue(new ZCallBackWithFail<RespBody>() {
                @Override
                public void onResponse(@NonNull Call<RespBody> call, @NonNull Response<RespBody> response) {
                    if (response.code() == 401) {
                        callBack(response.body());
                        return;
                    }
                    super.onResponse(call, response);
                }

                @Override
                public void callBack(RespBody body) {
                    ZPreference.clear();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.MY_BROADCAST");
                    intent.putExtra("msg", "hello receiver.");
                    ZApplication.APP.get().sendBroadcast(intent);

                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(ZApplication.APP.get());
                    lbm.sendBroadcast(intent);

                    Intent intent_ = new Intent(ZApplication.APP.get(), MainActivity.class);
                    intent_.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_.putExtra("HOME_PAGE", true);
                    // Keeps FLAG_ACTIVITY_CLEAR_TOP and adds NEW_TASK.
                    intent_.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ZToast.showLoginOutDialog(msg,new StartActivityOnClickListener(intent_));
                }
            });
        }
    }
}
