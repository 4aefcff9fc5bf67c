/*
 * Receives callbacks from the WeChat Open SDK, shows a toast for each one and then closes itself.
 * onCreate and onNewIntent pass the incoming intent to the IWXAPI, which calls back onReq or
 * onResp on this activity. Both callbacks end in finish. onResp picks a message by response type:
 * a mini-program launch reads a status from JSON, while payment, authorization and every other
 * type map errCode. A successful authorization also sends the returned code in a local broadcast.
 */
package com.bratelor.promise.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZToast;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    private  static String TAG = "MicroMsg.WXEntryActivity";

    /**
     * Set in onCreate and used again by onNewIntent, which assumes onCreate has already run. It is
     * detached in onDestroy.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.d("微信", "微信响应页面");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        try{
            // When handleIntent reports that the intent could not be dispatched, no callback will
            // arrive to call finish, so the activity closes here instead.
            Boolean flag = api.handleIntent(getIntent(), this);
            if(!flag)
                finish();
        }catch (Exception e){}
    }

    @Override
    protected void onDestroy() {
        // Guards against the case where api was never assigned.
        if (api!=null)
            api.detach();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the launch
        // intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Logger.d("微信",  "BaseReq:" + req.getType());
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                Logger.d("",  "ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX");
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                Logger.d("",  "ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX");
                break;
            default:
                break;
        }
        // Requests need no reply here, so the activity closes whatever the request type is.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.d("wechat type: " +resp.getType());
        // Stays as the message when no branch assigns one, for example a payment response with
        // errCode -1.
        String result = "未知错误";
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
            // The cast matches the type checked just above. extMsg is expected to be a JSON object
            // that has a "status" field.
            String extraData =((WXLaunchMiniProgram.Resp) resp).extMsg;
            if (!StringUtil.isEmpty(extraData)){
                JsonElement json = new JsonParser().parse(extraData);
                JsonObject jsonObj = json.getAsJsonObject();
                    String status = jsonObj.get("status").getAsString();
                    // Only the exact string "20" counts as success. Any other status, and an empty
                    // extMsg, both give the failure message.
                    if (status.equals("20")){
                        result = "支付成功";
                    }else {
                        result = "支付失败";
                    }
            }else {
                result = "支付失败";
            }
        }else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            Logger.d("onPayFinish,errCode=" + resp.errCode);
            switch (resp.errCode) {
                case 0:
                    result = "亲，支付成功了";
                    break;
                case -2:
                    result = "取消支付";
                    break;
                case -4:
                    result = "支付失败";
                    break;
            }

        }else if(resp.getType() ==ConstantsAPI.COMMAND_SENDAUTH){
            switch (resp.errCode) {
                case 0:
                    // Only receivers registered with LocalBroadcastManager in this process get the
                    // action "android.intent.action.BOUND_WECHAT" and the extra "WECHAT_CODE".
                    Intent intent = new Intent("android.intent.action.BOUND_WECHAT");
                    intent.putExtra("WECHAT_CODE",
                            ((SendAuth.Resp) resp).code);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    result = "授权成功了";
                    break;
                case -2:
                    result = "取消登录";
                    break;
                case -4:
                    result = "授权失败";
                    break;
            }
        }else {
            Logger.d("微信",  "BaseResp:" + resp.errCode);
            // This fallback is the only switch with a default branch, so every errCode yields a
            // message here.
            switch (resp.errCode) {
                case 0:
                    result = "亲，分享成功了";
                    break;
                case -2:
                    result = "取消分享";
                    break;
                case -4:
                    result = "认证失败";
                    break;
                default:
                    result = "errcode_unknown";
                    break;
            }
        }


        // result starts non-empty and every assignment is non-empty, so a toast is shown for each
        // response.
        if (!StringUtil.isEmpty(result)) {
            ZToast.toast(result);
        }

        finish();

    }


}
