/*
 * Click handler for one product card. A product with a negative status only shows its status text
 * in a dialog; any other status opens the product screen in try mode.
 */
package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.util.ZToast;

public final class TryProductClickListener implements View.OnClickListener {
    public final Product product;
    public final NewTryProductServiceFragment.MyViewHolder holder;

    public TryProductClickListener(Product product, NewTryProductServiceFragment.MyViewHolder myViewHolder) {
        this.product = product;
        this.holder = myViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Status is compared as a long, and any value below zero blocks opening; for example, -1
        // shows getStatusName() instead.
        if (product.getStatus() < 0L) {
            ZToast.alertDialog(product.getStatusName());
        } else {
            // Uses the card view's context, so the activity is started from whatever hosts the
            // list.
            Intent intent = new Intent(holder.itemView.getContext(), ProductActivity.class);
            intent.putExtra("PRODUCT_ID", product.getProductId());
            intent.putExtra("TRY_PRODUCT", true);
            holder.itemView.getContext().startActivity(intent);
        }
    }
}
