package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts the given intent from the owning PublishRequirementActivity.
 */
public final class LaunchIntentClickListener2 implements View.OnClickListener {
  public final PublishRequirementActivity callback;
  public final Intent intent;

  public LaunchIntentClickListener2(PublishRequirementActivity callback, Intent intent) {
    this.callback = callback;
    this.intent = intent;
  }

  @Override
  public final void onClick(View v) {
    callback.startActivity(intent);
  }
}
