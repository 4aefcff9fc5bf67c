/*
 * Looks up the views of NewExchangeShangChengActivity by id and stores them in its fields, then
 * clears those fields again in unbind. Any id missing from the layout fails binding with an
 * exception that names the field.
 */
package com.bratelor.promise.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bratelor.promise.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewExchangeShangChengActivity_ViewBinding implements Unbinder {
  private NewExchangeShangChengActivity target;

  @UiThread
  public NewExchangeShangChengActivity_ViewBinding(NewExchangeShangChengActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewExchangeShangChengActivity_ViewBinding(NewExchangeShangChengActivity target,
      View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // No type is given, so the field gets a plain View.
    target.upArrowIv = Utils.findRequiredView(source, R.id.up_arrow_iv, "field 'upArrowIv'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewExchangeShangChengActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the instance is marked as unbound once
    // this line runs.
    this.target = null;

    target.smartRefreshLayout = null;
    target.mViewPager = null;
    target.tabLayout = null;
    target.upArrowIv = null;
    target.appBarLayout = null;
  }
}
