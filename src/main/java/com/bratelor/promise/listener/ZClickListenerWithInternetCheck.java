/*
 * Base click listener that drops rapid repeat clicks and runs the subclass's click only when the
 * network looks reachable.
 */
package com.bratelor.promise.listener;

import android.view.View;

import com.bratelor.promise.util.NetStateReceiver;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZToast;

public abstract class ZClickListenerWithInternetCheck implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The error toast shows only when both the cached flag and the live connectivity check
        // report no network, so either one reporting a connection lets the click through.
        if (!NetStateReceiver.isNetAvailable && !NetStateReceiver.isConnected(v.getContext())) {
            ZToast.toast("网络连接异常，请检查网络");
        } else {
            click(v);
        }
    }

    public abstract void click(View v);
}
