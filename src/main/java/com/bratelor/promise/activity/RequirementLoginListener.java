/*
 * Click handler that opens LoginActivity from the RequirementActivity it holds, which serves as
 * both the Intent's context and the launcher, so it must be non-null.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class RequirementLoginListener implements View.OnClickListener {
    public final RequirementActivity activity;

    @Override
    public final void onClick(View view) {
        RequirementActivity activity = this.activity;
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    public RequirementLoginListener(RequirementActivity activity) {
        this.activity = activity;
    }
}
