/*
 * Connects the eight view fields of ZjBoundCardForPayActivity to views in its layout and later
 * detaches them. The one-argument constructor searches the activity's decor view. Each lookup goes
 * through Utils.findRequiredViewAsType, which throws when an id is absent or the view has another
 * type. unbind nulls every field and may run only once.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class ZjBoundCardForPayActivity_ViewBinding implements Unbinder {
    private ZjBoundCardForPayActivity target;

    @UiThread
    public ZjBoundCardForPayActivity_ViewBinding(ZjBoundCardForPayActivity target) {
        // Searching from the decor view covers the whole window content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZjBoundCardForPayActivity_ViewBinding(ZjBoundCardForPayActivity target, View source) {
        this.target = target;

        // The string names the field in the error raised when the view cannot be found or cast.
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'userNameTv'", TextView.class);
        target.bankEt = Utils.findRequiredViewAsType(source, R.id.bank_no_et, "field 'bankEt'", EditText.class);
        target.clickSend = Utils.findRequiredViewAsType(source, R.id.verify_button, "field 'clickSend'", TextView.class);
        target.cellPhoneEdit = Utils.findRequiredViewAsType(source, R.id.cell_phone_et, "field 'cellPhoneEdit'", EditText.class);
        target.verifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.verify_code_et, "field 'verifyCodeEdit'", EditText.class);
        target.confirmButton = Utils.findRequiredViewAsType(source, R.id.btnDisplay, "field 'confirmButton'", Button.class);
        target.bankBranchTv = Utils.findRequiredViewAsType(source, R.id.bank_branch_et, "field 'bankBranchTv'", TextView.class);
        target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_tv_et, "field 'bankNameTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZjBoundCardForPayActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so the activity is not held
        // after unbinding.
        this.target = null;

        target.userNameTv = null;
        target.bankEt = null;
        target.clickSend = null;
        target.cellPhoneEdit = null;
        target.verifyCodeEdit = null;
        target.confirmButton = null;
        target.bankBranchTv = null;
        target.bankNameTv = null;
    }
}
