/*
 * On click, calls LoginActivity.launchAppDetail with a fixed package name and an empty second
 * argument.
 */
package com.bratelor.promise.activity;

import android.view.View;

public final class LaunchWeChatDetailClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LaunchWeChatDetailClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is not passed on.
        activity.launchAppDetail("com.tencent.mm", "");
    }
}
