/*
 * Opens LoginActivity from WebviewActivity when the attached view is clicked, using an intent with
 * no extras.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class WebviewLoginClickListener2 implements View.OnClickListener {
    public final WebviewActivity activity;

    public WebviewLoginClickListener2(WebviewActivity webviewActivity) {
        this.activity = webviewActivity;
    }

    @Override
    public final void onClick(View view) {
        // A new intent is built on each click.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
