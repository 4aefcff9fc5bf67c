/*
 * Handles a tap on a product row. A product with a negative status only shows a dialog with its
 * status name. Any other status, zero included, opens ProductActivity for that product id, flagged
 * as coming from the publish history. The product and holder are fixed at construction, so each
 * bound row gets its own listener.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.util.ZToast;

public final class ProductHistoryClickListener implements View.OnClickListener {
    public final Product product;
    public final MySmartCollectionAdapter.MyViewHolder holder;

    public ProductHistoryClickListener(Product product, MySmartCollectionAdapter.MyViewHolder holder) {
        this.product = product;
        this.holder = holder;
    }

    @Override
    public final void onClick(final View view) {
        final Product product = this.product;
        final RecyclerView.ViewHolder holder = this.holder;
        long status = product.getStatus();
        View itemView;
        if (status < 0L) {
            ZToast.alertDialog(product.getStatusName());
        } else {
            itemView = holder.itemView;
            Intent intent = new Intent(itemView.getContext(), ProductActivity.class);
            intent.putExtra("PRODUCT_ID", product.getProductId());
            intent.putExtra("PUBLISH_HISTORY", true);
            itemView.getContext().startActivity(intent);
        }

    }
}
