/*
 * Lists red packets for a choice dialog, marking the packet the dialog currently holds as selected
 * and giving each row a collapsible rule text. The caller sets items and reads the selection from
 * the dialog. A tap on a row goes to ChooseRedPacketListener with this adapter and that row's
 * packet. Each row shows the packet's amount, title, expiry date and remaining balance.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.dialog.ChooseRedDialog;
import com.bratelor.promise.server.resp.PayecoMemberDetailInfoRsp;
import com.bratelor.promise.server.resp.RedPacket;
import com.bratelor.promise.util.DateUtil;
import com.bratelor.promise.util.ZR;


import java.util.List;

public class ChooseRedAdapter extends RecyclerView.Adapter<ChooseRedAdapter.MyViewHolder> {


    public List<RedPacket> items;
    public PayecoMemberDetailInfoRsp payecoMemberDetailInfoRsp;
    ChooseRedDialog dialog;
    public int checkedPosition = 0;

    public ChooseRedAdapter(ChooseRedDialog chooseRedDialog){
        this.dialog = chooseRedDialog;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        RedPacket redPacket = items.get(holder.getAdapterPosition());
        holder.rootView.setOnClickListener(new ChooseRedPacketListener(this , redPacket));

        // A row shows the checked icon only when the dialog has a selection whose id equals this
        // packet's; with no selection, every row shows the empty box.
        if ( dialog.selectedRedPacket != null && dialog.selectedRedPacket.getRedPacketId() == redPacket.getRedPacketId()) {
            holder.checkIv.setImageResource(R.mipmap.icon_sc_xz);
        } else {
            holder.checkIv.setImageResource(R.mipmap.icon_sc_xzk);
        }

        // The amount goes to the main money field and the balance to the available field, both
        // through the same money formatter.
        ZR.setCurrentMoney(holder.moneyTv , redPacket.getAmount());
        holder.titleTv.setText(redPacket.getTitle());
        // The expiry timestamp is formatted with the pattern yyyy-MM-dd after the fixed prefix.
        holder.expiredByTv.setText(new StringBuilder("有效期至")
                .append(DateUtil.getTime(redPacket.getExpireAt(), "yyyy-MM-dd"))
                .toString());

        ZR.setCurrentMoney(holder.availableTv , redPacket.getBalance());

        // Tapping the rule area flips the explanation between shown and hidden and turns the arrow
        // to match: 90 degrees when collapsed and 270 when expanded. This state lives only in
        // these views, and binding does not set it.
        holder.ruleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( holder.explainTv.getVisibility() == View.VISIBLE) {
                    holder.explainTv.setVisibility(View.GONE);
                    holder.arrowIcon.setRotation(90f);
                } else {
                    holder.arrowIcon.setRotation(270f);
                    holder.explainTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_red_packet_item, parent, false);
        return new MyViewHolder(view);
    }


    /**
     * Inner holder that looks up each row view once, when the row is created.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView checkIv;
        View arrowIcon;
        View rootView;
        TextView moneyTv;
        TextView titleTv;
        TextView expiredByTv;
        TextView availableTv;

        View ruleLayout;

        View explainTv;


        public MyViewHolder(View itemView) {
            super(itemView);
            checkIv = itemView.findViewById(R.id.check_iv);
            arrowIcon = itemView.findViewById(R.id.arrow_icon);
            rootView = itemView.findViewById(R.id.root_view);
            moneyTv = itemView.findViewById(R.id.money_tv);
            titleTv = itemView.findViewById(R.id.title_tv);
            expiredByTv = itemView.findViewById(R.id.expired_by_tv);
            availableTv = itemView.findViewById(R.id.available_tv);
            ruleLayout = itemView.findViewById(R.id.rule_layout);

            explainTv = itemView.findViewById(R.id.explain_tv);



        }
    }

}
