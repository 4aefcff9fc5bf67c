/*
 * Starts LoginActivity when the attached view in MyTrustTicketsHistoryActivity is clicked.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

public final class MyTrustTicketsLoginClickListener3 implements View.OnClickListener {
    public final MyTrustTicketsHistoryActivity activity;

    public MyTrustTicketsLoginClickListener3(MyTrustTicketsHistoryActivity myTrustTicketsHistoryActivity) {
        this.activity = myTrustTicketsHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        // A new intent with no extras is built on each click, with the activity as context.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
