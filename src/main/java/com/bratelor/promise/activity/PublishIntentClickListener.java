package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Starts the held Intent from the owning activity when the view is clicked.
 */
public final class PublishIntentClickListener implements View.OnClickListener {
  public final PublishRequirementActivity owner;

  public final Intent intent;

  public PublishIntentClickListener(PublishRequirementActivity owner, Intent intent) {
    this.owner = owner;
    this.intent = intent;
  }

  @Override
  public final void onClick(View view) {
    this.owner.startActivity(this.intent);
  }
}
