/*
 * Lists users as rows with avatar, name, fan count and a follow button, and handles following from
 * that button. Tapping the avatar opens UserActivity for that user. setFollowButton styles the
 * button from the user's follow status. A tap on the button is dropped on a double click, asks the
 * user to log in when logged out, and opens a confirmation dialog with FansFollowCancelListener
 * when the user is already followed; otherwise it calls the follow API. On success the callback
 * changes the same User object and holder in place, so the row updates without redrawing the list.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.UserActivity;
import com.bratelor.promise.listener.ZClickListenerWithInternetCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.util.ArrayList;
import java.util.List;

public class FansAdapter extends RecyclerView.Adapter<FansAdapter.MyViewHolder> {


    public List<User> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Appends a page. Only a null held list is replaced by the argument.
     */
    public void setData(List<User> list) {
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * UnfollowCallBack also calls this. Statuses 0 and 2 give a white-on-primary button reading
     * "follow" and "follow back"; statuses 1 and 3 both read "following" in gray. Any other value
     * leaves the button's text and style untouched.
     */
    final void setFollowButton(int status, TextView followButton) {
        /** 关注状态 0 ：未关注[未互粉] 1 ：已关注[未互粉] 2 ：未关注[已互粉] 3 ：已关注[已互粉] */
        if (status == 0) {
            followButton.setText("关注");
            followButton.setTextColor(Color.WHITE);
            followButton.setBackgroundResource(R.drawable.rounded_primary_color_2dp_background);
        } else if(status == 1){
            followButton.setText("已关注");
            followButton.setTextColor(ZR.getColor(R.color.color_999999));
            followButton.setBackgroundResource(R.drawable.rounded_999999_2dp_background);
        }else if (status == 2){
            followButton.setText("回粉");
            followButton.setTextColor(Color.WHITE);
            followButton.setBackgroundResource(R.drawable.rounded_primary_color_2dp_background);
        }else if (status == 3){
            followButton.setText("已关注");
            followButton.setTextColor(ZR.getColor(R.color.color_999999));
            followButton.setBackgroundResource(R.drawable.rounded_999999_2dp_background);
        }
    }
    public void setDataByRefresh(List<User> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The listeners below capture this user object, and their callbacks change it in place, so
        // the list entry and the row stay in step.
        User rsp = list.get(holder.getAdapterPosition());
        // Opens the profile of the row's user, passing its id as USER_ID.
        holder.userIconIv.setOnClickListener(new ZClickListenerWithInternetCheck() {
            @Override
            public void click(View v) {
                Intent intent = new Intent(v.getContext(), UserActivity.class);
                intent.putExtra("USER_ID", rsp.getUserId());
                v.getContext().startActivity(intent);
            }
        });
        ZR.setCircleImageWithOutPreview(holder.userIconIv, rsp.getAvatar());
        holder.followNumberTv.setText(" 粉丝." + rsp.getFansNum());
        holder.userNameTv.setText(rsp.getRealname());
        // The button is hidden only on the logged-in user's own row. Logged-out users see it on
        // every row.
        if (ZPreference.isLogin()){
            if (ZPreference.getUserId() == rsp.getUserId()){
                holder.followButton.setVisibility(View.GONE);
            }else{
                holder.followButton.setVisibility(View.VISIBLE);
            }
        }else {
            holder.followButton.setVisibility(View.VISIBLE);
        }
        setFollowButton(rsp.getFollowStatus(), holder.followButton);
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！"
                            , new LoginPromptListener(v));
                    return;
                }
                // isFollow decides between unfollowing and following, while followStatus decides
                // how the button looks. On success both are updated together.
                if (rsp.isFollow()) {
                    ZToast.showCancelDialog("确定取消关注？", new FansFollowCancelListener(FansAdapter.this, rsp, holder));
                } else {
                    APIClient.getInstance().follow(rsp.getUserId(), new ZCallBackWithProgress<RespBody>() {
                        @Override
                        public void callBack(RespBody resp) {
                            // After a failed request the user and the row are left unchanged.
                            if (fail) {
                                return;
                            }
                            rsp.setFollow(true);
                            // Flips the own-follow part of the status and keeps the mutual part:
                            // 0↔1 and 2↔3. For example, a user at 2 ("follow back") becomes 3.
                            if (rsp.getFollowStatus() == 0){
                                rsp.setFollowStatus(1);
                            }else if (rsp.getFollowStatus() == 1){
                                rsp.setFollowStatus(0);
                            }else if (rsp.getFollowStatus() == 2){
                                rsp.setFollowStatus(3);
                            }else if (rsp.getFollowStatus() == 3){
                                rsp.setFollowStatus(2);
                            }
                            setFollowButton(rsp.getFollowStatus(), holder.followButton);
                            // The count is kept as a string, so it is parsed, raised by one and
                            // stored back; "9" becomes "10", for example. A non-numeric count
                            // makes Integer.parseInt throw NumberFormatException.
                            rsp.setFansNum(String.valueOf(Integer.parseInt(rsp.getFansNum()) + 1));
                            holder.followNumberTv.setText("粉丝." + Integer.parseInt(rsp.getFansNum()));
                        }
                    });
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_user_item, parent, false);
        return new MyViewHolder(view);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView userIconIv;
        TextView userNameTv;
        TextView followNumberTv;
        TextView followButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            userIconIv = itemView.findViewById(R.id.user_icon_iv);
            userNameTv = itemView.findViewById(R.id.user_name_tv);
            followNumberTv = itemView.findViewById(R.id.follow_nubmer_tv);
            followButton = itemView.findViewById(R.id.follow_button);
        }
    }
}
