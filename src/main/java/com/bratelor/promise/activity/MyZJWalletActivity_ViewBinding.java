/*
 * Connects MyZJWalletActivity's layout to its four fields: the frozen-amount and total texts, the
 * refresh container and the notice row. Lookups go through the window's decor view unless a root
 * is given. Each lookup is required, so a missing view or a wrong type throws during binding.
 * unbind nulls the fields after clearing target, so a second call throws.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyZJWalletActivity_ViewBinding implements Unbinder {
  private MyZJWalletActivity target;

  @UiThread
  public MyZJWalletActivity_ViewBinding(MyZJWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyZJWalletActivity_ViewBinding(MyZJWalletActivity target, View source) {
    this.target = target;

    target.availableTv = Utils.findRequiredViewAsType(source, R.id.available_tv, "field 'availableTv'", TextView.class);
    target.currencyNumberTv = Utils.findRequiredViewAsType(source, R.id.currency_number, "field 'currencyNumberTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noticeLayout = Utils.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyZJWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.availableTv = null;
    target.currencyNumberTv = null;
    target.refreshLayout = null;
    target.noticeLayout = null;
  }
}
