/*
 * On every click the stored Intent is passed to startActivity of the stored MeFragment; the
 * clicked view is ignored, and both final fields are fixed when the listener is built.
 */
package com.bratelor.promise.fragment;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts the held intent from the owning fragment.
 */
public final class StartActivityProgressClickListener implements View.OnClickListener {
    public final MeFragment fragment;
    public final Intent intent;

    public StartActivityProgressClickListener(MeFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        MeFragment fragment = this.fragment;
        Intent intent = this.intent;
        fragment.startActivity(intent);
    }
}
