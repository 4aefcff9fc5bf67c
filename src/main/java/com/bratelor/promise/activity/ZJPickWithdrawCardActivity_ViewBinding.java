/*
 * Butter Knife binding for ZJPickWithdrawCardActivity. The constructor finds the list, the add
 * button and the add-card layout by id under the source view and stores them in the activity's
 * fields. The one-argument form searches the window's decor view. unbind nulls those fields and
 * the stored target, so a second call throws.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class ZJPickWithdrawCardActivity_ViewBinding implements Unbinder {
  private ZJPickWithdrawCardActivity target;

  @UiThread
  public ZJPickWithdrawCardActivity_ViewBinding(ZJPickWithdrawCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZJPickWithdrawCardActivity_ViewBinding(ZJPickWithdrawCardActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout, and the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.addBankButton = Utils.findRequiredViewAsType(source, R.id.add_button, "field 'addBankButton'", Button.class);
    target.addCardLayout = Utils.findRequiredView(source, R.id.add_card_layout, "field 'addCardLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJPickWithdrawCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.addBankButton = null;
    target.addCardLayout = null;
  }
}
