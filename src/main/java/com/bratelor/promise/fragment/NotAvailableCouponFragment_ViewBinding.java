/*
 * Butter Knife binding for NotAvailableCouponFragment that looks up the required error container
 * and its text view in the source view and stores them on the fragment; unbind sets both fields
 * back to null.
 */
package com.bratelor.promise.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class NotAvailableCouponFragment_ViewBinding implements Unbinder {
  private NotAvailableCouponFragment target;

  @UiThread
  public NotAvailableCouponFragment_ViewBinding(NotAvailableCouponFragment target, View source) {
    this.target = target;

    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotAvailableCouponFragment target = this.target;
    // The target is cleared before the fields, so a second unbind finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failView = null;
    target.errorTextView = null;
  }
}
