/*
 * Butter Knife binding that fills ZJPickTrustTicketActivity's recyclerView from the view with id
 * recycler_view. When no source view is passed, it searches the window's decor view; unbind clears
 * the field again.
 */
package com.bratelor.promise.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class ZJPickTrustTicketActivity_ViewBinding implements Unbinder {
  private ZJPickTrustTicketActivity target;

  @UiThread
  public ZJPickTrustTicketActivity_ViewBinding(ZJPickTrustTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZJPickTrustTicketActivity_ViewBinding(ZJPickTrustTicketActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZJPickTrustTicketActivity target = this.target;
    // The target is cleared on the first unbind, so a second call fails here instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
