/*
 * Fills the view fields of NewOrderDetailActivity by id from a root view and sets them all back to
 * null in unbind. Each lookup is required: if an id is absent or the view has a different type,
 * binding fails with an exception that names the field. The one-argument constructor searches the
 * activity's decor view; the two-argument one lets a caller pass another root.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Keeps a reference to its activity between construction and unbind; that reference is also the
 * check that stops a second unbind.
 */
public class NewOrderDetailActivity_ViewBinding implements Unbinder {
  private NewOrderDetailActivity target;

  @UiThread
  public NewOrderDetailActivity_ViewBinding(NewOrderDetailActivity target) {
    // Delegates to the two-argument constructor with the decor view, so all ids are searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOrderDetailActivity_ViewBinding(NewOrderDetailActivity target, View source) {
    this.target = target;

    // Typed as the RefreshLayout interface. DismissRefreshListener reads this field and checks it
    // for null before calling autoRefresh, so after unbind a dismissed dialog triggers no refresh.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.statueDescriptionTv = Utils.findRequiredViewAsType(source, R.id.statue_description_tv, "field 'statueDescriptionTv'", TextView.class);
    // Plain View fields such as addressLayout use findRequiredView with no type check; only their
    // existence is required.
    target.addressLayout = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.companyAddressLayout = Utils.findRequiredView(source, R.id.company_address_layout, "field 'companyAddressLayout'");
    // The field name and the layout id differ here; the field gets whatever view has the
    // service_address_title_tv id.
    target.serviceNumberTv = Utils.findRequiredViewAsType(source, R.id.service_address_title_tv, "field 'serviceNumberTv'", TextView.class);
    target.detailAddressTv = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detailAddressTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    // The distance id fills distanceTv, so renaming the id in the layout means changing this line
    // too.
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distanceTv'", TextView.class);
    target.addressPersonNameTv = Utils.findRequiredViewAsType(source, R.id.address_person_name_tv, "field 'addressPersonNameTv'", TextView.class);
    target.addressPersonTelTv = Utils.findRequiredViewAsType(source, R.id.address_person_tel_tv, "field 'addressPersonTelTv'", TextView.class);
    target.deliveryLayout = Utils.findRequiredView(source, R.id.delivery_layout, "field 'deliveryLayout'");
    target.deliveryStatusIv = Utils.findRequiredViewAsType(source, R.id.delivery_status_iv, "field 'deliveryStatusIv'", ImageView.class);
    target.deliveryStatusNameTv = Utils.findRequiredViewAsType(source, R.id.delivery_status_name_tv, "field 'deliveryStatusNameTv'", TextView.class);
    target.deliveryTimeTv = Utils.findRequiredViewAsType(source, R.id.delivery_time_tv, "field 'deliveryTimeTv'", TextView.class);
    // Both layouts are cast to LinearLayout, so changing their container type in the XML breaks
    // binding at runtime.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.buyNameTv = Utils.findRequiredViewAsType(source, R.id.buyer_name_tv, "field 'buyNameTv'", TextView.class);
    target.redPacketLayout = Utils.findRequiredView(source, R.id.red_packet_layout, "field 'redPacketLayout'");
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.redPacketPriceTv = Utils.findRequiredViewAsType(source, R.id.red_packet_price_tv, "field 'redPacketPriceTv'", TextView.class);
    target.indeedPayTv = Utils.findRequiredViewAsType(source, R.id.indeed_pay_tv, "field 'indeedPayTv'", TextView.class);
    target.orderSnTv = Utils.findRequiredViewAsType(source, R.id.order_sn_tv, "field 'orderSnTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    // menuButton and modifyView are bound as plain Views, so any view type may sit behind those
    // ids.
    target.menuButton = Utils.findRequiredView(source, R.id.menu_button, "field 'menuButton'");
    target.copyButton2 = Utils.findRequiredViewAsType(source, R.id.copy_button2, "field 'copyButton2'", TextView.class);
    target.modifyView = Utils.findRequiredView(source, R.id.modify_view, "field 'modifyView'");
    // The RecyclerView is only located here; no adapter or layout manager is set in this class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.jiyangLayout = Utils.findRequiredView(source, R.id.jiyang_layout, "field 'jiyangLayout'");
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.jiyangTv = Utils.findRequiredViewAsType(source, R.id.jiyang_tv, "field 'jiyangTv'", TextView.class);
    target.discountCouponLayout = Utils.findRequiredView(source, R.id.discount_coupon_layout, "field 'discountCouponLayout'");
    // Last lookup; once it returns, all 35 fields are set, because any failed lookup throws before
    // this point.
    target.discountCouponPriceTv = Utils.findRequiredViewAsType(source, R.id.discount_coupon_price_tv, "field 'discountCouponPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOrderDetailActivity target = this.target;
    // Only the first unbind call finds a non-null target; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound, so code that reads them after
    // unbind sees null, not a view from a destroyed layout.
    target.smartRefreshLayout = null;
    target.commentTv = null;
    target.statueDescriptionTv = null;
    target.addressLayout = null;
    target.addressTv = null;
    target.companyAddressLayout = null;
    target.serviceNumberTv = null;
    target.detailAddressTv = null;
    target.nameTv = null;
    target.phoneTv = null;
    target.distanceTv = null;
    target.addressPersonNameTv = null;
    target.addressPersonTelTv = null;
    target.deliveryLayout = null;
    target.deliveryStatusIv = null;
    target.deliveryStatusNameTv = null;
    target.deliveryTimeTv = null;
    target.bottomLayout = null;
    target.statusLayout = null;
    target.buyNameTv = null;
    target.redPacketLayout = null;
    target.totalPriceTv = null;
    target.redPacketPriceTv = null;
    target.indeedPayTv = null;
    target.orderSnTv = null;
    target.orderTimeTv = null;
    target.menuButton = null;
    target.copyButton2 = null;
    target.modifyView = null;
    target.recyclerView = null;
    target.jiyangLayout = null;
    target.priceTv = null;
    target.jiyangTv = null;
    target.discountCouponLayout = null;
    target.discountCouponPriceTv = null;
  }
}
