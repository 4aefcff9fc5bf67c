/*
 * ButterKnife binding that fills LoginActivity's four annotated view fields by id from a root view
 * and clears them in unbind.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as root, so ids are searched across the whole window and must
    // exist once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The findRequired calls throw if an id is missing, naming the field in the message; the
    // AsType variants also check the view's class.
    target.imageButton = Utils.findRequiredView(source, R.id.login_button, "field 'imageButton'");
    target.cellPhoneEdit = Utils.findRequiredViewAsType(source, R.id.cell_phone_et, "field 'cellPhoneEdit'", EditText.class);
    target.verifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEdit'", EditText.class);
    target.clickSend = Utils.findRequiredViewAsType(source, R.id.verify_button, "field 'clickSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails fast because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageButton = null;
    target.cellPhoneEdit = null;
    target.verifyCodeEdit = null;
    target.clickSend = null;
  }
}
