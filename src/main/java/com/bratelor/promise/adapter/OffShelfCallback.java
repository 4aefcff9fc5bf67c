/*
 * Handles the server reply to taking a product off the shelf: on success it shows a toast, puts
 * the returned product in place of the old item and redraws the list.
 */
package com.bratelor.promise.adapter;

import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZToast;

class OffShelfCallback extends ZCallBackWithFail<RespBody<ProductMyListItem>> {

    final MyPublishHistoryAdapter adapter;
    final int position;
    final ProductMyListItem item;

    OffShelfCallback(MyPublishHistoryAdapter adapter, int position, ProductMyListItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void callBack(RespBody<ProductMyListItem> resp) {
        if (!fail) {
            ZToast.toast("下架成功！");
            // Removes the old item and then inserts the reply at its index, so [a,b,c,d] with c at
            // 2 becomes [a,b,c',d]; a negative position leaves the list unchanged.
            if (position >= 0) {
                adapter.list.remove(item);
                adapter.list.add(position, resp.data);
            }

            adapter.notifyDataSetChanged();
        }
    }
}
