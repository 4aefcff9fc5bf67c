package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.util.CONST;

/**
 * Confirms an order from MyBuyingOrderAdapter, sending the order number and the transaction
 * direction the list shows.
 */
public final class ConfirmBuyingOrderClickListener implements View.OnClickListener {
    public final MyBuyingOrderAdapter adapter;
    public final ProductOrderInfo orderInfo;
    public final int position;

    public ConfirmBuyingOrderClickListener(MyBuyingOrderAdapter adapter, ProductOrderInfo orderInfo, int position) {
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
        // The OrderEndCallBack callback gets the same request object, the position and the
        // order, so it can update that row.
        APIClient.getInstance().orderConfirm(sn, new OrderEndCallBack(this.adapter, sn, this.position, this.orderInfo));
    }
}
