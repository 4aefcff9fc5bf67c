/*
 * Looks up the address list screen's count label and recycler view in a view tree and assigns them
 * to its fields; unbind later clears them again.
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

public class MyServerAddressListActivity_ViewBinding implements Unbinder {
  private MyServerAddressListActivity target;

  @UiThread
  public MyServerAddressListActivity_ViewBinding(MyServerAddressListActivity target) {
    // The window decor view is the root of the lookup, so both ids are searched across the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServerAddressListActivity_ViewBinding(MyServerAddressListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view has
    // the wrong type.
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.number_tv, "field 'numberTv'", TextView.class);
    target.searchResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_banks, "field 'searchResultRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyServerAddressListActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once bindings are cleared.
    target.numberTv = null;
    target.searchResultRecyclerView = null;
  }
}
