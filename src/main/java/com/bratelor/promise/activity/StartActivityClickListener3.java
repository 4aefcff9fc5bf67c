package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Starts the given intent from the publish activity reached through the nested callback's outer
 * references.
 */
public final class StartActivityClickListener3 implements View.OnClickListener {
    public final PublishRequirementActivity$7$1 callback;
    public final Intent intent;

    @Override
    public final void onClick(View view) {
        // Startup happens from the activity, not the view, so the new screen joins that activity's
        // task.
        this.callback.this$1.this$0.startActivity(this.intent);
    }

    public StartActivityClickListener3(PublishRequirementActivity$7$1 callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }
}
