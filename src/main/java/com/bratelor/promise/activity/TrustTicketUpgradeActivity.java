/*
 * Fetches a trust-level upgrade quote, lists its items and shows fee text, then passes the loaded
 * response to a payment screen on tap. Pull-to-refresh repeats the fetch. A local broadcast with
 * the MY_BROADCAST2 action posts a shared runnable to the main thread, but only while the static
 * weak reference still points to a live instance. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.bratelor.promise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;


import com.bratelor.promise.R;
import com.bratelor.promise.adapter.ServerProgressAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.LevelUpResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class TrustTicketUpgradeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    ServerProgressAdapter adapter;
    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.need_pay_fee_tv)
    TextView needPayFeeTv;
    @BindView(R.id.complete_tv)
    TextView completeTv;
    @BindView(R.id.detail_tv)
    TextView detailTv;

    /**
     * Float from the "servered" extra, default 0, appended as-is to the completion text.
     */
    float servered;
    /**
     * Set when a load fails and cleared when a later load succeeds; payment is blocked while set.
     */
    boolean fail;
    /**
     * Last successfully loaded response; null until the first success and kept unchanged by later
     * failures.
     */
    LevelUpResponse info;

    private void loadData() {
        Logger.d("loadData");
        APIClient.getInstance().upgradeTrustLevel(new ZCallBackWithFail<RespBody<LevelUpResponse>>() {
            @Override
            public void callBack(RespBody<LevelUpResponse> resp) {
                // Both indicators are stopped before the result is checked, so the spinner ends
                // whether the call failed or not.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // this.fail is the callback's own flag; it is copied onto the activity's field,
                // which onClickPay checks.
                if (this.fail) {
                    TrustTicketUpgradeActivity.this.fail = true;
                } else {
                    TrustTicketUpgradeActivity.this.fail = false;
                    info = resp.data;
                    setUIData();
                }

            }
        });
    }

    private void setUIData() {
        adapter.setData(info.getItems());
        needPayFeeTv.setText(new StringBuilder("（合计：¥").append(ZR.getMoneyString(info.getNeedPayFee())).append("）").toString());
        // Combines the stored user's trust level with servered; a servered of 12.5 prints as
        // "12.5" with no money formatting.
        completeTv.setText(new StringBuilder("你在").append(ZPreference.getUser().getTrustLevel()).append("诺完成服务价值").append(servered).toString());
        // The first amount is needPayFee divided by 0.0488 to four decimals, rounding half up; a
        // fee of 4.88 gives 100.0000 before money formatting. The fee itself is shown again at the
        // end.
        detailTv.setText(new StringBuilder("其中诺券支付金额为¥").append(ZR.getMoneyString(info.getNeedPayFee().divide(new BigDecimal("0.0488"), 4, RoundingMode.HALF_UP))).append("产生手续费¥").append(ZR.getMoneyString(info.getNeedPayFee())).toString());
    }

    public void onClickPay(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Payment needs a loaded response and no pending failure; otherwise the tap does nothing.
        if (fail || info == null) {
            return;
        }
        Intent intent = new Intent(this, MyZJPayMethodActivity.class);
        // The whole response goes out as the "order" extra, so LevelUpResponse must be a type
        // putExtra accepts.
        intent.putExtra("order", info);
        startActivity(intent);
    }

    /**
     * Must equal the action string sentBroadCast uses, or the receiver never fires.
     */
    String action = "android.intent.action.MY_BROADCAST2";
    IntentFilter filter;
    LocalBroadcastManager mLocalBroadcastManager;
    private BroadcastReceiver receiver = new MyReceiver();

    /**
     * Static, so it holds no implicit reference to the activity and reaches it only through weakF.
     */
    public static class MyReceiver extends BroadcastReceiver {
        private static final String TAG = "MyReceiver";
        public static final int DEFAULT_CODE = 0;

        /**
         * onReceive
         *
         * @param context Context
         * @param intent Intent
         * @see BroadcastReceiver#onReceive(Context, Intent)
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("get broad cast in SoldFragment");
            if (TrustTicketUpgradeActivity.weakF != null && TrustTicketUpgradeActivity.weakF.get() != null) {
                // The runnable is posted on the main looper because broadcasts may be handled off
                // the UI thread's current call.
                new Handler(Looper.getMainLooper()).post(FinishActivityRunnable.instance);
            }
        }

    }

    /**
     * Sends through LocalBroadcastManager, so only receivers registered in this process see it; a
     * null context sends nothing.
     */
    private void sentBroadCast(Context context) {
        if (context == null) {
            return;
        }
        Logger.d("sent broad cast 2");
        Intent intent = new Intent("android.intent.action.MY_BROADCAST2");
        intent.putExtra("msg", "hello receiver.");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Weak so the static field does not keep a destroyed activity alive; each new instance
     * replaces it in onCreate.
     */
    public static WeakReference<TrustTicketUpgradeActivity> weakF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weakF = new WeakReference<>(this);
        setContentView(R.layout.activity_trust_ticket_upgrade);
        ButterKnife.bind(this);

        // Read before setData so setUIData has it when the first load completes.
        servered = getIntent().getFloatExtra("servered", 0);

        initViews();
        setData();

        filter = new IntentFilter();
        filter.addAction(action);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Registration happens after setData, so the first load is already in flight by this
        // point.
        mLocalBroadcastManager.registerReceiver(receiver, filter);

    }

    private void setData() {
        setRecyclerView();
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        adapter = new ServerProgressAdapter();
        recyclerView.setAdapter(adapter);

        // Each pull-to-refresh issues a new request; results overwrite info only on success.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            Logger.d("auto refresh");
            loadData();
        });
        loadData();
    }

    private void initViews() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the local broadcast manager drops this
        // receiver.
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }
}
