/*
 * On tap, asks the API client to cancel following the given user by id. SearchUserUnfollowCallback
 * receives the adapter, user and holder, so the response can be applied to that row.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.resp.User;

public final class FollowCancelListener implements View.OnClickListener {
    public final SearchUserAdapter adapter;
    public final User user;
    public final SearchUserAdapter.MyViewHolder holder;

    public FollowCancelListener(SearchUserAdapter adapter, User user, SearchUserAdapter.MyViewHolder myViewHolder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = myViewHolder;
    }

    @Override
    public final void onClick(View view) {
        APIClient.getInstance().followCancel(user.getUserId(), new SearchUserUnfollowCallback(adapter, user, holder));
    }
}
