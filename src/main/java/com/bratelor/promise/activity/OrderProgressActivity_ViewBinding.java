/*
 * Assigns the twelve view fields of OrderProgressActivity from its layout and clears them in
 * unbind. The one-argument constructor uses the window's decor view as the lookup root for the
 * two-argument one. Each field is found by id under that root, and unbind is allowed only once per
 * binding.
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

public class OrderProgressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here tells a later unbind that the binding is already gone.
   */
  private OrderProgressActivity target;

  @UiThread
  public OrderProgressActivity_ViewBinding(OrderProgressActivity target) {
    // The content view must already be set, because the required lookups under the decor view fail
    // for missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderProgressActivity_ViewBinding(OrderProgressActivity target, View source) {
    this.target = target;

    // The found view is cast to RefreshLayout and ZAppBarLayout, so the layout must use views of
    // those types at these ids.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", ZAppBarLayout.class);
    target.conditionTv = Utils.findRequiredViewAsType(source, R.id.condition_tv, "field 'conditionTv'", TextView.class);
    // allConditionLayout and failView are kept as plain View because only their visibility is
    // changed.
    target.allConditionLayout = Utils.findRequiredView(source, R.id.all_condition_layout, "field 'allConditionLayout'");
    target.allConditonTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'allConditonTv'", TextView.class);
    target.waitPayConditonTv = Utils.findRequiredViewAsType(source, R.id.wait_pay_tv, "field 'waitPayConditonTv'", TextView.class);
    target.waitServiceConditionTv = Utils.findRequiredViewAsType(source, R.id.wait_service_tv, "field 'waitServiceConditionTv'", TextView.class);
    target.waitConfirmConditionTv = Utils.findRequiredViewAsType(source, R.id.wait_confirm_tv, "field 'waitConfirmConditionTv'", TextView.class);
    target.finishedConditionTv = Utils.findRequiredViewAsType(source, R.id.finished_condition_tv, "field 'finishedConditionTv'", TextView.class);
    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProgressActivity target = this.target;
    // A repeated unbind throws here instead of silently nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is nulled so the activity stops referencing its views after unbind.
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.appBarLayout = null;
    target.conditionTv = null;
    target.allConditionLayout = null;
    target.allConditonTv = null;
    target.waitPayConditonTv = null;
    target.waitServiceConditionTv = null;
    target.waitConfirmConditionTv = null;
    target.finishedConditionTv = null;
    target.failView = null;
    target.errorTextView = null;
  }
}
