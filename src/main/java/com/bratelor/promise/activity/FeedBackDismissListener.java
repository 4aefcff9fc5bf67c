package com.bratelor.promise.activity;

import android.content.DialogInterface;

public final class FeedBackDismissListener implements DialogInterface.OnDismissListener {

	public FeedBackDismissListener(FeedBackActivity$1$1 activity$1$1) {
		this.owner = activity$1$1;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		owner.this$1.this$0.finish();
	}

	public final FeedBackActivity$1$1 owner;
}
