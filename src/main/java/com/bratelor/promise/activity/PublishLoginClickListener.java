/*
 * Sends the user from the requirement-publishing screen to the login screen when the bound view is
 * tapped, using the held activity as both the Intent context and the launcher.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class PublishLoginClickListener implements View.OnClickListener {
    public final PublishRequirementActivity activity;

    public PublishLoginClickListener(PublishRequirementActivity publishRequirementActivity) {
        this.activity = publishRequirementActivity;
    }

    @Override
    public final void onClick(View view) {
        PublishRequirementActivity publishRequirementActivity = this.activity;
        publishRequirementActivity.startActivity(new Intent(publishRequirementActivity, LoginActivity.class));
    }
}
