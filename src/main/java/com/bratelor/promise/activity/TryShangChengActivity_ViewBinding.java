/*
 * Fills the activity's five bound view fields by id and nulls them on unbind. The one-argument
 * constructor uses the window's decor view as the lookup root. The required-view lookups throw if
 * an id is missing or has the wrong type, so a layout mismatch fails at bind time rather than
 * later.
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

public class TryShangChengActivity_ViewBinding implements Unbinder {
  private TryShangChengActivity target;

  @UiThread
  public TryShangChengActivity_ViewBinding(TryShangChengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TryShangChengActivity_ViewBinding(TryShangChengActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // Looked up as a plain View with no type check, since the field is declared as View.
    target.upArrowIv = Utils.findRequiredView(source, R.id.up_arrow_iv, "field 'upArrowIv'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TryShangChengActivity target = this.target;
    // unbind works once; target is nulled right after, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.smartRefreshLayout = null;
    target.tabLayout = null;
    target.upArrowIv = null;
    target.appBarLayout = null;
  }
}
