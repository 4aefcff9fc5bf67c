package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Starts the held Intent from owner's outer activity when the view is clicked.
 */
public final class PublishIntentClickListener implements View.OnClickListener {
  public final PublishRequirementActivity$4 owner;

  public final Intent intent;

  public PublishIntentClickListener(PublishRequirementActivity$4 owner, Intent intent) {
    this.owner = owner;
    this.intent = intent;
  }

  @Override
  public final void onClick(View view) {
    this.owner.this$0.startActivity(this.intent);
  }
}
