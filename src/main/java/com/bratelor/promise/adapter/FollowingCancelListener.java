/*
 * Sends an unfollow request for the user in a following row through the shared APIClient.
 * FollowingCancelCallback gets the adapter, user and holder so the list can change once the
 * response arrives; the click itself changes no UI.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.resp.User;

public final class FollowingCancelListener implements View.OnClickListener {
    public final FollowingAdapter adapter;
    public final User user;
    public final FollowingAdapter.MyViewHolder holder;

    public FollowingCancelListener(FollowingAdapter adapter, User user, FollowingAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        APIClient.getInstance().followCancel(user.getUserId(), new FollowingCancelCallback(adapter, user, holder));
    }
}
