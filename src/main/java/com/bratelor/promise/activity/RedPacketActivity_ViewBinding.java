/*
 * Binds the red packet screen's two tab headers, their counters and dividers, and the pager to the
 * activity's fields. The bindings are undone in unbind. Each lookup is required, so a missing id
 * stops binding with an exception that names the field. The two divider lookups are not cast;
 * every other lookup is checked against its field's type.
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

public class RedPacketActivity_ViewBinding implements Unbinder {
  private RedPacketActivity target;

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target) {
    // Uses the window's decor view as the search root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketActivity_ViewBinding(RedPacketActivity target, View source) {
    this.target = target;

    target.notAvailableNumTv = Utils.findRequiredViewAsType(source, R.id.not_available_number_tv, "field 'notAvailableNumTv'", TextView.class);
    target.availableNumTv = Utils.findRequiredViewAsType(source, R.id.available_number_tv, "field 'availableNumTv'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.notAvailableTv = Utils.findRequiredViewAsType(source, R.id.not_availabe_tv, "field 'notAvailableTv'", TextView.class);
    // Dividers are bound as plain views, since the activity only changes their visibility.
    target.notAvailableDivider = Utils.findRequiredView(source, R.id.not_available_divider, "field 'notAvailableDivider'");
    target.availableTv = Utils.findRequiredViewAsType(source, R.id.availabe_tv, "field 'availableTv'", TextView.class);
    target.availableDivider = Utils.findRequiredView(source, R.id.available_divider, "field 'availableDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketActivity target = this.target;
    // A repeated unbind throws rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notAvailableNumTv = null;
    target.availableNumTv = null;
    target.viewPager = null;
    target.notAvailableTv = null;
    target.notAvailableDivider = null;
    target.availableTv = null;
    target.availableDivider = null;
  }
}
