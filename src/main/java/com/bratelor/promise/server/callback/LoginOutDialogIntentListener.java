/*
 * Click listener that starts its stored Intent from the activity ZActivityManager reports as
 * current; ZCallBackWithProgress hands it to the logout dialog.
 */
package com.bratelor.promise.server.callback;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.app.ZActivityManager;

/**
 * 跳转Activity监听
 */

public final class LoginOutDialogIntentListener implements View.OnClickListener {

    public final Intent intent;

    public LoginOutDialogIntentListener(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not used, so the same intent is launched on every click.
        ZActivityManager.getInstance().getCurrentActivity().startActivity(intent);
    }
}
