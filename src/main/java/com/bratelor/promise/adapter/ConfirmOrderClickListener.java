/*
 * Click handler that confirms an order. It builds an OrderSn request from the clicked order's
 * number and a transaction type, then passes it to APIClient.orderConfirm with an
 * OrderConfirmCallback that gets the adapter, request, row position and order.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.util.CONST;

public final class ConfirmOrderClickListener implements View.OnClickListener {
    public final OrderAdapter adapter;
    public final ProductOrderInfo productOrderInfo;
    public final int position;

    public ConfirmOrderClickListener(OrderAdapter adapter, ProductOrderInfo productOrderInfo, int position) {
        this.adapter = adapter;
        this.productOrderInfo = productOrderInfo;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(productOrderInfo.getOrderSn());
        // Adapter type 1 sends sell; any other value, 0 included, sends buy. The enum constant's
        // name() is the string placed in the request.
        sn.setType((adapter.type == 1 ? CONST.TransactionType.sell : CONST.TransactionType.buy).name());
        APIClient.getInstance().orderConfirm(sn, new OrderConfirmCallback(adapter, sn, position, productOrderInfo));
    }
}
