/*
 * Connects ZjAddCardActivity's view fields to the views in its layout and clears them again. The
 * constructors look up each id under a root view, which is the window's decor view by default, and
 * assign it, casting where the field has a widget type. A missing view makes Utils throw an error
 * that names the field in quotes. unbind nulls the same fields and may be called only once.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class ZjAddCardActivity_ViewBinding implements Unbinder {
  private ZjAddCardActivity target;

  @UiThread
  public ZjAddCardActivity_ViewBinding(ZjAddCardActivity target) {
    // The decor view is the window's top-level view, so every view in the content layout is found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZjAddCardActivity_ViewBinding(ZjAddCardActivity target, View source) {
    this.target = target;

    // verifyLayout is a plain View, so no type cast is needed.
    target.verifyLayout = Utils.findRequiredView(source, R.id.verify_layout, "field 'verifyLayout'");
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'userNameTv'", TextView.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_tv_et, "field 'bankNameTv'", TextView.class);
    target.bankEt = Utils.findRequiredViewAsType(source, R.id.bank_no_et, "field 'bankEt'", EditText.class);
    target.bankBranchTv = Utils.findRequiredViewAsType(source, R.id.bank_branch_et, "field 'bankBranchTv'", TextView.class);
    target.cellPhoneEdit = Utils.findRequiredViewAsType(source, R.id.cell_phone_et, "field 'cellPhoneEdit'", EditText.class);
    target.verifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEdit'", EditText.class);
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.btnDisplay, "field 'confirmButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjAddCardActivity target = this.target;
    // A second call throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyLayout = null;
    target.userNameTv = null;
    target.bankNameTv = null;
    target.bankEt = null;
    target.bankBranchTv = null;
    target.cellPhoneEdit = null;
    target.verifyCodeEdit = null;
    target.confirmButton = null;
  }
}
