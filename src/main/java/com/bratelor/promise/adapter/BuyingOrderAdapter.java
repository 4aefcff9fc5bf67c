/*
 * Shows ordered products as RecyclerView rows. Each row has an order-kind tag taken from one
 * shared orderInfo, a price and quantity line, the first picture, an optional spec line and the
 * title. Callers append a page with setData or replace the whole list with setDataByRefresh, and
 * both redraw every row. orderInfo must be assigned before the first bind, because every bind
 * reads it. A tap on the upper part of a row goes to OrderDetailClickListener with this adapter,
 * the holder and the row's position.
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
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;


import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BuyingOrderAdapter extends RecyclerView.Adapter<BuyingOrderAdapter.MyViewHolder> {

    public List<Product> list = new ArrayList<>();

    /**
     * Read once when the adapter is built, from the stored currency price string, with "0.1" as
     * the fallback. A stored string that is not a decimal makes the BigDecimal constructor throw,
     * so the adapter cannot be built.
     */
    BigDecimal currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));
    public ProductOrderInfo orderInfo;

    public int type;



    public BuyingOrderAdapter(int type, boolean fromRedPacket){
        this.type = type;

    }

    public BuyingOrderAdapter (int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Every row reports the type passed to the constructor, and onCreateViewHolder ignores it and
     * always inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return type;
    }

    public void setData(List<Product> list){
        if (this.list != null) {
            // Appends the new page to the current list, and only a null current list is replaced
            // by the caller's. A null argument here makes addAll throw.
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    public void setDataByRefresh(List<Product> list){
        Logger.d("set order list: " + list);
        // Keeps the caller's list object itself, so a later setData appends into that same object;
        // a null list just yields zero rows.
        this.list = list;
        notifyDataSetChanged();
    }

    public boolean isFromRedPacket;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        int adapterPosition = holder.getAdapterPosition();
        Product product = list.get(adapterPosition);
        // The checks run in this order and the first true one sets the tag; when none holds, the
        // tag is hidden so a recycled row drops an old label.
        if (orderInfo.isExchange()) {
            holder.iconMardTv.setVisibility(View.VISIBLE);
            holder.iconMardTv.setText("诺券订单");
        }else if (orderInfo.isTicket()){
            holder.iconMardTv.setVisibility(View.VISIBLE);
            holder.iconMardTv.setText("交换订单");
        }
        else if (orderInfo.isDigiccy()){
            holder.iconMardTv.setVisibility(View.VISIBLE);
            holder.iconMardTv.setText("吉羊订单");
        }else{
            holder.iconMardTv.setVisibility(View.GONE);

        }


        // For example, price 12.5 and quantity 2 render as "¥12.5" on one line and " x2" on the
        // next.
        holder.countTv.setText(new StringBuilder("¥")
                .append(product.getPrice()).append("\n x")
                .append( product.getQuantity()).toString());

        holder.aboveView.setOnClickListener(new OrderDetailClickListener(this , holder , adapterPosition ));
        // The product must have at least one picture, since get(0) throws on an empty list.
        String picture = product.getPictures().get(0);
        ZR.setImageViewWithRoundCorder(holder.imageView , picture);
        // Only the first property's value name is shown, and the line is hidden when there is no
        // current SKU or it has no properties.
        if (product.getCurrentSku() != null && product.getCurrentSku().getProps() != null && !product.getCurrentSku().getProps().isEmpty()) {
            holder.sku_title.setVisibility(View.VISIBLE);
            holder.sku_title.setText(new StringBuilder("规格：")
                    .append(product.getCurrentSku().getProps().get(0).getAttributeValueName()).toString());
        } else {
            holder.sku_title.setVisibility(View.GONE);
        }
        holder.usernameTv.setText(product.getTitle());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inner_order_item, parent, false);
        return new MyViewHolder(view);
    }


    static class MyViewHolder extends RecyclerView.ViewHolder{
        RecyclerView recyclerView;

        TextView countTv;
        TextView iconMardTv;
        TextView sku_title;
        View aboveView;

        TextView trustGradeTv;
        ImageView imageView;
        TextView usernameTv;
        TextView publishTimeTv;

        public MyViewHolder(View itemView){
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            countTv = itemView.findViewById(R.id.count_tv);
            iconMardTv = itemView.findViewById(R.id.icon_mark_tag);
            sku_title = itemView.findViewById(R.id.sku_title);
            aboveView = itemView.findViewById(R.id.above_layout);
            trustGradeTv = itemView.findViewById(R.id.trust_grade_tv);
            imageView = itemView.findViewById(R.id.user_icon_iv);
            usernameTv = itemView.findViewById(R.id.user_name_tv);
            publishTimeTv = itemView.findViewById(R.id.public_time_tv);
        }
    }

}
