/*
 * Binds the history activity's error panel, its message text, the list and the pull-to-refresh
 * layout to the activity's fields by view id, and clears them again on unbind. The one-argument
 * constructor looks the views up under the window's decor view, and each findRequiredView call
 * throws when an id is absent or has the wrong type.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublishedTrustTicketsHistoryActivity_ViewBinding implements Unbinder {
  private PublishedTrustTicketsHistoryActivity target;

  @UiThread
  public PublishedTrustTicketsHistoryActivity_ViewBinding(
      PublishedTrustTicketsHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishedTrustTicketsHistoryActivity_ViewBinding(
      PublishedTrustTicketsHistoryActivity target, View source) {
    this.target = target;

    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishedTrustTicketsHistoryActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failView = null;
    target.errorTextView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
