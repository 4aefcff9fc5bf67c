/*
 * Attaches failView and errorTextView of an AvailableRedPacketFragment to the views with ids
 * ll_error and content_tv under the given root; unbind clears the target and both fields.
 */
package com.bratelor.promise.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class AvailableRedPacketFragment_ViewBinding implements Unbinder {
    private AvailableRedPacketFragment target;

    @UiThread
    public AvailableRedPacketFragment_ViewBinding(AvailableRedPacketFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent from the layout, so a missing view fails
        // at bind time.
        target.failView = Utils.findRequiredView(source, R.id.ll_error, "field 'failView'");
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'errorTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AvailableRedPacketFragment target = this.target;
        // Once target is null, a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.failView = null;
        target.errorTextView = null;
    }
}
