/*
 * ButterKnife binding that looks up the error container and the error text view in the given root
 * view and assigns them to the fragment's fields. unbind clears both fields and may run only once
 * per binding.
 */
package com.bratelor.promise.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class SearchProductResultFragment_ViewBinding implements Unbinder {
  private SearchProductResultFragment target;

  @UiThread
  public SearchProductResultFragment_ViewBinding(SearchProductResultFragment target, View source) {
    this.target = target;

    target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchProductResultFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.failView = null;
    target.errorTextView = null;
  }
}
