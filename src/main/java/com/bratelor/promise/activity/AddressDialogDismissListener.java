/*
 * When a dialog closes, refreshes the address editor's tag layout and hides the soft keyboard,
 * first through the input method service using the given edit text's window token, then through
 * both ZR helpers.
 */
package com.bratelor.promise.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bratelor.promise.util.ZR;

public final class AddressDialogDismissListener implements DialogInterface.OnDismissListener {
    public final EditText editText;
    public final EditorAddressActivity activity;

    public AddressDialogDismissListener(EditorAddressActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Tells the adapter its data changed so the flow layout redraws its tags from the
        // adapter's current data.
        activity.tagFlowLayout.getAdapter().notifyDataChanged();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        ZR.hideSoftkeyboard(activity);
        ZR.hideSoftkeyboard(activity, editText);
    }
}
