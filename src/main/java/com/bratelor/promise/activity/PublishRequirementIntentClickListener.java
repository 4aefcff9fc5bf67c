/*
 * Click handler for PublishRequirementActivity that starts the Intent supplied at construction;
 * the same Intent object is reused on every click, so its target and extras stay the same between
 * clicks.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class PublishRequirementIntentClickListener implements View.OnClickListener {

	public PublishRequirementIntentClickListener(PublishRequirementActivity activity, Intent intent) {
		this.owner = activity;
		this.intent = intent;
	}

	@Override
	public final void onClick(View v) {
		owner.startActivity(intent);
	}

	public final PublishRequirementActivity owner;
	public final Intent intent;
}
