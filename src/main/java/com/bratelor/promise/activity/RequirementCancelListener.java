/*
 * Click handler that sets the activity's current requirement to status 0 and sends it to the
 * server through APIClient; RequirementActivity.StatusChangeCallback handles the reply.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;

public final class RequirementCancelListener implements View.OnClickListener {
    public final RequirementActivity activity;

    @Override
    public final void onClick(View view) {
        RequirementActivity activity = this.activity;
        // Changed on the activity's own object before the call, so the request carries status 0.
        activity.requirement.setStatus(0L);
        APIClient.getInstance().changeRequirementStatus(activity.requirement,
                new RequirementActivity.StatusChangeCallback(activity));
    }

    public RequirementCancelListener(RequirementActivity activity) {
        this.activity = activity;
    }
}
