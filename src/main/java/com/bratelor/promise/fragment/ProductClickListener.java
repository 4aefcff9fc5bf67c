/*
 * Click handler for a product row that either reports an unavailable product or opens the product
 * page, starting it from the row holder's item view context.
 */
package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.util.ZToast;

public final class ProductClickListener implements View.OnClickListener {

  public final Product product;
  public final NewExchangeProductServiceFragment.MyViewHolder holder;

  public ProductClickListener(Product product, NewExchangeProductServiceFragment.MyViewHolder holder) {
    this.product = product;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    // A negative status shows the status name in a dialog and blocks navigation. Zero or above
    // opens ProductActivity with the product id and IS_EXCHANGE set to true.
    if (product.getStatus() < 0L) {
      ZToast.alertDialog(product.getStatusName());
    } else {
      Intent intent = new Intent(holder.itemView.getContext(), ProductActivity.class);
      intent.putExtra("PRODUCT_ID", product.getProductId());
      intent.putExtra("IS_EXCHANGE", true);
      holder.itemView.getContext().startActivity(intent);
    }

  }
}
