/*
 * Binds FeedBackActivity's editor and its two recycler views from a root view, and unbind sets
 * them back to null. The one-argument constructor takes the window's decor view as that root. Each
 * lookup throws if its id is absent or the view is not of the expected type, and a second unbind
 * throws.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.feedEditor = Utils.findRequiredViewAsType(source, R.id.feed_editor, "field 'feedEditor'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imgRecyclerView = Utils.findRequiredViewAsType(source, R.id.iv_recycler_view, "field 'imgRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.feedEditor = null;
    target.recyclerView = null;
    target.imgRecyclerView = null;
  }
}
