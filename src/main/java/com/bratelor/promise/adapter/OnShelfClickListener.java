/*
 * Shows a confirmation dialog before putting a product back on the shelf; confirming runs
 * ProductUpClickListener with the adapter, item and view holder captured for this row.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.util.ZToast;

import java.util.Objects;

public final class OnShelfClickListener implements View.OnClickListener {
    public final MyPublishHistoryAdapter adapter;
    public final ProductMyListItem item;
    public final MyPublishHistoryAdapter.MyViewHolder holder;

    @Override
    public final void onClick(View view) {
        MyPublishHistoryAdapter adapter = this.adapter;
        ProductMyListItem item = this.item;
        MyPublishHistoryAdapter.MyViewHolder holder = this.holder;
        // A null adapter fails here, before the dialog is shown, rather than later when the user
        // confirms.
        Objects.requireNonNull(adapter);
        ZToast.showDialog("确认上架吗？", new ProductUpClickListener(adapter, item, holder));
    }

    public OnShelfClickListener(MyPublishHistoryAdapter adapter, ProductMyListItem item, MyPublishHistoryAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
}
