/*
 * Looks up each view that MyShoppingCartActivity marks with @BindView in a view tree and assigns
 * it to the matching field; unbind later clears them all. Views used only as plain View are found
 * with findRequiredView. Typed fields go through findRequiredViewAsType, which also checks the
 * view's class. Both calls fail with the quoted field name when an id is missing from the layout.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

public class MyShoppingCartActivity_ViewBinding implements Unbinder {
  private MyShoppingCartActivity target;

  @UiThread
  public MyShoppingCartActivity_ViewBinding(MyShoppingCartActivity target) {
    // The window decor view is the root, so every id is looked up across the whole content layout
    // set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShoppingCartActivity_ViewBinding(MyShoppingCartActivity target, View source) {
    this.target = target;

    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
    target.loadCircleView = Utils.findRequiredViewAsType(source, R.id.lcv_circleload, "field 'loadCircleView'", LoadCircleView.class);
    // RefreshLayout is an interface, so the view with this id must implement it or the typed
    // lookup fails.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toggleEditButton = Utils.findRequiredViewAsType(source, R.id.toggle_edit_button, "field 'toggleEditButton'", Button.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button, "field 'deleteButton'", TextView.class);
    target.bottomConfirmLayout = Utils.findRequiredView(source, R.id.confirm_button_layout, "field 'bottomConfirmLayout'");
    target.selectAllButton = Utils.findRequiredViewAsType(source, R.id.select_all_button, "field 'selectAllButton'", Button.class);
    target.totalAmountLayout = Utils.findRequiredView(source, R.id.total_amount_layout, "field 'totalAmountLayout'");
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'totalPriceTv'", TextView.class);
    target.redPacketValueTv = Utils.findRequiredViewAsType(source, R.id.red_packet_value_tv, "field 'redPacketValueTv'", TextView.class);
    target.redPacketLayout = Utils.findRequiredView(source, R.id.red_packet_layout, "field 'redPacketLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShoppingCartActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity keeps no view references after unbinding.
    target.failView = null;
    target.errorTextView = null;
    target.loadCircleView = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.toggleEditButton = null;
    target.deleteButton = null;
    target.bottomConfirmLayout = null;
    target.selectAllButton = null;
    target.totalAmountLayout = null;
    target.totalPriceTv = null;
    target.redPacketValueTv = null;
    target.redPacketLayout = null;
  }
}
