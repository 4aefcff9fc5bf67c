package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Starts the held Intent from the activity two levels out from owner when the view is clicked.
 */
public final class LaunchIntentClickListener implements View.OnClickListener {
  public final MyRequirementActivity$1$1 owner;

  public final Intent intent;

  public LaunchIntentClickListener(MyRequirementActivity$1$1 owner, Intent intent) {
    this.owner = owner;
    this.intent = intent;
  }

  @Override
  public final void onClick(View view) {
    this.owner.this$1.this$0.startActivity(this.intent);
  }
}
