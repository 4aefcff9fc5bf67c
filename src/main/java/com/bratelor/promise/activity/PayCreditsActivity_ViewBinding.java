/*
 * Connects PayCreditsActivity's currency_nubmer field to the R.id.currency_number view and clears
 * it again. The one-argument constructor looks the view up in the activity's window decor view;
 * unbind works once only, as a second call finds target null and throws IllegalStateException.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class PayCreditsActivity_ViewBinding implements Unbinder {
    private PayCreditsActivity target;

    @UiThread
    public PayCreditsActivity_ViewBinding(PayCreditsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayCreditsActivity_ViewBinding(PayCreditsActivity target, View source) {
        this.target = target;

        target.currency_nubmer = Utils.findRequiredViewAsType(source, R.id.currency_number, "field 'currency_nubmer'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCreditsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.currency_nubmer = null;
    }
}
