/*
 * Retrofit callback base that shows a ProgressDialog only if no reply has come within one second
 * of construction, and closes it when the reply arrives. Error codes become toasts, alert dialogs
 * or a forced logout, and the body is then always handed to the subclass's callBack, or null on
 * failure. The public fail flag records whether the call ended in any error, so callBack
 * implementations can check it.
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

public abstract class ZCallBackWithNormalProgress<T extends RespBody> implements Callback<T> {

    /**
     * Set to true by a network failure, a non-200 status, a missing body, a nonzero errcode or a
     * status of 500 and above; nothing here resets it to false.
     */
    public boolean fail = false;
    private ProgressDialog mProgressDialog;
    /**
     * Text of the delayed dialog; the string constructor overwrites it before the one-second delay
     * runs out.
     */
    public String message = "正在支付...";
    /**
     * Set by both completion paths; the delayed runnable reads it to decide whether the dialog is
     * still needed.
     */
    private boolean isBackQuickly;

    public abstract void callBack(T resp);

    /**
     * Dismisses only when the dialog exists and its owner activity is set and not finishing; the
     * field itself is kept, not nulled.
     */
    private void closeProgressDialog() {
        if (mProgressDialog == null) {
            return;
        }
        Activity activity = mProgressDialog.getOwnerActivity();
        if (activity == null) return;
        if (activity.isFinishing()) {
            return;
        }

        mProgressDialog.dismiss();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Logger.d("onFaile" + t.getMessage());
        isBackQuickly = true;

        fail = true;
        // APIClient.initApiClient is called only while ZApplication.APP holds a live application
        // reference.
        if (ZApplication.APP!= null&&ZApplication.APP.get()!=null){
            APIClient.initApiClient();
        }

        closeProgressDialog();

        // Only unknown-host and socket-timeout errors get the network toast; other failures leave
        // just the log line.
        if (t instanceof UnknownHostException || t instanceof SocketTimeoutException) {
            ZToast.toast("网络环境差，请检查网络设置");
        }

        // Subclasses receive null here, and any exception they throw is printed instead of
        // propagating.
        try {
            callBack(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call<T> call, final Response<T> response) {
        isBackQuickly = true;

        closeProgressDialog();

        // For example, status 200 with errcode 0 skips this whole block, while status 200 with
        // errcode -10006 marks fail and, for a logged-in user, requests logout.
        if (response.code() != 200 || response.body() == null || response.body().errcode != 0) {

            fail = true;

            if (response.body() != null&&response.body().errcode != 0) {

                long errcode = response.body().errcode;

                // These six codes count as not logged in; when no login is stored, nothing is
                // shown for them.
                if (errcode == -10000 || errcode == -10001||errcode == -10006||errcode == -10007||errcode == -1012||errcode == -1014) {//未登录
                    //判断是否登录了
                    if (ZPreference.isLogin()) {
                        APIClient.getInstance().getApiInterface().loginOutNotRxjava().enqueue(new ZCallBackWithFail<RespBody>() {
                            @Override
                            public void callBack(RespBody resp) {
                                String message;
                                // -10000 and -10001 give the expired text, -1012 the
                                // user-not-found text, and -10006, -10007 and -1014 the
                                // signed-in-elsewhere text.
                                if (errcode == -10001||errcode == -10000) {
                                    message = "登录过期，需要重新登录";
                                }else if(errcode == -1012){
                                    message = "用户不存在";
                                }else {
                                    message = "你的账号已在其他设备登录，是否重新登录";
                                }

                                // Local preferences are cleared only once the logout request's
                                // callback runs.
                                ZPreference.clear();
                                //发送广播,退出登录
                                Intent intent = new Intent("android.intent.action.MY_BROADCAST");
                                //携带数据跨进程发送
                                intent.putExtra("msg", "hello receiver.");
                                ZApplication.APP.get().sendBroadcast(intent);

                                //发送应用内的广播
                                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(ZApplication.APP.get());
                                // The same intent goes out both system-wide and through
                                // LocalBroadcastManager, so receivers registered either way learn
                                // of the logout.
                                localBroadcastManager.sendBroadcast(intent);

                                Intent mainActivity = new Intent(ZApplication.APP.get(), MainActivity.class);
                                // setFlags replaces every flag, so it must come before addFlags;
                                // the intent ends up with both CLEAR_TOP and NEW_TASK.
                                mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mainActivity.putExtra("HOME_PAGE", true);
                                mainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                ZToast.showLoginOutDialog(message, new LoginOutDialogListener(mainActivity));
                            }
                        });
                    }


                } else {
                    ZToast.alertDialog(response.body().errmsg);
                }

            }

        }

        // Checked apart from the block above, so a 500 that also carries an errcode still gets
        // this toast.
        if (response.code() >= 500) {
            fail = true;

            ZToast.toast("服务器暂时无法为您提供服务，请稍后再试");
        }

        // Reached for every response, failed or not; unlike onFailure, exceptions thrown by
        // callBack are not caught here.
        this.callBack(response.body());
    }

    public ZCallBackWithNormalProgress() {
        // Runs on the main thread 1000 ms later; if a reply arrived first nothing is shown, so
        // quick calls never flash a dialog.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!isBackQuickly ) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                // With no current activity the dialog is skipped, and closeProgressDialog later
                // returns early.
                if (ZActivityManager.getInstance().getCurrentActivity() != null) {
                    mProgressDialog = new ProgressDialog(ZActivityManager.getInstance().getCurrentActivity());
                    mProgressDialog.setOwnerActivity(ZActivityManager.getInstance().getCurrentActivity());
                    mProgressDialog.setMessage(message);
                    mProgressDialog.show();
                }
            }
        }, 1000);
    }

    public ZCallBackWithNormalProgress(String message) {
        // this() posts the delayed runnable first, but the runnable reads message only when it
        // runs, so the new text is the one shown.
        this();
        this.message = message;
    }
}
