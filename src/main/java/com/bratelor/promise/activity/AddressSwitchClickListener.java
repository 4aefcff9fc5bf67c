/*
 * Flips the publish screen's needAddress flag on each click and redraws the switch's start icon
 * from the new value.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.R;

public final class AddressSwitchClickListener implements View.OnClickListener {
    public final PublishServerActivity activity;

    @Override
    public final void onClick(View v) {
        PublishServerActivity activity = this.activity;
        activity.needAddress = !activity.needAddress;
        // The icon is picked after the flip, so icon_sc_xz shows whenever an address is now
        // required.
        int drawableId = this.activity.needAddress ? R.mipmap.icon_sc_xz : R.mipmap.icon_sc_xzk;
        this.activity.switchCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableId, 0, 0, 0);
    }

    public AddressSwitchClickListener(PublishServerActivity activity) {
        this.activity = activity;
    }
}
