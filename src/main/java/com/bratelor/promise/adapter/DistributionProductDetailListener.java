/*
 * Opens ProductActivity for the clicked delegated product, passing its product id under the
 * PRODUCT_ID extra.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.server.resp.ProductDelegated;

public final class DistributionProductDetailListener implements View.OnClickListener {
    public final DistributionRecordsAdapter.MyViewHolder holder;
    public final ProductDelegated productDelegated;

    public DistributionProductDetailListener(DistributionRecordsAdapter.MyViewHolder holder, ProductDelegated productDelegated) {
        this.holder = holder;
        this.productDelegated = productDelegated;
    }

    @Override
    public void onClick(View v) {
        // The Intent and startActivity use the same Context, taken from the row's item view when
        // the click happens.
        Intent intentProduct = new Intent(holder.itemView.getContext(), ProductActivity.class);
        intentProduct.putExtra("PRODUCT_ID", productDelegated.getProductId());
        holder.itemView.getContext().startActivity(intentProduct);
    }
}
