/*
 * Connects the product publishing activity's twenty-two view fields to views in its layout, and
 * releases them on unbind. Construction finds each id under the given root and casts it to the
 * field's type. The one-argument form uses the window's decor view, so the layout must already be
 * set. The lookups are required, so a missing id or a view of the wrong class throws while
 * binding. unbind clears the stored target before the fields, so the activity's view fields are
 * null from that point on. A second unbind throws because no target is left. Adding a view field
 * to the activity means adding both a lookup here and a matching null assignment in unbind.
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

public class PublishProductActivity_ViewBinding implements Unbinder {
  private PublishProductActivity target;

  @UiThread
  public PublishProductActivity_ViewBinding(PublishProductActivity target) {
    // Binding from the decor view works only after setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishProductActivity_ViewBinding(PublishProductActivity target, View source) {
    // Stored only so that unbind can find the activity again and clear its fields.
    this.target = target;

    // Each call passes a field label that the library puts in its error message when the id is
    // missing or the view has the wrong class.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.iv_recycler_view, "field 'imgRecyclerView'", RecyclerView.class);
    target.descRecyclerView = Utils.findRequiredViewAsType(source, R.id.desc_recycler_view, "field 'descRecyclerView'", RecyclerView.class);
    target.serviceNameEdit = Utils.findRequiredViewAsType(source, R.id.service_name_et, "field 'serviceNameEdit'", EditText.class);
    target.serviceDescriptionEdit = Utils.findRequiredViewAsType(source, R.id.service_description_et, "field 'serviceDescriptionEdit'", EditText.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.recyclerBanner = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerBanner'", RecyclerView.class);
    target.iconArrowIv = Utils.findRequiredViewAsType(source, R.id.icon_arrow_iv, "field 'iconArrowIv'", ImageView.class);
    // Bound as a plain View because only visibility or layout is needed, so no type cast is
    // checked.
    target.hintLayout = Utils.findRequiredView(source, R.id.hint_layout, "field 'hintLayout'");
    // The field named switchCompat is bound to the server_method_tv id and typed as TextView, so
    // the layout view there must be a TextView or a subclass.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.server_method_tv, "field 'switchCompat'", TextView.class);
    target.onLineTv = Utils.findRequiredViewAsType(source, R.id.online_tv, "field 'onLineTv'", TextView.class);
    target.selfFetchTv = Utils.findRequiredViewAsType(source, R.id.self_fetch_tv, "field 'selfFetchTv'", TextView.class);
    target.addressLayout = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detailAddressTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.handIv = Utils.findRequiredViewAsType(source, R.id.hand_gif, "field 'handIv'", ImageView.class);
    // This is typed as the material TextInputEditText, so a plain EditText at this id fails the
    // type check.
    target.percentEt = Utils.findRequiredViewAsType(source, R.id.percent_et, "field 'percentEt'", TextInputEditText.class);
    target.publishNameTv = Utils.findRequiredViewAsType(source, R.id.publish_name_tv, "field 'publishNameTv'", TextView.class);
    target.serverAddressLayout = Utils.findRequiredView(source, R.id.server_address_layout, "field 'serverAddressLayout'");
    target.addressDivider = Utils.findRequiredView(source, R.id.address_divider, "field 'addressDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishProductActivity target = this.target;
    // A null target means the bindings were already released, so calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the state counts as unbound even if a later assignment
    // fails.
    this.target = null;

    // After this block every bound field is null, and the activity must not touch its views again.
    target.titleTv = null;
    target.imgRecyclerView = null;
    target.descRecyclerView = null;
    target.serviceNameEdit = null;
    target.serviceDescriptionEdit = null;
    target.totalPriceTv = null;
    target.recyclerBanner = null;
    target.iconArrowIv = null;
    target.hintLayout = null;
    target.switchCompat = null;
    target.onLineTv = null;
    target.selfFetchTv = null;
    target.addressLayout = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.detailAddressTv = null;
    target.numberTv = null;
    target.handIv = null;
    target.percentEt = null;
    target.publishNameTv = null;
    target.serverAddressLayout = null;
    target.addressDivider = null;
  }
}
