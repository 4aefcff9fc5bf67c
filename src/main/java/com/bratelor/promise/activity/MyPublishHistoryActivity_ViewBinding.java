/*
 * Finds the error view, error text, loading circle, refresh layout and recycler view of a
 * MyPublishHistoryActivity by id, assigns them to its fields, and nulls them on unbind.
 * findRequiredView and findRequiredViewAsType throw at once when an id is absent or a view has
 * another type.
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

public class MyPublishHistoryActivity_ViewBinding implements Unbinder {
  private MyPublishHistoryActivity target;

  @UiThread
  public MyPublishHistoryActivity_ViewBinding(MyPublishHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublishHistoryActivity_ViewBinding(MyPublishHistoryActivity target, View source) {
    this.target = target;

    // failView is declared as a plain View, so no type check is needed for it.
    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
    target.loadCircleView = Utils.findRequiredViewAsType(source, R.id.lcv_circleload, "field 'loadCircleView'", LoadCircleView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishHistoryActivity target = this.target;
    // A second unbind throws here, because the first call cleared target before it cleared the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failView = null;
    target.errorTextView = null;
    target.loadCircleView = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
