/*
 * When a dialog is cancelled, this hides the repurchase button of the MyPublishHistoryAdapter row
 * it was built for; a plain dismiss does not trigger it.
 */
package com.bratelor.promise.adapter;

import android.content.DialogInterface;
import android.view.View;

public final class RepurchaseCancelListener implements DialogInterface.OnCancelListener {

	public final MyPublishHistoryAdapter.MyViewHolder holder;

	public RepurchaseCancelListener(MyPublishHistoryAdapter.MyViewHolder myViewHolder) {
		this.holder = myViewHolder;
	}

	@Override
	public final void onCancel(DialogInterface dialogInterface) {
		this.holder.productRepurchaseButton.setVisibility(View.GONE);
	}
}
