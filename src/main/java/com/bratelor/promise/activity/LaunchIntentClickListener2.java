package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts the given intent from the PublishRequirementActivity that owns the
 * callback.
 */
public final class LaunchIntentClickListener2 implements View.OnClickListener {
  public final PublishRequirementActivity$7 callback;
  public final Intent intent;

  public LaunchIntentClickListener2(PublishRequirementActivity$7 callback, Intent intent) {
    this.callback = callback;
    this.intent = intent;
  }

  @Override
  public final void onClick(View v) {
    callback.this$0.startActivity(intent);
  }
}
