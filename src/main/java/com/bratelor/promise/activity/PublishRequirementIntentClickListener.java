package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class PublishRequirementIntentClickListener implements View.OnClickListener {

	public PublishRequirementIntentClickListener(PublishRequirementActivity$4 activity$4, Intent intent) {
		this.owner = activity$4;
		this.intent = intent;
	}

	@Override
	public final void onClick(View v) {
		owner.this$0.startActivity(intent);
	}

	public final PublishRequirementActivity$4 owner;
	public final Intent intent;
}
