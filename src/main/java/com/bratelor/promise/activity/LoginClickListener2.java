/*
 * Starts LoginActivity when clicked, using the held NewDistributionSetActivity as the launching
 * context; the clicked view is ignored.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class LoginClickListener2 implements View.OnClickListener {
  public final NewDistributionSetActivity activity;

  public LoginClickListener2(NewDistributionSetActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View it) {
      activity.startActivity(new Intent(activity, LoginActivity.class));
  }
}
