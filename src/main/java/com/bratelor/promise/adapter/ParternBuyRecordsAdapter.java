/*
 * Shows buy records of delegated products. Each row has title, description, price, state name,
 * buyer, last purchase time and a rounded image. The status colour comes from getStatus, while the
 * shown text comes from getStateName. A row with an order number gets an
 * OpenOrderDetailClickListener built from its holder and record. setData appends and
 * setDataByRefresh replaces the list.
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
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.resp.ProductDelegated;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class ParternBuyRecordsAdapter extends RecyclerView.Adapter<ParternBuyRecordsAdapter.MyViewHolder> {

    public List<ProductDelegated> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Appends to the current list, and adopts the given list only when the current one is null.
     * Passing null while a list exists throws from addAll.
     */
    public void setData(List<ProductDelegated> list) {
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Shares the caller's list instead of copying it.
     */
    public void setDataByRefresh(List<ProductDelegated> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();
        final ProductDelegated delegated = list.get(pos);
        holder.productTitleTv.setText(delegated.getTitle());
        holder.descTv.setText(delegated.getDesc());
        ZR.setCurrentMoney(holder.priceTv,delegated.getPrice());

        // The text shown here and the value that picks the colour below are two separate fields of
        // the record.
        holder.statusTv.setText(delegated.getStateName());
        BaseUser user = delegated.getBuyer();
        // The buyer line shows only when a buyer exists and has a non-empty real name. Otherwise
        // it is hidden, so a recycled row does not keep an earlier buyer.
        if (user != null && !StringUtil.isEmpty(user.getRealname())) {
            holder.fromName.setVisibility(View.VISIBLE);
            holder.fromName.setText(new StringBuilder("购买人：").append(user.getRealname()).toString());
        } else {
            holder.fromName.setVisibility(View.GONE);
        }

        // The time is appended as it is, and a null time appears as "null".
        holder.timeTv.setText(new StringBuilder("上次购买时间：").append(delegated.getTime()).toString());
        // Exactly "finish" gives grey and any other status gives the accent colour; a null status
        // throws here.
        if (delegated.getStatus().equals("finish")) {
            holder.statusTv.setTextColor(ZR.getColor(R.color.color_999999));
        } else {
            holder.statusTv.setTextColor(ZR.getColor(R.color.color_FE6D50));
        }
        ZR.setImageViewWithRoundCorder(holder.productIv, delegated.getImage());

        // Rows without an order number get no listener, and any listener from an earlier row
        // on a recycled holder is cleared.
        if (!StringUtil.isEmpty(delegated.getOrderSn())) {
            // The listener receives both the holder and this row's record.
            holder.rootView.setOnClickListener(new OpenOrderDetailClickListener(holder,delegated));
        } else {
            holder.rootView.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.atribution_distribution_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public TextView fromName;
        public TextView statusTv;
        public TextView timeTv;

        public ImageView productIv;
        public TextView priceTv;
        public TextView productTitleTv;
        public TextView descTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            fromName = itemView.findViewById(R.id.from_name_tv);
            statusTv = itemView.findViewById(R.id.status_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            productIv = itemView.findViewById(R.id.image_iv);
            priceTv = itemView.findViewById(R.id.price_tv);
            productTitleTv = itemView.findViewById(R.id.title_tv);
            descTv = itemView.findViewById(R.id.desc_tv);
        }
    }
}
