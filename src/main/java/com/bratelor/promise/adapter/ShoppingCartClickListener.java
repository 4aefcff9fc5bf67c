/*
 * Handles a tap on a shopping-cart row by toggling that product's checked state through
 * MyShoppingCartAdapter. The activity's editMode flag picks the branch. In edit mode any product
 * can be toggled. Otherwise a product whose limit is zero or below only shows a sold-out toast and
 * keeps its state.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.util.ZToast;

public final class ShoppingCartClickListener implements View.OnClickListener {

    public final MyShoppingCartAdapter adapter;
    public final Product product;
    public final MyShoppingCartAdapter.MyViewHolder viewHolder;

    public ShoppingCartClickListener(MyShoppingCartAdapter adapter, Product product, MyShoppingCartAdapter.MyViewHolder viewHolder) {
        this.adapter = adapter;
        this.product = product;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        MyShoppingCartAdapter adapter = this.adapter;
        Product product = this.product;
        MyShoppingCartAdapter.MyViewHolder holder = this.viewHolder;

        // Edit mode skips the limit check, so sold-out products can still be toggled there.
        if (adapter.activity.editMode) {
            if (product.isChecked()) {
                //取消选中
                adapter.notCustomSkuChecked(product, holder.checkIv);
            } else {
                //选择SKU
                adapter.checkedCustomSku(product, holder.checkIv);
                // Here handleSku runs after checkedCustomSku, while the normal-mode branch runs it
                // before.
                adapter.handleSku(product, true);
            }
        } else {
            // The early return also blocks unchecking, so a checked product whose limit is zero or
            // below stays checked outside edit mode.
            if (product.getLimit() <= 0) {
                ZToast.toast("已售罄");
                return;
            }
            if (product.isChecked()) {
                //取消选中
                adapter.notCustomSkuChecked(product, holder.checkIv);
            } else {
                //添加
                adapter.handleSku(product, true);
                //选中
                adapter.checkedCustomSku(product, holder.checkIv);

            }
        }
    }
}
