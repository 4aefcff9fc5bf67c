/*
 * Opens WebviewActivity on click, passing a page address built from the viewed client's id in
 * activity.data and the signed-in id from ZPreference, plus a fixed title.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.view.View;

import com.bratelor.promise.util.ZPreference;

public final class AboutWebClickListener implements View.OnClickListener {
    public final CheckClientInfoActivity activity;

    public AboutWebClickListener(CheckClientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(view.getContext(), WebviewActivity.class);
        // The address is rebuilt on every click, so it uses whatever activity.data holds at that
        // moment.
        intent.putExtra("WEB_URL",
                new StringBuilder("https://h5.service.example/all/cignoData?app=android&userId=").append(activity.data.getUserId())
                .append("&myId=").append(ZPreference.getUserId()).toString());
        intent.putExtra("ACTIVITY_NAME", "\u5173\u4e8e\u8bfa\u7ea7");
        view.getContext().startActivity(intent);
    }
}
