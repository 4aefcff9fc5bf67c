/*
 * Handles the avatar image upload response for MeActivity. On success it takes the returned URL,
 * updates the activity's user, avatar view and cached user, and then asks the server to store the
 * URL as the avatar. Only after that second call succeeds does it set RESULT_OK and send the same
 * global and local broadcasts as MeActivity's reload.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bratelor.promise.app.ZApplication;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.UserSetInfoReq;
import com.bratelor.promise.server.resp.UploadImageResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;

class MeAvatarUploadCallback extends ZCallBackWithProgress<RespBody<UploadImageResponse>> {


    final MeActivity activity;
    MeAvatarUploadCallback(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(RespBody<UploadImageResponse> resp) {
        if (fail) {
            return;
        }

        // Only the first returned URL is used. The response must contain at least one.
        String url = resp.data.getUrls().get(0);

        UserSetInfoReq userSetInfoReq = new UserSetInfoReq();
        userSetInfoReq.setAvatar(url);

        // The local user, the image and the cache are updated before the server save, so they keep
        // the new URL even if that save fails.
        this.activity.user.setAvatar(url);

        ZR.setCircleImageWithOutPreview(this.activity.myPhotoIv, this.activity.user.getAvatar());

        ZPreference.saveUser(this.activity.user);

        // The backend keeps the new avatar; once it has, the callers and the listeners are told.
        APIClient.getInstance().updateUserAvartaOrBrief(userSetInfoReq, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody saved) {
                if (fail) {
                    return;
                }
                // Lets the screen that opened MeActivity know the profile changed.
                activity.setResult(Activity.RESULT_OK);

                Intent intent = new Intent("android.intent.action.MY_BROADCAST");
                intent.putExtra("msg", "hello receiver.");

                ZApplication.APP.get().sendBroadcast(intent);

                // 2.创建本地管理者类的对象LocalBroadcastManager
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(ZApplication.APP.get());
                // 3.调用sendBroadcast()发送广播
                localBroadcastManager.sendBroadcast(intent);
            }
        });
    }
}
