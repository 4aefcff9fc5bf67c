/*
 * Connects each @BindView field of CheckPartnerActivity to its view, looked up by id under a root
 * view. unbind clears those fields again.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bratelor.promise.R;

public class CheckPartnerActivity_ViewBinding implements Unbinder {
  private CheckPartnerActivity target;

  @UiThread
  public CheckPartnerActivity_ViewBinding(CheckPartnerActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPartnerActivity_ViewBinding(CheckPartnerActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type. The quoted field name appears in
    // that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.top_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.userIconIv = Utils.findRequiredViewAsType(source, R.id.user_icon_iv, "field 'userIconIv'", ImageView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.setPageTitleTv = Utils.findRequiredViewAsType(source, R.id.suggest_title_tv, "field 'setPageTitleTv'", TextView.class);
    target.managerTitleTv = Utils.findRequiredViewAsType(source, R.id.hot_title_tv, "field 'managerTitleTv'", TextView.class);
    target.promiseTv = Utils.findRequiredViewAsType(source, R.id.promise_tv, "field 'promiseTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPartnerActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tabLayout = null;
    target.userIconIv = null;
    target.levelTv = null;
    target.userNameTv = null;
    target.setPageTitleTv = null;
    target.managerTitleTv = null;
    target.promiseTv = null;
  }
}
