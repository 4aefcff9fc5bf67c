/*
 * Fills the activity's annotated view fields from a view tree, and nulls them again on unbind. The
 * one-argument constructor uses the window's decor view as that tree. Every lookup is required, so
 * a missing id or a view of the wrong class fails at bind time instead of leaving a null field.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bratelor.promise.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TradeShangChengActivity_ViewBinding implements Unbinder {
  private TradeShangChengActivity target;

  @UiThread
  public TradeShangChengActivity_ViewBinding(TradeShangChengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeShangChengActivity_ViewBinding(TradeShangChengActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.upArrowIv = Utils.findRequiredView(source, R.id.up_arrow_iv, "field 'upArrowIv'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeShangChengActivity target = this.target;
    // Unbinding is one-shot: a second call throws, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.smartRefreshLayout = null;
    target.titleTv = null;
    target.upArrowIv = null;
    target.appBarLayout = null;
    target.tabLayout = null;
  }
}
