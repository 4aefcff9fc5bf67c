/*
 * Lists a product's SKUs inside SkuDialog as selectable chips. Each chip is labelled with its
 * first property's value name, or 默认 when it has no properties. checkedPosition marks the
 * highlighted chip. Each chip's click goes to a SkuItemClickListener built with this adapter, the
 * SKU, its position and the holder. items and payecoMemberDetailInfoRsp are public and filled from
 * outside.
 */
package com.bratelor.promise.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.dialog.SkuDialog;
import com.bratelor.promise.server.bean.ProductSKU;
import com.bratelor.promise.server.bean.SKU;
import com.bratelor.promise.server.resp.PayecoMemberDetailInfoRsp;
import com.bratelor.promise.util.ZR;

import java.util.List;

public class SdkuAdapter extends RecyclerView.Adapter<SdkuAdapter.MyViewHolder> {
    SkuDialog dialog;
    public SdkuAdapter(SkuDialog dialog) {
        this.dialog = dialog;
    }
    public List<ProductSKU> items;

    public PayecoMemberDetailInfoRsp payecoMemberDetailInfoRsp;


    /**
     * Starts on the first item and is compared with each row's adapter position when binding.
     */
    public int checkedPosition = 0;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position gets view type 1 and every other position 0; with three items,
        // position 2 is type 1. onCreateViewHolder inflates the same layout for both types.
        if (position == this.getItemCount() - 1) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The position is read from the holder, and the same value is kept for the click listener
        // below.
        ProductSKU t = items.get(holder.getAdapterPosition());
        final int adapterPosition = holder.getAdapterPosition();
        // A zero or negative balance shows the title in grey instead of the checked or unchecked
        // colours.
        if (t.getBalance() <= 0) {
            holder.titleTv.setTextColor(ZR.getColor(R.color.color_999999));
            holder.rootView.setOnClickListener(null);
        } else {
            // Only the row whose position equals checkedPosition gets white text on the primary
            // colour; every other in-stock row gets dark text on light grey.
            if (adapterPosition == checkedPosition) {
                holder.titleTv.setTextColor(Color.WHITE);
                holder.rootView.setBackgroundColor(ZR.getColor(R.color.colorPrimary));
            } else {
                holder.titleTv.setTextColor(ZR.getColor(R.color.color_333333));
                holder.rootView.setBackgroundColor(ZR.getColor(R.color.color_f3f3f3));
            }
        }
        holder.rootView.setOnClickListener(new SkuItemClickListener(this, t, adapterPosition, holder));


        // The label comes from the first property only, cast to SKU; a null or empty property list
        // shows 默认.
        if (t.getProps() == null || t.getProps().isEmpty()) {
            holder.titleTv.setText("默认");
        } else {
            holder.titleTv.setText(((SKU) t.getProps().get(0)).getAttributeValueName());
        }

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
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
