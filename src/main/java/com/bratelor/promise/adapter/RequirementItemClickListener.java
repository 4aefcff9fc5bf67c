/*
 * Row click handler that opens RequirementActivity for one Requirement. It passes the requirement
 * as extra "object", its publisher as "user" and the publisher's trust level as "level".
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.RequirementActivity;
import com.bratelor.promise.server.resp.Requirement;
import com.bratelor.promise.util.Logger;


public final class RequirementItemClickListener implements View.OnClickListener {
    public final Requirement requirement;
    public final RequirementAdapter.MyViewHolder holder;

    @Override
    public final void onClick(View view) {
        // Logs the publisher's trust level before the launch; getPublisher() must be non-null here
        // and in the extras below.
        Logger.d(new StringBuilder("zzwpublisher.getTrustLevel() ").append(requirement.getPublisher().getTrustLevel()).toString());
        Intent intent = new Intent(holder.itemView.getContext(), RequirementActivity.class);
        intent.putExtra("object", requirement);
        intent.putExtra("user", requirement.getPublisher());
        intent.putExtra("level", requirement.getPublisher().getTrustLevel());
        holder.itemView.getContext().startActivity(intent);
    }

    public RequirementItemClickListener(Requirement requirement, RequirementAdapter.MyViewHolder holder) {
        this.requirement = requirement;
        this.holder = holder;
    }
}
