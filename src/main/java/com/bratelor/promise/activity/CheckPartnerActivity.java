/*
 * Shows one partner's profile header and a two-page pager for the user whose id comes in the
 * USER_ID extra. Page 0 is a BasePartnerFragment whose counter views are filled directly by the
 * detail request. Page 1 is a delegate record fragment. onCreate binds the views, links the tabs
 * with the pager and registers a local receiver for the MY_BROADCAST2 action. onStart posts
 * setData, which fetches the details and keeps the reply in data. onClickChat reads data to open a
 * private RongIM chat.
 */
package com.bratelor.promise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.bratelor.promise.R;
import com.bratelor.promise.fragment.BasePartnerFragment;
import com.bratelor.promise.fragment.PartnerDelegateRecordFragment;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.UserId;
import com.bratelor.promise.server.resp.DistributorManagerDetailRsp;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.ref.WeakReference;

public class CheckPartnerActivity extends BaseActivity {
    /**
     * Kept as fields so that onDestroy unregisters through the same manager that onCreate
     * registered with.
     */
    IntentFilter filter;
    LocalBroadcastManager mLocalBroadcastManager;

    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.top_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.user_icon_iv)
    ImageView userIconIv;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.suggest_title_tv)
    TextView setPageTitleTv;
    @BindView(R.id.hot_title_tv)
    TextView managerTitleTv;
    @BindView(R.id.promise_tv)
    TextView promiseTv;

    /**
     * Stays null until the first successful detail reply arrives, and onClickChat does nothing
     * while it is null.
     */
    DistributorManagerDetailRsp data;
    /**
     * Both fragments are created once with the activity, and the adapter hands back these same
     * instances. setData can therefore write straight into partnerFragment's views.
     */
    BasePartnerFragment partnerFragment = new BasePartnerFragment();
    PartnerDelegateRecordFragment delegateRecordFragment = new PartnerDelegateRecordFragment();
    /**
     * Matches the action that ChooseDediveryActivity broadcasts after it submits delivery details.
     */
    String action = "android.intent.action.MY_BROADCAST2";
    private BroadcastReceiver receiver = new MyReceiver();
    /**
     * Read from the USER_ID extra, 0 when the extra is absent, and sent as the id in every detail
     * request.
     */
    public long userId;
    private MyPagerAdapter mAdapter;

    private void initViews() {
        // Keeps the tab indicator in step when the user swipes between pages.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Begin Tab UI Setup
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // Restyles the two title TextViews on every selection. The selected title turns dark and
        // bold with no background; the other turns grey and normal on a light grey background.
        // Position 0 highlights setPageTitleTv, and any other position highlights managerTitleTv.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    setPageTitleTv.setTextColor(ZR.getColor(R.color.color_333333));
                    managerTitleTv.setBackgroundColor(ZR.getColor(R.color.color_ebebed));
                    // Colour 0 is fully transparent, which clears the grey background set while
                    // this title was unselected.
                    setPageTitleTv.setBackgroundColor(0);
                    setPageTitleTv.setTypeface(setPageTitleTv.getTypeface(), Typeface.BOLD);
                    managerTitleTv.setTypeface(managerTitleTv.getTypeface(), Typeface.NORMAL);
                    managerTitleTv.setTextColor(ZR.getColor(R.color.color_bcbcbc));

                } else {
                    managerTitleTv.setTextColor(ZR.getColor(R.color.color_333333));
                    setPageTitleTv.setBackgroundColor(ZR.getColor(R.color.color_ebebed));
                    managerTitleTv.setBackgroundColor(0);
                    managerTitleTv.setTypeface(managerTitleTv.getTypeface(), Typeface.BOLD);
                    setPageTitleTv.setTypeface(setPageTitleTv.getTypeface(), Typeface.NORMAL);
                    setPageTitleTv.setTextColor(ZR.getColor(R.color.color_bcbcbc));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // The tabs come from the adapter's page titles, so they fill in once the adapter is set
        // just below.
        tabLayout.setupWithViewPager(mViewPager);

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * A static weak reference, so the static MyReceiver can reach the live activity without
     * stopping a destroyed one from being collected. onCreate sets it.
     */
    public static WeakReference<CheckPartnerActivity> weakF;

    public void onClickBaseFragment(View v) {
        // The double-click guard drops a second tap that arrives too soon after the first.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        mViewPager.setCurrentItem(0);
    }

    /**
     * Runs its checks in order: logged in, details loaded, not the user's own profile, and only
     * then the chat connection.
     */
    public void onClickChat(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new CheckPartnerLoginClickListener(this));
        } else if (data == null) {
            return;
        } else if (ZPreference.getUserId() == data.getUserId()) {
            ZToast.toast("不能和自己聊天");
        } else {
            User user = ZPreference.getUser();

            RongIMClient.ConnectionStatusListener.ConnectionStatus currentConnectionStatus = RongIMClient.getInstance().getCurrentConnectionStatus();

            // When not connected, the activity connects with the stored user's token and opens the
            // chat only in onSuccess. On an error or a bad token it only logs, so no chat opens.
            if (currentConnectionStatus != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                RongIM.connect(user.getRcToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Logger.d("onSuccess" + s);

                        // The partner id goes in as a string and the real name serves as the
                        // conversation title.
                        RongIM.getInstance().startPrivateChat(CheckPartnerActivity.this, String.valueOf(data.getUserId()), data.getRealname());
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Logger.d("onError" + errorCode);
                    }

                    @Override
                    public void onTokenIncorrect() {
                        Logger.d("onTokenIncorrect");
                    }
                });
            } else {

                RongIM.getInstance().startPrivateChat(this, String.valueOf(data.getUserId()), data.getRealname());
            }

        }
    }

    public void onClickDelegateRecordsFragment(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) return;

        mViewPager.setCurrentItem(1);
    }

    public void onClickDeletePartner(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) return;

        // Deletion happens only through the confirm dialog's listener.
        ZToast.showDialog("确认删除吗？", new RemoveRelationClickListener((this)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("USER_ID", 0);
        // Set before the receiver is registered, so any broadcast that arrives can already find
        // this activity.
        weakF = new WeakReference<>(this);

        setContentView(R.layout.activity_check_partner);

        // Binding must come before initViews, which uses the bound pager and tab views.
        ButterKnife.bind(this);
        initViews();

        filter = new IntentFilter();
        filter.addAction(action);
        // 获取LocalBroadcastManager 实例
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the manager no longer holds this receiver.
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }

    public static class MyReceiver extends BroadcastReceiver {
        private static final String TAG = "MyReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            // Does nothing when no activity has been created yet or the last one has been
            // collected.
            if (weakF != null && weakF.get() != null) {
                CheckPartnerActivity activity = weakF.get();
                Logger.d("got broad case in solf fragment");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Called from onStart rather than onCreate so the details reload every time the screen
        // becomes visible again, for example after returning from another screen. Posted to the
        // pager, it runs once the pager has laid out its pages, whose views the reply fills.
        mViewPager.post(this::setData);
    }

    /**
     * Builds a UserId request from userId and sends it with a progress callback. The reply then
     * fills both the header and the page-0 fragment.
     */
    public void setData() {
        UserId buyAgainRequest = new UserId();
        buyAgainRequest.setUserId(userId);

        APIClient.getInstance().getDistributorDetail(buyAgainRequest, new ZCallBackWithProgress<RespBody<DistributorManagerDetailRsp>>() {
            @Override
            public void callBack(RespBody<DistributorManagerDetailRsp> body) {
                // Both refresh indicators stop before fail is checked, so they also stop when the
                // request fails.
                partnerFragment.smartRefreshLayout.finishRefresh();
                partnerFragment.smartRefreshLayout.finishLoadMore();
                if (!fail) {
                    // The reply is stored first, because the lines below and onClickChat read it
                    // through the data field.
                    CheckPartnerActivity.this.data = body.data;

                    ZR.setCircleImage(userIconIv, data.getAvatar());

                    userNameTv.setText("Hi," + data.getRealname());

                    // Appends a suffix to the trust level, so a level of 3 displays as "3诺".
                    levelTv.setText(data.getTrustLevel() + "诺");
                    levelTv.setOnClickListener(new ChatWebClickListener(CheckPartnerActivity.this));


                    // The promise line is set only for a non-empty promise; otherwise the view
                    // keeps its layout text.
                    if (!StringUtil.isEmpty(data.getPromise()))
                        promiseTv.setText("TA的承诺：" + data.getPromise());

                    // The four counters are written as plain numbers into page-0 fragment views.
                    partnerFragment.notDelegateNumberTv.setText(String.valueOf(data.getProxyNow()));

                    partnerFragment.totalDelegateBenefitTv.setText(String.valueOf(data.getIncome()));

                    partnerFragment.totalClientNubmerTv.setText(String.valueOf(data.getCustomerNum()));
                    partnerFragment.totalDelegateTv.setText(String.valueOf(data.getProxyNum()));
                }
            }
        });
    }

    /**
     * Serves exactly two pages: the partner fragment at 0 and the record fragment at any other
     * position.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getItemPosition(Object object) {
            // Any notifyDataSetChanged call drops and rebuilds every page instead of keeping the
            // existing ones.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return partnerFragment;
            }
            return delegateRecordFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "1";
                case 1:
                    return "1";
            }
            return null;
        }
    }
}
