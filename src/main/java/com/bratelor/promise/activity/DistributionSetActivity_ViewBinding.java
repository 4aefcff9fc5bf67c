/*
 * Binds DistributionSetActivity's view fields to views in its layout by id.
 * Utils.findRequiredViewAsType or findRequiredView fails when a required view is missing or has
 * the wrong type. The one-argument constructor searches the activity's window decor view. unbind
 * clears the held target and then nulls every field the constructor set, so the activity stops
 * holding those views. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class DistributionSetActivity_ViewBinding implements Unbinder {
  private DistributionSetActivity target;

  @UiThread
  public DistributionSetActivity_ViewBinding(DistributionSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionSetActivity_ViewBinding(DistributionSetActivity target, View source) {
    // Kept so that unbind can later clear the same activity's fields.
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.recyclerLayout = Utils.findRequiredView(source, R.id.recycler_layout, "field 'recyclerLayout'");
    target.hintLayout = Utils.findRequiredView(source, R.id.hint_layout, "field 'hintLayout'");
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintTv'", TextView.class);
    target.proportionTittleTv = Utils.findRequiredViewAsType(source, R.id.proportion_title_tv, "field 'proportionTittleTv'", TextView.class);
    target.selectedAllTv = Utils.findRequiredViewAsType(source, R.id.select_all_tv, "field 'selectedAllTv'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.recyclerLayout = null;
    target.hintLayout = null;
    target.hintTv = null;
    target.proportionTittleTv = null;
    target.selectedAllTv = null;
  }
}
