/*
 * Binds the six views that DediveryDetailActivity uses. Each view is found by id under a root view
 * and cast to its field's type. unbind nulls every one of them, so the activity no longer holds
 * them. The adapter field is not part of the binding.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class DediveryDetailActivity_ViewBinding implements Unbinder {
  private DediveryDetailActivity target;

  @UiThread
  public DediveryDetailActivity_ViewBinding(DediveryDetailActivity target) {
    // The root defaults to the window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DediveryDetailActivity_ViewBinding(DediveryDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'imageView'", ImageView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'countTv'", TextView.class);
    target.currentStateTv = Utils.findRequiredViewAsType(source, R.id.current_state_tv, "field 'currentStateTv'", TextView.class);
    target.shipperNameTv = Utils.findRequiredViewAsType(source, R.id.shipper_name_tv, "field 'shipperNameTv'", TextView.class);
    target.shipperCodeTv = Utils.findRequiredViewAsType(source, R.id.shipper_code_tv, "field 'shipperCodeTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DediveryDetailActivity target = this.target;
    // Guards against a second unbind. target is nulled on the first call, so the next call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.countTv = null;
    target.currentStateTv = null;
    target.shipperNameTv = null;
    target.shipperCodeTv = null;
    target.recyclerView = null;
  }
}
