/*
 * Shows an order's refund summary and lets the user send a refund denial with a typed message.
 * onCreate reads the order from the "object" extra and fills the status, product list and amounts.
 * It then registers a local broadcast receiver on the same action string that the refund detail
 * screen listens on. A successful denial sends that broadcast and then shows a dialog. The static
 * receiver reaches the live activity only through the static weak reference set in onCreate.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.OrderProductAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.RefundDetailInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class RefundDenyReasonActivity extends BaseActivity  {
    @BindView(R.id.statue_tv)
    TextView statusTv;
    @BindView(R.id.refund_amount_tv)
    TextView refundAmountTv;
    @BindView(R.id.server_amount_tv)
    TextView serverAmountTv;
    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.refund_et)
    EditText refundEt;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    LocalBroadcastManager mLocalBroadcastManager;
    IntentFilter filter;
    /**
     * Shared with RefundRequestDetailActivity, so a broadcast sent from either screen reaches the
     * receivers registered by both.
     */
    String action = "android.intent.action.MY_BROADCAST2";
    private BroadcastReceiver receiver=new MyReceiver();
    /**
     * Held weakly so the static receiver can check for a live instance without keeping a destroyed
     * activity in memory; each onCreate overwrites it with the newest instance.
     */
    public static WeakReference<RefundDenyReasonActivity> weakF;
    public static class MyReceiver extends BroadcastReceiver {
        private static final String TAG = "MyReceiver";
        public static final int defaultValue = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("get broad cast in SoldFragment");
            // Any broadcast delivered on the action is handled the same way; the intent extras are
            // not read.
            WeakReference<RefundDenyReasonActivity> ref = weakF;
            if (ref != null) {
                RefundDenyReasonActivity activity = ref.get();
                if (activity != null) {
                    // Posting to the main looper runs the runnable on the UI thread as a later
                    // message rather than inside onReceive.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(FinishOnLogoutRunnable.INSTANCE);
                }
            }
        }
    }
    RefundDetailInfo refundDetailInfo;

    private void sentBroadCast() {
        Logger.d("sent broad cast 2");
        Intent intent = new Intent(action);

        // 携带数据
        intent.putExtra("msg", "hello receiver.");
        // The broadcast also reaches this activity's own receiver, since onCreate registered it
        // for this action.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weakF=new WeakReference<RefundDenyReasonActivity>( this);
        setContentView(R.layout.activity_refund_deny);
        ButterKnife.bind(this);
        // RefundRequestDetailActivity.onClickRefundDeny fills this under the same "object" key; if
        // it is missing, info stays null and setUIData draws nothing.
        info = (OrderResponse) getIntent().getSerializableExtra("object");
        initViews();
        setData();

        filter=new IntentFilter();
        filter.addAction(action);
        mLocalBroadcastManager=LocalBroadcastManager.getInstance(this);  //实例化本地广播
        // Registered only after the UI is filled; onDestroy unregisters it through the same
        // manager instance.
        mLocalBroadcastManager.registerReceiver(receiver, filter); //注册本地广播监听器
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }

    private void initViews() {
    }

    private void setData() {
        setUIData();
    }

    OrderResponse info;
    int type;

    private void setUIData() {
        if (info == null) {
            return;
        }
        // type is never assigned in this class, so the adapter always receives 0 here.
        OrderProductAdapter adapter = new OrderProductAdapter(type);
        recyclerView.setAdapter(adapter);
        adapter.info = info;
        adapter.setData(info.getProducts());
        Logger.d(type + "set UIData:" + info);

        statusTv.setText(info.getStateName());
        BigDecimal serverFee = info.getTotalFee();
        ZR.setCurrentMoney(serverAmountTv, serverFee);
        // The refund shown is the total fee minus the confirmed amount. For example, a total of
        // 100.00 with 30.00 confirmed gives 70.00, while serverAmountTv shows the full 100.00.
        BigDecimal refundAmount = info.getTotalFee().subtract(info.getConfirmedAmount());
        ZR.setCurrentMoney(refundAmountTv, refundAmount);
    }

    public void onClickConfirm(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        OrderSn orderSn = new OrderSn();
        orderSn.setOrderSn(info.getOrderSn());
        // The message is taken only when the text is non-null; otherwise the request carries just
        // the order number.
        if (refundEt.getText() != null) {
            orderSn.setMessage(refundEt.getText().toString());
        }

        APIClient.getInstance().refundDeny(orderSn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody t) {
                // On failure nothing happens here. On success the broadcast goes out before the
                // dialog, so the listening screens react while the dialog is showing.
                if (!fail) {
                    sentBroadCast();
                    ZToast.alertDialog("拒绝完成", new RefundDenyDismissListener(RefundDenyReasonActivity.this));
                }
            }
        });
    }
}
