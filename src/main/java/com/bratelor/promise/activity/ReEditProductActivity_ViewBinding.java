/*
 * Connects an editing screen's views to the fields of its activity and later disconnects them. The
 * constructor looks up each id under the given root. Most lookups are cast to the field's type;
 * three are kept as plain views. unbind nulls every field it set, in the same order, so that the
 * activity keeps no references to the view tree. Any id or type added to the activity's bindings
 * needs a matching assignment here and a matching null in unbind.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class ReEditProductActivity_ViewBinding implements Unbinder {
  private ReEditProductActivity target;

  @UiThread
  public ReEditProductActivity_ViewBinding(ReEditProductActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReEditProductActivity_ViewBinding(ReEditProductActivity target, View source) {
    this.target = target;

    target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.iv_recycler_view, "field 'imgRecyclerView'", RecyclerView.class);
    // serviceNameEdit is bound as a TextView to service_title_tv, so its declared type must accept
    // a TextView.
    target.serviceNameEdit = Utils.findRequiredViewAsType(source, R.id.service_title_tv, "field 'serviceNameEdit'", TextView.class);
    target.serviceDescriptionEdit = Utils.findRequiredViewAsType(source, R.id.service_description_et, "field 'serviceDescriptionEdit'", EditText.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    // switchCompat is looked up as a TextView at server_method_tv. The cast succeeds only if that
    // view is a TextView or a subclass of it.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.server_method_tv, "field 'switchCompat'", TextView.class);
    target.onLineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onLineTv'", TextView.class);
    target.selfFetchTv = Utils.findRequiredViewAsType(source, R.id.self_fetch_tv, "field 'selfFetchTv'", TextView.class);
    target.descRecyclerView = Utils.findRequiredViewAsType(source, R.id.desc_recycler_view, "field 'descRecyclerView'", RecyclerView.class);
    // These three layouts are bound as plain View with no cast, so any kind of view at these ids
    // satisfies the binding.
    target.serverAddressLayout = Utils.findRequiredView(source, R.id.server_address_layout, "field 'serverAddressLayout'");
    target.addressDivider = Utils.findRequiredView(source, R.id.address_divider, "field 'addressDivider'");
    target.addressLayout = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detailAddressTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.skuLinearLayout = Utils.findRequiredViewAsType(source, R.id.sku_layout, "field 'skuLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReEditProductActivity target = this.target;
    // unbind may run only once; a second call throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRecyclerView = null;
    target.serviceNameEdit = null;
    target.serviceDescriptionEdit = null;
    target.totalPriceTv = null;
    target.switchCompat = null;
    target.onLineTv = null;
    target.selfFetchTv = null;
    target.descRecyclerView = null;
    target.serverAddressLayout = null;
    target.addressDivider = null;
    target.addressLayout = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.detailAddressTv = null;
    target.numberTv = null;
    target.skuLinearLayout = null;
  }
}
