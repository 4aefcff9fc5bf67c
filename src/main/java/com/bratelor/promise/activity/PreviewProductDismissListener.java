/*
 * When the dialog is dismissed, this listener removes the PRODUCT_CACHE_GSON preference, starts
 * MainActivity with the HOME_PAGE extra set to true, and finishes the preview activity.
 */
package com.bratelor.promise.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.bratelor.promise.util.ZPreference;

public final class PreviewProductDismissListener implements DialogInterface.OnDismissListener {
    public final PreviewProductActivity activity;

    public PreviewProductDismissListener(PreviewProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        backToHome(activity, dialog);
    }

    private static void backToHome(PreviewProductActivity activity, DialogInterface it) {
        ZPreference.remove("PRODUCT_CACHE_GSON");
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        // CLEAR_TOP closes every activity above an existing MainActivity in the task rather than
        // stacking another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("HOME_PAGE", true);
        activity.startActivity(intent);
        // finish runs after startActivity, so the preview screen leaves the back stack even if it
        // was not above MainActivity.
        activity.finish();
    }
}
