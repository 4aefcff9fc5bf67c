/*
 * Connects SkuDialog's view fields to views in its window and releases them again. The
 * one-argument constructor searches the dialog's decor view, while the two-argument one takes any
 * root view and assigns each field by id. unbind clears the same fields and may run only once per
 * binding.
 */
package com.bratelor.promise.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class SkuDialog_ViewBinding implements Unbinder {
  private SkuDialog target;

  @UiThread
  public SkuDialog_ViewBinding(SkuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkuDialog_ViewBinding(SkuDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing or the view cannot be
    // cast, so a layout without one of these ids fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeButton'", ImageView.class);
    target.imageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageIv'", ImageView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.skuTv = Utils.findRequiredViewAsType(source, R.id.sku_tv, "field 'skuTv'", TextView.class);
    target.skuStorageTv = Utils.findRequiredViewAsType(source, R.id.sku_storage, "field 'skuStorageTv'", TextView.class);
    target.confirmButton = Utils.findRequiredView(source, R.id.confirm_button, "field 'confirmButton'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SkuDialog target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.closeButton = null;
    target.imageIv = null;
    target.priceTv = null;
    target.skuTv = null;
    target.skuStorageTv = null;
    target.confirmButton = null;
  }
}
