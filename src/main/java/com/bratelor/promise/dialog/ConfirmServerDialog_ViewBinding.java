/*
 * Connects ConfirmServerDialog's annotated view fields to the views of its layout and clears them
 * again. The one-argument constructor searches the dialog window's decor view, so the content view
 * has to be set before binding. Each lookup is required and throws an exception naming the field
 * when an id is missing or, for typed lookups, the view has another type. unbind nulls every field
 * and may run only once.
 */
package com.bratelor.promise.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class ConfirmServerDialog_ViewBinding implements Unbinder {
  private ConfirmServerDialog target;

  @UiThread
  public ConfirmServerDialog_ViewBinding(ConfirmServerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmServerDialog_ViewBinding(ConfirmServerDialog target, View source) {
    this.target = target;

    // The ids must exist in the layout the dialog set; the quoted text names the field in the
    // error message.
    target.purchaseNumber = Utils.findRequiredViewAsType(source, R.id.purchase_number, "field 'purchaseNumber'", TextView.class);
    target.confirmButton = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton'");
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeButton'", ImageView.class);
    target.reduceButton = Utils.findRequiredView(source, R.id.reduce_button, "field 'reduceButton'");
    target.increaseButton = Utils.findRequiredView(source, R.id.increase_button, "field 'increaseButton'");
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    target.feedTv = Utils.findRequiredViewAsType(source, R.id.service_input_layout, "field 'feedTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmServerDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchaseNumber = null;
    target.confirmButton = null;
    target.closeButton = null;
    target.reduceButton = null;
    target.increaseButton = null;
    target.seekBar = null;
    target.progressTv = null;
    target.feedTv = null;
  }
}
