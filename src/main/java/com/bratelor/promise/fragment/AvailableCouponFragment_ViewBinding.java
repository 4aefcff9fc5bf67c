/*
 * Attaches failView and errorTextView of an AvailableCouponFragment to the views with ids ll_error
 * and content_tv under the given root, and unbind later nulls both fields.
 */
package com.bratelor.promise.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class AvailableCouponFragment_ViewBinding implements Unbinder {
    private AvailableCouponFragment target;

    @UiThread
    public AvailableCouponFragment_ViewBinding(AvailableCouponFragment target, View source) {
        this.target = target;

        target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AvailableCouponFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.failView = null;
        target.errorTextView = null;
    }
}
