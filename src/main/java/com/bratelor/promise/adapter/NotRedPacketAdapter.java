/*
 * Lists red packets page by page, each row showing amount, title, expiry date, remaining balance
 * and status, with a collapsible rule text and a button that opens MyRedPacketOrderActivity for
 * that packet. setData appends a page to the current list and setDataByRefresh replaces it; both
 * redraw every row.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.MyRedPacketOrderActivity;
import com.bratelor.promise.server.resp.RedPacket;
import com.bratelor.promise.util.DateUtil;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class NotRedPacketAdapter extends RecyclerView.Adapter<NotRedPacketAdapter.MyViewHolder> {

    /**
     * Starts as an empty list; after setDataByRefresh it is the caller's list object, which a
     * later setData then appends to.
     */
    public List<RedPacket> list;


    public NotRedPacketAdapter() {
        list = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<RedPacket> list1) {
        // A null list is adopted as is rather than copied, so later pages are added into the
        // caller's list.
        if (list != null) {
            list.addAll(list1);
        } else {
            list = list1;
        }
        notifyDataSetChanged();
    }

    public void setDataByRefresh(List<RedPacket> list1) {
        this.list = list1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Data comes from the holder's current adapter position; this packet is captured by the
        // detail listener below, which is replaced on each bind.
        RedPacket  rsp = list.get(holder.getAdapterPosition());
        ZR.setCurrentMoney(holder.moneyTv, rsp.getAmount());
        holder.titleTv.setText(rsp.getTitle());
        // Expiry is shown to the day only.
        holder.expiredByTv.setText(DateUtil.getTime(rsp.getExpireAt(), "yyyy-MM-dd"));
        ZR.setCurrentMoney(holder.availableTv, rsp.getBalance());
        holder.statusTv.setText(rsp.getStatusName());
        // The toggle keys off explainTv's current visibility rather than stored state: hiding it
        // turns the arrow to 90 degrees, showing it turns it to 270.
        holder.ruleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.explainTv.getVisibility() == View.VISIBLE) {
                    holder.explainTv.setVisibility(View.GONE);
                    holder.arrowIcon.setRotation(90);
                } else {
                    holder.arrowIcon.setRotation(270);
                    holder.explainTv.setVisibility(View.VISIBLE);
                }
            }
        });
        holder.detailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击查看详情
                Intent intent = new Intent(v.getContext(), MyRedPacketOrderActivity.class);
                // The packet is passed only by its id, under the RED_PACKET_ID key.
                intent.putExtra("RED_PACKET_ID", rsp.getRedPacketId());
                v.getContext().startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.not_red_packet_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Holds the views looked up once from not_red_packet_item so each bind reuses them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View detailButton, arrowIcon, rootView, ruleLayout, explainTv, userButton;
        TextView moneyTv, titleTv, expiredByTv, availableTv, statusTv;

        public MyViewHolder(View view) {
            super(view);
            detailButton = view.findViewById(R.id.detail_button);
            arrowIcon =  view.findViewById(R.id.arrow_icon);
            rootView =  view.findViewById(R.id.root_view);
            moneyTv = view.findViewById(R.id.money_tv);
            titleTv = view.findViewById(R.id.title_tv);
            expiredByTv = view.findViewById(R.id.expired_by_tv);
            availableTv = view.findViewById(R.id.available_tv);
            statusTv = view.findViewById(R.id.stauts_tv);
            ruleLayout = view.findViewById(R.id.rule_layout);
            explainTv = view.findViewById(R.id.explain_tv);
            userButton = view.findViewById(R.id.use_button);
        }
    }
}
