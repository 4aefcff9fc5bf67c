/*
 * Opens NewOrderDetailActivity for the tapped record, passing its order serial number as ORDER_SN
 * and a fixed TYPE of 1, and starts it from the context of the holder's item view.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.NewOrderDetailActivity;
import com.bratelor.promise.server.resp.ProductDelegated;

public final class OpenOrderDetailClickListener implements View.OnClickListener {
    public final ParternBuyRecordsAdapter.MyViewHolder holder;
    public final ProductDelegated delegated;

    public OpenOrderDetailClickListener(ParternBuyRecordsAdapter.MyViewHolder holder, ProductDelegated delegated) {
        this.holder = holder;
        this.delegated = delegated;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.holder.itemView.getContext(), NewOrderDetailActivity.class);
        intent.putExtra("ORDER_SN", this.delegated.getOrderSn());
        // TYPE is 1 whatever the record, so every row opens the detail screen the same way.
        intent.putExtra("TYPE", 1);
        this.holder.itemView.getContext().startActivity(intent);
    }
}
