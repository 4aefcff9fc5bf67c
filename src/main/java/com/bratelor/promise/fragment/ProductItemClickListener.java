package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.util.ZToast;

public final class ProductItemClickListener implements View.OnClickListener {
    public final CategoryFragment.ProductViewHolder holder;
    public final Product product;

    public ProductItemClickListener(Product product, CategoryFragment.ProductViewHolder holder) {
        this.product = product;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Product product = this.product;
        CategoryFragment.ProductViewHolder productViewHolder = this.holder;
        if (product.getStatus() < 0) {
            ZToast.alertDialog(product.getStatusName());
            return;
        }
        Intent intent = new Intent(productViewHolder.itemView.getContext(), ProductActivity.class);
        intent.putExtra("PRODUCT_ID", product.getProductId());
        productViewHolder.itemView.getContext().startActivity(intent);
    }
}
