/*
 * Connects ApplyRefundActivity's annotated view fields to their views by resource id, looked up in
 * the window's decor view or in a given root. Utils.findRequiredViewAsType fails when a view is
 * missing or has the wrong type, so the layout must contain all six ids. unbind clears the same
 * fields and the stored target.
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

public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefundActivity_ViewBinding(ApplyRefundActivity target, View source) {
    this.target = target;

    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statue_tv, "field 'statusTv'", TextView.class);
    target.refundAmountTv = Utils.findRequiredViewAsType(source, R.id.refund_amount_tv, "field 'refundAmountTv'", TextView.class);
    target.serviceAmountTv = Utils.findRequiredViewAsType(source, R.id.service_amount_tv, "field 'serviceAmountTv'", TextView.class);
    target.refundReasonTv = Utils.findRequiredViewAsType(source, R.id.refund_tv, "field 'refundReasonTv'", TextView.class);
    target.refundEt = Utils.findRequiredViewAsType(source, R.id.refund_et, "field 'refundEt'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing, because the target is nulled
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTv = null;
    target.refundAmountTv = null;
    target.serviceAmountTv = null;
    target.refundReasonTv = null;
    target.refundEt = null;
    target.recyclerView = null;
  }
}
