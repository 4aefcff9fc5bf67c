/*
 * Asks for confirmation before taking a product off the shelf, handing
 * ProductOffShelfClickListener the adapter, the item and its index in the adapter's list.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.util.ZToast;

public final class OffShelfClickListener implements View.OnClickListener {
    public final MyPublishHistoryAdapter adapter;
    public final ProductMyListItem item;

    @Override
    public final void onClick(View view) {
        MyPublishHistoryAdapter adapter = this.adapter;
        ProductMyListItem item = this.item;
        // The index is found with equals at tap time and is -1 if the item is no longer in the
        // list.
        int indexOf = adapter.list.indexOf(item);
        ZToast.showDialog("确认下架吗？", new ProductOffShelfClickListener(adapter, item, indexOf, item));
    }

    public OffShelfClickListener(MyPublishHistoryAdapter adapter, ProductMyListItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
