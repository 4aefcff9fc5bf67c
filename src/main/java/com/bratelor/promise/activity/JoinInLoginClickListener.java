/*
 * Click handler in JoinInActivity that opens LoginActivity with a plain explicit intent.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class JoinInLoginClickListener implements View.OnClickListener {
    public final JoinInActivity activity;

    public JoinInLoginClickListener(JoinInActivity joinInActivity) {
        this.activity = joinInActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity, not the view, is the context.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
