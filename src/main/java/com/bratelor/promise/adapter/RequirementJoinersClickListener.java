/*
 * Opens the list of people who joined a requirement when its row is clicked, or shows a toast
 * saying nobody has joined yet when the requirement has null or no offers.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.bratelor.promise.activity.TrustTicketsOfRequirementActivity;
import com.bratelor.promise.server.resp.Requirement;
import com.bratelor.promise.util.ZToast;

public final class RequirementJoinersClickListener implements View.OnClickListener {
    public final Requirement requirement;
    public final MyRequirementHistoryAdapter.MyViewHolder viewHolder;

    @Override
    public final void onClick(View it) {
        if (requirement.getOffers() == null || requirement.getOffers().size() == 0) {
            ZToast.toast("还没有人参与你的需求");
        } else {
            // Offers are passed as a single Gson JSON string under the joiners extra, and the
            // holder's bottomLayout supplies the context that starts the activity.
            Gson gson = new Gson();
            Intent intent = new Intent(viewHolder.bottomLayout.getContext(), TrustTicketsOfRequirementActivity.class);
            intent.putExtra("joiners", gson.toJson(requirement.getOffers()));
            viewHolder.bottomLayout.getContext().startActivity(intent);
        }
    }

    public RequirementJoinersClickListener(Requirement requirement, MyRequirementHistoryAdapter.MyViewHolder viewHolder) {
        this.requirement = requirement;
        this.viewHolder = viewHolder;
    }
}
