/*
 * Holds an Intent fixed at construction and starts it from PublishProductActivity on every tap, so
 * one prepared destination can be tied to a view.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Launches the intent it was built with, through the owning activity.
 */
public final class PublishProductStartActivityListener implements View.OnClickListener {
    public final PublishProductActivity activity;
    public final Intent intent;

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(this.intent);
    }

    public PublishProductStartActivityListener(PublishProductActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
}
