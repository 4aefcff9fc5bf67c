/*
 * Shows a list of ProductDelegated records, one row per record, with title, description, formatted
 * price, a colored status label and a rounded image. Callers fill the list through setData, which
 * appends a page, or through setDataByRefresh, which replaces the whole list. Both redraw every
 * row. Each bound row gets a DistributionProductDetailListener built from its holder and its
 * record.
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
import com.bratelor.promise.server.resp.ProductDelegated;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class DistributionRecordsAdapter extends RecyclerView.Adapter<DistributionRecordsAdapter.MyViewHolder> {
    /**
     * Starts empty, so getItemCount and setData work before any data arrives. setDataByRefresh may
     * later set it to the caller's own list, or to null.
     */
    public List<ProductDelegated> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        // A null list, which setDataByRefresh(null) can leave, counts as zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public void setData(List<ProductDelegated> list) {
        // Appends to the held list, so a list adopted from setDataByRefresh gets the new items
        // added to it. Only when the held list is null is the argument taken as it is.
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    public void setDataByRefresh(List<ProductDelegated> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ProductDelegated delegated = list.get(holder.getAdapterPosition());
        holder.productTitleTv.setText(delegated.getTitle());
        holder.descTv.setText(delegated.getDesc());
        ZR.setCurrentMoney(holder.priceTv, delegated.getPrice());
        holder.statusTv.setText(delegated.getStateName());
        // Only the exact status "finish" gets the gray color; any other status gets the accent
        // color.
        if (delegated.getStatus().equals("finish")) {
            holder.statusTv.setTextColor(ZR.getColor(R.color.color_999999));
        } else {
            holder.statusTv.setTextColor(ZR.getColor(R.color.color_FE6D50));
        }
        ZR.setImageViewWithRoundCorder(holder.productIv, delegated.getImage());
        holder.rootView.setOnClickListener(new DistributionProductDetailListener(holder, delegated));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.atribution_distribution_item, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView productIv;
        public TextView productTitleTv;
        public TextView descTv;
        public TextView statusTv;
        public TextView priceTv;
        public TextView fromName;
        public TextView timeTv;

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
            // onBindViewHolder never fills the layout's time and sender fields, so they are hidden
            // once, when the holder is created.
            timeTv.setVisibility(View.GONE);
            fromName.setVisibility(View.GONE);
        }
    }
}
