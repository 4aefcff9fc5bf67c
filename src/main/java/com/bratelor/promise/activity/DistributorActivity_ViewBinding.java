/*
 * Binds DistributorActivity's view fields to views in its layout by id.
 * Utils.findRequiredViewAsType or findRequiredView fails when a required view is missing or has
 * the wrong type. The one-argument constructor searches the activity's window decor view. unbind
 * clears the held target and then nulls all eight fields the constructor set. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class DistributorActivity_ViewBinding implements Unbinder {
  private DistributorActivity target;

  @UiThread
  public DistributorActivity_ViewBinding(DistributorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributorActivity_ViewBinding(DistributorActivity target, View source) {
    // Kept so that unbind can later clear the same activity's fields.
    this.target = target;

    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_recyclerView, "field 'nestedScrollView'", NestedScrollView.class);
    target.userIconIv = Utils.findRequiredViewAsType(source, R.id.user_icon_iv, "field 'userIconIv'", ImageView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.countMoneyTv = Utils.findRequiredViewAsType(source, R.id.count_money_tv, "field 'countMoneyTv'", TextView.class);
    target.priceBenifitTv = Utils.findRequiredViewAsType(source, R.id.price_benifit_tv, "field 'priceBenifitTv'", TextView.class);
    target.delegateTv = Utils.findRequiredViewAsType(source, R.id.delegate_tv, "field 'delegateTv'", TextView.class);
    target.delegateLayout = Utils.findRequiredView(source, R.id.delegate_layout, "field 'delegateLayout'");
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.nestedScrollView = null;
    target.userIconIv = null;
    target.levelTv = null;
    target.countMoneyTv = null;
    target.priceBenifitTv = null;
    target.delegateTv = null;
    target.delegateLayout = null;
    target.userName = null;
  }
}
