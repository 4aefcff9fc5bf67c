/*
 * Fills the upgrade activity's annotated view fields from a view tree and nulls them on unbind.
 * The one-argument constructor uses the window's decor view. Each lookup is required and
 * type-checked, so a missing id or a wrong view class fails at bind time.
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

public class TrustTicketUpgradeActivity_ViewBinding implements Unbinder {
  private TrustTicketUpgradeActivity target;

  @UiThread
  public TrustTicketUpgradeActivity_ViewBinding(TrustTicketUpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrustTicketUpgradeActivity_ViewBinding(TrustTicketUpgradeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Checked against the RefreshLayout interface, matching the field's declared type, so any view
    // implementing it is accepted.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.needPayFeeTv = Utils.findRequiredViewAsType(source, R.id.need_pay_fee_tv, "field 'needPayFeeTv'", TextView.class);
    target.completeTv = Utils.findRequiredViewAsType(source, R.id.complete_tv, "field 'completeTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'detailTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrustTicketUpgradeActivity target = this.target;
    // Unbind works once; repeating it throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.needPayFeeTv = null;
    target.completeTv = null;
    target.detailTv = null;
  }
}
