/*
 * Opens NewOrderDetailActivity for a buying-order row. It packs the order number, row position,
 * source tag, payment methods and adapter type into the intent extras. The order data comes from
 * the adapter's single orderInfo field, not from the clicked position.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.activity.NewOrderDetailActivity;
import com.bratelor.promise.util.Logger;

import java.util.ArrayList;

public final class OrderDetailClickListener implements View.OnClickListener {
    public final BuyingOrderAdapter adapter;
    public final BuyingOrderAdapter.MyViewHolder myViewHolder;
    public final int position;

    public OrderDetailClickListener(BuyingOrderAdapter adapter, BuyingOrderAdapter.MyViewHolder myViewHolder, int position) {
        this.adapter = adapter;
        this.myViewHolder = myViewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        RecyclerView.ViewHolder holder = myViewHolder;
        Logger.d("on click above " + adapter.orderInfo);
        Intent intent = new Intent(holder.itemView.getContext(), NewOrderDetailActivity.class);
        intent.putExtra("ORDER_SN", adapter.orderInfo.getOrderSn());
        intent.putExtra("POSITION", position);
        // SOURCE is redPacket only when the adapter's isFromRedPacket flag is set; otherwise an
        // empty string is sent.
        intent.putExtra("SOURCE", adapter.isFromRedPacket ? "redPacket" : "");
        // The payment methods are copied into a new ArrayList because putIntegerArrayListExtra
        // takes an ArrayList of Integer.
        intent.putIntegerArrayListExtra("PAYMENT_METHODS", new ArrayList<>(adapter.orderInfo.getPayMethods()));
        intent.putExtra("TYPE", adapter.type);
        // Started from the item view's Context, the same one the intent was built with.
        holder.itemView.getContext().startActivity(intent);
    }
}
