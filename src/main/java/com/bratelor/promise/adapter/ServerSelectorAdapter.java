/*
 * Lists trust tickets for single selection. Each row pairs the ticket's own data (title, level,
 * count, price, created time) with the profile of the user read once in the constructor, so
 * avatar, name and grade are identical on every row. checkedPosition holds the one chosen index. A
 * checkbox click sets it and then rebinds every row, so only the matching row stays checked.
 * setData appends a page to the current list, while setDataByRefresh replaces the list.
 */
package com.bratelor.promise.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.server.resp.TrustTicketsResponse;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.NumberFormatUtil;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class ServerSelectorAdapter extends RecyclerView.Adapter<ServerSelectorAdapter.MyViewHolder> {
    public List<TrustTicketsResponse> list = new ArrayList<>();
    /**
     * -1 matches no row, so nothing is checked until a checkbox click sets this.
     */
    public int checkedPosition = -1;
    /**
     * Set once in the constructor and read by every binding; if it is null, onBindViewHolder
     * throws on the first row.
     */
    User user;


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<TrustTicketsResponse> data) {
        // Appends into the current list object, which may be a list a caller handed to
        // setDataByRefresh, so that caller's list grows too. A null data argument with a non-null
        // list throws from addAll.
        if(list != null) {
            list.addAll(data);
        } else {
            list = data;
        }
        notifyDataSetChanged();
    }

    public void setDataByRefresh(List<TrustTicketsResponse> data) {
        // Keeps the caller's list object itself, so later setData calls append into it.
        this.list = data;
        notifyDataSetChanged();
    }

    public ServerSelectorAdapter() {
        this.user = ZPreference.getUser();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        TrustTicketsResponse trustTicket = list.get(position);

        ZR.setCircleImageWithOutPreview(holder.imageView, user.getAvatar());
        holder.trustGradeTv.setText(new StringBuilder("诺级：").append(user.getTrustLevel()).toString());
        holder.usernameTv.setText(user.getRealname());
        holder.publishTimeTv.setText(new StringBuilder("发布时间：").append(trustTicket.getCreatedTime()).toString());

        //set check status
        if(checkedPosition == position) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        holder.rootView.setOnClickListener(new ServerCheckClickListener(this, position));
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // position is the value captured when this row was bound, not a fresh lookup.
                checkedPosition = position;
                // The full-range refresh is posted to the current thread's looper, so it runs
                // after this click handler returns. Rebinding every row clears the old check:
                // moving from row 2 to row 5 unchecks 2 and checks 5.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemRangeChanged(0, getItemCount());
                    }
                });
            }
        });

        holder.trustTicketTitle.setText(trustTicket.getTitle());
        // Text is the formatted level, then "诺", then the formatted count, then "次".
        holder.trustTicketUserLevelTv.setText(NumberFormatUtil.formatInteger(trustTicket.getTrustLevel()) + "诺"+NumberFormatUtil.formatInteger(trustTicket.getTrustIndex()) + "次");
        ZR.setImageViewWithoutPreview(holder.trustTicketUserIcon, user.getAvatar());
        holder.trustTicketValueTv.setText(String.valueOf(trustTicket.getPrice()));
        holder.trustTicketValueTv2.setText(String.valueOf(trustTicket.getPrice()));
        // Takes the first ten characters of the created time and replaces every '-' with '.'. A
        // value shorter than ten characters throws StringIndexOutOfBoundsException, and null
        // throws NullPointerException.
        holder.trustTicketTimeTv.setText(new StringBuilder("HTY ").append(trustTicket.getCreatedTime().substring(0, 10).replaceAll("-", ".")).toString());
        // This text is set only when the name is non-empty; otherwise the view keeps whatever text
        // it last showed on a recycled row.
        if(!StringUtil.isEmpty(user.getRealname())) {
            holder.trustVerticalTv.setText(StringUtil.getDefaultPromise(user.getRealname()));
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_server_item, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView trustGradeTv;
        CheckBox checkBox;
        ImageView imageView;
        TextView usernameTv;
        TextView publishTimeTv;

        TextView trustVerticalTv;
        TextView trustTicketUserLevelTv;
        TextView trustTicketTitle;
        TextView trustTicketTimeTv;
        ImageView trustTicketUserIcon;
        TextView trustTicketValueTv;
        TextView trustTicketValueTv2;


        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            trustVerticalTv = itemView.findViewById(R.id.trust_vertical_info_tv);
            trustTicketUserLevelTv = itemView.findViewById(R.id.ticket_level_info_tv);
            trustTicketTimeTv = itemView.findViewById(R.id.ticket_time_tv);
            trustTicketUserIcon = itemView.findViewById(R.id.avatar_iv);
            trustTicketValueTv = itemView.findViewById(R.id.trust_value_tv);
            trustTicketValueTv2 = itemView.findViewById(R.id.trust_value_tv2);
            trustTicketTitle = itemView.findViewById(R.id.trust_ticket_info_tv);

            checkBox = itemView.findViewById(R.id.check_box);
            trustGradeTv = itemView.findViewById(R.id.trust_grade_tv);
            imageView = itemView.findViewById(R.id.user_icon_iv);
            usernameTv = itemView.findViewById(R.id.user_name_tv);
            publishTimeTv = itemView.findViewById(R.id.public_time_tv);
        }

    }

}
