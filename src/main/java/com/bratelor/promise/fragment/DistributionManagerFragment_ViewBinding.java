/*
 * Binds DistributionManagerFragment's error panel and its text view from an inflated view by id,
 * and sets both fields back to null in unbind. The target reference is dropped at unbind, so one
 * binding can be cleared only once.
 */
package com.bratelor.promise.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class DistributionManagerFragment_ViewBinding implements Unbinder {
  private DistributionManagerFragment target;

  @UiThread
  public DistributionManagerFragment_ViewBinding(DistributionManagerFragment target, View source) {
    this.target = target;

    // findRequiredView throws when source holds no view with this id, and the message names the
    // field.
    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionManagerFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failView = null;
    target.errorTextView = null;
  }
}
