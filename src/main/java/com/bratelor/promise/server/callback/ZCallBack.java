/*
 * Wraps a Retrofit callback so a loading dialog appears only if no reply arrives within one
 * second, is closed on reply, and results are sorted before a subclass sees them. The constructor
 * schedules the dialog on the main looper. onResponse and onFailure set isBackQuickly first, so a
 * pending timer does nothing, then close any dialog already shown. Only a 200 reply whose errcode
 * is 0, or any reply whose errcode is -10009, reaches callBack. Server, auth and other errors
 * become toasts or a forced logout through loginOut.
 */
package com.bratelor.promise.server.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.app.ZActivityManager;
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
 *
 * 请求一秒内未返回时显示加载框
 */
public abstract class ZCallBack<T extends RespBody> implements Callback<T> {


    /**
     * Created by the delayed task and owned by whichever activity was current when the task ran.
     */
    private ProgressDialog mProgressDialog;

    public String message = "正在加载中";
    private boolean isBackQuickly = false;

    public ZCallBack() {
        // Example: a reply at 300 ms sets isBackQuickly before this runs at 1000 ms, so nothing
        // shows. A reply at 1500 ms finds the dialog showing and closes it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if(!isBackQuickly){
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                if (ZActivityManager.getInstance().getCurrentActivity() != null){
                    mProgressDialog = new ProgressDialog(ZActivityManager.getInstance().getCurrentActivity());
                    mProgressDialog.setOwnerActivity(ZActivityManager.getInstance().getCurrentActivity());
                    mProgressDialog.setMessage(message);
                    mProgressDialog.setCanceledOnTouchOutside(false);
                    final Activity topActivity = mProgressDialog.getOwnerActivity();
                    if (topActivity != null && !topActivity.isFinishing()) {
                        mProgressDialog.show();
                    }
                }

            }
        },1000);
    }

    private void closeProgressDialog() {
        if (mProgressDialog == null) {
            return;
        }
        final Activity ownerActivity = mProgressDialog.getOwnerActivity();
        // Dismiss is skipped when the owner is gone or finishing, matching the check made before
        // show.
        if (ownerActivity == null || ownerActivity.isFinishing()) {
            return;
        }
        mProgressDialog.dismiss();
    }

    /**
     * message is assigned after this() schedules the task, but the task reads message when it
     * fires one second later, so the custom text is still used.
     */
    public ZCallBack(String message) {
        this();
        this.message = message;
    }

    /**
     * Receives the success body, the error body on -10009, or null after a non-network failure, so
     * implementations must accept null.
     */
    public abstract void callBack(T body);


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        isBackQuickly = true;
        closeProgressDialog();
        if (response.code() >= 500) {
            ZToast.toast("服务器暂时无法为您提供服务，请稍后再试");
            return;
        } else if (response.code() == 401) {
            loginOut("你需要重新登录");
            return;
        }

        // Example: a 404 whose body has errcode 0 falls to the next branch, logs, skips the
        // errcode check and toasts the generic server error.
        if (response.code() == 200 && response.body() != null && response.body().errcode == 0) {
            callBack(response.body());
        } else if(response.body() != null){
            if(!response.isSuccessful()){
                Logger.d("OkHttp :  response is not successfull");
            }
            if ((response.body() != null && response.body().errcode != 0)) {
                ZToast.toast(response.body().errmsg);

                final long errCode = response.body().errcode;
                // 需要重新登录的错误码
                if (errCode == -10000 || errCode == -10001 || errCode == -10006 || errCode == -10007
                        || errCode == -1012 || errCode == -1014) {
                    // Example: -10001 selects the expired-login text and -10000 its own text,
                    // while -10006, -10007, -1012 and -1014 keep this default.
                    String str = "你的账号已在其他设备登录，是否重新登录";
                    if (errCode == -10000) {
                        str = "你需要重新登录";
                    } else if (errCode == -10001) {
                        str = "登录过期，需要重新登录";
                    }
                    loginOut(str);
                    return;
                } else if (errCode == -10009) {
                    //交给子类处理
                    callBack(response.body());
                }
            } else {
                ZToast.toast("服务器错误");
            }
        }else {
            ZToast.toast("服务器错误");
        }
    }


    /**
     * Does nothing unless a login is stored. ZCallBackWithFail passes every non-401 reply to
     * callBack, and passes null on failure, so the cleanup below runs even when the logout call
     * fails.
     */
    private void loginOut(String msg) {
        if (ZPreference.isLogin()) {
            APIClient.getInstance().getApiInterface().loginOutNotRxjava().enqueue(new ZCallBackWithFail<RespBody>() {
                @Override
                public void callBack(RespBody body) {
                    ZPreference.clear();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.MY_BROADCAST");
                    intent.putExtra("msg", "hello receiver.");
                    // The same intent is sent both system-wide and through LocalBroadcastManager,
                    // so receivers registered either way get it.
                    ZApplication.APP.get().sendBroadcast(intent);

                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(ZApplication.APP.get());
                    lbm.sendBroadcast(intent);

                    Intent intent_ = new Intent(ZApplication.APP.get(), MainActivity.class);
                    intent_.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_.putExtra("HOME_PAGE", true);
                    // addFlags keeps the CLEAR_TOP set above alongside NEW_TASK;
                    // NEW_TASK is needed when starting from the application context.
                    intent_.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ZToast.showLoginOutDialog(msg,new StartActivityListener(intent_));
                }
            });
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The API client is rebuilt after any transport failure, but only while the application
        // reference is still live.
        if (ZApplication.APP!=null&&ZApplication.APP.get() != null) {
            APIClient.initApiClient();
        }
        isBackQuickly = true;
        closeProgressDialog();
        // Network errors only toast, and callBack is not called for them, unlike other failures.
        if (t instanceof UnknownHostException || t instanceof SocketTimeoutException) {
            ZToast.toast("网络环境差，请检查网络设置");
        } else {
            ZToast.toast("服务器暂时无法为您提供服务，请稍后再试");
            try {
                callBack(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
