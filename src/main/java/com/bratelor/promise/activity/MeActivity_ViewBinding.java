/*
 * Connects MeActivity's six view fields to views found by id in a root view, and clears them again
 * on unbind.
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

public class MeActivity_ViewBinding implements Unbinder {
  private MeActivity target;

  @UiThread
  public MeActivity_ViewBinding(MeActivity target) {
    // With no source given, the search covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeActivity_ViewBinding(MeActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the view is missing or has another type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneNumberTv = Utils.findRequiredViewAsType(source, R.id.phone_number_tv, "field 'phoneNumberTv'", TextView.class);
    target.myPhotoIv = Utils.findRequiredViewAsType(source, R.id.my_photo, "field 'myPhotoIv'", ImageView.class);
    target.briefTv = Utils.findRequiredViewAsType(source, R.id.brief_tv, "field 'briefTv'", TextView.class);
    target.promiseTv = Utils.findRequiredViewAsType(source, R.id.promise_tv, "field 'promiseTv'", TextView.class);
    target.userTagLayout = Utils.findRequiredViewAsType(source, R.id.user_tag_layout, "field 'userTagLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.phoneNumberTv = null;
    target.myPhotoIv = null;
    target.briefTv = null;
    target.promiseTv = null;
    target.userTagLayout = null;
  }
}
