package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

/**
 * 自定义跳转事件
 */
public final class IntentStartClickListener implements View.OnClickListener {

    /**
     * Host is the MeFragment$15 instance; the intent is started from its outer fragment on each
     * click.
     */
    public final MeFragment$15 host;
    public final Intent intent;

    @Override
    public final void onClick(View v) {
        host.this$0.startActivity(intent);
    }

    public IntentStartClickListener(MeFragment$15 host, Intent intent) {
        this.host = host;
        this.intent = intent;
    }
}
