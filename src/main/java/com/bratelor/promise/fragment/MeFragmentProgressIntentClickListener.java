package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

public final class MeFragmentProgressIntentClickListener implements View.OnClickListener {
    public final MeFragment fragment;
    public final Intent intent;

    public MeFragmentProgressIntentClickListener(MeFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        MeFragment fragment = this.fragment;
        fragment.startActivity(this.intent);
    }
}
