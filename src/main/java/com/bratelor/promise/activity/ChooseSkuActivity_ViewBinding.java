/*
 * Binds the activity's SKU container from a layout root into the activity's field by id and clears
 * it again on unbind. The one-argument constructor uses the window's decor view as that root, and
 * unbind works once per binding.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class ChooseSkuActivity_ViewBinding implements Unbinder {
  private ChooseSkuActivity target;

  @UiThread
  public ChooseSkuActivity_ViewBinding(ChooseSkuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSkuActivity_ViewBinding(ChooseSkuActivity target, View source) {
    this.target = target;

    target.skuLinearLayout = Utils.findRequiredViewAsType(source, R.id.sku_layout, "field 'skuLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSkuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.skuLinearLayout = null;
  }
}
