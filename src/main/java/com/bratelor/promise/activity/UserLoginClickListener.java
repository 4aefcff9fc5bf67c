/*
 * Click handler in UserActivity that starts LoginActivity with an explicit intent and no extras.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class UserLoginClickListener implements View.OnClickListener {
    public final UserActivity activity;

    public UserLoginClickListener(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is the context; the view is ignored.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
