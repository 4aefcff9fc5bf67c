/*
 * Connects NewSearchResultActivity's pager, title and tab indicator fields to views by id, and
 * clears them again in unbind. Each lookup is required, so a missing id or wrong view type fails
 * binding with an exception that names the field.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class NewSearchResultActivity_ViewBinding implements Unbinder {
  private NewSearchResultActivity target;

  @UiThread
  public NewSearchResultActivity_ViewBinding(NewSearchResultActivity target) {
    // Uses the decor view as the search root, so all ids are looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSearchResultActivity_ViewBinding(NewSearchResultActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // The indicator must be a FixedIndicatorView, because initViews calls its indicator methods on
    // this field.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.fragment_tabmain_indicator, "field 'indicator'", FixedIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchResultActivity target = this.target;
    // A null target means bindings were already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.titleTv = null;
    target.indicator = null;
  }
}
