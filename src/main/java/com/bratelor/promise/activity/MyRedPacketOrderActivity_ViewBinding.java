/*
 * Binds the refresh layout, error view, error text, recycler view and loading circle of a
 * MyRedPacketOrderActivity to its public fields by id, and clears them all on unbind. A missing id
 * or a mismatched view type makes the constructor throw instead of leaving a field null.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

public class MyRedPacketOrderActivity_ViewBinding implements Unbinder {
  private MyRedPacketOrderActivity target;

  @UiThread
  public MyRedPacketOrderActivity_ViewBinding(MyRedPacketOrderActivity target) {
    // Searches from the window's decor view, so setContentView is assumed to have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRedPacketOrderActivity_ViewBinding(MyRedPacketOrderActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadCircleView = Utils.findRequiredViewAsType(source, R.id.lcv_circleload, "field 'loadCircleView'", LoadCircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedPacketOrderActivity target = this.target;
    // Guards against a second unbind. target is cleared before the fields, so a repeat call hits
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.failView = null;
    target.errorTextView = null;
    target.recyclerView = null;
    target.loadCircleView = null;
  }
}
