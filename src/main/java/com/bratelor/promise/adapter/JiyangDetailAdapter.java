/*
 * RecyclerView adapter for a list of score transactions, each row showing the title, the score and
 * the creation time formatted by DateUtil. setData appends further pages to the held list, while
 * setDataByRefresh swaps in a new list; both then redraw every row.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.server.resp.ScoreTransactionListRsp;
import com.bratelor.promise.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class JiyangDetailAdapter extends RecyclerView.Adapter<JiyangDetailAdapter.MyViewHolder> {
    /**
     * Non-null at construction; only setDataByRefresh can set it to null, which getItemCount
     * reports as zero rows.
     */
    public List<ScoreTransactionListRsp> list = new ArrayList<>();


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Appends into the held list object itself, which after setDataByRefresh is the caller's own
     * list; a null argument with a list held makes addAll throw.
     */
    public void setData(List<ScoreTransactionListRsp> list) {
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();

    }

    public void setDataByRefresh(List<ScoreTransactionListRsp> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ScoreTransactionListRsp rsp = list.get(holder.getAdapterPosition());

        holder.userNameTv.setText(rsp.getTitle());
        holder.benefitTv.setText(rsp.getScore());
        holder.lastPurchaseTimeTv.setText(DateUtil.getTime(rsp.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public @NonNull
    MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jiyang_detail_item, parent, false);
        return new MyViewHolder(rootView);
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter; view ids are resolved
     * once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView userNameTv;
        TextView lastPurchaseTimeTv;
        TextView benefitTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            lastPurchaseTimeTv = itemView.findViewById(R.id.last_purchase_time_tv);
            userNameTv = itemView.findViewById(R.id.user_name_tv);
            benefitTv = itemView.findViewById(R.id.price_benifit_tv);
        }
    }
}
