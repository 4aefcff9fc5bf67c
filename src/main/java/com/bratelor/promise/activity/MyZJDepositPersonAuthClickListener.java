/*
 * Click listener that opens PersonAuthenticationActivity through an explicit Intent started from
 * the stored MyZJDepositActivity. A fresh Intent without extras is built on each click, so nothing
 * carries over between launches.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class MyZJDepositPersonAuthClickListener implements View.OnClickListener {
    public final MyZJDepositActivity activity;

    public MyZJDepositPersonAuthClickListener(MyZJDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        startPersonAuthentication(activity, v);
    }

    private static void startPersonAuthentication(MyZJDepositActivity activity, View it) {
        activity.startActivity(new Intent(activity, PersonAuthenticationActivity.class));
    }
}
