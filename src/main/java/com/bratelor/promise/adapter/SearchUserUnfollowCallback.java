/*
 * Result of an unfollow request from the search list, holding the user and view holder of the
 * tapped row. On failure nothing changes; on success it updates the user model and then redraws
 * that row's follow button and fan count from it.
 */
package com.bratelor.promise.adapter;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;

/**
 * Applies a successful unfollow to the user and the row that was tapped.
 */
class SearchUserUnfollowCallback extends ZCallBackWithProgress<RespBody> {
    SearchUserUnfollowCallback(SearchUserAdapter adapter, User user, SearchUserAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    private final SearchUserAdapter adapter;
    private final User user;
    private final SearchUserAdapter.MyViewHolder holder;

    @Override
    public void callBack(RespBody t) {
        if (!fail) {
            // The model is updated before the views, since both redraws below read from it.
            this.user.setFollow(false);
            // Uses the same pairwise flip as following, 0↔1 and 2↔3, which reverses the earlier
            // change.
            if (user.getFollowStatus() == 0) {
                user.setFollowStatus(1);
            } else if (user.getFollowStatus() == 1) {
                user.setFollowStatus(0);
            } else if (user.getFollowStatus() == 2) {
                user.setFollowStatus(3);
            } else if (user.getFollowStatus() == 3) {
                user.setFollowStatus(2);
            }
            // The button is drawn by the adapter from the new status.
            this.adapter.setFollowButton(this.user.getFollowStatus(), this.holder.followButton);
            // The count string must parse as an integer. It is not clamped, so "0" becomes "-1".
            this.user.setFansNum(String.valueOf(Integer.parseInt(this.user.getFansNum()) - 1));
            // For example, fansNum "12" becomes "11" and the row then reads 粉丝.11.
            this.holder.followNumberTv.setText((new StringBuilder()).append("粉丝.").append(this.user.getFansNum()).toString());
        }

    }
}
