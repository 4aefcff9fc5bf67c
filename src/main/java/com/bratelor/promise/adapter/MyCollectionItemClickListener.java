/*
 * Row click handler for MyCollectionActivity's list with three outcomes. In the activity's edit
 * mode it toggles the row's selection, adding or removing the product id in selectedTrades and
 * swapping the check icon. Otherwise a product with a negative status shows its status name in an
 * alert dialog, and any other product opens ProductActivity with its id under PRODUCT_ID.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.MyCollectionActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.util.ZToast;

public final class MyCollectionItemClickListener implements View.OnClickListener {
    public final MyCollectionActivity activity;
    public final MyCollectionAdapter.MyViewHolder holder;
    public final Product product;

    @Override
    public final void onClick(View view) {
        if (activity.editMode) {
            // The selection flag is stored on the holder, so it belongs to the row view rather
            // than to the product, and the icon and selectedTrades must be updated together with
            // it.
            if (holder.checked) {
                activity.selectedTrades.remove(Long.valueOf(product.getProductId()));
                holder.checked = false;
                holder.checkIv.setImageResource(R.mipmap.icon_sc_xzk);
            } else {
                holder.checkIv.setImageResource(R.mipmap.icon_sc_xz);
                activity.selectedTrades.add(Long.valueOf(product.getProductId()));
                holder.checked = true;
            }
        } else if (product.getStatus() < 0L) {
            // Negative statuses block opening the product page.
            ZToast.alertDialog(product.getStatusName());
        } else {
            Intent intent = new Intent(holder.itemView.getContext(), ProductActivity.class);
            intent.putExtra("PRODUCT_ID", product.getProductId());
            holder.itemView.getContext().startActivity(intent);
        }
    }

    public MyCollectionItemClickListener(MyCollectionActivity activity, MyCollectionAdapter.MyViewHolder holder, Product product) {
        this.activity = activity;
        this.holder = holder;
        this.product = product;
    }
}
