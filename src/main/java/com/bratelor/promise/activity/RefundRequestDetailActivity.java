/*
 * Shows a refund request for an order and lets the seller agree to it or deny it. onCreate takes
 * the order from the "object" extra and starts loading the refund detail (reason, message, up to
 * three images) from the server. It also fills the status, products and refund amount from the
 * order and registers a local broadcast receiver; pull-to-refresh reloads the detail. Agreeing
 * calls the server, sends the shared broadcast, and then either shows a toast or opens a payment
 * screen. Denying hands the order to RefundDenyReasonActivity, whose successful denial broadcasts
 * on the same action this screen listens for.
 */
package com.bratelor.promise.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.OrderProductAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.RefundDetailInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.bratelor.promise.view.pie.DensityUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class RefundRequestDetailActivity extends BaseActivity  {
    @BindView(R.id.statue_tv)
    TextView statusTv;
    @BindView(R.id.image_adv1)
    ImageView imageIv1;
    @BindView(R.id.image_adv2)
    ImageView imageIv2;
    @BindView(R.id.image_adv3)
    ImageView imageIv3;
    @BindView(R.id.refund_amount_tv)
    TextView refundAmountTv;
    @BindView(R.id.refund_tv)
    TextView refundReasonTv;
    @BindView(R.id.refund_description_tv)
    TextView refundDescriptionTv;

    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    LocalBroadcastManager mLocalBroadcastManager;
    IntentFilter filter;
    String orderSn;
    /**
     * Same action string as RefundDenyReasonActivity, so a denial sent from that screen triggers
     * this screen's receiver too.
     */
    String action = "android.intent.action.MY_BROADCAST2";
    private BroadcastReceiver receiver=new MyReceiver();
    /**
     * Held weakly so the static receiver can reach a live instance without holding a destroyed
     * one; each onCreate overwrites it.
     */
    public static WeakReference<RefundRequestDetailActivity> weakF;
    public static class MyReceiver extends BroadcastReceiver {
        private static final String TAG = "MyReceiver";
        public static final int defaultValue = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("get broad cast in SoldFragment");
            WeakReference<RefundRequestDetailActivity> ref = weakF;
            // Whenever a broadcast arrives while an instance is still alive,
            // FinishRefundDetailRunnable is posted to the UI thread; the intent contents are
            // ignored.
            if (ref != null) {
                RefundRequestDetailActivity activity = ref.get();
                if (activity != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(FinishRefundDetailRunnable.INSTANCE);
                }
            }
        }
    }

    private void sentBroadCast() {
        Logger.d("sent broad cast 2");
        Intent intent = new Intent(action);

        // 携带数据
        intent.putExtra("msg", "hello receiver.");
        // The broadcast is also delivered to this activity's own receiver while it is registered.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weakF=new WeakReference< RefundRequestDetailActivity>( this);
        setContentView(R.layout.activity_apply_refund_detail);
        ButterKnife.bind(this);
        // Must be non-null, because initViews calls loadData right away and loadData reads the
        // order number from it.
        info = (OrderResponse) getIntent().getSerializableExtra("object");
        initViews();
        setData();

        filter=new IntentFilter();
        filter.addAction(action);
        mLocalBroadcastManager=LocalBroadcastManager.getInstance(this);  //实例化本地广播
        mLocalBroadcastManager.registerReceiver(receiver, filter); //注册本地广播监听器
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }

    private void initViews() {
        // A pull-to-refresh repeats the same request, and the callback ends the refresh either
        // way.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData();
            }
        });
        loadData();
    }

    OrderResponse info;
    int type;

    RefundDetailInfo refundDetailInfo;
    private void loadData() {
        OrderSn orderSn = new OrderSn();
        orderSn.setOrderSn(info.getOrderSn());
        APIClient.getInstance().getRefundDetailInfo(orderSn, new ZCallBackWithProgress<RespBody<RefundDetailInfo>>() {
            @Override
            public void callBack(RespBody<RefundDetailInfo> t) {
                // Both the refresh and load-more indicators are stopped first, so they end even
                // when the request fails or returns no data.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (!fail && t.data != null) {
                    // Kept so showImageDialog can later read the image URLs by index.
                    refundDetailInfo = t.data;
                    refundReasonTv.setText(refundDetailInfo.getReason());
                    refundDescriptionTv.setText(refundDetailInfo.getMessage());
                    if (refundDetailInfo.getImages() != null) {
                        for (int index = 0; index < refundDetailInfo.getImages().size(); index++) {
                            String url = refundDetailInfo.getImages().get(index);
                            // Only indexes 0 to 2 have a matching image view; further URLs fall
                            // through the switch unused. For example, two URLs make imageIv1 and
                            // imageIv2 visible and leave imageIv3 as it was.
                            switch (index) {
                                case 0: {
                                    imageIv1.setVisibility(View.VISIBLE);
                                    ZR.setImageView(imageIv1, url);
                                    break;
                                }
                                case 1: {
                                    imageIv2.setVisibility(View.VISIBLE);
                                    ZR.setImageView(imageIv2, url);
                                    break;
                                }
                                case 2: {
                                    imageIv3.setVisibility(View.VISIBLE);
                                    ZR.setImageView(imageIv3, url);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void setData() {
        setUIData();
    }

    private void setUIData() {
        if (info == null) {
            return;
        }
        // type is never assigned in this class, so the adapter receives 0.
        OrderProductAdapter adapter = new OrderProductAdapter(type);
        recyclerView.setAdapter(adapter);
        adapter.info = info;
        adapter.setData(info.getProducts());
        Logger.d(type + "set UIData:" + info);

        statusTv.setText(info.getStateName());
        // The refund amount is the total fee minus the confirmed amount, written with a "¥" prefix
        // and BigDecimal's own scale; for example, 100.00 and 30.00 give "¥70.00".
        BigDecimal bigDecimal = info.getTotalFee().subtract(info.getConfirmedAmount());
        StringBuilder sb = new StringBuilder("¥");
        refundAmountTv.setText(sb.append(bigDecimal).toString());
    }

    public void onClickConfirm(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
    }

    public void onClickRefundDeny(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // RefundDenyReasonActivity reads the order back from this same "object" key.
        Intent intent = new Intent(this, RefundDenyReasonActivity.class);
        intent.putExtra("object", info);
        startActivity(intent);
    }
    /**
     * Opens the payment method screen from the view's context, with the order under "order" and
     * the given type under "failType".
     */
    private void continuePay(View view, int type, OrderResponse orderResponse) {
        Intent intent = new Intent(view.getContext(), MyZJPayMethodActivity.class);
        intent.putExtra("order", orderResponse);
        intent.putExtra("failType", type);
        view.getContext().startActivity(intent);
    }

    public void onClickRefundAgree(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        OrderSn orderSn = new OrderSn();
        orderSn.setOrderSn(info.getOrderSn());
        // info must be set, since its order number is sent.
        APIClient.getInstance().refundAgree(orderSn, new ZCallBackWithFail<RespBody<OrderResponse>>() {
            @Override
            public void callBack(RespBody<OrderResponse> t) {
                if (!fail) {
                    sentBroadCast();
                    // Only the state, the amount due and the payment methods are copied from the
                    // response into the local order, so continuePay receives the updated order.
                    info.setState(t.data.getState());
                    info.setNeedPayFee(t.data.getNeedPayFee());
                    info.setPayMethods(t.data.getPayMethods());
                    // Trade type 1 ends with a toast; any other value opens the payment screen
                    // with failType 2 and the refreshed order.
                    if (info.getTradeType() == 1) {
                        ZToast.toast("同意退款成功");
                    } else {
                        continuePay(view, 2, info);
                    }
                }
            }
        });
    }

    /**
     * Each image handler maps to a fixed index: image 1 to 0, image 2 to 1 and image 3 to 2.
     */
    public void onClickImage1(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        showImageDialog(0);
    }
    public void onClickImage2(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        showImageDialog(1);
    }
    public void onClickImage3(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        showImageDialog(2);
    }

    /**
     * Expects refundDetailInfo to be loaded with an image at index; loadData makes an image view
     * visible only for an index that exists in the list.
     */
    private void showImageDialog(int index) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.image_preview_dialog);
        ImageView iv = dialog.findViewById(R.id.photo_view);
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // The preview is a square as wide as the screen, because the height is set equal to the
        // width.
        layoutParams.width = DensityUtils.getScreenWidth(iv.getContext());
        layoutParams.height = layoutParams.width;
        iv.setLayoutParams(layoutParams);
        ZR.setImageView(iv, refundDetailInfo.getImages().get(index));
        dialog.show();
    }
}
