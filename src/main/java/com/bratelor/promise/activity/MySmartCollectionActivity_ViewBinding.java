/*
 * Connects MySmartCollectionActivity's nine annotated view fields to the views with the matching
 * ids, and nulls them again on unbind.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

public class MySmartCollectionActivity_ViewBinding implements Unbinder {
  private MySmartCollectionActivity target;

  /**
   * Searches from the window's decor view, so setContentView must already have run, as it does in
   * onCreate before ButterKnife.bind.
   */
  @UiThread
  public MySmartCollectionActivity_ViewBinding(MySmartCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySmartCollectionActivity_ViewBinding(MySmartCollectionActivity target, View source) {
    this.target = target;

    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
    target.loadCircleView = Utils.findRequiredViewAsType(source, R.id.lcv_circleload, "field 'loadCircleView'", LoadCircleView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.downTv = Utils.findRequiredViewAsType(source, R.id.down_tv, "field 'downTv'", TextView.class);
    target.downDividerView = Utils.findRequiredView(source, R.id.down_divider, "field 'downDividerView'");
    target.zeroTv = Utils.findRequiredViewAsType(source, R.id.zero_tv, "field 'zeroTv'", TextView.class);
    target.zeroDivider = Utils.findRequiredView(source, R.id.zero_divider, "field 'zeroDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MySmartCollectionActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first so this object no longer keeps the activity
    // reachable.
    this.target = null;

    target.failView = null;
    target.errorTextView = null;
    target.loadCircleView = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.downTv = null;
    target.downDividerView = null;
    target.zeroTv = null;
    target.zeroDivider = null;
  }
}
