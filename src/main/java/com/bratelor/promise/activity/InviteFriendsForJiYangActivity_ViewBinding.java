/*
 * Butter Knife view binding for the invite screen: the constructors look up each view by id in the
 * layout and assign it to the activity's fields, and unbind clears them so the activity no longer
 * holds view references.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.bratelor.promise.view.ZAppBarLayout;

public class InviteFriendsForJiYangActivity_ViewBinding implements Unbinder {
  private InviteFriendsForJiYangActivity target;

  @UiThread
  public InviteFriendsForJiYangActivity_ViewBinding(InviteFriendsForJiYangActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsForJiYangActivity_ViewBinding(InviteFriendsForJiYangActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // name only feeds that error message.
    target.zAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'zAppBarLayout'", ZAppBarLayout.class);
    target.userIconIv = Utils.findRequiredViewAsType(source, R.id.user_icon_iv, "field 'userIconIv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.code_iv, "field 'codeIv'", ImageView.class);
    target.qrcodeLayout = Utils.findRequiredViewAsType(source, R.id.qrcode_layout, "field 'qrcodeLayout'", LinearLayout.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    // editButton is bound as a plain View with no cast.
    target.editButton = Utils.findRequiredView(source, R.id.edit_button, "field 'editButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsForJiYangActivity target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zAppBarLayout = null;
    target.userIconIv = null;
    target.userNameTv = null;
    target.codeIv = null;
    target.qrcodeLayout = null;
    target.descTv = null;
    target.editButton = null;
  }
}
