/*
 * Toggles the selection of every product from one publisher in the shopping cart. A tap on an
 * unchecked publisher checks it and each of its products, adds their cart ids to the activity's
 * selectedTrades, registers them with the adapter and makes the publisher the adapter's current
 * one. A tap on a checked publisher reverses each step and calls the activity's unSelectAll.
 * Product and publisher flags, selectedTrades and current are shared with the adapter and
 * activity, and the final notifyDataSetChanged redraws rows from them.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.R;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.resp.Publisher;

import java.util.List;

public final class PublisherSelectClickListener implements View.OnClickListener {
    public final MyShoppingCartAdapter adapter;
    public final Publisher publisher;
    public final MyShoppingCartAdapter.MyViewHolder holder;

    public PublisherSelectClickListener(MyShoppingCartAdapter shoppingCartAdapter, Publisher publisher, MyShoppingCartAdapter.MyViewHolder myViewHolder) {
        this.adapter = shoppingCartAdapter;
        this.publisher = publisher;
        this.holder = myViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyShoppingCartAdapter shoppingCartAdapter = this.adapter;
        Publisher publisher = this.publisher;
        MyShoppingCartAdapter.MyViewHolder myViewHolder = this.holder;
        if (publisher.isChecked()) {
            // The publisher must be a key of browerList; its product list drives every per-product
            // step.
            List<Product> products = shoppingCartAdapter.browerList.get(publisher);
            for (Product product : products) {
                product.setChecked(false);
                shoppingCartAdapter.handleSku(product, false);
                shoppingCartAdapter.activity.selectedTrades.remove(product.getShoppingCartId());
                shoppingCartAdapter.removeProduct(product);
            }
            publisher.setChecked(false);
            myViewHolder.checkIv.setImageResource(R.mipmap.icon_sc_xzk);
            shoppingCartAdapter.activity.unSelectAll();
            // Outside edit mode the current publisher is cleared; in edit mode it is kept.
            if (!shoppingCartAdapter.activity.editMode) {
                shoppingCartAdapter.current = null;
            }
        } else {
            myViewHolder.checkIv.setImageResource(R.mipmap.icon_sc_xz);
            List<Product> products2 = shoppingCartAdapter.browerList.get(publisher);
            for (Product product2 : products2) {
                product2.setChecked(true);
                shoppingCartAdapter.handleSku(product2, true);
                shoppingCartAdapter.activity.selectedTrades.add(product2.getShoppingCartId());
                shoppingCartAdapter.addProduct(product2);
            }
            publisher.setChecked(true);
            shoppingCartAdapter.current = publisher;
        }
        shoppingCartAdapter.notifyDataSetChanged();
    }
}
