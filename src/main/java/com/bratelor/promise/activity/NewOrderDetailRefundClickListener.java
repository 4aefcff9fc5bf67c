/*
 * On click, calls the owning NewOrderDetailActivity's refundDeny, passing the Context of its
 * bottomLayout view as the context argument rather than the activity itself.
 */
package com.bratelor.promise.activity;

import android.view.View;

public final class NewOrderDetailRefundClickListener implements View.OnClickListener {

	public NewOrderDetailRefundClickListener(NewOrderDetailActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View v) {
		NewOrderDetailActivity this_activity = owner;
		this_activity.refundDeny(this_activity.bottomLayout.getContext());
	}

	public final NewOrderDetailActivity owner;
}
