/*
 * RecyclerView adapter listing invited friends as ScoreFriendInfo rows with avatar, name, reward
 * count, friend count and trust level. Tapping anywhere on a row opens UserActivity for that user.
 * Data arrives through setData, which appends a page, or setDataByRefresh, which replaces the
 * list; both redraw all rows.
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
import com.bratelor.promise.server.resp.ScoreFriendInfo;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class JiyangInviteResultAdapter extends RecyclerView.Adapter<JiyangInviteResultAdapter.MyViewHolder> {
    /**
     * Empty and non-null at start; a refresh with null leaves it null, and getItemCount then
     * returns zero.
     */
    public List<ScoreFriendInfo> list = new ArrayList<>();


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * When a list is held the argument must be non-null, because addAll throws on null; otherwise
     * the argument becomes the held list as is.
     */
    public void setData(List<ScoreFriendInfo> list) {
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();

    }

    public void setDataByRefresh(List<ScoreFriendInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The item is read by the holder's adapter position and kept final, so the click handler
        // opens this row's user.
        final ScoreFriendInfo rsp = list.get(holder.getAdapterPosition());
        // Set on every bind, replacing the listener left by whatever row the holder showed before.
        holder.rootView.setOnClickListener(new ZClickListenerWithInternetCheck() {
            @Override
            public void click(View v) {
                Intent intent = new Intent(v.getContext(), UserActivity.class);
                intent.putExtra("USER_ID", rsp.getUserId());
                v.getContext().startActivity(intent);
            }
        });


        ZR.setCircleImageWithOutPreview(holder.userIconIv, rsp.getAvatar());


        holder.userNameTv.setText(rsp.getRealname());
        holder.benefitTv.setText(rsp.getRewardCount());
        holder.friendCountTv.setText(rsp.getFriendCount());
        // Trust level is shown with a fixed suffix character appended.
        holder.lastPurchaseTimeTv.setText(rsp.getTrustLevel() + "诺");

    }

    @Override
    public @NonNull
    MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jiyang_invite_result_item, parent, false);
        return new MyViewHolder(rootView);
    }

    /**
     * Inner class, so holders keep a reference to the adapter; each view is looked up once when
     * the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView userNameTv;
        ImageView userIconIv;
        TextView lastPurchaseTimeTv;
        TextView friendCountTv;
        TextView benefitTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            friendCountTv = itemView.findViewById(R.id.friend_count_tv);
            userIconIv = itemView.findViewById(R.id.user_icon_iv);
            lastPurchaseTimeTv = itemView.findViewById(R.id.last_purchase_time_tv);
            userNameTv = itemView.findViewById(R.id.user_name_tv);
            benefitTv = itemView.findViewById(R.id.price_benifit_tv);
        }
    }
}
