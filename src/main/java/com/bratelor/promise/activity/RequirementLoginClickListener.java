/*
 * Opens the login screen from the my-requirements screen on tap, with the held activity serving as
 * both the Intent context and the launcher.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class RequirementLoginClickListener implements View.OnClickListener {
    public final MyRequirementActivity activity;

    public RequirementLoginClickListener(MyRequirementActivity myRequirementActivity) {
        this.activity = myRequirementActivity;
    }

    @Override
    public final void onClick(View view) {
        MyRequirementActivity myRequirementActivity = this.activity;
        myRequirementActivity.startActivity(new Intent(myRequirementActivity, LoginActivity.class));
    }
}
