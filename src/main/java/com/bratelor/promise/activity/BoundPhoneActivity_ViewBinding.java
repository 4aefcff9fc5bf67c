/*
 * Binds the phone screen's four view fields from the window or a given root, and clears them on
 * unbind, which throws if called twice.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class BoundPhoneActivity_ViewBinding implements Unbinder {
  private BoundPhoneActivity target;

  @UiThread
  public BoundPhoneActivity_ViewBinding(BoundPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoundPhoneActivity_ViewBinding(BoundPhoneActivity target, View source) {
    this.target = target;

    // The login button is bound as a plain View, so no type check is made; the other three views
    // are checked as EditText or TextView.
    target.imageButton = Utils.findRequiredView(source, R.id.login_button, "field 'imageButton'");
    target.cellPhoneEdit = Utils.findRequiredViewAsType(source, R.id.cell_phone_et, "field 'cellPhoneEdit'", EditText.class);
    target.verifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEdit'", EditText.class);
    target.clickSend = Utils.findRequiredViewAsType(source, R.id.verify_button, "field 'clickSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoundPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, any later unbind fails at the null check above.
    this.target = null;

    target.imageButton = null;
    target.cellPhoneEdit = null;
    target.verifyCodeEdit = null;
    target.clickSend = null;
  }
}
