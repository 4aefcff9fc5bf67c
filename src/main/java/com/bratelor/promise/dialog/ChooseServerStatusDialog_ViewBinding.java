/*
 * Looks up ChooseServerStatusDialog's list and close button by id, and clears them on unbind.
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

public class ChooseServerStatusDialog_ViewBinding implements Unbinder {
  private ChooseServerStatusDialog target;

  @UiThread
  public ChooseServerStatusDialog_ViewBinding(ChooseServerStatusDialog target) {
    // The single-argument form searches the dialog window's decor view, so it only works once the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseServerStatusDialog_ViewBinding(ChooseServerStatusDialog target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here instead of leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseServerStatusDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.closeButton = null;
  }
}
