/*
 * Lets PublishProductActivity attach a prepared intent to a view, so the target screen is chosen
 * when the listener is made rather than when it is clicked.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Starts the stored intent from the owning activity when clicked.
 */
public final class PublishProductLaunchClickListener implements View.OnClickListener {
    public final PublishProductActivity activity;
    public final Intent intent;

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(this.intent);
    }

    public PublishProductLaunchClickListener(PublishProductActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
}
