package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Starts the held Intent from the owning activity when the view is clicked.
 */
public final class LaunchIntentClickListener implements View.OnClickListener {
  public final MyRequirementActivity owner;

  public final Intent intent;

  public LaunchIntentClickListener(MyRequirementActivity owner, Intent intent) {
    this.owner = owner;
    this.intent = intent;
  }

  @Override
  public final void onClick(View view) {
    this.owner.startActivity(this.intent);
  }
}
