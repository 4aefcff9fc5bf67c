package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Starts the stored intent from the activity held by the enclosing callback when clicked.
 */
public final class PublishProductLaunchClickListener implements View.OnClickListener {
    public final PublishProductActivity$1 callback;
    public final Intent intent;

    @Override
    public final void onClick(View view) {
        this.callback.this$0.startActivity(this.intent);
    }

    public PublishProductLaunchClickListener(PublishProductActivity$1 callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }
}
