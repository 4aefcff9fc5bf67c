/*
 * Sends an unfollow request for the user in a fans row through the shared APIClient.
 * UnfollowCallBack gets the adapter, user and holder so it can update the row when the server
 * answers.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.resp.User;

public final class FansFollowCancelListener implements View.OnClickListener {
    public final FansAdapter adapter;
    public final User user;
    public final FansAdapter.MyViewHolder holder;

    public FansFollowCancelListener(FansAdapter adapter, User user, FansAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        APIClient.getInstance().followCancel(user.getUserId(), new UnfollowCallBack(adapter, user, holder));
    }
}
