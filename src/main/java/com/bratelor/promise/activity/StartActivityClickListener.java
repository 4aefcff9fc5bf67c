/*
 * Starts, from PublishProductActivity, the Intent this listener was built with on every click. The
 * Intent is fixed at construction, so the same screen opens each time.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class StartActivityClickListener implements View.OnClickListener {
    public final PublishProductActivity activity;
    public final Intent intent;

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(this.intent);
    }

    public StartActivityClickListener(PublishProductActivity activity,
            Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
}
