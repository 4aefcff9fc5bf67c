package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class StartActivityClickListener implements View.OnClickListener {
    public final PublishProductCallback callback;
    public final Intent intent;

    @Override
    public final void onClick(View view) {
        // Starts the intent from the activity reached through the callback's outer object.
        this.callback.outer.activity.startActivity(this.intent);
    }

    public StartActivityClickListener(PublishProductCallback publishProductCallback,
            Intent intent) {
        this.callback = publishProductCallback;
        this.intent = intent;
    }
}
