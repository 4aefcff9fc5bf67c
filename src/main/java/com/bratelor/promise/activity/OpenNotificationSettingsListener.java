/*
 * On click, dismisses the given dialog and opens the system notification settings page for the
 * activity's own package, which is passed through EXTRA_APP_PACKAGE.
 */
package com.bratelor.promise.activity;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Closes the notification prompt and opens this app's notification settings.
 */
public final class OpenNotificationSettingsListener implements View.OnClickListener {
    public final WelcomeActivity activity;
    public final Dialog dialog;

    public OpenNotificationSettingsListener(WelcomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before leaving, so it is gone when the user comes back from
        // settings.
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
