/*
 * Butter Knife binding for NotAvailableRedPacketFragment: the constructor finds the required error
 * container and its TextView in the source view and assigns them to failView and errorTextView,
 * and unbind sets both fields to null.
 */
package com.bratelor.promise.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class NotAvailableRedPacketFragment_ViewBinding implements Unbinder {
  private NotAvailableRedPacketFragment target;

  @UiThread
  public NotAvailableRedPacketFragment_ViewBinding(NotAvailableRedPacketFragment target,
      View source) {
    this.target = target;

    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotAvailableRedPacketFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failView = null;
    target.errorTextView = null;
  }
}
