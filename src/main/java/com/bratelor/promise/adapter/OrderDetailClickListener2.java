/*
 * Opens NewOrderDetailActivity for the clicked order and logs the order first. It passes the order
 * number, the payment methods and the adapter's type as extras.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.NewOrderDetailActivity;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.util.Logger;

import java.util.ArrayList;

public final class OrderDetailClickListener2 implements View.OnClickListener {
    public final OrderAdapter adapter;
    public final ProductOrderInfo order;
    public final OrderAdapter.MyViewHolder holder;

    public OrderDetailClickListener2(OrderAdapter adapter, ProductOrderInfo order, OrderAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.order = order;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Logger.d("on click above " + order);
        Intent intent = new Intent(holder.itemView.getContext(), NewOrderDetailActivity.class);
        intent.putExtra("ORDER_SN", order.getOrderSn());
        // The payment methods are copied into a new ArrayList because putIntegerArrayListExtra
        // takes an ArrayList of Integer. If getPayMethods returned null, this constructor would
        // throw a NullPointerException.
        intent.putIntegerArrayListExtra("PAYMENT_METHODS", new ArrayList<>(order.getPayMethods()));
        intent.putExtra("TYPE", adapter.type);
        holder.itemView.getContext().startActivity(intent);
    }
}
