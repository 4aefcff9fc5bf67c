/*
 * Assigns PublishRequirementActivity's three EditText fields from their layout ids and clears them
 * again on unbind.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class PublishRequirementActivity_ViewBinding implements Unbinder {
  private PublishRequirementActivity target;

  @UiThread
  public PublishRequirementActivity_ViewBinding(PublishRequirementActivity target) {
    // Looks the views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishRequirementActivity_ViewBinding(PublishRequirementActivity target, View source) {
    this.target = target;

    target.requirementDesEt = Utils.findRequiredViewAsType(source, R.id.requirement_description_et, "field 'requirementDesEt'", EditText.class);
    target.budgetEdit = Utils.findRequiredViewAsType(source, R.id.requirement_price_edit, "field 'budgetEdit'", EditText.class);
    target.requirementTitleEt = Utils.findRequiredViewAsType(source, R.id.requirement_name_et, "field 'requirementTitleEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishRequirementActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requirementDesEt = null;
    target.budgetEdit = null;
    target.requirementTitleEt = null;
  }
}
