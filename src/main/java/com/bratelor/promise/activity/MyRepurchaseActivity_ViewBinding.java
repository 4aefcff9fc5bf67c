/*
 * Binds the views of MyRepurchaseActivity's layout into that activity's fields when constructed,
 * and clears them again in unbind. Each lookup goes through ButterKnife's Utils.findRequired*
 * helpers, which fail at once if an id is absent or the view has another type. The quoted field
 * text is what such a failure reports. The refresh layout is bound through the RefreshLayout
 * interface type.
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyRepurchaseActivity_ViewBinding implements Unbinder {
  private MyRepurchaseActivity target;

  @UiThread
  public MyRepurchaseActivity_ViewBinding(MyRepurchaseActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRepurchaseActivity_ViewBinding(MyRepurchaseActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", ZAppBarLayout.class);
    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRepurchaseActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.appBarLayout = null;
    target.failView = null;
    target.errorTextView = null;
  }
}
