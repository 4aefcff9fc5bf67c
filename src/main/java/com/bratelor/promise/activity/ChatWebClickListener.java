/*
 * Opens WebviewActivity for a click in CheckPartnerActivity, passing an address built from the
 * partner's id in activity.data and the current id from ZPreference, plus a fixed title.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ZPreference;

public final class ChatWebClickListener implements View.OnClickListener {
    public final CheckPartnerActivity activity;

    public ChatWebClickListener(CheckPartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(view.getContext(), WebviewActivity.class);
        // Both ids are read at click time.
        String url = new StringBuilder("https://h5.service.example/all/cignoData?app=android&userId=").append(activity.data.getUserId())
                .append("&myId=").append(ZPreference.getUserId()).toString();
        // The complete address, both ids included, goes to the debug log before the page starts.
        Logger.d("chat url: " + url);
        intent.putExtra("WEB_URL", url);
        // The same title string as AboutWebClickListener passes.
        intent.putExtra("ACTIVITY_NAME", "\u5173\u4e8e\u8bfa\u7ea7");
        view.getContext().startActivity(intent);
    }
}
