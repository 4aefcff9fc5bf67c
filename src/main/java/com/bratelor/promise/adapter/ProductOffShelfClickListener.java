/*
 * Confirm handler for taking a product off the shelf: it builds a ChangeProductStatus request with
 * the product's id and status 0 and sends it through APIClient. OffShelfCallback receives the
 * reply along with the adapter, the row position and the list item.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.req.ChangeProductStatus;
import com.bratelor.promise.server.resp.ProductMyListItem;

import java.util.Objects;

public final class ProductOffShelfClickListener implements View.OnClickListener {
    public final MyPublishHistoryAdapter adapter;
    public final ProductMyListItem product;
    public final int position;
    public final ProductMyListItem listItem;

    @Override
    public final void onClick(View view) {
        MyPublishHistoryAdapter adapter = this.adapter;
        // The item is assigned to a Product variable here, so ProductMyListItem must be a Product
        // subtype; that type supplies getProductId.
        Product product = this.product;
        int position = this.position;
        ProductMyListItem listItem = this.listItem;
        Objects.requireNonNull(adapter);
        ChangeProductStatus req = new ChangeProductStatus();
        req.setProductId(product.getProductId());
        // 0L because setStatus takes a long; 0 is the status this listener sends for taking a
        // product down.
        req.setStatus(0L);
        APIClient.getInstance().changeProductStatus(req, new OffShelfCallback(adapter, position, listItem));
    }

    public ProductOffShelfClickListener(MyPublishHistoryAdapter adapter, ProductMyListItem product, int position, ProductMyListItem listItem) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
        this.listItem = listItem;
    }
}
