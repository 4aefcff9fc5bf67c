/*
 * Applies the reply to an unfollow request for one FansAdapter row, updating the User and that
 * row's views in place.
 */
package com.bratelor.promise.adapter;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;

class UnfollowCallBack extends ZCallBackWithProgress<RespBody> {
    private final FansAdapter adapter;
    private final User rsp;
    private final FansAdapter.MyViewHolder holder;

    UnfollowCallBack(FansAdapter adapter, User rsp, FansAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.rsp = rsp;
        this.holder = holder;
    }

    @Override
    public void callBack(RespBody resp) {
        // On failure nothing changes. On success the status flips 0↔1 and 2↔3, as in the follow
        // callback (3 becomes 2, for example). The button is then restyled through
        // setFollowButton, and the fan count drops by one, so "10" becomes "9".
        if (!fail) {
            rsp.setFollow(false);
            if (rsp.getFollowStatus() == 0){
                rsp.setFollowStatus(1);
            }else if (rsp.getFollowStatus() == 1){
                rsp.setFollowStatus(0);
            }else if (rsp.getFollowStatus() == 2){
                rsp.setFollowStatus(3);
            }else if (rsp.getFollowStatus() == 3){
                rsp.setFollowStatus(2);
            }
            adapter.setFollowButton(rsp.getFollowStatus(), holder.followButton);
            rsp.setFansNum(String.valueOf(Integer.parseInt(rsp.getFansNum()) - 1));
            holder.followNumberTv.setText("粉丝." + rsp.getFansNum());
        }
    }
}
