/*
 * Connects the activity's four view fields to views in its layout. The constructor looks each one
 * up by id in a source view and assigns it to the target, and unbind clears those fields.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bratelor.promise.R;

public class DistributionPartnerActivity_ViewBinding implements Unbinder {
  private DistributionPartnerActivity target;

  @UiThread
  public DistributionPartnerActivity_ViewBinding(DistributionPartnerActivity target) {
    // Defaults the source to the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionPartnerActivity_ViewBinding(DistributionPartnerActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or of the wrong type; the string names the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.top_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.setPageTitleTv = Utils.findRequiredViewAsType(source, R.id.suggest_title_tv, "field 'setPageTitleTv'", TextView.class);
    target.managerTitleTv = Utils.findRequiredViewAsType(source, R.id.hot_title_tv, "field 'managerTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionPartnerActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.mViewPager = null;
    target.tabLayout = null;
    target.setPageTitleTv = null;
    target.managerTitleTv = null;
  }
}
