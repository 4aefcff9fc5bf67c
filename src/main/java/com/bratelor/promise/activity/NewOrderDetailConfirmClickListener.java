/*
 * Sends the order-confirm request for the order shown in NewOrderDetailActivity, marked with
 * whether the viewer is selling or buying in that order.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.util.CONST;

public final class NewOrderDetailConfirmClickListener implements View.OnClickListener {
    public final NewOrderDetailActivity activity;

    @Override
    public final void onClick(View view) {
        NewOrderDetailActivity newOrderDetailActivity = this.activity;

        OrderSn orderSnOrdersn = new OrderSn();
        orderSnOrdersn.setOrderSn(newOrderDetailActivity.orderSn);
        // Type 1 maps to sell and every other value to buy; name() sends the constant's name,
        // "sell" or "buy".
        CONST.TransactionType transactionType = newOrderDetailActivity.type == 1 ? CONST.TransactionType.sell : CONST.TransactionType.buy;
        orderSnOrdersn.setType(transactionType.name());
        // OrderCompleteCallback handles the response and gets the request as well.
        APIClient.getInstance().orderConfirm(orderSnOrdersn, new OrderCompleteCallback(newOrderDetailActivity, orderSnOrdersn));
    }

    public NewOrderDetailConfirmClickListener(NewOrderDetailActivity activity) {
        this.activity = activity;
    }
}
