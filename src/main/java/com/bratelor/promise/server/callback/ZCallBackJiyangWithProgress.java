/*
 * Uses the same one-second loading dialog as the RespBody callback, but accepts any body type and
 * has no errcode or login handling. Every outcome reaches callBack, and the public fail flag tells
 * subclasses whether the reply was usable.
 */
package com.bratelor.promise.server.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.bratelor.promise.app.ZActivityManager;
import com.bratelor.promise.app.ZApplication;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.util.Logger;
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
public abstract class ZCallBackJiyangWithProgress<T> implements Callback<T> {


    private ProgressDialog mProgressDialog;

    public String message = "正在加载中";
    private boolean isBackQuickly = false;

    /**
     * Starts false and is only ever set true, by a non-200 status, a null body, a 5xx or a
     * transport failure. Check it inside callBack before trusting the body.
     */
    public boolean fail = false;

    public ZCallBackJiyangWithProgress() {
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
        if (ownerActivity == null || ownerActivity.isFinishing()) {
            return;
        }
        mProgressDialog.dismiss();
    }

    /**
     * The delayed task reads message when it fires, so assigning it after this() still changes the
     * dialog text.
     */
    public ZCallBackJiyangWithProgress(String message) {
        this();
        this.message = message;
    }

    public abstract void callBack(T body);


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        isBackQuickly = true;
        closeProgressDialog();
        // Example: a 404 sets fail and passes null to callBack, because Retrofit gives no body for
        // unsuccessful codes. A 5xx does the same and also shows a toast.
        if (response.code() != 200 || response.body() == null) {
            fail = true;
        }
        if (response.code() >= 500) {
            fail = true;
            ZToast.toast("服务器暂时无法为您提供服务，请稍后再试");
        }
        callBack(response.body());
    }




    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Logger.d("onFaile"+t.getMessage());
        isBackQuickly = true;
        if (ZApplication.APP!=null&&ZApplication.APP.get() != null) {
            APIClient.initApiClient();
        }
        fail = true;
        closeProgressDialog();
        if (t instanceof UnknownHostException || t instanceof SocketTimeoutException) {
            ZToast.toast("网络环境差，请检查网络设置");
        } else {
            ZToast.toast("服务器暂时无法为您提供服务，请稍后再试");
        }
        // Unlike the RespBody variant, this sends callBack(null) for network errors too, after
        // fail has been set.
        try {
            callBack(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
