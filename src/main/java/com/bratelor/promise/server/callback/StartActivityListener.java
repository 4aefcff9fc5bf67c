/*
 * Click listener that starts its stored Intent from whichever activity ZActivityManager reports as
 * current at the moment of the click.
 */
package com.bratelor.promise.server.callback;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.app.ZActivityManager;

/**
 * 跳转Activity监听
 */

public final class StartActivityListener implements View.OnClickListener {

    public final Intent intent;

    public StartActivityListener(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not used, so the same intent is launched on every click.
        ZActivityManager.getInstance().getCurrentActivity().startActivity(intent);
    }
}
