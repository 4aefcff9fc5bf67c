package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

/**
 * 自定义跳转事件
 */
public final class IntentStartClickListener implements View.OnClickListener {

    /**
     * Host is the MeFragment; the intent is started from it on each click.
     */
    public final MeFragment host;
    public final Intent intent;

    @Override
    public final void onClick(View v) {
        host.startActivity(intent);
    }

    public IntentStartClickListener(MeFragment host, Intent intent) {
        this.host = host;
        this.intent = intent;
    }
}
