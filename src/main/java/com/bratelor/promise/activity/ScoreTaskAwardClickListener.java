/*
 * On tap, requests the score-task award through APIClient, with a response callback built from the
 * captured callback and respBody so the response is handled with both.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.resp.base.RespBody;

public final class ScoreTaskAwardClickListener implements View.OnClickListener {
    public final RespBody respBody;
    public final InviteFriendsForScoresActivity$2 callback;

    public ScoreTaskAwardClickListener(InviteFriendsForScoresActivity$2 callback, RespBody respBody) {
        this.callback = callback;
        this.respBody = respBody;
    }

    @Override
    public final void onClick(View view) {
        APIClient.getInstance().getScoreTaskAwardRsp(new InviteFriendsForScoresActivity$2$1(this.callback, this.respBody));
    }
}
