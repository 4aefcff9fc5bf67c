/*
 * Lists trust tickets for a single choice. A radio button marks the row whose position equals
 * lastSelect, and only tickets with a positive getCanExchange count are clickable. Each clickable
 * row gets a SelectTrustTicketClickListener holding the adapter, ticket, holder and position, so
 * it can reach the public selection fields lastSelect and checkBank. setDataByRefresh swaps the
 * list and rebinds every row, so the radio states follow lastSelect again.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.ZJPickTrustTicketActivity;
import com.bratelor.promise.server.resp.TrustTicketsResponse;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class PickTrustTicketAdapter extends RecyclerView.Adapter<PickTrustTicketAdapter.MyViewHolder> {

    public List<TrustTicketsResponse> list = new ArrayList<>();
    //搜索关键字
    public String searchText;
    /**
     * Starts at 0, so the first row is shown checked before any tap.
     */
    public int lastSelect = 0;
    public TrustTicketsResponse checkBank;

    ZJPickTrustTicketActivity activity;

    public PickTrustTicketAdapter(ZJPickTrustTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setDataByRefresh(List<TrustTicketsResponse> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();
        final TrustTicketsResponse response = list.get(pos);
        // Each bind sets the radio to either checked or unchecked, so a recycled holder never
        // keeps the state of its earlier row.
        if (lastSelect == holder.getAdapterPosition()) {
            holder.deleteButton.setChecked(true);
        } else {
            holder.deleteButton.setChecked(false);
        }
        // A zero or negative count greys the title and removes the listener, so the ticket cannot
        // be chosen.
        if (response.getCanExchange() > 0) {
            // The position is passed along so the listener knows which index this row holds.
            SelectTrustTicketClickListener clickListener = new SelectTrustTicketClickListener(this, response, holder, pos);
            holder.rootView.setOnClickListener(clickListener);
            holder.rootView.setClickable(true);
            holder.productNameTv.setTextColor(ZR.getColor(R.color.color_333333));
        } else {
            holder.rootView.setClickable(false);
            holder.productNameTv.setTextColor(ZR.getColor(R.color.color_bcbcbc));
            holder.rootView.setOnClickListener(null);
        }
        holder.productNameTv.setText(response.getTitle());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_zj_trust_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * deleteButton is the radio button that marks the selected ticket.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView productNameTv;

        View rootView;//内容
        RadioButton deleteButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            productNameTv = itemView.findViewById(R.id.bank_name_tv);
            rootView = itemView.findViewById(R.id.root_view);
            deleteButton = itemView.findViewById(R.id.select_checkbox);
        }

    }

}
