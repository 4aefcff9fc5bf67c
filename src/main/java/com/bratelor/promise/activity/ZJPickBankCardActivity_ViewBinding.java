/*
 * Binds ZJPickBankCardActivity's bank-name and card-number text views by id and clears them on
 * unbind; the one-argument form searches the window's decor view.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class ZJPickBankCardActivity_ViewBinding implements Unbinder {
    private ZJPickBankCardActivity target;

    @UiThread
    public ZJPickBankCardActivity_ViewBinding(ZJPickBankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZJPickBankCardActivity_ViewBinding(ZJPickBankCardActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing under source or the view found is not a TextView.
        target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", TextView.class);
        target.bankNoTv = Utils.findRequiredViewAsType(source, R.id.bank_no_tv, "field 'bankNoTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZJPickBankCardActivity target = this.target;
        // unbind can succeed only once per binding: target is nulled on the first call, so a
        // repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bankNameTv = null;
        target.bankNoTv = null;
    }
}
