package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class StartActivityClickListener implements View.OnClickListener {
    public final PublishProductActivity callback;
    public final Intent intent;

    @Override
    public final void onClick(View view) {
        this.callback.startActivity(this.intent);
    }

    public StartActivityClickListener(PublishProductActivity publishProductCallback,
            Intent intent) {
        this.callback = publishProductCallback;
        this.intent = intent;
    }
}
