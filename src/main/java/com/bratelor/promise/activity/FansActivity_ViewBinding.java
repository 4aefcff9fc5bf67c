/*
 * Binds and releases the view fields of a FansActivity: the constructors look up each required
 * view by id under a root view and assign it to the activity, and unbind sets the same six fields
 * back to null. The one-argument constructor uses the window's decor view as that root, so the
 * content view must be set before it runs. unbind may run once per binding, as a second call
 * throws.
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

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(FansActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is not found under the root view, and the typed ones
    // also throw if the view is not of the given class; the quoted field name goes into that error
    // message.
    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.zAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'zAppBarLayout'", ZAppBarLayout.class);
    target.loadCircleView = Utils.findRequiredViewAsType(source, R.id.lcv_circleload, "field 'loadCircleView'", LoadCircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the null check above.
    this.target = null;

    target.failView = null;
    target.errorTextView = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.zAppBarLayout = null;
    target.loadCircleView = null;
  }
}
