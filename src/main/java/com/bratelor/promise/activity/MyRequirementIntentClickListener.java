/*
 * Click handler that starts a fixed Intent from MyRequirementActivity; the Intent is captured at
 * construction, so every click launches the same target with the same extras.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class MyRequirementIntentClickListener implements View.OnClickListener {

	public MyRequirementIntentClickListener(MyRequirementActivity activity, Intent intent) {
		this.owner = activity;
		this.intent = intent;
	}

	@Override
	public final void onClick(View v) {
		owner.startActivity(intent);
	}

	public final MyRequirementActivity owner;
	public final Intent intent;
}
