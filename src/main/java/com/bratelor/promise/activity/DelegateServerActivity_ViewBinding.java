/*
 * Binds DelegateServerActivity's five views by id under a root view and clears them on unbind. The
 * refresh layout is cast to the RefreshLayout interface type and the app bar to ZAppBarLayout.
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

public class DelegateServerActivity_ViewBinding implements Unbinder {
  private DelegateServerActivity target;

  @UiThread
  public DelegateServerActivity_ViewBinding(DelegateServerActivity target) {
    // The root defaults to the window's decor view, so binding needs setContentView done first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelegateServerActivity_ViewBinding(DelegateServerActivity target, View source) {
    this.target = target;

    // failView is taken as a plain View with no type check. The other four are checked against
    // their field types, and any missing id throws an exception naming the field.
    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", ZAppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DelegateServerActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failView = null;
    target.errorTextView = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.appBarLayout = null;
  }
}
