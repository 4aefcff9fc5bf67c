/*
 * Connects the address list activity's five view fields to views in its layout, and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view, so the
 * content view must already be set. Each lookup is required, so a missing id or wrong view type
 * throws at bind time instead of leaving a null field. unbind nulls the stored target first, so a
 * second call throws instead of clearing twice.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class ProductServerAddressListActivity_ViewBinding implements Unbinder {
  private ProductServerAddressListActivity target;

  @UiThread
  public ProductServerAddressListActivity_ViewBinding(ProductServerAddressListActivity target) {
    // The decor view holds the whole window, including whatever setContentView placed in it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductServerAddressListActivity_ViewBinding(ProductServerAddressListActivity target,
      View source) {
    this.target = target;

    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.searchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_banks, "field 'searchResultRecyclerView'", RecyclerView.class);
    target.addButton = Utils.findRequiredView(source, R.id.add_button, "field 'addButton'");
    target.confirmButton = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton'");
    target.numberLayout = Utils.findRequiredView(source, R.id.number_layout, "field 'numberLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductServerAddressListActivity target = this.target;
    // The target reference is the only sign of a live binding, so null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, and any later use of them in the activity fails with
    // a null pointer.
    target.numberTv = null;
    target.searchResultRecyclerView = null;
    target.addButton = null;
    target.confirmButton = null;
    target.numberLayout = null;
  }
}
