/*
 * Fills the two annotated view fields of the offers activity from a view tree and nulls them on
 * unbind. The one-argument constructor uses the window's decor view. Lookups are required and
 * type-checked, failing at bind time on a missing id or a wrong class.
 */
package com.bratelor.promise.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrustTicketsOfRequirementActivity_ViewBinding implements Unbinder {
  private TrustTicketsOfRequirementActivity target;

  @UiThread
  public TrustTicketsOfRequirementActivity_ViewBinding(TrustTicketsOfRequirementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrustTicketsOfRequirementActivity_ViewBinding(TrustTicketsOfRequirementActivity target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrustTicketsOfRequirementActivity target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
