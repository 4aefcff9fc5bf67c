package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Launches the intent it was built with, through the activity held by the enclosing callback.
 */
public final class PublishProductStartActivityListener implements View.OnClickListener {
    public final PublishProductActivity$1 callback;
    public final Intent intent;

    @Override
    public final void onClick(View view) {
        this.callback.this$0.startActivity(this.intent);
    }

    public PublishProductStartActivityListener(PublishProductActivity$1 callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }
}
