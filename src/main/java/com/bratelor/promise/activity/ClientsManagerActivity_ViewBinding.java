/*
 * Copies five views from the activity's layout into its fields by id, casting each to the field's
 * type, and unbind sets all of them to null again. The one-argument constructor takes the window's
 * decor view as the root. A second unbind throws because target is cleared on the first.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;
import com.bratelor.promise.view.ZAppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ClientsManagerActivity_ViewBinding implements Unbinder {
  private ClientsManagerActivity target;

  @UiThread
  public ClientsManagerActivity_ViewBinding(ClientsManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientsManagerActivity_ViewBinding(ClientsManagerActivity target, View source) {
    this.target = target;

    // No cast is needed here because failView is declared as a plain View.
    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", ZAppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientsManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a repeated unbind fail the check
    // above.
    this.target = null;

    target.failView = null;
    target.errorTextView = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.appBarLayout = null;
  }
}
