package com.bratelor.promise.adapter;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;

/**
 * Handles the delete response. The order is removed by identity, and the stored position is used
 * for the remove animation.
 */
class DeleteOrderCallBack extends ZCallBackWithProgress<RespBody> {
    final MyBuyingOrderAdapter adapter;
    final ProductOrderInfo orderInfo;
    final int position;

    DeleteOrderCallBack(MyBuyingOrderAdapter adapter, ProductOrderInfo orderInfo, int position) {
        this.adapter = adapter;
        this.orderInfo = orderInfo;
        this.position = position;
    }

    @Override
    public void callBack(RespBody response) {
        if (fail) return;

        // The position was taken before the request, so if rows moved in between, the animation
        // may point at a different row.
        adapter.list.remove(orderInfo);
        adapter.notifyItemRemoved(position);
    }
}
