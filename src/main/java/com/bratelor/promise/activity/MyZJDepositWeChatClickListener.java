/*
 * Click listener that, on any click, passes its MyZJDepositActivity and a fixed package-name
 * string to ZR.launchAppDetail. The clicked view does not change the call.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.util.ZR;

public final class MyZJDepositWeChatClickListener implements View.OnClickListener {
    public final MyZJDepositActivity activity;

    public MyZJDepositWeChatClickListener(MyZJDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        launchWeChatDetail(activity, v);
    }

    private static void launchWeChatDetail(MyZJDepositActivity activity, View it) {
        ZR.launchAppDetail(activity, "com.tencent.mm", "");
    }
}
