/*
 * Connects the amount field of ZjDepositActivity to its layout view and clears it again. Lookup
 * fails with an exception when the id is absent or not an EditText. unbind may run only once.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class ZjDepositActivity_ViewBinding implements Unbinder {
    private ZjDepositActivity target;

    @UiThread
    public ZjDepositActivity_ViewBinding(ZjDepositActivity target) {
        // The one-argument form searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZjDepositActivity_ViewBinding(ZjDepositActivity target, View source) {
        this.target = target;

        target.withDrawEt = Utils.findRequiredViewAsType(source, R.id.withdraw_et, "field 'withDrawEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZjDepositActivity target = this.target;
        if (target == null) {
            // Thrown on a second unbind, since the first one nulls target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.withDrawEt = null;
    }
}
