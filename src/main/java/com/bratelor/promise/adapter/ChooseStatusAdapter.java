/*
 * Lists refund reasons for a choice dialog, one text row per reason, and hands each tap to
 * ChooseStatusClickListener with this adapter and the tapped position.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.dialog.ChooseServerStatusDialog;
import com.bratelor.promise.server.resp.PayecoMemberDetailInfoRsp;
import com.bratelor.promise.server.resp.RefundReason;


import java.util.List;

public class ChooseStatusAdapter extends RecyclerView.Adapter<ChooseStatusAdapter.MyViewHolder> {


    public List<RefundReason> items;
    public PayecoMemberDetailInfoRsp payecoMemberDetailInfoRsp;
    ChooseServerStatusDialog dialog;
    public int checkedPosition = 0;

    public ChooseStatusAdapter(ChooseServerStatusDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last row reports view type 1 and the rest the default type. With three reasons, for
        // example, positions 0 and 1 give the default and position 2 gives 1. onCreateViewHolder
        // ignores the type, so all rows share one layout.
        if (position == getItemCount() - 1) {
            return 1;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // The bind-time position feeds both the listener and the text, so the listener holds the
        // position the row had when last bound.
        holder.rootView.setOnClickListener(new ChooseStatusClickListener(this , position));
        holder.titleTv.setText(items.get(position).getValue());
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_item, parent, false);
        return new MyViewHolder(view);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView titleTv;
        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            titleTv = itemView.findViewById(R.id.title);
        }
    }

}
