/*
 * Asks the server to remove the relation with the partner shown in CheckPartnerActivity and hands
 * the reply to DeletePartnerCallback.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.UserId;

public final class RemoveRelationClickListener implements View.OnClickListener {
    public final CheckPartnerActivity activity;

    public RemoveRelationClickListener(CheckPartnerActivity checkPartnerActivity) {
        this.activity = checkPartnerActivity;
    }

    @Override
    public final void onClick(View view) {
        UserId id = new UserId();
        // activity.userId is read on each click, not captured when the listener is built.
        id.setUserId(activity.userId);
        APIClient.getInstance().removeRelation(id, new DeletePartnerCallback(activity));
    }
}
