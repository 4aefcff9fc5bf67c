/*
 * Handles the confirm button of a custom-tag dialog on the address editor: it hides the keyboard,
 * rejects empty input with a toast, and otherwise stores the text as the selected tag, swaps it
 * into the tag list and closes the dialog.
 */
package com.bratelor.promise.activity;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

public final class CustomTagClickListener implements View.OnClickListener {
    public final EditorAddressActivity activity;

    public final EditText editText;

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        EditorAddressActivity activity = this.activity;
        EditText editText = this.editText;
        Dialog dialog = this.dialog;
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        ZR.hideSoftkeyboard(activity);
        ZR.hideSoftkeyboard(activity, editText);
        // On empty text the dialog stays open so the user can try again.
        if (StringUtil.isEmpty(editText.getText())) {
            ZToast.toast("请输入自定义标签名字");
        } else {
            Editable text = editText.getText();
            String searchTag = text.toString();
            activity.selectedTag = searchTag;
            // Removes the entry at index 3 and appends the new tag at the end, so the list needs
            // at least four entries or this throws IndexOutOfBoundsException.
            activity.userTags.remove(3);
            activity.userTags.add(activity.selectedTag);
            activity.tagFlowLayout.getAdapter().notifyDataChanged();
            dialog.dismiss();
        }
    }

    public CustomTagClickListener(EditorAddressActivity editorAddressActivity, EditText editText, Dialog dialog) {
        this.activity = editorAddressActivity;
        this.editText = editText;
        this.dialog = dialog;
    }
}
