/*
 * Binds the history screen's views to the activity's fields and releases them again. The
 * one-argument constructor searches the window's decor view; the two-argument one searches any
 * given root. Each lookup is required, so a missing id fails the bind immediately. For a typed
 * lookup, a view of the wrong class also fails it.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.bratelor.promise.view.ZAppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurchasedTrustTicketsHistoryActivity_ViewBinding implements Unbinder {
  private PurchasedTrustTicketsHistoryActivity target;

  @UiThread
  public PurchasedTrustTicketsHistoryActivity_ViewBinding(
      PurchasedTrustTicketsHistoryActivity target) {
    // Passes the whole window's decor view, so each id is looked up anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasedTrustTicketsHistoryActivity_ViewBinding(
      PurchasedTrustTicketsHistoryActivity target, View source) {
    this.target = target;

    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", ZAppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchasedTrustTicketsHistoryActivity target = this.target;
    // A second unbind throws. Clearing target first means a repeated call is caught even though
    // the fields are nulled afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failView = null;
    target.errorTextView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.appBarLayout = null;
  }
}
