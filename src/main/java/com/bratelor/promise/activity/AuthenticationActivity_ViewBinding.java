/*
 * Binds AuthenticationActivity's four TextView fields. The constructor looks each one up by id in
 * a source view, the window's decor view by default, and writes it into the activity's
 * package-visible field. unbind nulls those fields and the stored target.
 */
package com.bratelor.promise.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.promise.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
    private AuthenticationActivity target;

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
        // The decor view is the root of the whole window, so any id in the inflated layout is
        // reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view is not a TextView, and the
        // quoted text names the field in that error.
        target.cellPhoneAuthenticationTv = Utils.findRequiredViewAsType(source, R.id.cell_phone_authentication_tv, "field 'cellPhoneAuthenticationTv'", TextView.class);
        target.personAuthenticationTv = Utils.findRequiredViewAsType(source, R.id.person_authentication_tv, "field 'personAuthenticationTv'", TextView.class);
        target.idAuthenticationTv = Utils.findRequiredViewAsType(source, R.id.id_card_tv, "field 'idAuthenticationTv'", TextView.class);
        target.wechatAuthenticationTv = Utils.findRequiredViewAsType(source, R.id.wechat_authentication_tv, "field 'wechatAuthenticationTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticationActivity target = this.target;
        // Clearing target first means a second unbind call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cellPhoneAuthenticationTv = null;
        target.personAuthenticationTv = null;
        target.idAuthenticationTv = null;
        target.wechatAuthenticationTv = null;
    }
}
