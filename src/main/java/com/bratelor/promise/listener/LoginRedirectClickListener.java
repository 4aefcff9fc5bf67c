/*
 * Opens LoginActivity on click, using the context of the view given at construction rather than
 * the clicked view.
 */
package com.bratelor.promise.listener;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.LoginActivity;

public final class LoginRedirectClickListener implements View.OnClickListener {

    public final View view;

    public LoginRedirectClickListener(View view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.getContext().startActivity(new Intent(view.getContext(), LoginActivity.class));
    }
}
