/*
 * Handles a tap on one row of MyPublishHistoryAdapter. A product with a negative status only gets
 * an alert showing its status name. Any other product opens ProductActivity for its id, with
 * PUBLISH_HISTORY set to true, started from the row view's context.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.util.ZToast;

public final class PublishHistoryItemClickListener implements View.OnClickListener {
    public final ProductMyListItem item;
    public final MyPublishHistoryAdapter.MyViewHolder holder;

    public PublishHistoryItemClickListener(ProductMyListItem item, MyPublishHistoryAdapter.MyViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The item is read through its Product supertype, so the status, status name and id
        // getters are all declared at Product level.
        Product item = this.item;
        if (item.getStatus() < 0) {
            ZToast.alertDialog(item.getStatusName());
            return;
        }
        Intent intent = new Intent(holder.itemView.getContext(), ProductActivity.class);
        intent.putExtra("PRODUCT_ID", item.getProductId());
        intent.putExtra("PUBLISH_HISTORY", true);
        holder.itemView.getContext().startActivity(intent);
    }
}
