/*
 * Sends the delete order request for one row and does not change the list itself on the tap. The
 * request object is built by whoever creates the listener and is passed on unchanged, while the
 * order and the row position are kept only to hand to the callback.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.ProductOrderInfo;

/**
 * Confirm action of the buying order delete prompt; the DeleteOrderCallBack callback updates
 * the row after the server replies.
 */
public final class DeleteBuyingOrderClickListener implements View.OnClickListener {
    public final MyBuyingOrderAdapter adapter;
    public final OrderSn orderSn;
    public final ProductOrderInfo orderInfo;
    public final int position;

    public DeleteBuyingOrderClickListener(MyBuyingOrderAdapter adapter, OrderSn orderSn, ProductOrderInfo orderInfo, int position) {
        this.adapter = adapter;
        this.orderSn = orderSn;
        this.orderInfo = orderInfo;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        APIClient.getInstance().deleteOrder(this.orderSn, new DeleteOrderCallBack(this.adapter, this.orderInfo, this.position));
    }
}
