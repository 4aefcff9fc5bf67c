/*
 * Shows user search results with avatar, name, fan count and a follow button, and sends follow
 * requests from that button. Tapping the avatar opens UserActivity for that user behind an
 * internet check. The button is hidden only on the signed-in user's own row. A guest tapping it is
 * asked to log in, and a tap on an already followed user opens a cancel confirmation handled by
 * FollowCancelListener. Otherwise the follow API is called, and on success the row's status,
 * button and fan count are updated in place.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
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

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.MyViewHolder> {
    public List<User> list = new ArrayList<>();

    /**
     * Maps a follow status to the button's text and style. Status 0 gives 关注 and 2 gives 回粉, both
     * with text colour -1 on the primary background. Statuses 1 and 3 both give 已关注 in grey on a
     * grey background. Any other value leaves the button unchanged.
     */
    final void setFollowButton(int status, TextView followButton) {

        if (status == 0) {
            followButton.setText("关注");
            followButton.setTextColor(-1);
            followButton.setBackgroundResource(R.drawable.rounded_primary_color_2dp_background);
        } else if (status == 1) {
            followButton.setText("已关注");
            followButton.setTextColor(ZR.getColor(R.color.color_999999));
            followButton.setBackgroundResource(R.drawable.rounded_999999_2dp_background);
        } else if (status == 2) {
            followButton.setText("回粉");
            followButton.setTextColor(-1);
            followButton.setBackgroundResource(R.drawable.rounded_primary_color_2dp_background);
        } else if (status == 3) {
            followButton.setText("已关注");
            followButton.setTextColor(ZR.getColor(R.color.color_999999));
            followButton.setBackgroundResource(R.drawable.rounded_999999_2dp_background);
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Appends the page to the current list; a null current list is replaced by the argument
     * itself.
     */
    public void setData(List<User> array) {
        if (list != null) {
            list.addAll(array);
        } else {
            list = array;
        }
        notifyDataSetChanged();
    }

    public void setDataByRefresh(List<User> array) {
        list = array;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final User rsp = list.get(holder.getAdapterPosition());
        holder.userIconIv.setOnClickListener(new ZClickListenerWithInternetCheck() {
            @Override
            public void click(View view) {
                Intent intent = new Intent(view.getContext(), UserActivity.class);
                intent.putExtra("USER_ID", rsp.getUserId());
                view.getContext().startActivity(intent);
            }
        });

        ZR.setCircleImageWithOutPreview(holder.userIconIv, rsp.getAvatar());
        // The fan count is shown as given, after the 粉丝. prefix.
        holder.followNumberTv.setText(new StringBuilder().append("粉丝.").append(rsp.getFansNum()).toString());
        holder.userNameTv.setText(rsp.getRealname());

        // Without login the button always shows; with login it is hidden only when the row's user
        // id equals the stored user id.
        if (ZPreference.isLogin()) {
            if (ZPreference.getUserId() == rsp.getUserId()) {
                holder.followButton.setVisibility(View.GONE);
            } else {
                holder.followButton.setVisibility(View.VISIBLE);

            }
        } else {
            holder.followButton.setVisibility(View.VISIBLE);
        }

        this.setFollowButton(rsp.getFollowStatus(), holder.followButton);

        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A tap that NoDoubleClickUtils counts as a double click does nothing.
                if (NoDoubleClickUtils.isDoubleClick()) {

                } else {
                    if (!ZPreference.isLogin()) {
                        ZToast.showDialog("您还没有登录，是否立即登录！", new LoginPromptListener(view));
                    } else {
                        // isFollow, not the follow status, decides whether this tap cancels or
                        // follows.
                        if (rsp.isFollow()) {
                            User user = rsp;
                            SearchUserAdapter.MyViewHolder holder1 = holder;
                            ZToast.showCancelDialog("确定取消关注？", new FollowCancelListener(SearchUserAdapter.this, user, holder1));
                        } else {


                            APIClient.getInstance().follow(rsp.getUserId(), new ZCallBackWithProgress<RespBody>() {
                                @Override
                                public void callBack(RespBody t) {
                                    // callBack reads the inherited fail flag; when it is set,
                                    // nothing on the row changes.
                                    if (!fail) {
                                        rsp.setFollow(true);
                                        // The status flips within its pair, 0 with 1 and 2 with 3;
                                        // a user at 2 (回粉) becomes 3, so the button turns to grey
                                        // 已关注.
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
                                        // The fan count is held as a string, so it is parsed,
                                        // incremented and stored back: "12" becomes "13" and the
                                        // label reads 粉丝.13. A non-numeric count makes
                                        // Integer.parseInt throw NumberFormatException.
                                        rsp.setFansNum(String.valueOf(Integer.parseInt(rsp.getFansNum()) + 1));
                                        holder.followNumberTv.setText(new StringBuilder().append("粉丝.").append(Integer.parseInt(rsp.getFansNum())).toString());
                                    }


                                }
                            });
                        }
                    }
                }
            }
        });

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_user_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView userIconIv;
        TextView userNameTv;
        TextView followNumberTv;
        TextView followButton;
        View rootView;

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
