/*
 * Stateless click handler shared through INSTANCE that opens MyRepurchaseActivity from the clicked
 * view's context; the private constructor keeps INSTANCE the only object.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.MyRepurchaseActivity;

public final class RepurchaseOpenClickListener implements View.OnClickListener {
    public static final RepurchaseOpenClickListener INSTANCE = new RepurchaseOpenClickListener();

    @Override
    public final void onClick(View view) {
        view.getContext().startActivity(new Intent(view.getContext(), MyRepurchaseActivity.class));
    }

    private RepurchaseOpenClickListener() {
    }
}
