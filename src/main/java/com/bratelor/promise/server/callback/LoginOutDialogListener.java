/*
 * Click listener that starts its stored Intent from the activity ZActivityManager reports as
 * current; ZCallBackWithNormalProgress hands it to the logout dialog.
 */
package com.bratelor.promise.server.callback;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.app.ZActivityManager;

/**
 * 退出登录监听
 */

public final class LoginOutDialogListener implements View.OnClickListener {

    public final Intent intent;

    public LoginOutDialogListener(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not used, so the same intent is launched on every click.
        ZActivityManager.getInstance().getCurrentActivity().startActivity(intent);
    }
}
