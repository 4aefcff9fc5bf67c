/*
 * Butter Knife view binding for the score-task screen: it finds each of the 23 annotated views by
 * id under a root view and stores it in the matching activity field, and unbind sets all of them
 * back to null. Each of the five task rows contributes a title, reward count, description and
 * button, and three summary labels complete the set.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class InviteFriendsForScoresActivity_ViewBinding implements Unbinder {
  private InviteFriendsForScoresActivity target;

  @UiThread
  public InviteFriendsForScoresActivity_ViewBinding(InviteFriendsForScoresActivity target) {
    // Binds from the window's decor view, which holds the layout's views only after setContentView
    // has run; the activity binds after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsForScoresActivity_ViewBinding(InviteFriendsForScoresActivity target, View source) {
    // The target is kept so unbind can clear the same activity later.
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, so a
    // layout change that drops or retypes a view fails here at bind time rather than later.
    target.followTv = Utils.findRequiredViewAsType(source, R.id.follow, "field 'followTv'", TextView.class);
    target.followCountTv = Utils.findRequiredViewAsType(source, R.id.follow_count_tv, "field 'followCountTv'", TextView.class);
    target.followDescTv = Utils.findRequiredViewAsType(source, R.id.follow_desc_tv, "field 'followDescTv'", TextView.class);
    // The row buttons are bound as ImageButton because the activity swaps their images and click
    // listeners.
    target.followIb = Utils.findRequiredViewAsType(source, R.id.follow_ib, "field 'followIb'", ImageButton.class);
    target.h5Tv = Utils.findRequiredViewAsType(source, R.id.h5, "field 'h5Tv'", TextView.class);
    target.h5CountTv = Utils.findRequiredViewAsType(source, R.id.h5_count_tv, "field 'h5CountTv'", TextView.class);
    target.h5DescTv = Utils.findRequiredViewAsType(source, R.id.h5_desc_tv, "field 'h5DescTv'", TextView.class);
    target.h5Ib = Utils.findRequiredViewAsType(source, R.id.h5_ib, "field 'h5Ib'", ImageButton.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login, "field 'loginTv'", TextView.class);
    target.loginCountTv = Utils.findRequiredViewAsType(source, R.id.login_count_tv, "field 'loginCountTv'", TextView.class);
    target.loginDescTv = Utils.findRequiredViewAsType(source, R.id.login_desc_tv, "field 'loginDescTv'", TextView.class);
    target.loginIb = Utils.findRequiredViewAsType(source, R.id.login_ib, "field 'loginIb'", ImageButton.class);
    target.dealTv = Utils.findRequiredViewAsType(source, R.id.deal, "field 'dealTv'", TextView.class);
    target.dealCountTv = Utils.findRequiredViewAsType(source, R.id.deal_count_tv, "field 'dealCountTv'", TextView.class);
    target.dealDescTv = Utils.findRequiredViewAsType(source, R.id.deal_desc_tv, "field 'dealDescTv'", TextView.class);
    target.dealIb = Utils.findRequiredViewAsType(source, R.id.deal_ib, "field 'dealIb'", ImageButton.class);
    target.publishTv = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publishTv'", TextView.class);
    target.publishCountTv = Utils.findRequiredViewAsType(source, R.id.publish_count_tv, "field 'publishCountTv'", TextView.class);
    target.publishDescTv = Utils.findRequiredViewAsType(source, R.id.publish_desc_tv, "field 'publishDescTv'", TextView.class);
    target.publishIb = Utils.findRequiredViewAsType(source, R.id.publish_ib, "field 'publishIb'", ImageButton.class);
    // Ids and field names differ here: got_jiyang_tv feeds scoreByFriendsTv, invite_tv feeds
    // finishTaskTv and not_complete_tv feeds notComppleteTaskTv, so renaming either side means
    // updating this mapping.
    target.scoreByFriendsTv = Utils.findRequiredViewAsType(source, R.id.got_jiyang_tv, "field 'scoreByFriendsTv'", TextView.class);
    target.finishTaskTv = Utils.findRequiredViewAsType(source, R.id.invite_tv, "field 'finishTaskTv'", TextView.class);
    target.notComppleteTaskTv = Utils.findRequiredViewAsType(source, R.id.not_complete_tv, "field 'notComppleteTaskTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsForScoresActivity target = this.target;
    // A second unbind throws, because the first already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, all of the activity's bound view fields are null, so code that uses them must
    // run while the binding is live.
    target.followTv = null;
    target.followCountTv = null;
    target.followDescTv = null;
    target.followIb = null;
    target.h5Tv = null;
    target.h5CountTv = null;
    target.h5DescTv = null;
    target.h5Ib = null;
    target.loginTv = null;
    target.loginCountTv = null;
    target.loginDescTv = null;
    target.loginIb = null;
    target.dealTv = null;
    target.dealCountTv = null;
    target.dealDescTv = null;
    target.dealIb = null;
    target.publishTv = null;
    target.publishCountTv = null;
    target.publishDescTv = null;
    target.publishIb = null;
    target.scoreByFriendsTv = null;
    target.finishTaskTv = null;
    target.notComppleteTaskTv = null;
  }
}
