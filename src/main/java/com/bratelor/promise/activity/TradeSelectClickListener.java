/*
 * Row click handler for the trade list that, in edit mode only, toggles a row's selection. It
 * keeps three things in step: the holder's checked flag, its check view, and the activity's
 * selectedTrades collection of order numbers.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.ProductOrderInfo;

public final class TradeSelectClickListener implements View.OnClickListener {
    public final MyTradeInfoActivity activity;
    public final MyTradeInfoActivity.MyViewHolder holder;
    public final ProductOrderInfo order;

    @Override
    public final void onClick(View view) {
        MyTradeInfoActivity activity = this.activity;
        MyTradeInfoActivity.MyViewHolder viewHolder = this.holder;
        OrderResponse orderResponse = this.order;

        // Outside edit mode a click does nothing here.
        if (activity.editMode) {
            // holder.checked, not the check view, decides the branch, so both must be updated
            // together on every toggle.
            if (viewHolder.checked) {
                activity.selectedTrades.remove(orderResponse.getOrderSn());
                viewHolder.checked = false;
                viewHolder.checkIv.setChecked(false);
            } else {
                viewHolder.checkIv.setChecked(true);
                activity.selectedTrades.add(orderResponse.getOrderSn());
                viewHolder.checked = true;
            }
        }
    }

    public TradeSelectClickListener(MyTradeInfoActivity activity, MyTradeInfoActivity.MyViewHolder holder, ProductOrderInfo order) {
        this.activity = activity;
        this.holder = holder;
        this.order = order;
    }
}
