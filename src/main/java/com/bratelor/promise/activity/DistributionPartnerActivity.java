/*
 * Shows two distribution fragments in a ViewPager kept in step with a TabLayout, marks the
 * selected page by restyling two title TextViews, and shares an invitation web page to WeChat.
 * onCreate creates the WeChat API, binds views with ButterKnife, wires pager and tabs in
 * initViews, and registers a local broadcast receiver. onDestroy undoes the receiver registration
 * and detaches the WeChat API. onClickShare checks login and authentication status before showing
 * a ShareDialog, whose chosen position drives shareMyOwn. A static weak reference to the latest
 * instance lets the static receiver check whether an activity is still reachable.
 */
package com.bratelor.promise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.bratelor.promise.R;
import com.bratelor.promise.dialog.ShareDialog;
import com.bratelor.promise.fragment.DistributionManagerFragment;
import com.bratelor.promise.fragment.DistributionSetFragment;
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StartLoginOnClick;
import com.bratelor.promise.util.Util;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class DistributionPartnerActivity extends BaseActivity {
    /**
     * Static so the static MyReceiver can reach it, and weak so it does not by itself keep a
     * destroyed activity in memory; assigned in onCreate.
     */
    public static WeakReference<DistributionPartnerActivity> weakF;
    @BindView(R.id.pager) ViewPager mViewPager;
    @BindView(R.id.top_tab_layout) TabLayout tabLayout;
    @BindView(R.id.suggest_title_tv) TextView setPageTitleTv;
    @BindView(R.id.hot_title_tv) TextView managerTitleTv;
    private MyPagerAdapter mAdapter;
    LocalBroadcastManager mLocalBroadcastManager;
    IntentFilter filter;

    private IWXAPI iwxapi;

    /**
     * Created once per activity and handed out by getItem on every call, so the pager always shows
     * these same two instances.
     */
    DistributionSetFragment distributionSetFragment =  new DistributionSetFragment();
    DistributionManagerFragment distributionManagerFragment =  new DistributionManagerFragment();

    private void initViews() {
        // Moves the tab indicator when the user swipes pages; the tab listeners below do the
        // reverse when a tab is tapped.
        final TabLayout.TabLayoutOnPageChangeListener mTabLayoutOnPageChangeListener =
                new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        mViewPager.addOnPageChangeListener(mTabLayoutOnPageChangeListener);
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Typeface typefaceNormal = Typeface.create(Typeface.SANS_SERIF,  Typeface.NORMAL);
                // Position 0 is the set page: its title becomes transparent and bold while the
                // manager title gets the color_ebebed background and a normal face; any other
                // position swaps these.
                if(tab.getPosition()==0){
                    managerTitleTv.setBackgroundColor(ZR.getColor(R.color.color_ebebed));
                    setPageTitleTv.setBackgroundColor(0);//透明色
                    // Deriving bold from the view's current typeface keeps its family and only
                    // changes the style.
                    setPageTitleTv.setTypeface(setPageTitleTv.getTypeface(),  Typeface.BOLD);
                    managerTitleTv.setTypeface(typefaceNormal);
                }else {
                    setPageTitleTv.setBackgroundColor(ZR.getColor(R.color.color_ebebed));
                    managerTitleTv.setBackgroundColor(0);//透明色
                    managerTitleTv.setTypeface(managerTitleTv.getTypeface(),  Typeface.BOLD);
                    setPageTitleTv.setTypeface(typefaceNormal);
                }
                // requestLayout is needed because bold text can change a title's measured width;
                // invalidate forces the redraw.
                managerTitleTv.requestLayout();
                managerTitleTv.invalidate();
                setPageTitleTv.requestLayout();
                setPageTitleTv.invalidate();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));
        // The adapter is set after this call, and TabLayout then fills its tabs from that
        // adapter's count and titles.
        tabLayout.setupWithViewPager(mViewPager);
        mAdapter = new MyPagerAdapter(this.getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so iwxapi exists before any share can reach shareMyOwn.
        regToWx();
        weakF = new WeakReference<DistributionPartnerActivity>(this);
        setContentView(R.layout.activity_distribution_partner);
        // Must follow setContentView, since binding looks the ids up in the inflated layout, and
        // precede initViews, which uses the bound fields.
        ButterKnife.bind(this);
        initViews();
        setData();

        filter = new IntentFilter();
        // action is a field initializer, so it is already set when the filter is built here.
        filter.addAction(action);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);//获取实例
        // A LocalBroadcastManager receiver only gets broadcasts sent through the same manager in
        // this process with a matching action.
        mLocalBroadcastManager.registerReceiver(receiver, filter);
    }

    //region 本地广播onReceive
    String action = "android.intent.action.MY_BROADCAST2";
    public static class MyReceiver extends BroadcastReceiver {
        private static final String TAG = "MyReceiver";
        @Override
        public void onReceive(Context context, Intent intent) {
            //这里是接收到广播所做的操作
            if(weakF!=null && weakF.get()!=null){
                // Only logs, and only while the activity instance is still reachable.
                Logger.d("got broad case in solf fragment");
            }
        }
    }
    private BroadcastReceiver receiver = new MyReceiver();
    //endregion

    @Override
    public void onDestroy() {
        if (null != iwxapi) {
            iwxapi.detach();
        }

        // Pairs with the registration in onCreate.
        mLocalBroadcastManager.unregisterReceiver(receiver);

        super.onDestroy();
    }

    public void onClickBaseFragment(View view){
        // Ignores a tap that follows another too quickly.
        if(NoDoubleClickUtils.isDoubleClick()) return;
        // The page-change listener then updates the tab and title styling.
        mViewPager.setCurrentItem(0);
    }

    public void onClickDelegateRecordsFragment(View view){
        if(NoDoubleClickUtils.isDoubleClick()) return;
        mViewPager.setCurrentItem(1);
    }

    private void regToWx() {

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    }

    private String buildTransaction(final String type) {
        // Appends the current millis to the type, so "webpage" at millis 123456 gives
        // "webpage123456"; a null type yields just "123456".
        return type == null ? String.valueOf(System.currentTimeMillis()) : new StringBuilder(type).append(System.currentTimeMillis()).toString();
    }

    private void shareMyOwn(int position){

        // onClickShare has already required a login before this is reached.
        BaseUser user = ZPreference.getUser();

        WXWebpageObject webpage = new WXWebpageObject();
        // The user id and real name are appended as the userId and name query values.
        String invitationUrl = new StringBuilder("https://h5.share.example/distribution/invitationAll?app=android&userId=").append(user.getUserId()).append("&name=").append(user.getRealname()).toString();
        webpage.webpageUrl = invitationUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "邀请函";
        msg.description = user.getRealname() + "诚邀您成为他的分销";

        // Glide loads the bitmap asynchronously, so the request is only built and sent once
        // onResourceReady fires.
        Glide.with(this)
                .asBitmap()
                .load(R.mipmap.wechat_share_distribution)
                .into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Scales the image to 150 by 150 before converting it to thumbData bytes.
                        Bitmap bmp = Bitmap.createScaledBitmap(resource, 150, 150, true);
                        msg.thumbData = Util.bmpToByteArray(bmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        // ShareDialog positions 1, 2 and 3 map to chat, timeline and favorites;
                        // any other position leaves scene unassigned.
                        switch (position) {
                            case 1:
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                break;
                            case 2:
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                break;
                            case 3:
                                req.scene = SendMessageToWX.Req.WXSceneFavorite;
                                break;
                            default:
                                break;
                        }
                        iwxapi.sendReq(req);
                    }
                });
    }

    public void onClickShare(View view){
        // Checks run in order: login first, then authentication status, and each failure shows a
        // dialog and stops.
        if(!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new StartLoginOnClick(this));
            return;
        }
        // Status 0 shows an alert, a negative status offers to open PersonAuthenticationActivity,
        // and only a positive status proceeds to sharing.
        int isAuentican =  ZPreference.personAuthenticationStatus();
        if(isAuentican == 0){
            ZToast.alertDialog("审核中，创建钱包成功后方可发布服务");
            return;
        }
        if(isAuentican < 0) {
            Intent personAuthenticationActivity = new Intent(this, PersonAuthenticationActivity.class);
            ZToast.showDialog("您还没有钱包，需要创建您的钱包", new StartActivityOnClickListener(this, personAuthenticationActivity));
            return;
        }

        // The dialog calls back with the chosen position, which selects the share target in
        // shareMyOwn.
        ShareDialog share = new ShareDialog(this, position -> {
            shareMyOwn(position);
        });
        share.show();
    }

    private void setData(){
    }

    class MyPagerAdapter extends FragmentStatePagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {// 现在只需要管理两个页面
            if(position ==0){
                return distributionSetFragment;
            } else {
                return distributionManagerFragment;
            }
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two fragment fields returned by getItem.
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and rebuild it.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Both pages return the same title string, and any other position returns null.
            if(position == 0 || position == 1)
                return "1";
            else return null;
        }
    }
}
