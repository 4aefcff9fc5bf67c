package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts the given intent from the owning PublishRequirementActivity.
 */
public final class LaunchIntentClickListener2 implements View.OnClickListener {
  public final PublishRequirementActivity activity;
  public final Intent intent;

  public LaunchIntentClickListener2(PublishRequirementActivity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }

  @Override
  public final void onClick(View v) {
    activity.startActivity(intent);
  }
}
