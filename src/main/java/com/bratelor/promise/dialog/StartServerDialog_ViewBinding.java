/*
 * Binds StartServerDialog's nine view fields to views in its window by id and clears them again.
 * The one-argument constructor searches the dialog's decor view, the other any given root.
 * Required lookups throw when a view is absent or, for typed fields, cannot be cast, so a layout
 * lacking one of these ids fails at bind time. unbind nulls all nine fields and rejects a second
 * call.
 */
package com.bratelor.promise.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class StartServerDialog_ViewBinding implements Unbinder {
  private StartServerDialog target;

  @UiThread
  public StartServerDialog_ViewBinding(StartServerDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartServerDialog_ViewBinding(StartServerDialog target, View source) {
    this.target = target;

    target.purchaseNumber = Utils.findRequiredViewAsType(source, R.id.purchase_number, "field 'purchaseNumber'", EditText.class);
    // Untyped lookup for fields declared as plain View, so only presence is checked.
    target.confirmButton = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton'");
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeButton'", ImageView.class);
    target.reduceButton = Utils.findRequiredView(source, R.id.reduce_button, "field 'reduceButton'");
    target.increaseButton = Utils.findRequiredView(source, R.id.increase_button, "field 'increaseButton'");
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    target.feedEditor = Utils.findRequiredViewAsType(source, R.id.feed_editor, "field 'feedEditor'", EditText.class);
    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StartServerDialog target = this.target;
    // The first unbind nulls target, which makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchaseNumber = null;
    target.confirmButton = null;
    target.closeButton = null;
    target.reduceButton = null;
    target.increaseButton = null;
    target.seekBar = null;
    target.progressTv = null;
    target.feedEditor = null;
    target.rootView = null;
  }
}
