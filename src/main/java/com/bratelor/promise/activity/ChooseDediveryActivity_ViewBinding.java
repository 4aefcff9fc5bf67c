/*
 * Finds eight views of a ChooseDediveryActivity by resource id and stores them in the activity's
 * fields, then sets those fields back to null on unbind. Build it with the activity alone, which
 * searches the window's decor view, or with an explicit root view. Call unbind only once, because
 * a second call throws.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class ChooseDediveryActivity_ViewBinding implements Unbinder {
  private ChooseDediveryActivity target;

  @UiThread
  public ChooseDediveryActivity_ViewBinding(ChooseDediveryActivity target) {
    // The decor view is the root of the whole window, so the layout must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDediveryActivity_ViewBinding(ChooseDediveryActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view has the wrong
    // class.
    target.withDrawEt = Utils.findRequiredViewAsType(source, R.id.withdraw_et, "field 'withDrawEt'", EditText.class);
    target.shipperNameTv = Utils.findRequiredViewAsType(source, R.id.shipper_name_tv, "field 'shipperNameTv'", TextView.class);
    target.selfSentLayout = Utils.findRequiredView(source, R.id.self_sent_layout, "field 'selfSentLayout'");
    target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.deliveryTv = Utils.findRequiredViewAsType(source, R.id.delivery_tv, "field 'deliveryTv'", TextView.class);
    target.deliveryDivider = Utils.findRequiredView(source, R.id.divider_divider, "field 'deliveryDivider'");
    target.selfDeliveryTv = Utils.findRequiredViewAsType(source, R.id.self_delivery_tv, "field 'selfDeliveryTv'", TextView.class);
    target.selfDeliveryDivider = Utils.findRequiredView(source, R.id.self_delivery_divider, "field 'selfDeliveryDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDediveryActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so later use of them fails with a
    // NullPointerException.
    target.withDrawEt = null;
    target.shipperNameTv = null;
    target.selfSentLayout = null;
    target.topLayout = null;
    target.deliveryTv = null;
    target.deliveryDivider = null;
    target.selfDeliveryTv = null;
    target.selfDeliveryDivider = null;
  }
}
