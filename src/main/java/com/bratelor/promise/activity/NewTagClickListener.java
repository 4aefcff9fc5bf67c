/*
 * Handles the confirm click of the custom tag dialog. It first hides the soft keyboard. If the
 * input is non-empty and does not match a selected tag's name, it sends a new-tag request whose
 * callback gets the activity and input, then dismisses the dialog. A duplicate name only closes
 * the dialog, and empty input shows a toast.
 */
package com.bratelor.promise.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.req.SpecialService;
import com.bratelor.promise.server.resp.UserTag;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

public final class NewTagClickListener implements View.OnClickListener {

    public final EditorTagsActivity activity;
    public final EditText input;
    public final Dialog dialog;

    public NewTagClickListener(final EditorTagsActivity activity, final EditText input, final Dialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The keyboard-hiding calls run before validation, so the keyboard is hidden whether or
        // not a request is sent.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏输入法
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        ZR.hideSoftkeyboard(activity);
        ZR.hideSoftkeyboard(activity, input);
        SpecialService req = new SpecialService();
        if (!StringUtil.isEmpty(input.getText())) {
            boolean exists = false;
            String text = input.getText().toString();

            // The match is exact and case-sensitive, with no trimming: typing "Travel" while
            // "travel" is selected still sends a request.
            for (UserTag userTag : activity.selectedTags) {
                if (userTag.getName().equals(text)) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                req.setData(text);
                APIClient.getInstance().newTag(req, new NewTagCallback(activity, input));
                // The dialog closes right after the request is issued, without waiting for the
                // callback.
                dialog.dismiss();
            } else {
                // A duplicate name closes the dialog without sending anything.
                dialog.dismiss();
            }
        } else {
            // Empty input leaves the dialog open so a name can still be typed.
            ZToast.toast("请输入自定义标签名字");
        }

    }
}
