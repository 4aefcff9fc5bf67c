/*
 * Binds the user's published requirements into a RecyclerView list. Each row shows budget, status,
 * title, creation time, the first image and up to four offer publishers. The upper and lower areas
 * of a row get separate listeners that receive the row and its requirement, and each filled
 * publisher slot opens UserActivity for that publisher. setData appends a page and
 * setDataByRefresh replaces the list, and both redraw every row.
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
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.server.resp.Requirement;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class MyRequirementHistoryAdapter extends RecyclerView.Adapter<MyRequirementHistoryAdapter.MyViewHolder> {

    /**
     * Starts empty so the first setData call appends into it.
     */
    public List<Requirement> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The incoming list becomes the backing list only when the field had been set to null;
     * otherwise its items go after those already loaded.
     */
    public void setData(List<Requirement> list) {
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Swaps in the given list reference for a reload from the first page; null makes getItemCount
     * return 0.
     */
    public void setDataByRefresh(List<Requirement> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Looks up the item by the holder's adapter position instead of the position argument.
        final Requirement item = list.get(holder.getAdapterPosition());
        // The upper area and the bottom area get different listeners, and both receive the holder
        // and the requirement.
        holder.aboveLayout.setOnClickListener(new RequirementClickListener(holder, item));
        // The budget is shown with a yuan sign and no formatting, so 200 gives "¥200".
        holder.priceTv.setText("¥" + item.getBudget());
        holder.statusTv.setText(item.getStatusName());
        holder.usernameTv.setText(item.getTitle());
        holder.publishTimeTv.setText(item.getCreatedTime());

        holder.bottomLayout.setOnClickListener(new RequirementJoinersClickListener(item, holder));
        // Only the first image is shown; when there are none the image view keeps whatever it last
        // held.
        if (item.getImages().size() > 0) {
            ZR.setImageView(holder.imageView, item.getImages().get(0));
        }


        // Hides the reason line when there is no status message, so a recycled row does not show
        // the previous item's reason.
        if (StringUtil.isEmpty(item.getStatusMessage())) {
            holder.statusMessageTv.setVisibility(View.GONE);
        } else {
            holder.statusMessageTv.setVisibility(View.VISIBLE);
            holder.statusMessageTv.setText("原因：" + item.getStatusMessage());
        }

        // With no offers list the method returns here, before the slots are cleared, so the slots
        // keep older content inside the hidden join layout.
        if (item.getOffers() == null) {
            holder.joinLayout.setVisibility(View.GONE);
            return;
        }

        // An empty offers list also hides the join layout, but the slots are still cleared below.
        if (item.getOffers().isEmpty()) {
            holder.joinLayout.setVisibility(View.GONE);
        } else {
            holder.joinLayout.setVisibility(View.VISIBLE);
        }
        // Only the first four offers fill slots, and extra offers are ignored. All slots are
        // cleared first, so slots beyond the offer count stay empty on recycled rows.
        clearSlot(holder.userIv1, holder.userName1);
        clearSlot(holder.userIv2, holder.userName2);
        clearSlot(holder.userIv3, holder.userName3);
        clearSlot(holder.userIv4, holder.userName4);
        for (int i = 0; i < item.getOffers().size(); i++) {
            // Each slot listener captures its own final publisher, so a tap opens the user from
            // the offer bound most recently to that slot.
            final User user = item.getOffers().get(i).getPublisher();
            if (i == 0) {
                // Only the first offer's avatar and name are logged.
                Logger.d("userIv " + user.getAvatar());
                Logger.d("userName " + user.getRealname());
                ZR.setImageView(holder.userIv1, user.getAvatar());
                holder.userIv1.setOnClickListener(new ZClickListenerWithLoginCheck() {
                    @Override
                    public void click(View v) {
                        // Opens the publisher's profile, passing the publisher's user id under the
                        // USER_ID extra.
                        Intent intent = new Intent(v.getContext(), UserActivity.class);
                        intent.putExtra("USER_ID", user.getUserId());
                        v.getContext().startActivity(intent);
                    }
                });
                holder.userName1.setText(user.getRealname());
            } else if (i == 1) {
                ZR.setImageView(holder.userIv2, user.getAvatar());
                holder.userName2.setText(user.getRealname());
                holder.userIv2.setOnClickListener(new ZClickListenerWithLoginCheck() {
                    @Override
                    public void click(View v) {
                        // The same profile launch as the first slot, bound to the second
                        // publisher.
                        Intent intent = new Intent(v.getContext(), UserActivity.class);
                        intent.putExtra("USER_ID", user.getUserId());
                        v.getContext().startActivity(intent);
                    }
                });
            } else if (i == 2) {
                ZR.setImageView(holder.userIv3, user.getAvatar());
                holder.userName3.setText(user.getRealname());
                holder.userIv3.setOnClickListener(new ZClickListenerWithLoginCheck() {
                    @Override
                    public void click(View v) {
                        Intent intent = new Intent(v.getContext(), UserActivity.class);
                        intent.putExtra("USER_ID", user.getUserId());
                        v.getContext().startActivity(intent);
                    }
                });
            } else if (i == 3) {
                ZR.setImageView(holder.userIv4, user.getAvatar());
                holder.userName4.setText(user.getRealname());
                holder.userIv4.setOnClickListener(new ZClickListenerWithLoginCheck() {
                    @Override
                    public void click(View v) {
                        Intent intent = new Intent(v.getContext(), UserActivity.class);
                        intent.putExtra("USER_ID", user.getUserId());
                        v.getContext().startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Resets one publisher slot by removing its avatar, its tap listener and its name, so a row
     * bound with fewer offers than before shows blank slots that do nothing on tap.
     */
    private void clearSlot(ImageView userIv, TextView userName) {
        userIv.setImageDrawable(null);
        userIv.setOnClickListener(null);
        userName.setText("");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_requirement_publish_history_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Holds the row's views, found once per inflated row; the four numbered image and name pairs
     * are the publisher slots, filled in offer order.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView statusTv;
        TextView usernameTv;
        TextView priceTv;

        TextView trustGradeTv;

        ImageView imageView;

        TextView publishTimeTv;

        ImageView userIv1;
        TextView userName1;
        ImageView userIv2;
        TextView userName2;
        ImageView userIv3;
        TextView userName3;
        ImageView userIv4;
        TextView userName4;

        View joinLayout;
        View bottomLayout;
        View aboveLayout;

        TextView statusMessageTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            statusMessageTv = itemView.findViewById(R.id.status_desc_tv);
            joinLayout = itemView.findViewById(R.id.join_layout);
            userIv1 = itemView.findViewById(R.id.user_iv1);
            userName1 = itemView.findViewById(R.id.user_name1);
            userIv2 = itemView.findViewById(R.id.user_iv2);
            userName2 = itemView.findViewById(R.id.user_name2);
            userIv3 = itemView.findViewById(R.id.user_iv3);
            userName3 = itemView.findViewById(R.id.user_name3);
            userIv4 = itemView.findViewById(R.id.user_iv4);
            userName4 = itemView.findViewById(R.id.user_name4);
            statusTv = itemView.findViewById(R.id.status_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            bottomLayout = itemView.findViewById(R.id.bottom_layout);
            aboveLayout = itemView.findViewById(R.id.above_layout);
            trustGradeTv = itemView.findViewById(R.id.trust_grade_tv);
            imageView = itemView.findViewById(R.id.user_icon_iv);
            usernameTv = itemView.findViewById(R.id.user_name_tv);
            publishTimeTv = itemView.findViewById(R.id.public_time_tv);
        }
    }
}
