/*
 * Handles the reply to an unfollow request for one FollowingAdapter row: on success it clears the
 * follow flag, flips the follow status, redraws the button through the owning adapter and lowers
 * the fan count by one.
 */
package com.bratelor.promise.adapter;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;

class FollowingCancelCallback extends ZCallBackWithProgress<RespBody> {
    FollowingCancelCallback(final FollowingAdapter owner, final User rsp, final FollowingAdapter.MyViewHolder holder) {
        super();
        this.owner = owner;
        this.rsp = rsp;
        this.holder = holder;
    }

    @Override
    public void callBack(final RespBody respBody) {
        // Nothing is touched when the inherited fail flag is set.
        if (!this.fail) {
            this.rsp.setFollow(false);
            // Same pairing as the follow path, 0 with 1 and 2 with 3; a user at 3 goes back to 2.
            if (this.rsp.getFollowStatus() == 0) {
                this.rsp.setFollowStatus(1);
            } else if (this.rsp.getFollowStatus() == 1) {
                this.rsp.setFollowStatus(0);
            } else if (this.rsp.getFollowStatus() == 2) {
                this.rsp.setFollowStatus(3);
            } else if (this.rsp.getFollowStatus() == 3) {
                this.rsp.setFollowStatus(2);
            }
            this.owner.setFollowButton(this.rsp.getFollowStatus(), this.holder.followButton);
            // fansNum must parse as an integer, "42" becoming "41"; the label then shows the
            // stored string.
            this.rsp.setFansNum(String.valueOf(Integer.parseInt(this.rsp.getFansNum()) - 1));
            this.holder.followNumberTv.setText(new StringBuilder("\u7c89\u4e1d.").append(this.rsp.getFansNum()).toString());
        }
    }

    final FollowingAdapter owner;

    final User rsp;

    final FollowingAdapter.MyViewHolder holder;
}
