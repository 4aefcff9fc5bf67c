/*
 * Binds the views of MyRequirementHistoryActivity's layout (error panel, error text, refresh
 * layout, list, app bar and loading circle) into its fields, and nulls every one on unbind. Each
 * lookup uses ButterKnife's required-view helpers, so a missing id or a view of the wrong type
 * fails at bind time with the quoted field name. The activity's setData reads zAppBarLayout right
 * after binding, so that field must be filled by then.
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
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

public class MyRequirementHistoryActivity_ViewBinding implements Unbinder {
  private MyRequirementHistoryActivity target;

  @UiThread
  public MyRequirementHistoryActivity_ViewBinding(MyRequirementHistoryActivity target) {
    // Uses the window decor view as the root, which requires the content view to be set first, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRequirementHistoryActivity_ViewBinding(MyRequirementHistoryActivity target,
      View source) {
    this.target = target;

    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.zAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'zAppBarLayout'", ZAppBarLayout.class);
    // The loading circle comes from the loadingdialog library's LoadCircleView. A different view
    // type at this id would make the lookup throw.
    target.loadCircleView = Utils.findRequiredViewAsType(source, R.id.lcv_circleload, "field 'loadCircleView'", LoadCircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRequirementHistoryActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failView = null;
    target.errorTextView = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.zAppBarLayout = null;
    target.loadCircleView = null;
  }
}
