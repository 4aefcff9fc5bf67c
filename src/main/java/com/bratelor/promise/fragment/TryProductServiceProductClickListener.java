package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.util.ZToast;

public final class TryProductServiceProductClickListener implements View.OnClickListener {
    public final TryProductServiceFragment.MyViewHolder holder;
    public final Product product;

    public TryProductServiceProductClickListener(Product product, TryProductServiceFragment.MyViewHolder myViewHolder) {
        this.product = product;
        this.holder = myViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Product product = this.product;
        TryProductServiceFragment.MyViewHolder myViewHolder = this.holder;
        if (product.getStatus() < 0) {
            ZToast.alertDialog(product.getStatusName());
            return;
        }
        Intent intent = new Intent(myViewHolder.itemView.getContext(), ProductActivity.class);
        intent.putExtra("PRODUCT_ID", product.getProductId());
        intent.putExtra("TRY_PRODUCT", true);
        myViewHolder.itemView.getContext().startActivity(intent);
    }
}
