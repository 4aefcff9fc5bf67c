/*
 * Sends a delete request for the trades selected in MyTradeInfoActivity and hands the server's
 * reply to TradeDeleteCallBack.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.DeleteOrders;

public final class DeleteTradesClickListener implements View.OnClickListener {
    public final MyTradeInfoActivity activity;

    public DeleteTradesClickListener(MyTradeInfoActivity myTradeInfoActivity) {
        this.activity = myTradeInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        DeleteOrders orders = new DeleteOrders();
        // selectedTrades is read at click time, so changes to the selection made after the
        // listener is built are included.
        orders.setOrderNos(activity.selectedTrades);
        APIClient.getInstance().deleteTrades(orders, new TradeDeleteCallBack(activity));
    }
}
