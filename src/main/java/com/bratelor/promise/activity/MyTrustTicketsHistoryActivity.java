/*
 * Shows the user's trust-ticket figures (total, remaining amount, trust level and a pie of
 * unpublished, served and publishing amounts) and opens the related ticket screens. onCreate binds
 * the views. setData then shows the stored user's level at once and starts loadData, which fills
 * the pie and labels from the server; pull-to-refresh calls loadData again. A local receiver is
 * registered in onCreate and removed in onDestroy; when a TrustTicketUpgradeActivity is still
 * alive, it queues a reload runnable on the main thread. The click handlers filter double taps and
 * ask logged-out users to log in before opening other screens, and the upgrade button is refused
 * while a service amount remains.
 */
package com.bratelor.promise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.app.ZApplication;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.MyPublishedInfo;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.bratelor.promise.view.circlepie.AnimationCirclePie;
import com.bratelor.promise.view.circlepie.CirclePieValue;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyTrustTicketsHistoryActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;

    @BindView(R.id.remain_tv)
    TextView remainTv;
    @BindView(R.id.trust_level_tv)
    TextView trustLevelTv;
    @BindView(R.id.total_tv)
    TextView totalTv;
    @BindView(R.id.publishing_tv)
    TextView publishingTv;
    @BindView(R.id.unpublished_tv)
    TextView unpublishedTv;
    @BindView(R.id.servered_tv)
    TextView serveredTv;
    @BindView(R.id.upgrade_trust_level_button)
    Button upgradeTrustLevelButton;

    /**
     * Created in setData before the first load, and reused by every load.
     */
    AnimationCirclePie college_num_pie;
    List<CirclePieValue> circlePieValues;
    /**
     * The last data from loadData; null until a successful reply arrives, and reset to null by a
     * reply with no data.
     */
    MyPublishedInfo info;

    LocalBroadcastManager mLocalBroadcastManager;
    //广播接收器
    private BroadcastReceiver receiver = new MyReceiver();
    IntentFilter filter;
    /**
     * The only action the filter accepts. reLoadUserInfo sends a different action string, so its
     * broadcast does not reach this receiver.
     */
    String action = "android.intent.action.MY_BROADCAST2";

    /**
     * Set to this instance in onCreate. A weak reference lets other code find the live screen
     * without the static field keeping the activity in memory.
     */
    public static WeakReference<MyTrustTicketsHistoryActivity> weakF;

    public static class MyReceiver extends BroadcastReceiver {
        private static final String TAG = "MyReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {

            Logger.d("get broad cast in SoldFragment");
            WeakReference<TrustTicketUpgradeActivity> weakF = TrustTicketUpgradeActivity.weakF;
            // Only acts while the upgrade screen's weak reference is set and its activity has not
            // been collected.
            if (weakF != null && weakF.get() != null) {
                MyTrustTicketsReloadRunnable r = MyTrustTicketsReloadRunnable.INSTANCE;
                // Queues the shared runnable on the main looper, so it runs on the UI thread after
                // onReceive returns rather than inside it.
                new Handler(Looper.getMainLooper()).post(r);
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weakF = new WeakReference<>(this);
        setContentView(R.layout.activity_trust_tickets_history);
        ButterKnife.bind(this);

        initViews();
        // Must follow ButterKnife.bind, because setData and the loadData it starts use the bound
        // views.
        setData();

        //实例化过滤器并设置要过滤的广播
        filter = new IntentFilter();
        filter.addAction(action);
        //加入广播
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Registered only with the in-process LocalBroadcastManager, so only local broadcasts with
        // the action above reach it. onDestroy unregisters it.
        mLocalBroadcastManager.registerReceiver(receiver, filter);
    }

    private void initViews() {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //注销广播
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Fetches the published-ticket summary. The callback stops the refresh spinner first, whether
     * the call failed or not, and a failed call leaves every figure unchanged.
     */
    final void loadData() {
        APIClient.getInstance().getMyPublishedInfo(new ZCallBackWithFail<RespBody<MyPublishedInfo>>() {
            @Override
            public void callBack(RespBody<MyPublishedInfo> rsp) {
                smartRefreshLayout.finishRefresh();
                if (!fail) {
                    info = rsp.data;
                    if (info == null) {
                        // A successful call with no data leaves the figures as they are.
                        return;
                    }
                    // Each load shows the figures it received: the pie's values are replaced, not added to.
                    circlePieValues.clear();
                    CirclePieValue valueUnPublish = new CirclePieValue("未发布", info.getUnpublish(), Color.parseColor("#a78eec"));
                    CirclePieValue valueServered = new CirclePieValue("已服务", info.getServerd(), Color.parseColor("#a0a0a0"));
                    CirclePieValue valuePublishing = new CirclePieValue("发布中", info.getPublished(), Color.parseColor("#50c7a1"));

                    // Amounts of zero or less get no pie slice. Their labels below are still built
                    // from the same CirclePieValue objects.
                    if (info.getUnpublish() > 0)
                        circlePieValues.add(valueUnPublish);
                    if (info.getServerd() > 0)
                        circlePieValues.add(valueServered);
                    if (info.getPublished() > 0)
                        circlePieValues.add(valuePublishing);
                    college_num_pie.setPieData(circlePieValues);

                    totalTv.setText(ZR.getMoneyString(info.getTotal()));
                    remainTv.setText(ZR.getMoneyString(info.getRemain()));
                    trustLevelTv.setText(String.valueOf(info.getLevel()));
                    // Each label is the name, a space, getPrecent() times 100 to two decimals, and
                    // "%". For example 0.256 gives "未发布 25.60%". The default locale may use a
                    // comma as the decimal mark.
                    unpublishedTv.setText(new StringBuilder("未发布").append(" ").append(String.format(Locale.getDefault(), "%.2f", valueUnPublish.getPrecent() * 100)).append("%").toString());
                    serveredTv.setText(new StringBuilder("已服务").append(" ").append(String.format(Locale.getDefault(), "%.2f", valueServered.getPrecent() * 100)).append("%").toString());
                    publishingTv.setText(new StringBuilder("发布中").append(" ").append(String.format(Locale.getDefault(), "%.2f", valuePublishing.getPrecent() * 100)).append("%").toString());

                }


            }
        });


    }


    /**
     * Fetches the user, saves it, announces the change, then shows the new trust level.
     */
    final void reLoadUserInfo() {
        APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
            @Override
            public void callBack(RespBody<User> rsp) {
                if (!fail) {
                    User info = rsp.data;
                    // The user is saved before the broadcasts go out, so code that reacts to them
                    // by reading ZPreference gets the new user.
                    ZPreference.saveUser(info);
                    Intent intent = new Intent("android.intent.action.MY_BROADCAST");
                    intent.putExtra("msg", "hello receiver.");
                    ZApplication.APP.get().sendBroadcast(intent);

                    // The same intent is sent a second time through LocalBroadcastManager, so
                    // in-process local receivers get it as well as receivers of the global
                    // broadcast above.
                    LocalBroadcastManager.getInstance(ZApplication.APP.get()).sendBroadcast(intent);
                    trustLevelTv.setText(String.valueOf(info.getTrustLevel()));
                }

            }
        });


    }


    private void setData() {


        college_num_pie = findViewById(R.id.college_num_pie);
        // Created before loadData runs at the end of this method, which clears and fills this
        // list.
        circlePieValues = new ArrayList<>();


        BaseUser user = ZPreference.getUser();
        // Shows the stored level right away; the server's level replaces it when loadData returns.
        trustLevelTv.setText(String.valueOf(user.getTrustLevel()));


        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData();
        });
        loadData();


    }

    public void onClickHuiGou(View view) {

        Intent intent = new Intent(this, PurchaseActivity.class);
        // The two extras are read by PurchaseActivity.
        intent.putExtra("SOLD_BY_ME", true);
        intent.putExtra("ORDERTYPE", 7);
        startActivity(intent);

    }

    public void onClickPublishedTrustTickets(View view) {

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new MyTrustTicketsLoginClickListener2(this));
            return;

        } else {
            Intent intent = new Intent(this, PublishedTrustTicketsHistoryActivity.class);
            startActivity(intent);
        }

    }

    public void onClickPurchasedTrustTickets(View view) {

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new MyTrustTicketsLoginClickListener(this));
            return;
        } else {
            Intent intent = new Intent(this, PurchasedTrustTicketsHistoryActivity.class);
            startActivity(intent);
        }

    }


    public void onClickUpgrade(View view) {

        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new MyTrustTicketsLoginClickListener3(this));
            return;
        } else {

            // While a service amount remains, the upgrade is refused with a message. For example,
            // a remaining amount of 50 gives "您还需完成50元服务额度才能升级".
            if (info != null && info.getRemain() > 0) {
                ZToast.alertDialog(new StringBuilder("您还需完成").append(info.getRemain()).append("元服务额度才能升级").toString());
                return;
            }

            // With no loaded summary, the tap does nothing. Otherwise the served amount goes to
            // the upgrade screen as "servered".
            if (info != null) {
                Intent intent = new Intent(this, TrustTicketUpgradeActivity.class);
                intent.putExtra("servered", info.getServerd());
                startActivity(intent);
            }
        }

    }




}
