/*
 * Binds the refresh layout, list, error panel and error text of MyRequirementActivity into its
 * fields, and nulls them on unbind. The lookups use ButterKnife's required-view helpers, which
 * throw if an id is missing or has the wrong type. The refresh layout is bound as
 * SmartRefreshLayout, matching the field's declared type.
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

public class MyRequirementActivity_ViewBinding implements Unbinder {
  private MyRequirementActivity target;

  @UiThread
  public MyRequirementActivity_ViewBinding(MyRequirementActivity target) {
    // The decor view is the search root, so setContentView must already have run, as it does
    // before ButterKnife.bind in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRequirementActivity_ViewBinding(MyRequirementActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRequirementActivity target = this.target;
    // Target is cleared before the fields, so calling unbind twice throws rather than repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.failView = null;
    target.errorTextView = null;
  }
}
