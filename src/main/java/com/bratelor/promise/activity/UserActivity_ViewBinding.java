/*
 * Binds the UserActivity view fields to views found by id, and clears them again. The one-argument
 * constructor searches the activity window's decor view; the two-argument one looks up every field
 * under the given root. unbind nulls the same fields and may run only once per binding.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // the wrong type, so a layout change surfaces at bind time rather than as a later null.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.followLayout = Utils.findRequiredView(source, R.id.follow_layout, "field 'followLayout'");
    target.editButtoin = Utils.findRequiredView(source, R.id.edit_button, "field 'editButtoin'");
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'userAvatar'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userNameTv2 = Utils.findRequiredViewAsType(source, R.id.user_name_tv2, "field 'userNameTv2'", TextView.class);
    target.userTagLayout = Utils.findRequiredViewAsType(source, R.id.user_tag_layout, "field 'userTagLayout'", LinearLayout.class);
    target.fansNumTv = Utils.findRequiredViewAsType(source, R.id.fans_num_tv, "field 'fansNumTv'", TextView.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.followNum, "field 'followNum'", TextView.class);
    target.publishNumberTv = Utils.findRequiredViewAsType(source, R.id.publish_number_tv, "field 'publishNumberTv'", TextView.class);
    target.salingNumTv = Utils.findRequiredViewAsType(source, R.id.saling_num, "field 'salingNumTv'", TextView.class);
    target.doneNumTv = Utils.findRequiredViewAsType(source, R.id.done_num_tv, "field 'doneNumTv'", TextView.class);
    target.donePersonNumTv = Utils.findRequiredViewAsType(source, R.id.done_person_num_tv, "field 'donePersonNumTv'", TextView.class);
    target.followButton = Utils.findRequiredViewAsType(source, R.id.follow_button, "field 'followButton'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.guanzhuTv = Utils.findRequiredViewAsType(source, R.id.guanzhu_tv, "field 'guanzhuTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the views; the activity must not use them after
    // unbind.
    target.mViewPager = null;
    target.followLayout = null;
    target.editButtoin = null;
    target.userAvatar = null;
    target.userNameTv = null;
    target.userNameTv2 = null;
    target.userTagLayout = null;
    target.fansNumTv = null;
    target.followNum = null;
    target.publishNumberTv = null;
    target.salingNumTv = null;
    target.doneNumTv = null;
    target.donePersonNumTv = null;
    target.followButton = null;
    target.levelTv = null;
    target.tabLayout = null;
    target.appBarLayout = null;
    target.guanzhuTv = null;
    target.smartRefreshLayout = null;
    target.toolBar = null;
  }
}
