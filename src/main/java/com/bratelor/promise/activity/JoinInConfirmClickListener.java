/*
 * Click handler that joins a requirement with the ticket checked in the join screen's selector. It
 * sends the ticket's product id and the screen's requirementId, and the callback gets both the
 * activity and the chosen ticket.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.adapter.ServerSelectorAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.JoinRequirementRequestParameter;
import com.bratelor.promise.server.resp.TrustTicketsResponse;

public final class JoinInConfirmClickListener implements View.OnClickListener {
    public final JoinInActivity activity;

    @Override
    public final void onClick(View view) {
        JoinInActivity activity = this.activity;


        ServerSelectorAdapter adapter = activity.adapter;
        // checkedPosition must be a valid index into list; an out-of-range value throws before any
        // request is made.
        TrustTicketsResponse ticket = adapter.list.get(adapter.checkedPosition);

        JoinRequirementRequestParameter joinParam = new JoinRequirementRequestParameter();

        joinParam.setProductId(ticket.getProductId());
        joinParam.setRequirementId(activity.requirementId);
        APIClient.getInstance().joinRequirement(joinParam, new JoinInActivity.JoinCallBack(activity, ticket));
    }

    public JoinInConfirmClickListener(JoinInActivity activity) {
        this.activity = activity;
    }
}
