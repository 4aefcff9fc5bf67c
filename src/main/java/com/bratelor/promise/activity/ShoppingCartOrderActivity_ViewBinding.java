/*
 * Binds the order screen's views to its fields by id and clears them again. The one-argument
 * constructor searches the activity's decor view, the two-argument one searches any given root.
 * Each lookup fails at once, naming the field, if an id is missing or has the wrong type. unbind
 * nulls every field and may run only once.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class ShoppingCartOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null means the bindings are already cleared.
   */
  private ShoppingCartOrderActivity target;

  @UiThread
  public ShoppingCartOrderActivity_ViewBinding(ShoppingCartOrderActivity target) {
    // The decor view is the window's root, so every id in the content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartOrderActivity_ViewBinding(ShoppingCartOrderActivity target, View source) {
    this.target = target;
    // findRequiredViewAsType also checks the class, so giving recycler_view another view type in
    // the layout fails here, not at first use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Fields typed as plain View need no class check, so any view type with this id is accepted.
    target.addressLayout = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.addressTopDivider = Utils.findRequiredView(source, R.id.address_top_divider, "field 'addressTopDivider'");
    target.addAddressButton = Utils.findRequiredView(source, R.id.add_address, "field 'addAddressButton'");
    target.addressTagTv = Utils.findRequiredViewAsType(source, R.id.address_tag_tv, "field 'addressTagTv'", TextView.class);
    target.shopTv = Utils.findRequiredViewAsType(source, R.id.shop_tv, "field 'shopTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.commentsEdit = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'commentsEdit'", EditText.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.redPacketLayout = Utils.findRequiredView(source, R.id.red_packet_layout, "field 'redPacketLayout'");
    target.redTitleTv = Utils.findRequiredViewAsType(source, R.id.red_title_tv, "field 'redTitleTv'", TextView.class);
    target.redMoneyTv = Utils.findRequiredViewAsType(source, R.id.red_money_tv, "field 'redMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call throws instead of running on a stale target.
    this.target = null;
    target.recyclerView = null;
    target.addressLayout = null;
    target.addressTopDivider = null;
    target.addAddressButton = null;
    target.addressTagTv = null;
    target.shopTv = null;
    target.addressTv = null;
    target.commentsEdit = null;
    target.totalPriceTv = null;
    target.redPacketLayout = null;
    target.redTitleTv = null;
    target.redMoneyTv = null;
  }
}
