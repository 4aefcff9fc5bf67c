/*
 * Opens UserActivity for the publisher of one requirement when the bound view is clicked, passing
 * that publisher's user id under the USER_ID extra.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.UserActivity;
import com.bratelor.promise.server.resp.Requirement;

public final class PublisherClickListener implements View.OnClickListener {

    public PublisherClickListener(Requirement requirement) {
        this.requirement = requirement;
    }

    @Override
    public void onClick(View view) {
        Requirement requirement = this.requirement;
        Intent intent = new Intent(view.getContext(), UserActivity.class);
        intent.putExtra("USER_ID", requirement.getPublisher().getUserId());
        view.getContext().startActivity(intent);
    }

    /**
     * Final and set once in the constructor, so one listener serves exactly one requirement.
     */
    public final Requirement requirement;
}
