/*
 * Binds the activity's recyclerView from a root view and clears it again. The constructor looks
 * the view up by id and casts it, failing if it is missing. unbind nulls the field and can run
 * only once.
 */
package com.bratelor.promise.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class MyAddressSelectActivity_ViewBinding implements Unbinder {
  private MyAddressSelectActivity target;

  @UiThread
  public MyAddressSelectActivity_ViewBinding(MyAddressSelectActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressSelectActivity_ViewBinding(MyAddressSelectActivity target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recyclerView = null;
  }
}
