/*
 * Handles the server's reply to cancelling one listing. On failure, flagged by the `fail` field
 * inherited from ZCallBackWithProgress, it only shows a toast. On success it removes the item from
 * the adapter's list and notifies the RecyclerView of the removed row.
 */
package com.bratelor.promise.adapter;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.jiyang.JiyangAsksResponseItem;
import com.bratelor.promise.util.ZToast;

class CancelSellingCallback extends ZCallBackWithProgress<RespBody> {
    final SellingCreditsAdapter adapter;
    final JiyangAsksResponseItem item;
    final SellingCreditsAdapter.MyViewHolder viewHolder;

    CancelSellingCallback(SellingCreditsAdapter adapter, JiyangAsksResponseItem item, SellingCreditsAdapter.MyViewHolder viewHolder) {
        this.adapter = adapter;
        this.item = item;
        this.viewHolder = viewHolder;
    }

    @Override
    public void callBack(RespBody respBody) {
        if (fail) {
            ZToast.toast("取消失败");
            return;
        }
        ZToast.toast("取消成功");
        adapter.list.remove(item);
        // The holder's position is read after the list removal but before any notify call.
        int position = viewHolder.getAdapterPosition();
        adapter.notifyItemRemoved(position);
        // Rebinds the rows that shifted, e.g. 5 items with row 2 removed gives count 4 and rebinds
        // rows 2 and 3.
        adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
    }
}
