/*
 * Confirm handler for putting a product back on the shelf: it builds a ChangeProductStatus request
 * carrying only the product id and sends it through APIClient.productUp. A
 * RepurchaseSuccessCallback built from the adapter and this row's holder receives the reply.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.req.ChangeProductStatus;
import com.bratelor.promise.server.resp.ProductMyListItem;

import java.util.Objects;

public final class ProductUpClickListener implements View.OnClickListener {
    public final MyPublishHistoryAdapter adapter;
    public final ProductMyListItem item;
    public final MyPublishHistoryAdapter.MyViewHolder holder;

    @Override
    public final void onClick(View view) {
        MyPublishHistoryAdapter adapter = this.adapter;
        Product product = this.item;
        MyPublishHistoryAdapter.MyViewHolder holder = this.holder;
        Objects.requireNonNull(adapter);
        ChangeProductStatus req = new ChangeProductStatus();
        // Unlike the off-shelf path no status is set; the kind of change is chosen by calling
        // productUp instead of changeProductStatus.
        req.setProductId(product.getProductId());
        APIClient.getInstance().productUp(req, new RepurchaseSuccessCallback(adapter, holder));
    }

    public ProductUpClickListener(MyPublishHistoryAdapter adapter, ProductMyListItem item, MyPublishHistoryAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
}
