/*
 * Click handler that opens MyTradeInfoActivity with the UserActivity's userId as the USER_ID extra
 * and starts it for result with request code 1, so the result returns to that UserActivity.
 */
package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.MyTradeInfoActivity;
import com.bratelor.promise.activity.UserActivity;

public final class OpenTradeInfoListener implements View.OnClickListener {

  public final UserActivity userActivity;

  public OpenTradeInfoListener(UserActivity userActivity) {
    this.userActivity = userActivity;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(view.getContext(), MyTradeInfoActivity.class);
    intent.putExtra("USER_ID", userActivity.userId);
    userActivity.startActivityForResult(intent, 1);
  }
}
