package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Starts the stored intent from the owning activity when clicked.
 */
public final class PublishProductLaunchClickListener implements View.OnClickListener {
    public final PublishProductActivity callback;
    public final Intent intent;

    @Override
    public final void onClick(View view) {
        this.callback.startActivity(this.intent);
    }

    public PublishProductLaunchClickListener(PublishProductActivity callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }
}
