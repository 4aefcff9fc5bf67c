/*
 * Hosts the app's main screen: a four-page ViewPager of fragments switched by bottom tab layouts,
 * plus one more tab layout that opens a popup window instead of a page. On creation it wires the
 * tabs, starts a version and system-notice check, requests a one-shot location fix, registers a
 * local broadcast receiver and, for a logged-in user, makes sure an IM token exists and the IM
 * client is connected. Swipes and tab taps both go through currentPage and updatePageTabs, which
 * keep the tab colors and icons in step with the pager. Back handling dismisses the popup, steps
 * back in the life page's web view, or asks for a second press within 2000 ms before finishing.
 * onDestroy undoes the network observer, receiver and location client set up during creation.
 */
package com.bratelor.promise.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;


import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bratelor.promise.R;
import com.bratelor.promise.fragment.CategoryFragment;
import com.bratelor.promise.fragment.HomeViewPagerFragment;
import com.bratelor.promise.fragment.LifeFragment;
import com.bratelor.promise.fragment.MeFragment;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.UserId;
import com.bratelor.promise.server.resp.SystemNoticeRsp;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.VersionUpdateInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NetStateReceiver;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.weibopopupwindow.MoreWindow;
import com.theartofdev.edmodo.cropper.CropImage;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends CheckPermissionsActivity implements View.OnClickListener {

    /**
     * Popup opened by the middle tab; created anew on each tap, and checked by both back handlers
     * so an open popup is dismissed before anything else happens on back.
     */
    private MoreWindow mMoreWindow;

    /**
     * Declared before the fragments and the receiver because field initializers run in source
     * order, so weakF already holds this activity when they are built from it.
     */
    public WeakReference<MainActivity> weakF = new WeakReference<>(this);

    /**
     * The fragment fields are built before TAB_FRAGMENTS further down, which is why that array
     * sees non-null entries.
     */
    public HomeViewPagerFragment homeFragment = new HomeViewPagerFragment(weakF);
    public MeFragment meFragment = new MeFragment(weakF);
    public CategoryFragment categoryFragment = new CategoryFragment();
    public LifeFragment lifeFragment = new LifeFragment();

    public List<String> publishImageStrings = new ArrayList<>();

    View firstPageLayout;
    ViewPager pager;
    private MyPagerAdapter adapter;
    int currentPage;
    /**
     * Assigned 0 in the static block below rather than at the declaration.
     */
    public static final int DEFAULT_PAGE_INDEX;
    TextView firstPageTitleTv;
    public View secondPageLayout;
    View thirdViewLayout;
    TextView thirdPageTitleTv;

    public View categoryPageLayout;
    TextView categoryPageTitleTv;

    public View lifePageLayout;
    TextView lifePageTitleTv;

    /**
     * Set by the first back press that reaches the exit path; a second press while it is still
     * true finishes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;

    LoadingDialog loadingDialog;
    /**
     * Kept in a field so onDestroy can pass the same instance to removeRegisterObserver.
     */
    public NetStateReceiver.NetChangeObserver observer;

    static {
        DEFAULT_PAGE_INDEX = 0;
    }

    /**
     * Expects onCreate to have looked up the tab layouts first, because it attaches click
     * listeners to them; calling it earlier would hit null views.
     */
    private void initViews() {
        setObserver();
        pager = findViewById(R.id.viewPager);
        // With this behavior only the page on screen reaches the resumed state; the others stay
        // started but paused.
        adapter = new MyPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        pager.setAdapter(adapter);
        // A limit of 3 on each side covers all four pages, so no page fragment's view is torn down
        // while swiping.
        pager.setOffscreenPageLimit(3);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Swipes land here; storing the index before updatePageTabs lets the tab styling
            // follow a swipe the same way it follows a tap.
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updatePageTabs();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The category and life layouts get their listeners in onCreate; together the five layouts
        // are dispatched by onClick.
        firstPageLayout.setOnClickListener(this);
        secondPageLayout.setOnClickListener(this);
        thirdViewLayout.setOnClickListener(this);

    }


    /**
     * The four guide layouts are inflated without a parent and without being attached; the method
     * then continues into the same update check that onCreate runs.
     */
    public void addGuideView() {


        LayoutInflater.from(MainActivity.this).inflate(R.layout.guide1,
                null, false);

        LayoutInflater.from(MainActivity.this).inflate(R.layout.guide2,
                null, false);

        LayoutInflater.from(MainActivity.this).inflate(R.layout.guide3,
                null, false);

        LayoutInflater.from(MainActivity.this).inflate(R.layout.guide4,
                null, false);

        checkUpdate();
    }

    /**
     * Shows the loading dialog and starts two requests whose replies can come back in either
     * order; the notice callback also closes the dialog, so whichever reply comes first removes
     * it. It runs from onCreate, from addGuideView and on every network reconnect.
     */
    public void checkUpdate() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(MainActivity.this);
        }
        // The dialog is reused across calls, so its text is reset to an empty string each time
        // before showing.
        loadingDialog.setLoadingText("");
        loadingDialog.show();
        APIClient.getInstance().versionCheck(new ZCallBackWithFail<RespBody<VersionUpdateInfo>>() {
            @Override
            public void callBack(RespBody<VersionUpdateInfo> body) {
                // The loading dialog is closed whether or not the version request succeeded.
                if (null != loadingDialog) {
                    loadingDialog.close();
                }
                if (fail) {
                    return;
                }
                VersionUpdateInfo data = body.data;
                // A forced upgrade takes precedence: when both flags are set only the
                // non-cancelable dialog is shown.
                if (data.isForceUpgrade()) {
                    forceUpdate(data);
                } else if (data.isUpgrade()) {
                    normalUpdate(data);
                }
            }
        });
        APIClient.getInstance().getSystemNotice(new ZCallBackWithFail<RespBody<SystemNoticeRsp>>() {
            @Override
            public void callBack(RespBody<SystemNoticeRsp> body) {
                if (fail) {
                    return;
                }
                SystemNoticeRsp data = body.data;
                // Only showStatus 1 or 2 shows a notice; any other value, or a null body, leaves
                // the screen unchanged.
                if (null != data
                        && (data.getShowStatus() == 2 || data.getShowStatus() == 1)) {
                    // The dialog may already be gone when the notice arrives, so it is checked
                    // for null.
                    if (null != loadingDialog) {
                        loadingDialog.close();
                    }
                    showUpgradeDialog(data);
                }
            }
        });
    }


    /**
     * The dialog is built 2000 ms after the reply arrives, on the Handler of the thread that calls
     * this method.
     */
    private void showUpgradeDialog(SystemNoticeRsp res) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = new Dialog(MainActivity.this);
                dialog.setContentView(R.layout.dialog_show_system_notice);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                TextView titleTv = dialog.findViewById(R.id.title_tv);
                TextView subTitleTv = dialog.findViewById(R.id.sub_title);
                TextView contextTv = dialog.findViewById(R.id.context_tv);
                titleTv.setText(res.getTitle());
                subTitleTv.setText(res.getSubtitle());
                // replaceAll takes a regex, and "\r" matches a carriage return, so each one
                // becomes a newline; for example "a\r\nb" becomes "a\n\nb".
                contextTv.setText(res.getContext().replaceAll("\r","\n"));
                // Lets a long notice scroll inside its TextView instead of being clipped.
                contextTv.setMovementMethod(ScrollingMovementMethod.getInstance());
                dialog.setCanceledOnTouchOutside(false);
                dialog.findViewById(R.id.agree_button).setOnClickListener(
                        new DismissDialogClickListener2(dialog));
                dialog.findViewById(R.id.close_btn).setOnClickListener(
                        new DismissDialogClickListener(dialog));
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        }, 2000);

    }


    /**
     * Receives the fixes requested by startLocation; a fix with a non-zero latitude is stored and
     * ends location updates, and a zero latitude restarts the request.
     */
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            Logger.d(location.getErrorCode() + "onLocationChanged" + location.getAddress() + location.getLatitude());
            // A latitude of exactly 0 is treated as no fix, so values such as -0.5 or 31.2 are
            // accepted and 0.0 is not.
            if (Math.abs(location.getLatitude()) > 0) {
                // Both coordinates are stored as strings under fixed preference keys for other
                // code to read.
                ZPreference.put("LONGTITUDE", String.valueOf(location.getLongitude()));
                ZPreference.put("LATITUDE", String.valueOf(location.getLatitude()));
                if (null != mLocationClient) {
                    Logger.d(mLocationClient.toString() + location.getErrorCode() + "stop");
                    mLocationClient.stopLocation();
                    mLocationClient.stopAssistantLocation();
                    // Unregistering stops further callbacks into this listener after the first
                    // accepted fix.
                    mLocationClient.unRegisterLocationListener(this);
                }
            } else {
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
        }

    };
    private AMapLocationClientOption locationOption = null;

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient = null;

    /**
     * Must run before startLocation, which uses both mLocationClient and locationOption; onCreate
     * keeps that order.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        //设置定位参数
        mLocationClient.setLocationOption(locationOption);
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
    }

    /**
     * Builds the request: high-accuracy mode without GPS priority, a 30000 ms HTTP timeout, a 2000
     * ms interval, address lookup on, a single fix per start, and sensors, Wi-Fi scan and the
     * location cache on.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 可选，设置定位模式
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so it applies to every location client in the process
        // rather than to this option object alone.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(true);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);

        return mOption;

    }


    /**
     * With once-location set, each call yields one fix through mLocationListener.
     */
    private void startLocation() {
        mLocationClient.setLocationOption(locationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    /**
     * For a logged-in user the profile is refreshed in the background and saved when the reply
     * succeeds; the popup is shown right away and does not wait for that reply.
     */
    private void showMoreWindow(View anchor) {
        if (ZPreference.isLogin()) {
            APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
                @Override
                public void callBack(RespBody<User> body) {
                    if (fail) {
                        return;
                    }
                    ZPreference.saveUser(body.data);
                }
            });
        }
        mMoreWindow = new MoreWindow(this);
        mMoreWindow.init();
        mMoreWindow.showMoreWindow(anchor, 0);
    }


    /**
     * Page indices are 0 home, 1 category, 2 life and 3 me; the selected tab gets color_2ac3b4 and
     * its icon with the "1" suffix, the others color_999999 and the plain icon. For example,
     * tapping the life layout sets currentPage 2, moves the pager to 2 and turns only the life
     * tab's title and icon to their selected form.
     */
    private void updatePageTabs() {
        // When the pager is not yet on this page, setCurrentItem fires onPageSelected, which calls
        // this method again with the same index; on that second call the page is already current,
        // so no further event follows.
        pager.setCurrentItem(currentPage);

        switch (currentPage) {



            case 0:
                firstPageTitleTv.setTextColor(ZR.getColor(R.color.color_2ac3b4));
                thirdPageTitleTv.setTextColor(ZR.getColor(R.color.color_999999));
                categoryPageTitleTv.setTextColor(ZR.getColor(R.color.color_999999));
                lifePageTitleTv.setTextColor(ZR.getColor(R.color.color_999999));

                firstPageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_transaction1, 0, 0);
                thirdPageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_my, 0, 0);
                categoryPageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_classification, 0, 0);
                lifePageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_life, 0, 0);
                break;

            case 1:
                categoryPageTitleTv.setTextColor(ZR.getColor(R.color.color_2ac3b4));

                thirdPageTitleTv.setTextColor(ZR.getColor(R.color.color_999999));
                firstPageTitleTv.setTextColor(ZR.getColor(R.color.color_999999));
                lifePageTitleTv.setTextColor(ZR.getColor(R.color.color_999999));

                firstPageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_transaction, 0, 0);
                thirdPageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_my, 0, 0);
                categoryPageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_classification1, 0, 0);
                lifePageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_life, 0, 0);
                break;

            case 2:
                categoryPageTitleTv.setTextColor(ZR.getColor(R.color.color_999999));

                thirdPageTitleTv.setTextColor(ZR.getColor(R.color.color_999999));
                firstPageTitleTv.setTextColor(ZR.getColor(R.color.color_999999));
                lifePageTitleTv.setTextColor(ZR.getColor(R.color.color_2ac3b4));

                firstPageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_transaction, 0, 0);
                thirdPageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_my, 0, 0);
                categoryPageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_classification, 0, 0);
                lifePageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_life1, 0, 0);

                break;

            case 3:
                firstPageTitleTv.setTextColor(ZR.getColor(R.color.color_999999));
                thirdPageTitleTv.setTextColor(ZR.getColor(R.color.color_2ac3b4));
                categoryPageTitleTv.setTextColor(ZR.getColor(R.color.color_999999));
                lifePageTitleTv.setTextColor(ZR.getColor(R.color.color_999999));

                firstPageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_transaction, 0, 0);
                thirdPageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_my1, 0, 0);
                categoryPageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_classification, 0, 0);
                lifePageTitleTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_sy_life, 0, 0);
                break;
        }
    }

    IntentFilter filter;
    /**
     * Static so it does not hold the activity directly; it only reaches the activity through the
     * weak reference.
     */
    public static class MyReceiver extends BroadcastReceiver {

        private static final String TAG = "MyReceiver";
        WeakReference<MainActivity> weakF;

        /**
         * The no-argument form leaves weakF null, so such an instance returns early from every
         * onReceive.
         */
        public MyReceiver() {
        }

        public MyReceiver(WeakReference<MainActivity> weakF) {
            this.weakF = weakF;
        }

        @Override
        public void onReceive(Context arg0, final Intent intent) {
            Logger.d("get broad cast in MeFragment");
            // Skips the broadcast when no activity was given or it has already been collected.
            if (weakF == null || weakF.get() == null) {
                return;
            }
            // Posted to the main looper so the runnable runs on the UI thread regardless of where
            // the broadcast was delivered.
            new Handler(Looper.getMainLooper()).post(
                    new MainMeFragmentRunnable(MyReceiver.this, intent)
            );

        }
    }

    LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Only intents with this action reach the receiver through the filter built in onCreate.
     */
    String action = "android.intent.action.MY_BROADCAST";
    /**
     * Registered through LocalBroadcastManager in onCreate and unregistered in onDestroy, so it
     * only hears broadcasts sent within this app while the activity exists.
     */
    private BroadcastReceiver receiver = new MyReceiver(weakF);

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The view lookups below must come before initViews, which attaches listeners to these
        // views.
        setContentView(R.layout.activity_main);
        firstPageLayout = findViewById(R.id.first_page_layout);
        firstPageTitleTv = findViewById(R.id.first_page_title_tv);
        secondPageLayout = findViewById(R.id.second_page_layout);
        thirdViewLayout = findViewById(R.id.third_page_layout);
        thirdPageTitleTv = findViewById(R.id.third_page_title_tv);

        categoryPageLayout = findViewById(R.id.category_layout);
        lifePageLayout = findViewById(R.id.life_layout);
        categoryPageTitleTv = findViewById(R.id.category_page_title_tv);
        lifePageTitleTv = findViewById(R.id.life_title_tv);


        categoryPageLayout.setOnClickListener(this);
        lifePageLayout.setOnClickListener(this);


        initViews();
        checkUpdate();

        initLocation();
        startLocation();

        filter = new IntentFilter();
        filter.addAction(action);

        // 动态注册广播接收器
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.registerReceiver(receiver, filter);
        // The IM connection is attempted only for a logged-in user, using the user stored in
        // preferences.
        if (ZPreference.isLogin()) {
            User currentUser = ZPreference.getUser();
            // When the stored user has no token, one is requested, saved on the user, and then
            // used to connect.
            if (StringUtil.isEmpty(currentUser.getRcToken())) {
                UserId id = new UserId();
                id.setUserId(currentUser.getUserId());
                APIClient.getInstance().myRcToken(id, new ZCallBackWithFail<RespBody<User>>() {
                    @Override
                    public void callBack(RespBody<User> body) {
                        if (fail) {
                            return;
                        }
                        currentUser.setRcToken(body.data.getRcToken());
                        ZPreference.saveUser(currentUser);

                        RongIM.connect(body.data.getRcToken(), new RongIMClient.ConnectCallback() {
                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Logger.d("onError" + errorCode);
                            }

                            @Override
                            public void onTokenIncorrect() {
                                Logger.d("onTokenIncorrect");
                            }

                            @Override
                            public void onSuccess(String s) {
                                Logger.d("onSuccess"+s);
                            }
                        });
                    }
                });

            }

            // This check runs right after the token request is sent, not after it returns, so it
            // connects with whatever token the stored user holds at this moment.
            if (RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                RongIM.connect(currentUser.getRcToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Logger.d("onError" + errorCode);
                    }

                    @Override
                    public void onTokenIncorrect() {
                        Logger.d("onTokenIncorrect");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Logger.d("onSuccess"+s);
                    }
                });
            }
        }

    }


    /**
     * Not cancelable and with only a confirm button; after opening the download link the dialog is
     * built and shown again, so it stays on screen for as long as the activity runs.
     */
    public void forceUpdate(VersionUpdateInfo info) {
        mUpdateDialog
                = new AlertDialog.Builder(this);
        mUpdateDialog.setTitle("示例应用:" + "有新版本啦！");
        mUpdateDialog.setMessage(info.getChangeNote());
        mUpdateDialog.setPositiveButton("立即更新", (dialogInterface, i) -> {
            Logger.d("main", "on click download");
            goToDownLoad(info);
            forceUpdate(info);
        }).setCancelable(false).create().show();
    }

    /**
     * Cancelable and offers a cancel button, so the user can dismiss it and keep using the app.
     */
    public void normalUpdate(VersionUpdateInfo info) {
        mUpdateDialog
                = new AlertDialog.Builder(this);
        mUpdateDialog.setTitle("示例应用:" + "有新版本啦！");
        mUpdateDialog.setMessage(info.getChangeNote());
        mUpdateDialog.setPositiveButton("立即更新", (dialogInterface, i) -> {
            goToDownLoad(info);
        }).setCancelable(true).setNegativeButton("取消", DismissDialogClickListener3.INSTANCE
        ).create().show();
    }

    /**
     * 去下载
     */
    private void goToDownLoad(VersionUpdateInfo info) {
        // The download URL is opened with ACTION_VIEW, leaving the download itself to whichever
        // app handles that URI.
        Uri uri = Uri.parse(info.getDownloadurl());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * Holds the builder of the most recent update dialog; forceUpdate and normalUpdate replace it
     * on each call.
     */
    private AlertDialog.Builder mUpdateDialog;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d("onActivityResult in main activity");
        switch (requestCode) {
            // The crop result is consumed here and not passed to super, so fragments never
            // receive that result.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Logger.d("onBackPressed in main");
        // Order of precedence: close the popup, else step back in the life page's web view, else
        // apply the double-press exit.
        if (mMoreWindow != null && mMoreWindow.isShowing()) {
            mMoreWindow.dismiss();
        } else {
            ZR.hideSoftkeyboard(this);
            // Page 2 is the life page; the web view goes back only while it has history, otherwise
            // the press falls through to the exit logic.
            if (pager.getCurrentItem() == 2 && lifeFragment.webView.canGoBack()) {
                lifeFragment.webView.goBack();
            } else {
                if (doubleBackToExitPressedOnce) {
                    finish();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                // The runnable is posted 2000 ms later with this activity, so the second press
                // finishes the activity only while the flag set just above is still true.
                new Handler().postDelayed(new ResetBackExitRunnable(this), 2000);

            }
        }

    }

    /**
     * Each reconnect reruns checkUpdate, which shows the loading dialog and sends both requests
     * again.
     */
    public void setObserver() {
        observer = new NetStateReceiver.NetChangeObserver() {
            @Override
            public void onNetConnected() {
                checkUpdate();
            }

            @Override
            public void onNetDisConnect() {

            }
        };
        NetStateReceiver.registerObserver(observer);
    }

    @Override
    protected void onDestroy() {
        // Clearing the dialog makes late callbacks skip closing it on the null-checked path; the
        // observer, receiver and location client are removed before super so no callback reaches
        // this activity after it is destroyed.
        loadingDialog = null;
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.onDestroy();
        }
        NetStateReceiver.removeRegisterObserver(observer);
        mLocalBroadcastManager.unregisterReceiver(receiver);
        super.onDestroy();
    }


    /**
     * Serves the fixed TAB_FRAGMENTS array, so the pager always shows the same four fragment
     * instances in the same order.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int pos) {
            return TAB_FRAGMENTS[pos];
        }

        @Override
        public int getCount() {
            return TAB_FRAGMENTS.length;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Any exception from the base finishUpdate is logged and swallowed rather than thrown
            // out of the pager's layout pass.
            try {
                super.finishUpdate(container);
            } catch (Exception e) {
                Logger.d("Catch the exception in FragmentPagerAdapter.finishUpdate" + e.getMessage());
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every item as removed whenever the data set is
            // reported as changed, so it asks for the pages again.
            return POSITION_NONE;
        }
    }

    //四个界面的数组
    private Fragment[] TAB_FRAGMENTS = {homeFragment, categoryFragment, lifeFragment, meFragment};

    /**
     * The middle tab opens the popup; the other four set the page index and restyle the tabs, and
     * unknown ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.second_page_layout:
                showMoreWindow(v);
                break;

            case R.id.first_page_layout:
                currentPage = 0;
                updatePageTabs();
                break;

            case R.id.third_page_layout:
                currentPage = 3;
                updatePageTabs();
                break;


            case R.id.category_layout:
                currentPage = 1;
                updatePageTabs();
                break;


            case R.id.life_layout:
                currentPage = 2;
                updatePageTabs();
                break;

            default:
                break;
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A HOME_PAGE extra moves the pager to page 0; onPageSelected then updates currentPage and
        // the tabs if the page changed.
        if (intent.getBooleanExtra("HOME_PAGE", false)) {
            pager.setCurrentItem(0);
        } else {
            // Defaults to 2 when the extra is absent; only -1 shows a long toast, opens
            // LaunchActivity and finishes this activity, and every other value does nothing.
            int value = intent.getIntExtra(
                    "start_launch_action", 2);

            if (value == -1) {
                Toast.makeText(getApplicationContext(), "应用被回收重启", Toast.LENGTH_LONG).show();
                startActivity(new Intent(this, LaunchActivity.class));
                finish();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Repeats the same back handling as onBackPressed for the back key's down event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.d("onBackPressed in onKeyDown");
            if (mMoreWindow != null && mMoreWindow.isShowing()) {
                mMoreWindow.dismiss();
            } else {
                ZR.hideSoftkeyboard(this);
                if (pager.getCurrentItem() == 2 && lifeFragment.webView.canGoBack()) {
                    lifeFragment.webView.goBack();
                } else {
                    if (doubleBackToExitPressedOnce) {
                        finish();
                        return true;
                    }
                    this.doubleBackToExitPressedOnce = true;
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    // The runnable is posted 2000 ms later with this activity; within that time a
                    // second press can still find the flag true and finish.
                    new Handler().postDelayed(new ResetDoubleBackRunnable(this), 2000);

                }
            }
            //注意，此处一定要返回true;
            return true;
        }
        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
