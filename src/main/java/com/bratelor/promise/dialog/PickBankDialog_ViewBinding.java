/*
 * Binds PickBankDialog's number picker and its cancel and confirm buttons from the dialog window's
 * decor view, and clears them in unbind. The picker lookup also checks the type, so a view that is
 * not a NumberPicker fails at bind time. unbind can run only once and throws IllegalStateException
 * afterwards.
 */
package com.bratelor.promise.dialog;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class PickBankDialog_ViewBinding implements Unbinder {
  private PickBankDialog target;

  @UiThread
  public PickBankDialog_ViewBinding(PickBankDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickBankDialog_ViewBinding(PickBankDialog target, View source) {
    this.target = target;

    target.numberPicker = Utils.findRequiredViewAsType(source, R.id.number_picker, "field 'numberPicker'", NumberPicker.class);
    // The buttons are held as plain Views, so any view type with these ids satisfies the lookup.
    target.cancelButton = Utils.findRequiredView(source, R.id.cancel_bt, "field 'cancelButton'");
    target.confirmButton = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PickBankDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberPicker = null;
    target.cancelButton = null;
    target.confirmButton = null;
  }
}
