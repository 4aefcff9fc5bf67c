package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.LoginActivity;

import java.util.Objects;

public final class TryProductServiceLoginDialogListener implements View.OnClickListener {
    public final TryProductServiceFragment fragment;
    public final View view;

    public TryProductServiceLoginDialogListener(TryProductServiceFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View clickedView) {
        TryProductServiceFragment fragment = this.fragment;
        View sourceView = this.view;
        Objects.requireNonNull(fragment);
        fragment.startActivity(new Intent(sourceView.getContext(), LoginActivity.class));
    }
}
