/*
 * Cancel action for ZToast.showLoginOutDialog: it starts MainActivity with a HOME_PAGE extra of
 * true from the current activity, then dismisses the dialog.
 */
package com.bratelor.promise.util;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.app.ZActivityManager;
import com.bratelor.promise.app.ZApplication;

public final class ReturnHomeOnClick implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Intent intent = new Intent(ZApplication.APP.get(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("HOME_PAGE", true);
        // setFlags replaces rather than adds, so the intent ends up carrying only
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Needs ZActivityManager to still report a current activity. The dialog is dismissed only
        // after the start call returns.
        ZActivityManager.getInstance().getCurrentActivity().startActivity(intent);
        dialog.dismiss();
    }

    public ReturnHomeOnClick(Dialog dialog) {
        this.dialog = dialog;
    }
}
