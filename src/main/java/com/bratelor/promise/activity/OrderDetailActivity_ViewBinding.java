/*
 * Connects the view fields of OrderDetailActivity to views in its layout, and disconnects them
 * again. The one-argument constructor passes the window's decor view to the two-argument one. That
 * constructor looks up each id under source and assigns the matching field. unbind nulls the same
 * fields and the stored target, so each binding can be cleared only once.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and later unbind calls use that null to
   * detect an already cleared binding.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Lookups start at the window's decor view, so the content view must already be set, otherwise
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each findRequired call throws when the id is missing under source, and the quoted field name
    // goes into that error message. The AsType form also casts the view to the given class.
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.btnDisplay, "field 'confirmButton'", Button.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.currency_number, "field 'priceTv'", TextView.class);
    // reduceButton and increaseButton are taken as plain View with no cast, unlike the typed
    // fields around them.
    target.reduceButton = Utils.findRequiredView(source, R.id.reduce_button, "field 'reduceButton'");
    target.increaseButton = Utils.findRequiredView(source, R.id.increase_button, "field 'increaseButton'");
    target.purchaseNumber = Utils.findRequiredViewAsType(source, R.id.purchase_number, "field 'purchaseNumber'", EditText.class);
    target.goodNubmersTv = Utils.findRequiredViewAsType(source, R.id.good_items, "field 'goodNubmersTv'", TextView.class);
    target.productIv = Utils.findRequiredViewAsType(source, R.id.product_iv, "field 'productIv'", ImageView.class);
    target.publisherNameTv = Utils.findRequiredViewAsType(source, R.id.prodtuct_publisher_name_tv, "field 'publisherNameTv'", TextView.class);
    target.productTitleTv = Utils.findRequiredViewAsType(source, R.id.product_title_tv, "field 'productTitleTv'", TextView.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", TextView.class);
    target.totalItemsSelectedTv = Utils.findRequiredViewAsType(source, R.id.total_items_selected_tv, "field 'totalItemsSelectedTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.commentsEdit = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'commentsEdit'", EditText.class);
    target.addressTagTv = Utils.findRequiredViewAsType(source, R.id.address_tag_tv, "field 'addressTagTv'", TextView.class);
    target.shopTv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shopTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    // locationImageButton, addressLayout, addressTopDivider, addAddressButton and noticeLayout are
    // likewise bound as plain View.
    target.locationImageButton = Utils.findRequiredView(source, R.id.locationImage, "field 'locationImageButton'");
    target.addressLayout = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.selectAddressTv = Utils.findRequiredViewAsType(source, R.id.select_address_tv, "field 'selectAddressTv'", TextView.class);
    target.addressTopDivider = Utils.findRequiredView(source, R.id.address_top_divider, "field 'addressTopDivider'");
    target.addAddressButton = Utils.findRequiredView(source, R.id.add_address, "field 'addAddressButton'");
    target.totalProductPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'totalProductPriceTv'", TextView.class);
    target.noticeLayout = Utils.findRequiredView(source, R.id.notice_layout, "field 'noticeLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the views are released
    // through the copy.
    OrderDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field bound above drops the activity's references to those views; a field left
    // out here would keep holding its view after unbind.
    target.confirmButton = null;
    target.priceTv = null;
    target.reduceButton = null;
    target.increaseButton = null;
    target.purchaseNumber = null;
    target.goodNubmersTv = null;
    target.productIv = null;
    target.publisherNameTv = null;
    target.productTitleTv = null;
    target.limitTv = null;
    target.totalItemsSelectedTv = null;
    target.totalPriceTv = null;
    target.commentsEdit = null;
    target.addressTagTv = null;
    target.shopTv = null;
    target.addressTv = null;
    target.locationImageButton = null;
    target.addressLayout = null;
    target.selectAddressTv = null;
    target.addressTopDivider = null;
    target.addAddressButton = null;
    target.totalProductPriceTv = null;
    target.noticeLayout = null;
  }
}
