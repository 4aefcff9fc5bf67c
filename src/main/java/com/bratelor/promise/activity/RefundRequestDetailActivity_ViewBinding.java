/*
 * Binds the nine annotated views of RefundRequestDetailActivity by id into its fields and clears
 * them again on unbind. With one argument the search root is the window's decor view, so the
 * layout has to be set first, as onCreate does before calling ButterKnife.bind.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RefundRequestDetailActivity_ViewBinding implements Unbinder {
  private RefundRequestDetailActivity target;

  @UiThread
  public RefundRequestDetailActivity_ViewBinding(RefundRequestDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundRequestDetailActivity_ViewBinding(RefundRequestDetailActivity target,
                                                 View source) {
    this.target = target;

    // Any id that is missing or has a different view type makes findRequiredViewAsType throw, with
    // the description string naming the field.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.statue_tv, "field 'statusTv'", TextView.class);
    // All three image views are bound here whatever their visibility; loadData later shows them as
    // image URLs arrive.
    target.imageIv1 = Utils.findRequiredViewAsType(source, R.id.image_adv1, "field 'imageIv1'", ImageView.class);
    target.imageIv2 = Utils.findRequiredViewAsType(source, R.id.image_adv2, "field 'imageIv2'", ImageView.class);
    target.imageIv3 = Utils.findRequiredViewAsType(source, R.id.image_adv3, "field 'imageIv3'", ImageView.class);
    target.refundAmountTv = Utils.findRequiredViewAsType(source, R.id.refund_amount_tv, "field 'refundAmountTv'", TextView.class);
    target.refundReasonTv = Utils.findRequiredViewAsType(source, R.id.refund_tv, "field 'refundReasonTv'", TextView.class);
    target.refundDescriptionTv = Utils.findRequiredViewAsType(source, R.id.refund_description_tv, "field 'refundDescriptionTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundRequestDetailActivity target = this.target;
    // Throws on a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at the old view tree.
    target.statusTv = null;
    target.imageIv1 = null;
    target.imageIv2 = null;
    target.imageIv3 = null;
    target.refundAmountTv = null;
    target.refundReasonTv = null;
    target.refundDescriptionTv = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
