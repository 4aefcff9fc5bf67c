/*
 * Click listener that calls ZR.launchAppDetail with the held activity, a fixed package id and an
 * empty third argument.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.util.ZR;

public final class OpenWeChatClickListener implements View.OnClickListener {
  public final ZJPayMethodActivity activity;

  public OpenWeChatClickListener(ZJPayMethodActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    ZR.launchAppDetail(this.activity, "com.tencent.mm", "");
  }
}
