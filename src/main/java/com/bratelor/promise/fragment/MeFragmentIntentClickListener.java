package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

public final class MeFragmentIntentClickListener implements View.OnClickListener {
    public final MeFragment$13$1 fragment;
    public final Intent intent;

    public MeFragmentIntentClickListener(MeFragment$13$1 fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        MeFragment$13$1 fragment = this.fragment;
        fragment.this$1.this$0.startActivity(this.intent);
    }
}
