/*
 * Looks up each annotated view of RefundDenyReasonActivity by id and stores it in the matching
 * field, then clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view, so the content view must already be set, as onCreate does before calling
 * ButterKnife.bind.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RefundDenyReasonActivity_ViewBinding implements Unbinder {
  private RefundDenyReasonActivity target;

  @UiThread
  public RefundDenyReasonActivity_ViewBinding(RefundDenyReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDenyReasonActivity_ViewBinding(RefundDenyReasonActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has another view type, naming the field
    // from the description string.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statue_tv, "field 'statusTv'", TextView.class);
    target.refundAmountTv = Utils.findRequiredViewAsType(source, R.id.refund_amount_tv, "field 'refundAmountTv'", TextView.class);
    target.serverAmountTv = Utils.findRequiredViewAsType(source, R.id.server_amount_tv, "field 'serverAmountTv'", TextView.class);
    // RefreshLayout is looked up by the same id as the other views and cast to that interface
    // type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.refundEt = Utils.findRequiredViewAsType(source, R.id.refund_et, "field 'refundEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDenyReasonActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTv = null;
    target.refundAmountTv = null;
    target.serverAmountTv = null;
    target.smartRefreshLayout = null;
    target.refundEt = null;
    target.recyclerView = null;
  }
}
