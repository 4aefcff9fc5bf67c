/*
 * Connects the views of MyZJDepositActivity's layout to its fields and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup is required, so a missing
 * id or a view of another type fails during binding rather than later, when the field is used.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class MyZJDepositActivity_ViewBinding implements Unbinder {
  private MyZJDepositActivity target;

  @UiThread
  public MyZJDepositActivity_ViewBinding(MyZJDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyZJDepositActivity_ViewBinding(MyZJDepositActivity target, View source) {
    this.target = target;

    target.currency_nubmer = Utils.findRequiredViewAsType(source, R.id.currency_number, "field 'currency_nubmer'", TextView.class);
    target.aliIv = Utils.findRequiredViewAsType(source, R.id.ali_iv, "field 'aliIv'", AppCompatCheckBox.class);
    target.weIv = Utils.findRequiredViewAsType(source, R.id.we_iv, "field 'weIv'", AppCompatCheckBox.class);
    target.bankIv = Utils.findRequiredViewAsType(source, R.id.bank_iv, "field 'bankIv'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZJDepositActivity target = this.target;
    // A second unbind throws instead of doing nothing; target is cleared first, so the fields are
    // released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currency_nubmer = null;
    target.aliIv = null;
    target.weIv = null;
    target.bankIv = null;
  }
}
