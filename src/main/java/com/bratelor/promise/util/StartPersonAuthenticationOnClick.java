/*
 * Opens PersonAuthenticationActivity from the stored context on click.
 * ZToast.checkPersonAuthenticationStatus attaches it when the stored authentication status is
 * negative. No flags are added, so the context must be an Activity.
 */
package com.bratelor.promise.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.PersonAuthenticationActivity;

public final class StartPersonAuthenticationOnClick implements View.OnClickListener {
    public final Context context;

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        context.startActivity(new Intent(context, PersonAuthenticationActivity.class));
    }

    public StartPersonAuthenticationOnClick(Context context) {
        this.context = context;
    }
}
