/*
 * Opens ProductActivity for the product of one order row on click. It passes the order's product
 * id under PRODUCT_ID and starts the activity from the context of the row's item view.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.ProductOrderInfo;

public final class RepurchaseClickListener implements View.OnClickListener {
    public final RepurchaseAdapter.MyViewHolder viewHolder;

    public RepurchaseClickListener(RepurchaseAdapter.MyViewHolder myViewHolder, ProductOrderInfo orderResponse) {
        this.viewHolder = myViewHolder;
        this.orderInfo = orderResponse;
    }

    @Override
    public void onClick(View view) {
        // Both fields are read through supertypes, RecyclerView.ViewHolder and OrderResponse,
        // because only itemView and getProductId() are needed.
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        OrderResponse orderResponse = this.orderInfo;
        Intent intent = new Intent(viewHolder.itemView.getContext(), ProductActivity.class);
        intent.putExtra("PRODUCT_ID", orderResponse.getProductId());
        viewHolder.itemView.getContext().startActivity(intent);
    }

    /**
     * The order whose product is opened; it can be assigned to OrderResponse, which supplies the
     * product id.
     */
    public final ProductOrderInfo orderInfo;
}
