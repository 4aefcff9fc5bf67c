/*
 * Opens LoginActivity from UserActivity on click, building a fresh bare intent each time.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class UserLoginClickListener2 implements View.OnClickListener {
    public final UserActivity activity;

    public UserLoginClickListener2(UserActivity userActivity) {
        this.activity = userActivity;
    }

    @Override
    public final void onClick(View view) {
        // Context comes from the activity, not the clicked view.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
