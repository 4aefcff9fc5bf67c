/*
 * When a view on the requirement preview screen is clicked, opens the user page for the given user
 * and passes that user's id under USER_ID.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.resp.User;

import java.util.Objects;

public final class RequirementUserClickListener implements View.OnClickListener {
    public final RequirementPreviewActivity previewActivity;
    public final User user;

    public RequirementUserClickListener(RequirementPreviewActivity requirementPreviewActivity, User user) {
        this.previewActivity = requirementPreviewActivity;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = previewActivity;
        BaseUser user = this.user;
        Objects.requireNonNull(activity);
        // The intent is built from the clicked view's context but started from the stored
        // activity, which must not be null; the user must not be null either.
        Intent intent = new Intent(v.getContext(), UserActivity.class);
        intent.putExtra("USER_ID", user.getUserId());
        activity.startActivity(intent);
    }
}
