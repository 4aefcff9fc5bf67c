/*
 * Starts LoginActivity from the Context of the view given at construction, not the clicked view,
 * so the listener can be set on any view.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.LoginActivity;

public final class LoginButtonListener implements View.OnClickListener {
    public final View view;

    public LoginButtonListener(View view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.getContext().startActivity(new Intent(view.getContext(), LoginActivity.class));
    }
}
