/*
 * Finds the footprint screen's views by id and assigns them to the activity: the error view, its
 * text and the loading circle, the refresh layout and the list, the edit and select-all buttons,
 * and the bottom bar. unbind sets them all to null. Each lookup is required, so a missing id or a
 * wrong view type throws, naming the field in its message. The one-argument constructor searches
 * the window's decor view.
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

public class MyFootPrintActivity_ViewBinding implements Unbinder {
  private MyFootPrintActivity target;

  @UiThread
  public MyFootPrintActivity_ViewBinding(MyFootPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFootPrintActivity_ViewBinding(MyFootPrintActivity target, View source) {
    this.target = target;
    // failView and bottomLayout are plain View fields, so they are found without a type check.
    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
    target.loadCircleView = Utils.findRequiredViewAsType(source, R.id.lcv_circleload, "field 'loadCircleView'", LoadCircleView.class);
    // Bound through the RefreshLayout interface type, so the view with this id must implement it.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toggleEditButton = Utils.findRequiredViewAsType(source, R.id.toggle_edit_button, "field 'toggleEditButton'", Button.class);
    target.selectAllButton = Utils.findRequiredViewAsType(source, R.id.select_all_button, "field 'selectAllButton'", Button.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.confirm_button_layout, "field 'bottomLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootPrintActivity target = this.target;
    // unbind may run only once: the first call clears target and a later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Every bound field is nulled so the activity no longer references its views after unbinding.
    target.failView = null;
    target.errorTextView = null;
    target.loadCircleView = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.toggleEditButton = null;
    target.selectAllButton = null;
    target.bottomLayout = null;
  }
}
