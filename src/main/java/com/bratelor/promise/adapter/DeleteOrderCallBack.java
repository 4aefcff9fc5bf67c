package com.bratelor.promise.adapter;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;

/**
 * Handles the delete response. The order is removed by identity, and its position is looked up
 * when the response arrives for the remove animation.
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

        int index = adapter.list.indexOf(orderInfo);
        if (index < 0) return;
        adapter.list.remove(index);
        adapter.notifyItemRemoved(index);
    }
}
