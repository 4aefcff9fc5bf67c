/*
 * Connects MyTradeInfoActivity's four annotated view fields to the views with the matching ids,
 * and nulls them on unbind.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class MyTradeInfoActivity_ViewBinding implements Unbinder {
  private MyTradeInfoActivity target;

  @UiThread
  public MyTradeInfoActivity_ViewBinding(MyTradeInfoActivity target) {
    // Searches from the window's decor view, so the layout must be set first, as onCreate does by
    // calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTradeInfoActivity_ViewBinding(MyTradeInfoActivity target, View source) {
    this.target = target;

    // Each view is required; if an id is not found, the quoted field name is reported with the
    // failure.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toggleEditButton = Utils.findRequiredViewAsType(source, R.id.toggle_edit_button, "field 'toggleEditButton'", Button.class);
    target.bottomConfirmLayout = Utils.findRequiredView(source, R.id.confirm_button_layout, "field 'bottomConfirmLayout'");
    target.selectAllButton = Utils.findRequiredViewAsType(source, R.id.select_all_button, "field 'selectAllButton'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTradeInfoActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toggleEditButton = null;
    target.bottomConfirmLayout = null;
    target.selectAllButton = null;
  }
}
