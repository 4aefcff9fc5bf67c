/*
 * Closes the owning FeedBackActivity as soon as the dialog this listener is attached to is
 * dismissed, whatever the cause.
 */
package com.bratelor.promise.activity;

import android.content.DialogInterface;

public final class FeedBackDismissListener implements DialogInterface.OnDismissListener {

	public FeedBackDismissListener(FeedBackActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		owner.finish();
	}

	public final FeedBackActivity owner;
}
