/*
 * Connects MyZJPayMethodActivity's layout to its fields: the amount and wallet texts, a radio
 * button for each of five payment options, and several option rows held as plain views. The
 * one-argument constructor looks the views up from the window's decor view, while the two-argument
 * one searches any given root. All lookups are required, so a missing id or a view of the wrong
 * class throws while the activity binds, and unbind drops every reference once.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class MyZJPayMethodActivity_ViewBinding implements Unbinder {
  private MyZJPayMethodActivity target;

  @UiThread
  public MyZJPayMethodActivity_ViewBinding(MyZJPayMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyZJPayMethodActivity_ViewBinding(MyZJPayMethodActivity target, View source) {
    this.target = target;

    target.currency_nubmer = Utils.findRequiredViewAsType(source, R.id.currency_number, "field 'currency_nubmer'", TextView.class);
    target.walletTv = Utils.findRequiredViewAsType(source, R.id.wallet_tv, "field 'walletTv'", TextView.class);
    // Rows bound with findRequiredView keep the plain View type; they are only checked to exist
    // and are not cast to a subclass.
    target.payMehtodsLayout = Utils.findRequiredView(source, R.id.pay_methods_layout, "field 'payMehtodsLayout'");
    target.aliIv = Utils.findRequiredViewAsType(source, R.id.ali_iv, "field 'aliIv'", AppCompatRadioButton.class);
    target.weIv = Utils.findRequiredViewAsType(source, R.id.we_iv, "field 'weIv'", AppCompatRadioButton.class);
    target.bankIv = Utils.findRequiredViewAsType(source, R.id.bank_iv, "field 'bankIv'", AppCompatRadioButton.class);
    target.walletIv = Utils.findRequiredViewAsType(source, R.id.wallet_iv, "field 'walletIv'", AppCompatRadioButton.class);
    target.trustIv = Utils.findRequiredViewAsType(source, R.id.trust_iv, "field 'trustIv'", AppCompatRadioButton.class);
    target.trustLayout = Utils.findRequiredView(source, R.id.trust_layout, "field 'trustLayout'");
    target.bankLayout = Utils.findRequiredView(source, R.id.bank_layout, "field 'bankLayout'");
    target.walletLayout = Utils.findRequiredView(source, R.id.wallet_layout, "field 'walletLayout'");
    target.aliLayout = Utils.findRequiredView(source, R.id.ali_layout, "field 'aliLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZJPayMethodActivity target = this.target;
    // Calling unbind twice throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currency_nubmer = null;
    target.walletTv = null;
    target.payMehtodsLayout = null;
    target.aliIv = null;
    target.weIv = null;
    target.bankIv = null;
    target.walletIv = null;
    target.trustIv = null;
    target.trustLayout = null;
    target.bankLayout = null;
    target.walletLayout = null;
    target.aliLayout = null;
  }
}
