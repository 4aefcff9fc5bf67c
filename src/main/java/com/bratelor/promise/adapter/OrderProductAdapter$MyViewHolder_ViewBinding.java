/*
 * Binds the views of one order-product row to the holder's fields and releases them again,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by resource id in
 * the row layout and assigns it to the matching holder field. unbind drops the holder reference
 * first and then nulls every field the constructor set. The constructor must run before unbind,
 * and unbind works only once per binding.
 */
package com.bratelor.promise.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class OrderProductAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private OrderProductAdapter.MyViewHolder target;

  @UiThread
  public OrderProductAdapter$MyViewHolder_ViewBinding(OrderProductAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the inflated row, ButterKnife throws, and
    // the quoted description names the holder field in the error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.user_icon_iv, "field 'imageView'", ImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'usernameTv'", TextView.class);
    target.iconMardTv = Utils.findRequiredViewAsType(source, R.id.icon_mark_tag, "field 'iconMardTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.jiyangTv = Utils.findRequiredViewAsType(source, R.id.jiyang_tv, "field 'jiyangTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    // Kept as a plain View with no type check, because the adapter only attaches a click listener
    // to it.
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.coupon_title_tv = Utils.findRequiredViewAsType(source, R.id.coupon_title_tv, "field 'coupon_title_tv'", TextView.class);
    target.sku_title = Utils.findRequiredViewAsType(source, R.id.sku_title, "field 'sku_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProductAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind fails at the null check above
    // and never touches the holder again.
    this.target = null;

    target.imageView = null;
    target.usernameTv = null;
    target.iconMardTv = null;
    target.priceTv = null;
    target.jiyangTv = null;
    target.countTv = null;
    target.rootView = null;
    target.coupon_title_tv = null;
    target.sku_title = null;
  }
}
