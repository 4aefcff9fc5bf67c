/*
 * Click handler that opens LoginActivity from the PublishRequirementActivity it was built with;
 * requireNonNull makes a null activity throw NullPointerException before any Intent is made.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

public final class LoginClickListener3 implements View.OnClickListener {
    public final PublishRequirementActivity activity;
    @Override
    public final void onClick(View view) {
        Activity host = activity;
        Objects.requireNonNull(host);
        Intent intent1 = new Intent(host, LoginActivity.class);
        host.startActivity(intent1);
    }

    public LoginClickListener3(PublishRequirementActivity activity) {
        super();
        this.activity = activity;
    }
}
