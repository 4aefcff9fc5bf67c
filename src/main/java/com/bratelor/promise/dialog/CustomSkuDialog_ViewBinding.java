/*
 * Binds CustomSkuDialog's recycler view and close button from the dialog window's decor view and
 * clears them in unbind. Both lookups are required, so a missing id or a view of another type
 * throws while binding; a second unbind throws IllegalStateException.
 */
package com.bratelor.promise.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class CustomSkuDialog_ViewBinding implements Unbinder {
  private CustomSkuDialog target;

  @UiThread
  public CustomSkuDialog_ViewBinding(CustomSkuDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomSkuDialog_ViewBinding(CustomSkuDialog target, View source) {
    this.target = target;

    // Both views are type-checked against the field types, so the close button must be an
    // ImageView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSkuDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.closeButton = null;
  }
}
