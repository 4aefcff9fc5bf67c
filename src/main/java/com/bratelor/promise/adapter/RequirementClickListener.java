/*
 * Opens RequirementActivity for one requirement row, starting it from the context of the holder's
 * aboveLayout and passing the Requirement under the extra key "object".
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.RequirementActivity;
import com.bratelor.promise.server.resp.Requirement;

public final class RequirementClickListener implements View.OnClickListener {
	public final MyRequirementHistoryAdapter.MyViewHolder holder;
	public final Requirement requirement;

	@Override
	public final void onClick(View view) {
        MyRequirementHistoryAdapter.MyViewHolder holder = this.holder;
        Requirement requirement = this.requirement;
        Intent intent = new Intent(holder.aboveLayout.getContext(), RequirementActivity.class);
        // Passing the object through an Intent this way requires Requirement to be Serializable or
        // Parcelable.
        intent.putExtra("object", requirement);
        holder.aboveLayout.getContext().startActivity(intent);
    }

    public RequirementClickListener(
		MyRequirementHistoryAdapter.MyViewHolder holder,
		Requirement requirement
    ) {
		this.holder = holder;
		this.requirement = requirement;
    }

}
