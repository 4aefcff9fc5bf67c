/*
 * Binds the activity's view fields to views found in its layout and later clears them. The
 * one-argument constructor searches the window's decor view, and the two-argument constructor does
 * the lookups. unbind() drops every reference so the views can be released.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.bratelor.promise.R;

/**
 * Holds the activity only between construction and unbind(); a null target means the bindings were
 * already cleared.
 */
public class PublishServerActivity_ViewBinding implements Unbinder {
  private PublishServerActivity target;

  @UiThread
  public PublishServerActivity_ViewBinding(PublishServerActivity target) {
    // The window's decor view is the root of the whole layout, so every id below is searched
    // across the full screen content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishServerActivity_ViewBinding(PublishServerActivity target, View source) {
    this.target = target;

    // ButterKnife raises an error if no view has this id or the view has another type. The quoted
    // field description goes into that error message, so a layout change fails here at bind time
    // rather than later.
    target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.iv_recycler_view, "field 'imgRecyclerView'", RecyclerView.class);
    target.serviceNameEdit = Utils.findRequiredViewAsType(source, R.id.service_name_et, "field 'serviceNameEdit'", EditText.class);
    target.servicePriceEdit = Utils.findRequiredViewAsType(source, R.id.service_price_edit, "field 'servicePriceEdit'", EditText.class);
    target.serviceNumberEdit = Utils.findRequiredViewAsType(source, R.id.service_number_edit, "field 'serviceNumberEdit'", EditText.class);
    target.serviceDescriptionEdit = Utils.findRequiredViewAsType(source, R.id.service_description_et, "field 'serviceDescriptionEdit'", EditText.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerBanner'", RecyclerView.class);
    target.iconArrowIv = Utils.findRequiredViewAsType(source, R.id.icon_arrow_iv, "field 'iconArrowIv'", ImageView.class);
    target.hintLayout = Utils.findRequiredView(source, R.id.hint_layout, "field 'hintLayout'");
    // The field named switchCompat is bound as a plain TextView, so only TextView methods can be
    // used on it.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.server_method_tv, "field 'switchCompat'", TextView.class);
    target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detailAddressTv'", TextView.class);
    target.percentEt = Utils.findRequiredViewAsType(source, R.id.percent_et, "field 'percentEt'", TextInputEditText.class);
    target.tipLayout = Utils.findRequiredView(source, R.id.tip_layout, "field 'tipLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishServerActivity target = this.target;
    // Calling unbind() twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is cleared before the fields are nulled, so the binder no longer
    // holds the activity after this call.
    this.target = null;

    target.imgRecyclerView = null;
    target.serviceNameEdit = null;
    target.servicePriceEdit = null;
    target.serviceNumberEdit = null;
    target.serviceDescriptionEdit = null;
    target.totalPriceTv = null;
    target.recyclerBanner = null;
    target.iconArrowIv = null;
    target.hintLayout = null;
    target.switchCompat = null;
    target.detailAddressTv = null;
    target.percentEt = null;
    target.tipLayout = null;
  }
}
