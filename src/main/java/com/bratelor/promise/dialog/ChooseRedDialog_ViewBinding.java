/*
 * Connects ChooseRedDialog's three annotated view fields to views in its layout, and clears them
 * again on unbind.
 */
package com.bratelor.promise.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class ChooseRedDialog_ViewBinding implements Unbinder {
  private ChooseRedDialog target;

  @UiThread
  public ChooseRedDialog_ViewBinding(ChooseRedDialog target) {
    // Without an explicit root, the views are searched from the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRedDialog_ViewBinding(ChooseRedDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so a layout missing
    // any of the three views fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeButton'", ImageView.class);
    target.redTv = Utils.findRequiredViewAsType(source, R.id.red_tv, "field 'redTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRedDialog target = this.target;
    // unbind works once; a second call throws because target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.closeButton = null;
    target.redTv = null;
  }
}
