/*
 * Looks up the coupon screen's tab layout and view pager by id and assigns them to the activity,
 * then clears them in unbind. The one-argument constructor searches the window's decor view.
 */
package com.bratelor.promise.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.google.android.material.tabs.TabLayout;

public class MyDiscountCouponActivity_ViewBinding implements Unbinder {
  private MyDiscountCouponActivity target;

  @UiThread
  public MyDiscountCouponActivity_ViewBinding(MyDiscountCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDiscountCouponActivity_ViewBinding(MyDiscountCouponActivity target, View source) {
    this.target = target;
    // A required lookup: a missing id or a view of another type throws, naming the field in the
    // message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDiscountCouponActivity target = this.target;
    // unbind works once; the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
