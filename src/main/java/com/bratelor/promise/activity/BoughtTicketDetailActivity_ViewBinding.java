/*
 * Binds the ticket detail screen's ten view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root. Each view is checked for existence and type and
 * written straight into the activity's fields. unbind nulls those fields and may run only once per
 * binding.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shizhefei.view.indicator.Indicator;

public class BoughtTicketDetailActivity_ViewBinding implements Unbinder {
  private BoughtTicketDetailActivity target;

  @UiThread
  public BoughtTicketDetailActivity_ViewBinding(BoughtTicketDetailActivity target) {
    // Uses the whole window's decor view as the search root, so the views must already be in the
    // window, which normally means after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoughtTicketDetailActivity_ViewBinding(BoughtTicketDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field text
    // is used only in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.user_icon_iv, "field 'userHeadIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.trustLevelTv = Utils.findRequiredViewAsType(source, R.id.trust_grade_tv, "field 'trustLevelTv'", TextView.class);
    target.publishTimeTv = Utils.findRequiredViewAsType(source, R.id.public_time_tv, "field 'publishTimeTv'", TextView.class);
    target.requirementRequirementTv = Utils.findRequiredViewAsType(source, R.id.service_description_tv, "field 'requirementRequirementTv'", TextView.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_viewPager, "field 'bannerViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'indicator'", Indicator.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoughtTicketDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its hold on the activity first, and the fields below are reset through the
    // local copy.
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.userHeadIv = null;
    target.userNameTv = null;
    target.trustLevelTv = null;
    target.publishTimeTv = null;
    target.requirementRequirementTv = null;
    target.bannerViewPager = null;
    target.indicator = null;
    target.bannerLayout = null;
  }
}
