/*
 * Opens LoginActivity from the stored context on click; ZToast.checkCardBound uses it as the
 * confirm action. No intent flags are set, so the context needs to be an Activity.
 */
package com.bratelor.promise.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.LoginActivity;

public final class StartLoginFromToastOnClick implements View.OnClickListener {
    public final Context context;

    @Override
    public final void onClick(View view) {
        Context context = this.context;
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public StartLoginFromToastOnClick(Context context) {
        this.context = context;
    }
}
