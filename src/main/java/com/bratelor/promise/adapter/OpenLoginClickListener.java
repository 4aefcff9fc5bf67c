/*
 * Starts LoginActivity on tap, using the context of the view given at construction rather than the
 * view that was clicked, which may be a different view.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.LoginActivity;

public final class OpenLoginClickListener implements View.OnClickListener {
    public final View sourceView;

    public OpenLoginClickListener(View view) {
        this.sourceView = view;
    }

    @Override
    public final void onClick(View view) {
        this.sourceView.getContext().startActivity(new Intent(this.sourceView.getContext(), LoginActivity.class));
    }
}
