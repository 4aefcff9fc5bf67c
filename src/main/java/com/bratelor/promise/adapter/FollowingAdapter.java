/*
 * RecyclerView adapter listing users with avatar, name, fan count and a follow button whose text
 * and style come from each user's follow status. Binding wires the avatar to open UserActivity and
 * the button to either a follow request or an unfollow confirmation. A successful follow flips the
 * status, redraws the button and adds one to the fan count, all in place on the shared User
 * object. setFollowButton is not private, so FollowingCancelCallback can redraw the button after
 * an unfollow.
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

/**
 * 我的关注
 */
public class FollowingAdapter extends RecyclerView.Adapter<FollowingAdapter.MyViewHolder> {
    /**
     * Starts empty and non-null; setDataByRefresh may replace it with null, which getItemCount
     * treats as zero rows.
     */
    public List<User> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Appends a page to the held list in place, or adopts the argument when none is held; with a
     * list held, a null argument makes addAll throw a NullPointerException.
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
     * Replaces the reference without copying, so later appends through setData grow the caller's
     * own list object.
     */
    public void setDataByRefresh(List<User> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The item is read by the holder's current adapter position and kept final, so both click
        // handlers below act on this same User object.
        final User rsp = list.get(holder.getAdapterPosition());

        holder.userIconIv.setOnClickListener(new ZClickListenerWithInternetCheck() {
            @Override
            public void click(View v) {
                Intent intent = new Intent(v.getContext(), UserActivity.class);
                intent.putExtra("USER_ID", rsp.getUserId());
                v.getContext().startActivity(intent);
            }
        });


        ZR.setCircleImageWithOutPreview(holder.userIconIv, rsp.getAvatar());

        holder.followNumberTv.setText(new StringBuilder(" 粉丝.").append(rsp.getFansNum()).toString());
        holder.userNameTv.setText(rsp.getRealname());

        // The follow button is hidden only on the logged-in user's own row; logged-out users still
        // see it so a tap can prompt for login.
        if (ZPreference.isLogin()) {
            if (ZPreference.getUserId() == rsp.getUserId()) {
                holder.followButton.setVisibility(View.GONE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);
            }
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }

        // Called on every bind because holders are reused across rows, so the label must be reset
        // to this user's status.
        setFollowButton(rsp.getFollowStatus(), holder.followButton);


        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Taps for which NoDoubleClickUtils.isDoubleClick returns true are ignored
                // entirely.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (!ZPreference.isLogin()) {
                        ZToast.showDialog("您还没有登录，是否立即登录！", new LoginPromptListener(v));
                        return;
                    }
                    // isFollow picks the action: a followed user gets a cancel dialog handled by
                    // FollowingCancelListener, otherwise the follow request goes out at once with
                    // no prompt.
                    if (rsp.isFollow()) {
                        ZToast.showCancelDialog("确定取消关注？", new FollowingCancelListener(FollowingAdapter.this, rsp, holder));
                    } else {
                        APIClient.getInstance().follow(rsp.getUserId(), new ZCallBackWithProgress<RespBody>() {
                            @Override
                            public void callBack(RespBody respBody) {
                                // Changes apply only when the inherited fail flag is false; on
                                // failure the row is left as it was.
                                if (!fail) {
                                    rsp.setFollow(true);
                                    // Status toggles in pairs, 0 with 1 and 2 with 3; for example
                                    // a user at 2, shown as follow-back, becomes 3 and is shown as
                                    // followed.
                                    if (rsp.getFollowStatus() == 0) {
                                        rsp.setFollowStatus(1);
                                    } else if (rsp.getFollowStatus() == 1) {
                                        rsp.setFollowStatus(0);
                                    } else if (rsp.getFollowStatus() == 2) {
                                        rsp.setFollowStatus(3);
                                    } else if (rsp.getFollowStatus() == 3) {
                                        rsp.setFollowStatus(2);
                                    }
                                    setFollowButton(rsp.getFollowStatus(), holder.followButton);
                                    // fansNum is held as a string, so it is parsed, incremented
                                    // and stored back, "41" becoming "42"; a non-numeric value
                                    // makes parseInt throw NumberFormatException.
                                    rsp.setFansNum(String.valueOf(Integer.parseInt(rsp.getFansNum()) + 1));
                                    holder.followNumberTv.setText(new StringBuilder("粉丝. ").append(Integer.parseInt(rsp.getFansNum())).toString());
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public @NonNull
    MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_user_item, parent, false);
        return new MyViewHolder(rootView);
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

    /**
     * Status 0 shows follow and 2 shows follow-back, both white on the primary background; 1 and 3
     * both show followed in gray on a gray background. Any other value changes nothing.
     */
    final void setFollowButton(int status, TextView followButton) {
        if (status == 0) {
            followButton.setText("关注");
            followButton.setTextColor(Color.WHITE);
            followButton.setBackgroundResource(R.drawable.rounded_primary_color_2dp_background);
        } else if (status == 1) {
            followButton.setText("已关注");
            followButton.setTextColor(ZR.getColor(R.color.color_999999));
            followButton.setBackgroundResource(R.drawable.rounded_999999_2dp_background);
        } else if (status == 2) {
            followButton.setText("回粉");
            followButton.setTextColor(Color.WHITE);
            followButton.setBackgroundResource(R.drawable.rounded_primary_color_2dp_background);
        } else if (status == 3) {
            followButton.setText("已关注");
            followButton.setTextColor(ZR.getColor(R.color.color_999999));
            followButton.setBackgroundResource(R.drawable.rounded_999999_2dp_background);
        }
    }
}
