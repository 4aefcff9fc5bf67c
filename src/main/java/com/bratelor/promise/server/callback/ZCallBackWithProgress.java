/*
 * Retrofit callback base that shows a transparent loading Dialog over the current activity if no
 * reply has come within one second of construction, and closes it when the reply arrives. Errors
 * become toasts, alert dialogs or a forced logout, and the body is then always handed to the
 * subclass's callBack, or null on failure. Error outcomes are recorded in the public fail flag.
 * loginOut gathers the logout steps used both for the listed error codes and for status 401.
 */
package com.bratelor.promise.server.callback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bratelor.promise.R;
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

public abstract class ZCallBackWithProgress<T extends RespBody> implements Callback<T> {

    /**
     * Becomes true on a failure, a non-200 status, a missing body, a nonzero errcode or a status
     * of 500 and above; nothing here clears it.
     */
    public boolean fail = false;
    private Dialog mProgressDialog;
    /**
     * Written by both completion paths and read by the delayed runnable, which skips the dialog
     * once it is true.
     */
    private boolean isBackQuickly;

    public abstract void callBack(T resp);

    /**
     * Leaves the dialog alone when it was never built or its owner activity is absent or
     * finishing.
     */
    private void closeProgressDialog() {
        if (mProgressDialog == null) return;
        Activity activity = mProgressDialog.getOwnerActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        mProgressDialog.dismiss();
    }
    /**
     * Does nothing without a stored login; otherwise preferences are cleared, broadcasts sent and
     * the dialog shown only inside the logout request's callback.
     */
    private void loginOut(String message) {
        //判断是否登录了
        if (ZPreference.isLogin()) {
            APIClient.getInstance().getApiInterface().loginOutNotRxjava().enqueue(new ZCallBackWithFail<RespBody>() {

                @Override
                public void callBack(RespBody resp) {
                    ZPreference.clear();

                    //发送广播,退出登录
                    Intent intent = new Intent("android.intent.action.MY_BROADCAST");
                    //携带数据跨进程发送
                    intent.putExtra("msg", "hello receiver.");
                    // Sent both system-wide and through LocalBroadcastManager, so receivers
                    // registered either way learn of the logout.
                    ZApplication.APP.get().sendBroadcast(intent);

                    //发送应用内的广播
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(ZApplication.APP.get());
                    localBroadcastManager.sendBroadcast(intent);

                    Intent mainActivity = new Intent(ZApplication.APP.get(), MainActivity.class);
                    // setFlags overwrites all flags, so it must precede addFlags; the intent ends
                    // up with both CLEAR_TOP and NEW_TASK.
                    mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainActivity.putExtra("HOME_PAGE", true);
                    mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ZToast.showLoginOutDialog(message, new LoginOutDialogIntentListener(mainActivity));
                }
            });
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Logger.d("onFail" + t.getMessage());
        isBackQuickly = true;

        fail = true;
        // APIClient.initApiClient runs only while ZApplication.APP still holds the application.
        if (ZApplication.APP!= null&&ZApplication.APP.get()!=null){
            APIClient.initApiClient();
        }

        closeProgressDialog();

        if (t instanceof UnknownHostException || t instanceof SocketTimeoutException) {
            ZToast.toast("网络环境差，请检查网络设置");
        }

        try {
            // Subclasses receive null here; exceptions from them are printed rather than thrown.
            callBack(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call<T> call, final Response<T> response) {
        isBackQuickly = true;

        closeProgressDialog();

        // Status 200 with errcode 0 skips all of this; any other status, a missing body or a
        // nonzero errcode marks fail.
        if (response.code() != 200 || response.body() == null || response.body().errcode != 0) {

            fail = true;

            // A missing body only sets fail, so no dialog or logout follows from it.
            if (response.body() != null && response.body().errcode != 0) {

                long errcode = response.body().errcode;

                if (errcode == -10000 || errcode == -10001||errcode == -10006||errcode == -10007||errcode == -1012||errcode == -1014) {//未登录

                    String message;
                    // -10000 and -10001 map to the expired-login text, -1012 to user-not-found,
                    // and -10006, -10007 and -1014 to signed-in-elsewhere.
                    if (errcode == -10001||errcode == -10000) {
                        message = "登录过期，需要重新登录";
                    }else if(errcode == -1012){
                        message = "用户不存在";
                    }else {
                        message = "你的账号已在其他设备登录，是否重新登录";
                    }

                    loginOut(message);
                }else if (response.code() == 401){
                    loginOut("你需要重新登录");
                }else {
                    ZToast.alertDialog(response.body().errmsg);
                }

            }

        }

        // Tested apart from the block above, so a 500 with a body and an errcode still adds this
        // toast.
        if (response.code() >= 500) {
            fail = true;

            ZToast.toast("服务器暂时无法为您提供服务，请稍后再试");
        }

        // Called for every response; exceptions from callBack are not caught here, unlike in
        // onFailure.
        this.callBack(response.body());
    }

    /**
     * The fromClass argument is not used; this only delegates to the no-argument constructor.
     */
    public ZCallBackWithProgress(String fromClass) {
        this();
    }

    public ZCallBackWithProgress() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Replies that arrive within the 1000 ms set isBackQuickly first, so no dialog appears
            // for them.
            if (!isBackQuickly) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                if (ZActivityManager.getInstance().getCurrentActivity() != null) {
                    mProgressDialog = new Dialog(ZActivityManager.getInstance().getCurrentActivity(), R.style.LocaticonDialogStyle);
                    mProgressDialog.setContentView(R.layout.dialog_loading);
                    // Zero dim and a transparent window background leave only the dialog_loading
                    // layout visible over the activity.
                    mProgressDialog.getWindow().setDimAmount(0f);
                    mProgressDialog.setOwnerActivity(ZActivityManager.getInstance().getCurrentActivity());
                    mProgressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    mProgressDialog.show();
                }
            }
        }, 1000);
    }
}
