/*
 * Connects SelectZJBoundBranchBankActivity's three @BindView fields to their views, and clears
 * them again on unbind. The one-argument constructor looks the views up from the activity's decor
 * view. Each lookup requires the id to exist with the field's type, and the message passed in
 * names the field if it does not.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectZJBoundBranchBankActivity_ViewBinding implements Unbinder {
  private SelectZJBoundBranchBankActivity target;

  @UiThread
  public SelectZJBoundBranchBankActivity_ViewBinding(SelectZJBoundBranchBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectZJBoundBranchBankActivity_ViewBinding(SelectZJBoundBranchBankActivity target, View source) {
    this.target = target;
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'searchEt'", EditText.class);
    target.branchTagLayout = Utils.findRequiredViewAsType(source, R.id.branch_tag_layout, "field 'branchTagLayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectZJBoundBranchBankActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target and the three view fields drops every reference to the activity and its
    // views.
    this.target = null;
    target.cityTv = null;
    target.searchEt = null;
    target.branchTagLayout = null;
  }
}
