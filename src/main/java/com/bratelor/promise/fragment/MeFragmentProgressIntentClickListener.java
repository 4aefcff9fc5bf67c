package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

public final class MeFragmentProgressIntentClickListener implements View.OnClickListener {
    public final MeFragment$13 fragment;
    public final Intent intent;

    public MeFragmentProgressIntentClickListener(MeFragment$13 fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        MeFragment$13 fragment = this.fragment;
        fragment.this$0.startActivity(this.intent);
    }
}
