/*
 * Opens NewOrderDetailActivity for a seller's buy record, sending its order number as ORDER_SN and
 * using the row's item view Context.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.NewOrderDetailActivity;
import com.bratelor.promise.server.resp.SellerBuyItem;

public final class SellerOrderDetailListener implements View.OnClickListener {
    public final ClientInfoRecordsAdapter.MyViewHolder holder;
    public final SellerBuyItem sellerBuyItem;

    public SellerOrderDetailListener(ClientInfoRecordsAdapter.MyViewHolder holder, SellerBuyItem sellerBuyItem) {
        this.holder = holder;
        this.sellerBuyItem = sellerBuyItem;
    }

    @Override
    public void onClick(View v) {
        Intent intentOrderDetail = new Intent(holder.itemView.getContext(), NewOrderDetailActivity.class);
        intentOrderDetail.putExtra("ORDER_SN", sellerBuyItem.getOrderSn());
        // TYPE is the constant 1 here rather than an adapter field, and no PAYMENT_METHODS extra
        // is sent, unlike OrderDetailClickListener2.
        intentOrderDetail.putExtra("TYPE", 1);
        holder.itemView.getContext().startActivity(intentOrderDetail);
    }

}
