/*
 * Click listener that, on any click, calls ZR.launchAppDetail with its MyZJPayMethodActivity and a
 * fixed package-name string. Every instance makes the same call whichever view it is attached to.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.util.ZR;

public final class MyZJPayMethodAlipayClickListener implements View.OnClickListener {
    public final MyZJPayMethodActivity activity;

    public MyZJPayMethodAlipayClickListener(MyZJPayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        launchAlipayDetail(activity, v);
    }

    private static void launchAlipayDetail(MyZJPayMethodActivity activity, View it) {
        ZR.launchAppDetail(activity, "com.eg.android.AlipayGphone", "");
    }
}
