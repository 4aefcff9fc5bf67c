/*
 * Connects the views of the person authentication screen to fields on
 * PersonAuthenticationActivity, and later clears them. The constructor looks up each view by its
 * layout id under a root view and stores it in the matching activity field. unbind sets those
 * fields back to null and works only once per binding. Every lookup is required, so the activity's
 * content view must already be set when the binding is built; otherwise the first missing id
 * throws.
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

public class PersonAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private PersonAuthenticationActivity target;

  @UiThread
  public PersonAuthenticationActivity_ViewBinding(PersonAuthenticationActivity target) {
    // Searches from the window's decor view, so the whole activity layout is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonAuthenticationActivity_ViewBinding(PersonAuthenticationActivity target, View source) {
    this.target = target;

    // Some field names differ from their ids: userNameTv reads from name_et, and bankNameTv from
    // bank_tv_et. Each cast succeeds only if the layout view is of the given class or a subclass.
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'userNameTv'", TextView.class);
    target.verifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEdit'", EditText.class);
    target.clickSend = Utils.findRequiredViewAsType(source, R.id.get_verify_code_button, "field 'clickSend'", TextView.class);
    target.nameEditor = Utils.findRequiredViewAsType(source, R.id.name_editor, "field 'nameEditor'", EditText.class);
    target.idEditor = Utils.findRequiredViewAsType(source, R.id.id_editor, "field 'idEditor'", EditText.class);
    target.cellPhoneEdit = Utils.findRequiredViewAsType(source, R.id.cell_phone_et, "field 'cellPhoneEdit'", EditText.class);
    target.bankEt = Utils.findRequiredViewAsType(source, R.id.bank_no_et, "field 'bankEt'", EditText.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_tv_et, "field 'bankNameTv'", TextView.class);
    target.bankBranchTv = Utils.findRequiredViewAsType(source, R.id.bank_branch_et, "field 'bankBranchTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonAuthenticationActivity target = this.target;
    // A second unbind on the same binding throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even while the activity object is
    // still reachable.
    target.userNameTv = null;
    target.verifyCodeEdit = null;
    target.clickSend = null;
    target.nameEditor = null;
    target.idEditor = null;
    target.cellPhoneEdit = null;
    target.bankEt = null;
    target.bankNameTv = null;
    target.bankBranchTv = null;
  }
}
