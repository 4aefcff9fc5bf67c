package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.util.CONST;

/**
 * Confirms an order from OrderAdapter, sending the order number together with the transaction
 * direction the list shows.
 */
public final class OrderSellerConfirmListener implements View.OnClickListener {
    public final OrderAdapter adapter;
    public final ProductOrderInfo orderInfo;
    public final int position;

    public OrderSellerConfirmListener(OrderAdapter adapter, ProductOrderInfo orderInfo, int position) {
        this.adapter = adapter;
        this.orderInfo = orderInfo;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(this.orderInfo.getOrderSn());
        // Adapter type 1 lists sell orders, everything else buy orders
        sn.setType((this.adapter.type == 1 ? CONST.TransactionType.sell : CONST.TransactionType.buy).name());
        // The OrderConfirmCallback callback gets the same request object, the position and the order,
        // so it can update that row.
        APIClient.getInstance().orderConfirm(sn, new OrderConfirmCallback(this.adapter, sn, this.position, this.orderInfo));
    }
}
