/*
 * Sets up the app process at start. In every process it initialises the API client, publishes a
 * weak APP reference, queues two background start-up tasks, configures Bugly's upgrade module,
 * registers with WeChat and installs a crash handler. Only in the main process does it also start
 * analytics, push and the Rong IM client. The IM client gets a provider that turns chat user ids
 * into names and avatars, and a listener that reconnects with the stored token. Its memory
 * callbacks free Glide's cache and web storage.
 */
package com.bratelor.promise.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.webkit.WebStorage;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.LaunchActivity;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.req.UserId;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.io.IOException;
import java.lang.ref.WeakReference;

import retrofit2.Response;

public class ZApplication extends Application {
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears Glide's in-memory cache and deletes all Web Storage data for every WebView
        // origin.
        Glide.get(this).clearMemory();
        WebStorage.getInstance().deleteAllData();
        Logger.d("onLowMemory");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, the earliest application hook, so classes from secondary
        // dex files can load before onCreate runs any of the setup below.
        MultiDex.install(base);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // At TRIM_MEMORY_UI_HIDDEN the whole Glide memory cache is dropped; trimMemory below still
        // runs for every level, so Glide can shrink according to the level.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
        Logger.d("onTrimMemory");
    }

    /**
     * Null until onCreate assigns it, which happens in every process after the main-process setup.
     */
    public static WeakReference<ZApplication> APP;
    @Override
    public void onCreate() {
        super.onCreate();
        APIClient.initApiClient();
        // The analytics, push and IM setup in this block runs only in the main process, whose name
        // equals the package name.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {
            TCAgent.LOG_ON = true;

            TCAgent.init(this);
            // TCAgent does not report uncaught exceptions itself; the handler installed at the end
            // of onCreate passes them to TCAgent.onError instead.
            TCAgent.setReportUncaughtExceptions(false);
            PushConfig config = new PushConfig.Builder()
                    .enableHWPush(true)
                    .enableMiPush("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
                    .enableFCM(true).build();
            RongPushClient.setPushConfig(config);
            RongIM.init(this, "YOUR_RONGCLOUD_APP_KEY",true);
           RongIM.getInstance().enableNewComingMessageIcon(true);
            RongIM.getInstance().enableUnreadMessageIcon(true);
            // Turns an IM user id into a display user. Three fixed system ids get a fixed name and
            // avatar, ids that ZR.isNumeric accepts are fetched from the server, and any other id
            // gives null.
            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                @Override
                public UserInfo getUserInfo(String s) {
                    if(s.equals("service_1")){
                        return new UserInfo("service_1", "客服", Uri.parse("http://h5.shop.example/static/images/msg3.png"));
                    }else if(s.equals("rong_system_trading")){
                        return new UserInfo("rong_system_trading", "交易信息", Uri.parse("http://h5.shop.example/static/images/msg1.png"));
                    }else if(s.equals("rong_system_notice")){
                        return new UserInfo("rong_system_notice", "系统通知", Uri.parse("http://h5.shop.example/static/images/msg2.png"));
                    }
                    try {
                            if (ZR.isNumeric(s)) {
                                UserId userId = new UserId();
                                userId.setUserId(Long.parseLong(s));
                                // execute() is Retrofit's blocking call, so the lookup waits for
                                // the network on the calling thread; an IOException is printed and
                                // the method falls through to return null.
                                Response<RespBody<User>> response = APIClient.getInstance().getApiInterface().getUserDetail(userId).execute();
                                BaseUser baseUser = null;
                                if(response.body()!=null){
                                    baseUser = response.body().data;
                                }
                                // No body or no data means no user info, so null is returned
                                // rather than an empty UserInfo.
                                if(baseUser == null)return null;
                                String uri = baseUser.getAvatar();
                                // The UserInfo id comes from the server's record rather than from
                                // s; a null avatar gives a null portrait instead of passing null
                                // to Uri.parse.
                                return new UserInfo(String.valueOf(response.body().data.getUserId()), baseUser.getRealname(), uri == null ? null : Uri.parse(uri));
                            }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            }, true);
            RongIM.getInstance().setMessageAttachedUserInfo(true);
            RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
                                                   @Override
                                                   public void onChanged(ConnectionStatus connectionStatus) {
                                                       Logger.d("connectionStatus" + connectionStatus);
                                                       // reconnect with the stored token unless already connected or connecting
                                                       if (connectionStatus != ConnectionStatus.CONNECTED && connectionStatus != ConnectionStatus.CONNECTING
                                                               && connectionStatus != ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                                                           // The live client status is checked again rather
                                                           // than trusting the event. The condition above also
                                                           // skips KICKED_OFFLINE_BY_OTHER_CLIENT, so a session
                                                           // taken by another client is not reconnected here,
                                                           // while DISCONNECTED or NETWORK_UNAVAILABLE can lead
                                                           // to a reconnect.
                                                           if (RongIM.getInstance().getCurrentConnectionStatus() != ConnectionStatus.CONNECTED) {
                                                               User user = ZPreference.getUser();
                                                               // With no stored user, or an empty token, no
                                                               // connection is attempted.
                                                               if (user != null && !StringUtil.isEmpty(user.getRcToken())) {
                                                                   // Every callback only logs, so a failed or rejected
                                                                   // connect is not retried until the next status
                                                                   // change.
                                                                   RongIM.connect(user.getRcToken(), new RongIMClient.ConnectCallback() {
                                                                       @Override
                                                                       public void onTokenIncorrect() {
                                                                           Logger.d("onTokenIncorrect");
                                                                       }

                                                                       @Override
                                                                       public void onSuccess(String s) {
                                                                           Logger.d("onSuccess" + s);
                                                                       }

                                                                       @Override
                                                                       public void onError(RongIMClient.ErrorCode errorCode) {
                                                                           Logger.d("onError" + errorCode);
                                                                       }
                                                                   });
                                                               }
                                                           }
                                                       }
                                                   }
                                               }
            );
        }
        ZApplication.APP = new WeakReference<>(this);
        // Both tasks are queued on AsyncTask's serial executor, so they run off the main thread
        // one after the other, with callback registration first.
        registerActivityCallBack();
        init();
        initUpush();
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        // Upgrades are checked every 60 * 1000 ms, once a minute, starting 1 * 1000 ms, one
        // second, after initialization.
        Beta.upgradeCheckPeriod = 60 * 1000L;
        Beta.initDelay = 1 * 1000;
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeSuccess(boolean b) {

            }

            @Override
            public void onUpgradeFailed(boolean b) {
                // A failed upgrade opens this package's store listing. FLAG_ACTIVITY_NEW_TASK is
                // needed to start an activity from the application context, and any exception,
                // such as no app handling market URIs, is dropped.
                try{
                    Uri uri = Uri.parse("market://details?id=com.bratelor.promise");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ZApplication.this.startActivity(intent);
                }catch (Exception e){
                }
            }

            @Override
            public void onUpgrading(boolean b) {

            }

            @Override
            public void onDownloadCompleted(boolean b) {

            }

            @Override
            public void onUpgradeNoVersion(boolean b) {

            }
        };
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.smallIconId = R.mipmap.ic_launcher;
        Beta.defaultBannerId = R.mipmap.ic_launcher;
        Beta.autoDownloadOnWifi = true;
        Beta.enableHotfix = false;
        // 设置sd卡的Download为更新资源储存目录;
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.showInterruptedStrategy = true;

        // Called after every Beta field above is set, so Bugly starts with these upgrade settings.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // The WeChat API object is created and the app is registered under the same app id; the
        // local reference is not kept.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // Wraps the previous default handler, which still receives the exception afterwards.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Every uncaught exception is logged and its message stored as Bugly user data. When an
        // activity is tracked, the error also goes to TCAgent and LaunchActivity is started from
        // that activity, and then the previous handler runs.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {

                Logger.d(throwable.getLocalizedMessage());

                if (ZActivityManager.getInstance() != null) {
                    Bugly.putUserData(ZActivityManager.getInstance().getCurrentActivity(), "tester", throwable.getMessage());
                    if (ZActivityManager.getInstance().getCurrentActivity() != null) {
                        TCAgent.onError(ZActivityManager.getInstance().getCurrentActivity(), throwable);
                        ZActivityManager.getInstance().getCurrentActivity().startActivity(new Intent(ZActivityManager.getInstance().getCurrentActivity(), LaunchActivity.class));
                    }
                }
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }

    private void init() {
        AsyncTask.execute(new AppInitTask(this));
    }

    private void initUpush() {
    }

    private void registerActivityCallBack() {
        AsyncTask.execute(new ActivityCallbackTask(this));
    }
}
