/*
 * Click handler that opens LoginActivity from the MeFragment it was built with; onClick throws a
 * NullPointerException if that fragment is null, before any intent is created.
 */
package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bratelor.promise.activity.LoginActivity;

import java.util.Objects;

public final class LoginClickListener implements View.OnClickListener {
    public final MeFragment meFragment;

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.meFragment;
        Objects.requireNonNull(fragment);
        fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
    }

    public LoginClickListener(MeFragment meFragment) {
        this.meFragment = meFragment;
    }
}
