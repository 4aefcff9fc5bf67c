/*
 * A dialog button handler that hides the repurchase button on the one MyPublishHistoryAdapter row
 * whose holder it was given.
 */
package com.bratelor.promise.adapter;

import android.content.DialogInterface;
import android.view.View;

public final class HideRepurchaseButtonListener implements DialogInterface.OnClickListener {
    public final MyPublishHistoryAdapter.MyViewHolder holder;

    public HideRepurchaseButtonListener(MyPublishHistoryAdapter.MyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        holder.productRepurchaseButton.setVisibility(View.GONE);
    }
}
