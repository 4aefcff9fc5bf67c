package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class MyRequirementIntentClickListener implements View.OnClickListener {

	public MyRequirementIntentClickListener(MyRequirementActivity$1 activity$1, Intent intent) {
		this.owner = activity$1;
		this.intent = intent;
	}

	@Override
	public final void onClick(View v) {
		owner.this$0.startActivity(intent);
	}

	public final MyRequirementActivity$1 owner;
	public final Intent intent;
}
