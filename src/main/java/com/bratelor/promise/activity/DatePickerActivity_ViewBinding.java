/*
 * Wires DatePickerActivity's ButterKnife fields. The constructor looks up each view by id under a
 * root view and assigns it to the matching field, and unbind clears them again.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class DatePickerActivity_ViewBinding implements Unbinder {
  private DatePickerActivity target;

  @UiThread
  public DatePickerActivity_ViewBinding(DatePickerActivity target) {
    // With no root given, the search starts at the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatePickerActivity_ViewBinding(DatePickerActivity target, View source) {
    this.target = target;

    // Each findRequired lookup throws an exception naming the field if the id is missing from the
    // layout, and the typed variants also check the view class.
    target.fromTimeTv = Utils.findRequiredViewAsType(source, R.id.from_time_tv, "field 'fromTimeTv'", TextView.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
    target.toTimeTv = Utils.findRequiredViewAsType(source, R.id.to_time_tv, "field 'toTimeTv'", TextView.class);
    target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromTimeTv = null;
    target.divider1 = null;
    target.toTimeTv = null;
    target.divider2 = null;
    target.datePicker = null;
  }
}
