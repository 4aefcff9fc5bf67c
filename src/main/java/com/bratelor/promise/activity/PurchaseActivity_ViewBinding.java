/*
 * Binds the purchase screen's error panel and message, list, refresh layout, app bar, filter
 * panel, status tags and title texts to the activity's fields by view id, and sets them all back
 * to null on unbind. The one-argument constructor searches under the window's decor view, so it
 * must run after setContentView has installed the layout, as the ButterKnife.bind call in onCreate
 * does; a missing id or a view of another type makes the lookup throw.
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

public class PurchaseActivity_ViewBinding implements Unbinder {
  private PurchaseActivity target;

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
    this.target = target;

    // failView and allConditionLayout are bound as plain View; the others are cast to their
    // declared types, so the layout must supply matching widget classes.
    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", ZAppBarLayout.class);
    target.conditionTv = Utils.findRequiredViewAsType(source, R.id.condition_tv, "field 'conditionTv'", TextView.class);
    target.allConditionLayout = Utils.findRequiredView(source, R.id.all_condition_layout, "field 'allConditionLayout'");
    target.allConditonTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'allConditonTv'", TextView.class);
    target.waitPayConditonTv = Utils.findRequiredViewAsType(source, R.id.wait_pay_tv, "field 'waitPayConditonTv'", TextView.class);
    target.waitServiceConditionTv = Utils.findRequiredViewAsType(source, R.id.wait_service_tv, "field 'waitServiceConditionTv'", TextView.class);
    target.waitConfirmConditionTv = Utils.findRequiredViewAsType(source, R.id.wait_confirm_tv, "field 'waitConfirmConditionTv'", TextView.class);
    target.tagTitleTv = Utils.findRequiredViewAsType(source, R.id.tag_title_tv, "field 'tagTitleTv'", TextView.class);
    target.orderDoneTv = Utils.findRequiredViewAsType(source, R.id.order_done_tv, "field 'orderDoneTv'", TextView.class);
    target.orderCancelTv = Utils.findRequiredViewAsType(source, R.id.order_cancel_tv, "field 'orderCancelTv'", TextView.class);
    target.orderRefundingTv = Utils.findRequiredViewAsType(source, R.id.order_refunding_tv, "field 'orderRefundingTv'", TextView.class);
    target.repurchaseTv = Utils.findRequiredViewAsType(source, R.id.repurchase_tv, "field 'repurchaseTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseActivity target = this.target;
    // Throws on a second call; target is cleared before the fields so the binding keeps no
    // reference to the activity afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so after unbind any use of these
    // views by the activity meets a null reference.
    target.failView = null;
    target.errorTextView = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.appBarLayout = null;
    target.conditionTv = null;
    target.allConditionLayout = null;
    target.allConditonTv = null;
    target.waitPayConditonTv = null;
    target.waitServiceConditionTv = null;
    target.waitConfirmConditionTv = null;
    target.tagTitleTv = null;
    target.orderDoneTv = null;
    target.orderCancelTv = null;
    target.orderRefundingTv = null;
    target.repurchaseTv = null;
  }
}
