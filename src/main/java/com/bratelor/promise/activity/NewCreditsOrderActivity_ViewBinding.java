/*
 * Binds the order screen's layout views into the fields of a NewCreditsOrderActivity and clears
 * them again. The constructor looks up each view by resource id in a source view and assigns it to
 * the matching activity field. unbind later nulls the same fields and detaches the target, so the
 * two must run in that order and unbind only once.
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

public class NewCreditsOrderActivity_ViewBinding implements Unbinder {
   private NewCreditsOrderActivity target;

   @UiThread
   public NewCreditsOrderActivity_ViewBinding(NewCreditsOrderActivity target) {
      // With no explicit source, the whole window decor view is searched, so the activity's
      // content view must already be set when this runs.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public NewCreditsOrderActivity_ViewBinding(NewCreditsOrderActivity target, View source) {
      this.target = target;
      // Each lookup throws if the id is absent from the source, and the AsType form also throws if
      // the found view is not of the given class; the quoted field name only labels that error.
      target.jiyangPriceTv = Utils.findRequiredViewAsType(source, R.id.jiyang_price_tv, "field 'jiyangPriceTv'", TextView.class);
      target.jiyangTv = Utils.findRequiredViewAsType(source, R.id.jiyang_tv, "field 'jiyangTv'", TextView.class);
      // Several field names differ from their ids: confirmButton comes from btnDisplay, priceTv
      // from currency_number and totalProductPriceTv from price_tv. Renaming an id in the layout
      // means changing the matching constant here.
      target.confirmButton = Utils.findRequiredViewAsType(source, R.id.btnDisplay, "field 'confirmButton'", Button.class);
      target.priceTv = Utils.findRequiredViewAsType(source, R.id.currency_number, "field 'priceTv'", TextView.class);
      // Bound as a plain View with no cast, so any view type under this id is accepted.
      target.reduceButton = Utils.findRequiredView(source, R.id.reduce_button, "field 'reduceButton'");
      target.increaseButton = Utils.findRequiredView(source, R.id.increase_button, "field 'increaseButton'");
      target.purchaseNumber = Utils.findRequiredViewAsType(source, R.id.purchase_number, "field 'purchaseNumber'", EditText.class);
      target.goodNubmersTv = Utils.findRequiredViewAsType(source, R.id.good_items, "field 'goodNubmersTv'", TextView.class);
      target.productIv = Utils.findRequiredViewAsType(source, R.id.product_iv, "field 'productIv'", ImageView.class);
      target.publisherNameTv = Utils.findRequiredViewAsType(source, R.id.prodtuct_publisher_name_tv, "field 'publisherNameTv'", TextView.class);
      target.productTitleTv = Utils.findRequiredViewAsType(source, R.id.product_title_tv, "field 'productTitleTv'", TextView.class);
      target.totalItemsSelectedTv = Utils.findRequiredViewAsType(source, R.id.total_items_selected_tv, "field 'totalItemsSelectedTv'", TextView.class);
      target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
      target.commentsEdit = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'commentsEdit'", EditText.class);
      target.addressTagTv = Utils.findRequiredViewAsType(source, R.id.address_tag_tv, "field 'addressTagTv'", TextView.class);
      target.shopTv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shopTv'", TextView.class);
      target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
      target.locationImageButton = Utils.findRequiredView(source, R.id.locationImage, "field 'locationImageButton'");
      target.addressLayout = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
      target.selectAddressTv = Utils.findRequiredViewAsType(source, R.id.select_address_tv, "field 'selectAddressTv'", TextView.class);
      target.addressTopDivider = Utils.findRequiredView(source, R.id.address_top_divider, "field 'addressTopDivider'");
      target.addAddressButton = Utils.findRequiredView(source, R.id.add_address, "field 'addAddressButton'");
      target.totalProductPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'totalProductPriceTv'", TextView.class);
      target.jiyangLayout = Utils.findRequiredView(source, R.id.jiyang_layout, "field 'jiyangLayout'");
      target.redPacketLayout = Utils.findRequiredView(source, R.id.red_packet_layout, "field 'redPacketLayout'");
      target.redTitleTv = Utils.findRequiredViewAsType(source, R.id.red_title_tv, "field 'redTitleTv'", TextView.class);
      target.redMoneyTv = Utils.findRequiredViewAsType(source, R.id.red_money_tv, "field 'redMoneyTv'", TextView.class);
   }

   @CallSuper
   @Override
   public void unbind() {
      // The target is held in a local so the field can be cleared before the activity's views are
      // released.
      NewCreditsOrderActivity target = this.target;
      // A second unbind finds the field already null and fails at once instead of silently doing
      // nothing.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;

         // Each bound field is nulled so the activity keeps no reference to the released views; a
         // field added to the constructor needs a matching line here.
         target.jiyangPriceTv = null;
         target.jiyangTv = null;
         target.confirmButton = null;
         target.priceTv = null;
         target.reduceButton = null;
         target.increaseButton = null;
         target.purchaseNumber = null;
         target.goodNubmersTv = null;
         target.productIv = null;
         target.publisherNameTv = null;
         target.productTitleTv = null;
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
         target.jiyangLayout = null;
         target.redPacketLayout = null;
         target.redTitleTv = null;
         target.redMoneyTv = null;
      }
   }
}
