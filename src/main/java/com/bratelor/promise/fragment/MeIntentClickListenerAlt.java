package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

/**
 * Same behaviour as MeIntentClickListener: starts the stored intent from the owning fragment.
 */
public final class MeIntentClickListenerAlt implements View.OnClickListener {
    public final MeFragment owner;
    public final Intent intent;

    public MeIntentClickListenerAlt(MeFragment owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        MeFragment owner = this.owner;
        Intent intent = this.intent;
        // The same intent object is reused on every click.
        owner.startActivity(intent);
    }
}
