/*
 * Click handler that launches an intent captured at construction from the publish-requirement
 * activity, so the same Intent object is started again on every click.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Starts the given intent from the owning publish activity.
 */
public final class StartActivityClickListener3 implements View.OnClickListener {
    public final PublishRequirementActivity activity;
    public final Intent intent;

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(this.intent);
    }

    public StartActivityClickListener3(PublishRequirementActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }
}
