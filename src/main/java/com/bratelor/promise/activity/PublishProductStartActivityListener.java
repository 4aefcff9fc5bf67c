package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Launches the intent it was built with, through the owning activity.
 */
public final class PublishProductStartActivityListener implements View.OnClickListener {
    public final PublishProductActivity callback;
    public final Intent intent;

    @Override
    public final void onClick(View view) {
        this.callback.startActivity(this.intent);
    }

    public PublishProductStartActivityListener(PublishProductActivity callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }
}
