/*
 * Buyer-side detail screen for the order given by the ORDER_SN extra. loadData asks detailForBuyer
 * for a BuyerTrustTicketInfo, stores it in info, and setUIData fills the picture banner, the user
 * header, the description and the progress list. Reloads come from pull-to-refresh and from a
 * local MY_BROADCAST2 broadcast. The static MyReceiver checks the static weak reference and posts
 * BoughtTicketReloadRunnable.INSTANCE to the main thread. info stays null until the first
 * successful load, and the banner adapter reports zero pages until then. Banner autoplay follows
 * onStart and onStop.
 */
package com.bratelor.promise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.ServerProgressAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.BuyerTrustTicketInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.view.pie.DensityUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shizhefei.view.indicator.BannerComponent;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 拿货详情页
 */
public class BoughtTicketDetailActivity extends BaseActivity {
    /**
     * Each onCreate overwrites this, and MyReceiver posts a reload only while it still points at a
     * live instance.
     */
    public static WeakReference<BoughtTicketDetailActivity> weakF;

    //这些控件是banner
    @BindView(R.id.banner_layout)
    FrameLayout bannerLayout;
    @BindView(R.id.banner_indicator)
    Indicator indicator;
    @BindView(R.id.banner_viewPager)
    ViewPager bannerViewPager;
    /**
     * Built in initViews during onCreate. onStart dereferences it, which is safe because onCreate
     * always runs first.
     */
    private BannerComponent bannerComponent;

    @BindView(R.id.user_icon_iv)
    ImageView userHeadIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.trust_grade_tv)
    TextView trustLevelTv;
    @BindView(R.id.public_time_tv)
    TextView publishTimeTv;

    @BindView(R.id.service_description_tv)
    TextView requirementRequirementTv;

    //还有这是进度
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;

    /**
     * Passed as-is to detailForBuyer, so it is null if the starting intent lacks ORDER_SN.
     */
    String orderSn;
    int type;
    BuyerTrustTicketInfo info;
    List<String> paymentMethods;


    private void initViews() {
        indicator.setScrollBar(new ColorBar(getApplicationContext(),
                ZR.getColor(R.color.color_4d489dff), 0, ScrollBar.Gravity.CENTENT_BACKGROUND));

        bannerViewPager.setOffscreenPageLimit(2);

        bannerViewPager.setOffscreenPageLimit(2);

        bannerComponent = new BannerComponent(indicator, bannerViewPager, false);

        // info is still null here, so the banner starts with zero pages until the first load calls
        // notifyDataSetChanged.
        bannerComponent.setAdapter(bannerAdapter);
    }

    ServerProgressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weakF = new WeakReference<>(this);
        setContentView(R.layout.activity_bought_tieckt);
        ButterKnife.bind(this);
        orderSn = getIntent().getStringExtra("ORDER_SN");
        type = getIntent().getIntExtra("TYPE", 1);
        Logger.d("type " + type);
        paymentMethods = getIntent().getStringArrayListExtra("PAYMENT_METHODS");
        initViews();
        setData();
        initBoastCastReciever();
    }

    private void setData() {
        setRecyclerView();
    }

    private void setRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        adapter = new ServerProgressAdapter();
        recyclerView.setAdapter(adapter);


        // Pull-to-refresh reuses loadData, whose callback ends the refresh animation.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            Logger.d("auto refresh");
            loadData();
        });
        // The initial load runs once the adapter is attached, so setUIData can hand traces to it.
        loadData();
    }

    /**
     * Every response, success or failure, first ends the refresh and load-more animations. Only a
     * successful response with non-null data replaces info and redraws. Null data keeps the
     * previous info on screen.
     */
    final void loadData() {
        Logger.d("loadData");
        APIClient.getInstance().detailForBuyer(orderSn, new ZCallBackWithProgress<RespBody<BuyerTrustTicketInfo>>() {
            @Override
            public void callBack(RespBody<BuyerTrustTicketInfo> body) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (!fail) {
                    Logger.d("response.data " + body.data);
                    if (body.data != null) {
                        info = body.data;
                        setUIData();
                    }

                }
            }
        });
    }

    /**
     * Assumes info has a non-null user and product. The banner is notified first so its page count
     * is recomputed from the new pictures list.
     */
    private void setUIData() {
        bannerAdapter.notifyDataSetChanged();

        BaseUser user = info.getUser();

        ZR.setCircleImage(userHeadIv, user.getAvatar());
        userNameTv.setText(user.getRealname());
        // The trust level is wrapped in bold orange HTML, and Html.fromHtml turns it into styled
        // text.
        trustLevelTv.setText(Html.fromHtml("诺级 ：<b><font color='#ff9818'>"
                + user.getTrustLevel()
                + "</font></b>"));
        publishTimeTv.setText("发布时间：" + info.getProduct().getCreatedTime());
        requirementRequirementTv.setText(info.getProduct().getDesc());
        // The adapter receives the traces list from the response, which drives the progress rows.
        adapter.setData(info.getTraces());
    }

    /**
     * Field initialisers run at construction, so this adapter exists before initViews hands it to
     * the banner, even though it is declared later.
     */
    private IndicatorViewPager.IndicatorViewPagerAdapter bannerAdapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {

        @Override
        public int getCount() {
            // Returns 0 while info or its pictures list is null, otherwise the list size. For
            // example, 3 pictures give 3 pages. info.getProduct() is assumed non-null once info is
            // set.
            return info == null || info.getProduct().getPictures() == null ? 0 : info.getProduct().getPictures().size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Tabs are bare empty Views. The ColorBar set in initViews is what marks the current
            // page.
            if (convertView == null) {
                convertView = new View(container.getContext());
            }
            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // Only newly created pages are sized. Each becomes a square as wide as the screen, and
            // the banner frame is resized to the same square. For example, a width of 1080 gives
            // 1080 by 1080 layout params.
            if (convertView == null) {
                convertView = new ImageView(getApplicationContext());
                int width = DensityUtils.getScreenWidth(convertView.getContext());
                convertView.setLayoutParams(new ViewGroup.LayoutParams(width, width));
                ViewGroup.LayoutParams lp = bannerLayout.getLayoutParams();
                lp.height = width;
                lp.width = width;
                bannerLayout.setLayoutParams(lp);
            }
            ImageView imageView = (ImageView) convertView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Recycled page views still reload the picture for their current position.
            ZR.setImageView(imageView, info.getProduct().getPictures().get(position));
            return convertView;
        }
    };


    /**
     * info.getUser() is read directly, so this assumes a load has already succeeded.
     */
    public void onClickUser(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent i = new Intent(this, UserActivity.class);
        i.putExtra("USER_ID", info.getUser().getUserId());
        startActivity(i);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }

    public static class MyReceiver extends BroadcastReceiver {

        private static final String TAG = "MyReceiver";
        public static final int defaultType = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("get broad cast in SoldFragment");
            if (weakF != null && weakF.get() != null) {
                // Posting to the main looper runs the shared reload runnable on the UI thread,
                // whatever thread delivered the broadcast.
                new Handler(Looper.getMainLooper()).post(BoughtTicketReloadRunnable.INSTANCE);
            }

        }
    }

    IntentFilter filter;
    LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Must equal the action used by whoever sends the reload broadcast.
     */
    String action = "android.intent.action.MY_BROADCAST2";

    private void initBoastCastReciever() {
        filter = new IntentFilter();
        filter.addAction(action);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered with LocalBroadcastManager, so only in-process broadcasts arrive. It is
        // unregistered in onDestroy.
        mLocalBroadcastManager.registerReceiver(receiver, filter);

    }

    private BroadcastReceiver receiver = new MyReceiver();


    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay runs only while the screen is visible, and onStop stops it.
        bannerComponent.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bannerComponent.stopAutoPlay();
    }
}
