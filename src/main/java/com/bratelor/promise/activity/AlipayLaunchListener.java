/*
 * Click handler that passes the pay-method activity and a fixed package name to
 * ZR.launchAppDetail; it holds no other state.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.util.ZR;

public final class AlipayLaunchListener implements View.OnClickListener {
    public final ZJPayMethodActivity activity;

    public AlipayLaunchListener(ZJPayMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ZR.launchAppDetail(activity, "com.eg.android.AlipayGphone", "");
    }
}
