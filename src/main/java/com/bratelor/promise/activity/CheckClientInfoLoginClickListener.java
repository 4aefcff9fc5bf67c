/*
 * Click handler in CheckClientInfoActivity that starts LoginActivity with an explicit intent
 * carrying no extras.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class CheckClientInfoLoginClickListener implements View.OnClickListener {
    public final CheckClientInfoActivity activity;

    public CheckClientInfoLoginClickListener(CheckClientInfoActivity checkClientInfoActivity) {
        this.activity = checkClientInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is the context, so the clicked view is not used.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
