/*
 * Click handler bound to one grid cell. It either alerts with the product's status name or starts
 * ProductActivity with the product id and at most one flag.
 */
package com.bratelor.promise.fragment.base;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.util.ZToast;

/**
 * Opens a product of the home grid. A negative status shows its status name instead; the list's
 * zone type 4 opens it as an exchange item and 3 as a try item.
 */
public final class ProductClickListener implements View.OnClickListener {
    /**
     * The zone type is read at click time, so a change made after binding still takes effect.
     */
    public final HomeSmartBaseFragment.MyAdapter adapter;
    public final Product product;
    public final HomeSmartBaseFragment.MyViewHolder holder;

    public ProductClickListener(HomeSmartBaseFragment.MyAdapter adapter, Product product, HomeSmartBaseFragment.MyViewHolder holder) {
        this.adapter = adapter;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Status 0 and above opens the product. For example, status -1 only shows the alert and
        // starts nothing.
        if (product.getStatus() < 0L) {
            ZToast.alertDialog(product.getStatusName());
            return;
        }
        // The cell's own context starts the activity, so no activity reference is kept in the
        // listener.
        Intent intent = new Intent(holder.itemView.getContext(), ProductActivity.class);
        intent.putExtra("PRODUCT_ID", product.getProductId());
        // Any zone type other than 3 or 4 opens a plain product page with neither flag.
        if (adapter.zoneType == 4) {
            intent.putExtra("IS_EXCHANGE", true);
        } else if (adapter.zoneType == 3) {
            intent.putExtra("TRY_PRODUCT", true);
        }
        holder.itemView.getContext().startActivity(intent);
    }
}
