package com.bratelor.promise.activity;

import android.view.View;

public final class NewOrderDetailRefundClickListener implements View.OnClickListener {

	public NewOrderDetailRefundClickListener(NewOrderDetailActivity$4 activity$4) {
		this.owner = activity$4;
	}

	@Override
	public final void onClick(View v) {
		NewOrderDetailActivity this_activity = owner.this$0;
		this_activity.refundDeny(this_activity.bottomLayout.getContext());
	}

	public final NewOrderDetailActivity$4 owner;
}
