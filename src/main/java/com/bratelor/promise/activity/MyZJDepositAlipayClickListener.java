/*
 * Click listener that, on any click, calls ZR.launchAppDetail with its MyZJDepositActivity and a
 * fixed package-name string. Every instance behaves the same whichever view it is attached to.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.util.ZR;

public final class MyZJDepositAlipayClickListener implements View.OnClickListener {
    public final MyZJDepositActivity activity;

    public MyZJDepositAlipayClickListener(MyZJDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        launchAlipayDetail(activity, v);
    }

    private static void launchAlipayDetail(MyZJDepositActivity activity, View it) {
        ZR.launchAppDetail(activity, "com.eg.android.AlipayGphone", "");
    }
}
