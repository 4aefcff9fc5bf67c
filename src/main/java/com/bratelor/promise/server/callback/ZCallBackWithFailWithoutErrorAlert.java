/*
 * A variant of the failure-aware callback that stays quiet about ordinary errcodes: it shows no
 * errmsg alert and gives 401 no special handling. A 5xx shows an alert dialog rather than a toast.
 * Relogin errcodes start a logout only while a login is stored. callBack receives the body at the
 * end of onResponse and null from onFailure, with the public fail flag marking any problem.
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

public abstract class ZCallBackWithFailWithoutErrorAlert<T extends RespBody> implements Callback<T> {

    public abstract void callBack(T body);

    public boolean fail = false;

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        if (response.code() != 200 || response.body() == null || response.body().errcode != 0) {
            fail = true;
        }

        // A 5xx alerts but does not return, so callBack still runs below with the null body
        // Retrofit gives such codes.
        if (response.code() >= 500) {
            fail = true;
            ZToast.alertDialog("服务器暂时无法为您提供服务，请稍后再试");
        }

        try {

            // Other nonzero errcodes produce no message here; the subclass sees them on the body
            // passed to callBack.
            if ((response.body() != null && response.body().errcode != 0)) {
                final long errCode = response.body().errcode;
                // 需要重新登录的错误码
                if ((errCode == -10000 || errCode == -10001 || errCode == -10006 || errCode == -10007
                        || errCode == -1012 || errCode == -1014) && ZPreference.isLogin()) {
                    // The dialog text is chosen inside the logout callback from the captured
                    // errCode, so it is picked only after the logout request completes. Example:
                    // -10000 yields the expired-login text.
                    APIClient.getInstance().getApiInterface().loginOutNotRxjava().enqueue(new ZCallBackWithFailWithoutErrorAlert<RespBody>() {
                        @Override
                        public void callBack(RespBody body) {
                            String str = "你的账号已在其他设备登录，是否重新登录";
                            if (errCode == -10001 || errCode == -10000) {
                                str = "登录过期，需要重新登录";
                            } else if (errCode == -1012) {
                                str = "用户不存在";
                            }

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
                            // Keeps CLEAR_TOP and adds NEW_TASK.
                            intent_.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ZToast.showLoginOutDialog(str, new StartActivityOnTapListener(intent_));
                        }
                    });
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if starting the logout throws, and also after a relogin code, so
            // subclasses get the error body while the logout proceeds.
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
        // Guarded because subclasses receive null on every transport failure.
        try {
            callBack(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
