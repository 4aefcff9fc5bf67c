/*
 * After a successful delete request, this broadcasts the shared order-changed action carrying the
 * detail screen's list position. It then shows a success toast, sets RESULT_OK and closes that
 * screen. A failed response does nothing.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZToast;

class DeleteOrderCallback extends ZCallBackWithProgress<RespBody> {
    final NewOrderDetailActivity activity;

    DeleteOrderCallback(NewOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(RespBody response) {
        if (!fail) {
            Intent intent = new Intent("android.intent.action.MY_BROADCAST2");  //创建Intent
            intent.putExtra("msg", "hello receiver.");
            // position comes from the POSITION extra and is -1 when the opener gave none.
            intent.putExtra("POSITION", activity.position);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            ZToast.toast("删除成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
