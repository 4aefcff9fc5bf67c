/*
 * Row click handler for MyFootPrintActivity's list. In edit mode it toggles selection, keyed by
 * browse id in selectedTrades. Otherwise a product with a negative status shows its status name in
 * an alert dialog, and any other product opens ProductActivity with its product id under
 * PRODUCT_ID.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.MyFootPrintActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.util.ZToast;

public final class MyFootPrintItemClickListener implements View.OnClickListener {
    public final MyFootPrintActivity activity;
    public final Product product;
    public final MyFootPrintAdapter.MyViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (activity.editMode) {
            // The checked flag is kept on the Product itself, so it stays with the data when the
            // holder is rebound to another row.
            if (product.isChecked()) {
                activity.selectedTrades.remove(product.getBrowseId());
                product.setChecked(false);
                // Only deselecting calls unSelectAll on the activity; selecting a row has no
                // matching call.
                activity.unSelectAll();
                holder.checkIv.setImageResource(R.mipmap.icon_sc_xzk);
            } else {
                product.setChecked(true);
                holder.checkIv.setImageResource(R.mipmap.icon_sc_xz);
                activity.selectedTrades.add(product.getBrowseId());
            }
        } else if (product.getStatus() < 0L) {
            ZToast.alertDialog(product.getStatusName());
        } else {
            Intent intent = new Intent(holder.itemView.getContext(), ProductActivity.class);
            // Passes the product id, not the browse id used for selection.
            intent.putExtra("PRODUCT_ID", product.getProductId());
            holder.itemView.getContext().startActivity(intent);
        }
    }

    public MyFootPrintItemClickListener(MyFootPrintActivity activity, Product product, MyFootPrintAdapter.MyViewHolder holder) {
        this.activity = activity;
        this.product = product;
        this.holder = holder;
    }
}
