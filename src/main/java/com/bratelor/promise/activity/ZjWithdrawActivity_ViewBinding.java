/*
 * Butter Knife binding that fills ZjWithdrawActivity's three view fields from a root view and
 * clears them on unbind, which may happen only once.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class ZjWithdrawActivity_ViewBinding implements Unbinder {
  private ZjWithdrawActivity target;

  @UiThread
  public ZjWithdrawActivity_ViewBinding(ZjWithdrawActivity target) {
    // With only the activity given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZjWithdrawActivity_ViewBinding(ZjWithdrawActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has the wrong type, so the layout must
    // contain all three views.
    target.withDrawEt = Utils.findRequiredViewAsType(source, R.id.withdraw_et, "field 'withDrawEt'", EditText.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", TextView.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.btnDisplay, "field 'confirmButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;

    target.withDrawEt = null;
    target.bankNameTv = null;
    target.confirmButton = null;
  }
}
