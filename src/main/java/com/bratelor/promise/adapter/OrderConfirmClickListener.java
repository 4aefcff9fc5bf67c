/*
 * Sends an order-confirm request for one order row when its button is clicked. The adapter, the
 * row position and the order are handed to a new OrderCompleteCallBack, which is passed to
 * APIClient.orderConfirm as the callback.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.util.CONST;

import java.util.Objects;

public final class OrderConfirmClickListener implements View.OnClickListener {
    public final MyBuyingOrderAdapter adapter;
    public final int position;
    public final ProductOrderInfo orderInfo;

    public OrderConfirmClickListener(MyBuyingOrderAdapter myBuyingOrderAdapter, ProductOrderInfo cancelRequest, int i) {
        this.adapter = myBuyingOrderAdapter;
        this.orderInfo = cancelRequest;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        MyBuyingOrderAdapter myBuyingOrderAdapter = this.adapter;
        ProductOrderInfo cancelRequest = this.orderInfo;
        int i = this.position;
        // Fails fast with a NullPointerException, before any request is built, if the listener was
        // made without an adapter.
        Objects.requireNonNull(myBuyingOrderAdapter);
        OrderSn orderSn = new OrderSn();
        orderSn.setOrderSn(cancelRequest.getOrderSn());
        // Adapter type 1 sends the enum name of TransactionType.sell; any other type, such as 0 or
        // 2, sends the name of buy.
        orderSn.setType(((myBuyingOrderAdapter.type == 1) ? CONST.TransactionType.sell : CONST.TransactionType.buy).name());
        APIClient.getInstance().orderConfirm(orderSn, new OrderCompleteCallBack(myBuyingOrderAdapter, orderSn, i, cancelRequest));
    }
}
