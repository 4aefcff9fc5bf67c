/*
 * Base click listener for actions that need a logged-in user. It drops rapid repeat clicks and,
 * when a current activity exists and ZPreference.isLogin() is true, records an analytics event
 * through TCAgent. It then requires a live connection. A user whose IsLoggedIn preference is set
 * runs click at once. Otherwise it registers a local-broadcast receiver for the login-check
 * action, remembers itself in the static weakRef, sets a pending flag and shows a login prompt.
 * When that broadcast arrives, MyReceiver clears the flag and runs the remembered listener's click
 * with the saved view.
 */
package com.bratelor.promise.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bratelor.promise.app.ZActivityManager;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NetStateReceiver;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.tendcloud.tenddata.TCAgent;

import java.lang.ref.WeakReference;

/**
 * 需要用户登录再执行的操作被点击的回调处理 监听接口
 */
public abstract class ZClickListenerWithLoginCheck implements View.OnClickListener {

    String action = "android.intent.action.LOGINCHECK_BROADCAST";
    LocalBroadcastManager mLocalBroadcastManager;
    IntentFilter filter;

    View v;

    private BroadcastReceiver receiver = new MyReceiver();

    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Kept so the receiver can pass this same view to click after a later login.
        this.v = v;
        // This event depends on ZPreference.isLogin(), not on the IsLoggedIn preference read below
        // or on the network check.
        if (ZActivityManager.getInstance().getCurrentActivity() != null && ZPreference.isLogin()) {
            TCAgent.onEvent(ZActivityManager.getInstance().getCurrentActivity(), ZPreference.getUser().getRealname() + "点击了页面" + ZActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName() + ZR.getClientInfo());
        }
        if (NetStateReceiver.isConnected(v.getContext())) {
            if (ZPreference.pref.getBoolean("IsLoggedIn", false)) {
                click(v);
            } else {
                filter = new IntentFilter();
                filter.addAction(action);
                mLocalBroadcastManager = LocalBroadcastManager.getInstance(v.getContext());
                mLocalBroadcastManager.registerReceiver(receiver, filter);
                // weakRef is static, so only the latest listener to reach this branch is resumed;
                // if that listener is collected, the receiver does nothing.
                weakRef = new WeakReference<>(this);
                ZPreference.put("CHECK_NOT_LOGIN_ON_CLICK", true);
                ZToast.showDialog("您还没有登录，是否立即登录！", new LoginRedirectClickListener(v));
            }
        } else {
            ZToast.toast("网络连接异常，请检查网络");
        }
    }

    public abstract void click(View v);

    public static class MyReceiver extends BroadcastReceiver {

        private static final String TAG = "MyReceiver";

        /**
         * Fires on the login-check broadcast; it removes the pending flag whether or not a
         * listener is still waiting.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("go receiver in login click");
            ZPreference.remove("CHECK_NOT_LOGIN_ON_CLICK");
            intent.getStringExtra("msg");
            if (weakRef == null) return;
            ZClickListenerWithLoginCheck zClickListenerWithLoginCheck = weakRef.get();
            if (zClickListenerWithLoginCheck != null) {
                // Cleared before click runs, so a repeated broadcast cannot trigger the same
                // action twice.
                weakRef = null;
                zClickListenerWithLoginCheck.click(zClickListenerWithLoginCheck.v);
            }
        }
    }

    public static WeakReference<ZClickListenerWithLoginCheck> weakRef;

}
