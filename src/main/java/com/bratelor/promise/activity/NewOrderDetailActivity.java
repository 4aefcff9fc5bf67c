/*
 * Shows one order's details, either from the selling side (TYPE 1, sent to the server as sell) or
 * from the buying side (any other TYPE, sent as buy), and lets the user act on it. loadData
 * fetches the detail by order number, stores it in info and calls setUIData, which fills the
 * views, the progress strip, the state text and a bottom row of action buttons built from the
 * server's list. Each button either calls an APIClient endpoint or opens another screen, and many
 * successful actions send a local broadcast on the shared action string. onCreate registers this
 * activity's own MyReceiver for that action and onDestroy removes it. The static weakF lets the
 * receiver check that a screen is still alive before it posts OrderDetailReloadTask.instance.
 */
package com.bratelor.promise.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.OrderProductAdapter;
import com.bratelor.promise.app.ZActivityManager;
import com.bratelor.promise.dialog.ConfirmServerDialog;
import com.bratelor.promise.dialog.StartServerDialog;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.server.resp.OrderActionButton;
import com.bratelor.promise.server.resp.OrderDetailInfo;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.TracesItem;
import com.bratelor.promise.server.resp.Trader;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.CONST;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ScreenUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.bratelor.promise.view.CommonPopupWindow;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;

public class NewOrderDetailActivity extends BaseActivity {
    @BindView(R.id.menu_button)
    View menuButton;
    @BindView(R.id.comment_tv)
    TextView commentTv;

    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.statue_description_tv)
    TextView statueDescriptionTv;

    @BindView(R.id.price_tv)
    TextView priceTv;

    @BindView(R.id.indeed_pay_tv)
    TextView indeedPayTv;
    @BindView(R.id.jiyang_layout)
    View jiyangLayout;
    @BindView(R.id.jiyang_tv)
    TextView jiyangTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.copy_button2)
    TextView copyButton2;
    @BindView(R.id.status_layout)
    LinearLayout statusLayout;
    @BindView((R.id.delivery_status_iv)
    )
    ImageView deliveryStatusIv;
    @BindView(R.id.delivery_status_name_tv)
    TextView deliveryStatusNameTv;
    @BindView(R.id.delivery_time_tv)
    TextView deliveryTimeTv;
    @BindView(R.id.order_sn_tv)
    TextView orderSnTv;

    @BindView(R.id.address_layout)
    View addressLayout;
    @BindView(R.id.address_person_name_tv)
    TextView addressPersonNameTv;

    @BindView(R.id.address_person_tel_tv)
    TextView addressPersonTelTv;

    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Being static, the receiver holds no activity reference and reaches the current screen only
     * through weakF. It listens for the action that sentBroadCast and DeleteOrderCallback send, so
     * this screen's own broadcasts land here too.
     */
    public static class MyReceiver extends BroadcastReceiver {
        private static final String TAG = "MyReceiver";
        public final static int NO_FLAG = 0;


        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("get broad cast in SoldFragment");

            // Skips the post when weakF was never set or its activity has been collected. Posting
            // to the main looper keeps the task on the UI thread.
            if (weakF != null && weakF.get() != null) {
                (new Handler(Looper.getMainLooper())).post(OrderDetailReloadTask.instance);
            }

        }
    }

    /**
     * The callback broadcasts without checking the fail flag, so the broadcast goes out whatever
     * the response was.
     */
    final void repurchaseFail() {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderSn);
        APIClient.getInstance().repurchaseFail(sn, new ZCallBackWithProgress<RespBody<OrderResponse>>() {
            @Override
            public void callBack(RespBody<OrderResponse> response) {
                sentBroadCast(NewOrderDetailActivity.this);
            }
        });
    }

    /**
     * Same shape as repurchaseFail: the broadcast is sent whatever the response was.
     */
    final void refundFail() {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderSn);
        APIClient.getInstance().refundFail(sn, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                sentBroadCast(NewOrderDetailActivity.this);

            }
        });
    }

    /**
     * Marks delivery finished, passing sell for TYPE 1 and buy otherwise. On success it fetches
     * the order again and, only if that fetch also succeeds, reloads the whole detail through
     * loadData. The fetched ProductOrderInfo itself is not read.
     */
    final void orderEndDeliver() {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderSn);
        CONST.TransactionType type = this.type == 1 ? CONST.TransactionType.sell : CONST.TransactionType.buy;

        sn.setType(type.name());
        APIClient.getInstance().orderEndDeliver(sn, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                if (!fail) {
                    ZToast.toast("订单完成");
                    APIClient.getInstance().getOrder(sn, new ZCallBackWithFail<RespBody<ProductOrderInfo>>() {
                        @Override
                        public void callBack(RespBody<ProductOrderInfo> respBody) {
                            if (!fail) {
                                loadData();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same pattern as exchangeCancel, exchangeAgree, refundCancel and cancelOrder: on success it
     * broadcasts on the given context, then shows an alert whose dismiss listener wraps this
     * activity. A failure shows nothing here.
     */
    final void exchangeDeny(Context context, String orderSn) {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderSn);
        APIClient.getInstance().exchangeDeny(sn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                if (!fail) {
                    sentBroadCast(context);
                    ZToast.alertDialog("取消成功", new OrderDetailDismissRefresh(NewOrderDetailActivity.this));
                }
            }
        });
    }

    final void exchangeCancel(Context context, String orderSn) {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderSn);
        APIClient.getInstance().exchangeCancel(sn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                if (!fail) {
                    sentBroadCast(context);
                    ZToast.alertDialog("取消成功", new OrderDetailDismissRefreshAlt(NewOrderDetailActivity.this));
                }
            }
        });
    }

    final void exchangeAgree(Context context, String orderSn) {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderSn);
        APIClient.getInstance().exchangeAgree(sn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                if (!fail) {
                    sentBroadCast(context);
                    ZToast.alertDialog("同意成功", new AutoRefreshOnDismissListener(NewOrderDetailActivity.this));
                }
            }
        });
    }

    final void refundCancel(Context context, String orderSn) {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderSn);
        APIClient.getInstance().refundCancel(sn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                if (!fail) {
                    sentBroadCast(context);
                    ZToast.alertDialog("取消退款成功", new RefreshOnDismissListener(NewOrderDetailActivity.this));
                }
            }
        });
    }

    /**
     * 退款拒绝原因
     *
     * @param context
     */
    final void refundDeny(Context context) {
        // info is set only by loadData, so this relies on the detail having arrived before the
        // tap.
        Intent intent = new Intent(context, RefundDenyReasonActivity.class);
        intent.putExtra("object", info);
        context.startActivity(intent);
    }

    /**
     * Only opens the refund request screen with the loaded detail; no request is sent from here.
     */
    private void refundAgree() {
        Intent intent = new Intent(NewOrderDetailActivity.this, RefundRequestDetailActivity.class);
        intent.putExtra("object", info);
        startActivity(intent);
    }

    /**
     * Sends the agree-refund request and copies the returned state, amount due and pay methods
     * into info before it branches. Trade type 1 only reloads and toasts. Any other trade type
     * goes on to payment with failType 2, using the updated info as the order.
     */
    public void onClickRefundAgree() {

        OrderSn sn = new OrderSn();
        sn.setOrderSn(this.orderSn);
        APIClient.getInstance().refundAgree(sn, new ZCallBackWithFail<RespBody<OrderResponse>>() {
            @Override
            public void callBack(RespBody<OrderResponse> response) {
                if (!fail) {
                    info.setState(response.data.getState());
                    info.setNeedPayFee(response.data.getNeedPayFee());
                    info.setPayMethods(response.data.getPayMethods());

                    if (info.getTradeType() == 1) {
                        loadData();
                        ZToast.toast("同意退款成功");
                    } else {
                        continuePay(2, info);
                    }
                }

            }
        });
    }


    /**
     * Same request as repurchase but without the broadcast. On success it opens the payment screen
     * with the returned order and failType 1, using the context of the view passed in.
     */
    private void continueRepurchase(View view, final String orderSn) {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderSn);
        APIClient.getInstance().repurchase(sn, new ZCallBackWithProgress<RespBody<OrderResponse>>() {
            @Override
            public void callBack(RespBody<OrderResponse> response) {
                if (!fail) {
                    OrderResponse d = response.data;
                    Intent intent = new Intent(view.getContext(), MyZJPayMethodActivity.class);
                    intent.putExtra("order", d);
                    intent.putExtra("failType", 1);
                    view.getContext().startActivity(intent);
                }
            }
        });

    }

    /**
     * The broadcast is sent before the payment screen opens, so it goes out even if the user never
     * completes payment.
     */
    private void repurchase(View view, final String orderSn) {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderSn);
        APIClient.getInstance().repurchase(sn, new ZCallBackWithProgress<RespBody<OrderResponse>>() {
            @Override
            public void callBack(RespBody<OrderResponse> response) {
                if (!fail) {
                    sentBroadCast(view.getContext());
                    OrderResponse d = response.data;
                    Intent intent = new Intent(view.getContext(), MyZJPayMethodActivity.class);
                    intent.putExtra("order", d);
                    intent.putExtra("failType", 1);
                    view.getContext().startActivity(intent);
                }
            }
        });
    }

    private void orderConfirmGoods() {
        ZToast.showDialog("您确认已经收到所购商品吗?", new NewOrderDetailConfirmClickListener(this));
    }

    final void refund() {
        Intent intent = new Intent(this, ApplyRefundActivity.class);
        intent.putExtra("object", info);
        startActivity(intent);
    }

    /**
     * Digital-currency orders go to the credits payment screen as they are. Other orders first
     * have this screen's paymentMethods written into them, replacing what they carried, and then
     * go to the regular payment screen. type is passed on as failType.
     */
    final void continuePay(int type, OrderResponse out) {
        if (out.isDigiccy()) {
            Intent intent = new Intent(this, PayCreditsActivity.class);
            intent.putExtra("order", out);
            intent.putExtra("failType", type);
            startActivity(intent);
        } else {
            out.setPayMethods(paymentMethods);
            Intent intent = new Intent(this, MyZJPayMethodActivity.class);
            intent.putExtra("order", out);
            intent.putExtra("failType", type);
            startActivity(intent);
        }
    }

    final void cancelOrder(Context context, String orderSn) {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderSn);
        APIClient.getInstance().cancelOrder(sn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                if (!fail) {
                    sentBroadCast(context);
                    ZToast.alertDialog("取消成功", new DismissRefreshListener(NewOrderDetailActivity.this));
                }
            }
        });
    }

    /**
     * A requested amount of zero or less needs only a yes/no dialog. A positive amount, for
     * example 20, opens ConfirmServerDialog with the full detail instead. getRequestedAmount must
     * be non-null here.
     */
    private void orderConfirm(Context context) {
        if (info.getRequestedAmount().compareTo(BigDecimal.ZERO) <= 0) {
            ZToast.showDialog("是否确认完成?", new ConfirmOrderClickListener(this, context));
        } else {
            new ConfirmServerDialog(context, info).show();
        }
    }

    /**
     * onCreate points this at the newest instance, so with several detail screens open the
     * receiver sees only the last one created.
     */
    public static WeakReference<NewOrderDetailActivity> weakF;


    /**
     * orderSn identifies the order in every request, copy and started screen; source is sent only
     * with the detail request.
     */
    String source, orderSn;
    /**
     * 1 means the seller's view (sent as sell) and any other value the buyer's; the state text and
     * visibility rules test for 2 as the buyer.
     */
    int type;
    /**
     * List position given by the opener; DeleteOrderCallback broadcasts it after a delete.
     */
    int position;
    private boolean isDelegated;
    /**
     * Trader of the loaded order, set in setUIData and read by onClickChat.
     */
    Trader t;

    /**
     * Latest detail from loadData; it stays null until the first successful response, and many
     * click handlers read it without a check.
     */
    OrderDetailInfo info;

    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.company_address_layout)
    View companyAddressLayout;

    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.distance)
    TextView distanceTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.detail_address_tv)
    TextView detailAddressTv;
    @BindView(R.id.delivery_layout)
    View deliveryLayout;

    @BindView(R.id.service_address_title_tv)
    TextView serviceNumberTv;

    @BindView(R.id.buyer_name_tv)
    TextView buyNameTv;
    @BindView(R.id.modify_view)
    View modifyView;

    CommonPopupWindow window;
    @BindView(R.id.discount_coupon_price_tv)
    TextView discountCouponPriceTv;
    @BindView(R.id.red_packet_price_tv)
    TextView redPacketPriceTv;
    @BindView(R.id.discount_coupon_layout)
    View discountCouponLayout;

    @BindView(R.id.red_packet_layout)
    View redPacketLayout;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    TextView feedbackTv;
    /**
     * Starts from the PAYMENT_METHODS extra and is replaced by the server's pay methods whenever a
     * detail response carries them; continuePay writes it into non-digital orders.
     */
    List<Integer> paymentMethods;


    /**
     * Sends through LocalBroadcastManager, so only receivers in this app process see it. A null
     * context sends nothing.
     */
    final void sentBroadCast(Context context) {
        if (context==null){
            return;
        }
        Logger.d("sent broad cast 2");

        // action is the same string this activity's receiver is registered for, so the sending
        // screen also receives the broadcast.
        Intent intent = new Intent(action);
        intent.putExtra("msg", "hello receiver.");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Rebuilds the whole screen from info, creating a fresh product adapter on each load. It is
     * called only from loadData, after a non-null info with a total has been stored.
     */
    private void setUIData() {
        OrderProductAdapter orderAdapter = new OrderProductAdapter(type);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.info = info;


        orderAdapter.setData(info.getProducts());

        // A null discount hides the row; otherwise the amount is shown prefixed with a minus sign.
        if (info.getProductCouponDiscount() != null && !info.getProductCouponDiscount().equals(BigDecimal.ZERO)) {
            discountCouponLayout.setVisibility(View.VISIBLE);
            discountCouponPriceTv.setText("- ¥ " + ZR.getMoneyString(info.getProductCouponDiscount()));
        } else {
            discountCouponLayout.setVisibility(View.GONE);
        }
        // The delivery row needs a trace with non-empty accept-station text. Trace states "3" and
        // "2" each pick their own icon, and any other state uses the third one.
        if (info.getTrace() != null && !StringUtil.isEmpty(info.getTrace().getAcceptStation())) {
            TracesItem item = info.getTrace();
            deliveryLayout.setVisibility(View.VISIBLE);
            deliveryStatusNameTv.setText(info.getTrace().getAcceptStation());
            deliveryTimeTv.setText(info.getTrace().getCreatedTime());
            if (item.getState().equals("3")) {
                deliveryStatusIv.setImageResource(R.mipmap.icon_wlxql_yqs);
            } else if (item.getState().equals("2")) {
                deliveryStatusIv.setImageResource(R.mipmap.icon_wlxq_ysz);
            } else {
                deliveryStatusIv.setImageResource(R.mipmap.icon_wlxq_psz);
            }
        } else {
            deliveryLayout.setVisibility(View.GONE);
        }

        orderSnTv.setText(orderSn);
        orderTimeTv.setText(info.getCreatedTime());

        statusLayout();

        // Only the first transaction mode decides the address section. With no modes, mode stays
        // 0, so all three address views are hidden.
        int mode = 0;
        if (info.getTranscationModes() != null && !info.getTranscationModes().isEmpty()) {
            mode = info.getTranscationModes().get(0);
        }

        // Modes 12 and 3 show the service addresses and hide the delivery address. Modes 11 and 1
        // show the delivery address only when it has a name.
        if (mode == 12 || mode == 3) {
            companyAddressLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);
            addressTv.setVisibility(View.GONE);
            setCompanyAddressUi();
        } else if (mode == 11 || mode == 1) {

            if (info.getDeliveryAddress() != null
                    && !StringUtil.isEmpty(info.getDeliveryAddress().getName())) {
                addressTv.setVisibility(View.VISIBLE);
                companyAddressLayout.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
                addressPersonNameTv.setText(info.getDeliveryAddress().getName());
                addressPersonTelTv.setText(info.getDeliveryAddress().getTel());
                Linkify.addLinks(addressPersonTelTv, Linkify.PHONE_NUMBERS);
                addressTv.setText(info.getDeliveryAddress().getAddress());
            } else {
                addressLayout.setVisibility(View.GONE);
                addressTv.setVisibility(View.GONE);
            }
        } else {
            addressTv.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
            companyAddressLayout.setVisibility(View.GONE);
        }

        if (StringUtil.isEmpty(info.getBuyerNote())) {
            commentTv.setText("备注留言： 无");
        } else {
            commentTv.setText(info.getBuyerNote());
        }
        // Kept for onClickChat, which compares its user id with the logged-in user.
        t = info.getTrader();

        // && binds tighter than ||, so the button shows for every TYPE 1 order, but for TYPE 2
        // only in paying, paid, exchangeRequested or waitPay. For example, a TYPE 2 order in
        // delivering hides it.
        if (type == 1 || type == 2 && (info.getState().equals("paying")
                || info.getState().equals("paid") || info.getState().equals("exchangeRequested")
                || info.getState().equals("waitPay"))) {
            copyButton2.setVisibility(View.VISIBLE);
        } else {
            copyButton2.setVisibility(View.GONE);
        }


        // Again && binds first: the edit view is hidden for every TYPE 2 order and for TYPE 1 once
        // the order is finish, confirmed or delivered. A TYPE 1 order in paid keeps it visible.
        if (type == 2
                || type == 1 && (info.getState().equals("finish")
                || info.getState().equals("confirmed")
                || info.getState().equals("delivered"))) {
            modifyView.setVisibility(View.GONE);
        } else {
            modifyView.setVisibility(View.VISIBLE);
        }


        // setStateDescription may start the payment countdown, and each tick of that countdown
        // rewrites the same description view.
        setStateDescription();
        setOrderInfo();
    }

    /**
     * Current payment countdown; setStateDescription cancels and replaces it each time it renders
     * a waiting buyer order.
     */
    private TimeCount time;

    /**
     * Counts down to the payment deadline, rewriting the state text on each tick and refreshing
     * the screen when time runs out. sticking is true from startTick until onFinish; a cancel
     * leaves it true.
     */
    class TimeCount extends CountDownTimer {
        public boolean sticking;

        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            sticking = false;
            // autoRefresh fires the refresh listener set in initViews, so the expired order is
            // reloaded and its new state shown.
            smartRefreshLayout.autoRefresh();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Example: 125000 ms left gives second 125, minute 2 and s 5, shown as 02:05, with a
            // leading zero on values under 10. Once a reload has moved the order out of waitPay
            // and paying, the timer cancels itself here.
            if (info.getState().equals("waitPay") || info.getState().equals("paying")) {
                long second = millisUntilFinished / 1000;
                long minute = second / 60;
                long s = second % 60;
                statueDescriptionTv.setText("请尽快支付，订单将于"
                        + (minute < 10 ? "0" + minute : minute) + ":" + (s < 10 ? "0" + s : s) + "秒后取消");
            } else {
                time.cancel();
            }
        }

        /**
         * sticking is set before start so it is already true when the first tick arrives.
         */
        public void startTick() {
            sticking = true;
            this.start();
        }
    }

    /**
     * Fills in the amounts and the trader line, then rebuilds the bottom buttons from the server's
     * list, so the offered actions follow the latest state.
     */
    private void setOrderInfo() {
        if (info.getRedPacket() == null) {
            redPacketLayout.setVisibility(View.GONE);
        } else {
            redPacketLayout.setVisibility(View.VISIBLE);
            redPacketPriceTv.setText("- ¥" + info.getRedPacket().getAmount());
        }
        // Digital-currency orders hide the paid amount and show the converted-amount row; other
        // orders do the reverse.
        if (info.isDigiccy()) {
            indeedPayTv.setVisibility(View.GONE);
            jiyangLayout.setVisibility(View.VISIBLE);
        } else {
            indeedPayTv.setVisibility(View.VISIBLE);
            jiyangLayout.setVisibility(View.GONE);
        }


        ZR.setCurrentMoney(totalPriceTv, info.getTotalFee());
        ZR.setCurrentMoney(indeedPayTv, info.getNeedPayFee());
        // priceTv shows the same amount due as indeedPayTv, but drawn with a strike-through.
        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ZR.setCurrentMoney(priceTv, info.getNeedPayFee());

        // Converts the total into the currency unit, dividing by the order's own price when it is
        // positive and by currentPrice otherwise, to two decimals with half-even rounding. For
        // example, a total of 5 at a price of 0.1 gives 50.00.
        if (info.getDigiccyPrice().compareTo(BigDecimal.ZERO) > 0) {
            jiyangTv.setText(info.getTotalFee().divide(info.getDigiccyPrice(), 2, RoundingMode.HALF_EVEN).toPlainString());
        } else {
            jiyangTv.setText(info.getTotalFee().divide(currentPrice, 2, RoundingMode.HALF_EVEN).toPlainString());
        }
        //trader
        buyNameTv.setText(info.getTrader().getRealname() + " " + info.getTrader().getTrustLevel() + "诺");

        LayoutInflater inflater =
                (LayoutInflater) bottomLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Cleared first so that repeated loads do not stack duplicate buttons.
        bottomLayout.removeAllViews();

        for (int i = 0, size = info.getActionButtons().size(); i < size; ++i) {

            OrderActionButton button = info.getActionButtons().get(i);
            TextView v = null;
            // isColor picks the highlighted or the plain button layout; the view is inflated
            // detached and then added.
            if (button.isColor()) {
                v = (TextView) inflater.inflate(R.layout.color_button, bottomLayout, false);
            } else {

                v = (TextView) inflater.inflate(R.layout.not_color_button, bottomLayout, false);
            }
            bottomLayout.addView(v);
            v.setText(button.getName());

            // button is a new local on each iteration, so each listener keeps its own action key.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a rapid second tap so that a dialog or request is not started twice.
                    if (NoDoubleClickUtils.isDoubleClick()) {
                        return;
                    }
                    // Many keys only show a confirmation dialog and leave the work to the named
                    // listener; others open a screen or send a request at once. A key not listed
                    // does nothing.
                    switch (button.getKey()) {
                        case orderContinuePay:
                            ZToast.showDialog("确认继续支付吗?", new ContinuePayClickListener(NewOrderDetailActivity.this));
                            break;
                        case orderDelete:
                            clickDelete();
                            break;
                        case orderCancel:
                            ZToast.showDialog("确认取消吗?", new CancelOrderClickListener(NewOrderDetailActivity.this));
                            break;
                        // Repurchase has no confirmation step; the request is sent on the tap.
                        case orderRepurchased:
                            NewOrderDetailActivity.this.repurchase(bottomLayout, orderSn);
                            break;
                        case orderRefundRequested:
                            ZToast.showDialog("确认申请退款吗?", new RefundClickListener(NewOrderDetailActivity.this));
                            break;
                        case orderExchangeRefuse:
                            ZToast.showDialog("确认取消吗？", new DenyExchangeClickListener(NewOrderDetailActivity.this));
                            break;
                        case orderExchangeCancelRequested:
                            ZToast.showDialog("确认取消吗?", new ExchangeCancelClickListener(NewOrderDetailActivity.this));
                            break;
                        case orderRefundRefuse:
                            ZToast.showDialog("确认取消吗？", new NewOrderDetailRefundClickListener(NewOrderDetailActivity.this));
                            break;
                        // Agreeing here opens the request screen, while orderRefundContinue below
                        // sends the agree request directly.
                        case orderRefundAgree:
                            refundAgree();
                            break;
                        case orderExchangeAgree:
                            ZToast.showDialog("确认同意交换吗?", new ExchangeAgreeClickListener(NewOrderDetailActivity.this));
                            break;
                        case orderRefundCancelRequested:
                            ZToast.showDialog("确认取消吗?", new RefundCancelClickListener(NewOrderDetailActivity.this));
                            break;
                        case orderConfirmGoods:
                            orderConfirmGoods();
                            break;
                        case orderConfirm:
                            orderConfirm(bottomLayout.getContext());
                            break;
                        case orderRepurchaseContinue:
                            continueRepurchase(bottomLayout, orderSn);
                            break;
                        case orderRepurchaseCancel:
                            ZToast.showDialog("确认取消吗？", new RepurchaseFailClickListener(NewOrderDetailActivity.this));
                            break;
                        case orderRefundCancel:
                            ZToast.showDialog("确认取消吗？", new RefundFailClickListener(NewOrderDetailActivity.this));
                            break;
                        case orderRefundDetail:
                            Intent intent = new Intent(v.getContext(), RefundStatusctivity.class);
                            intent.putExtra("object", info);
                            v.getContext().startActivity(intent);
                            break;
                        case orderRefundContinue:
                            onClickRefundAgree();
                            break;
                        case orderEndDelivery:
                            ZToast.showDialog("确认配送完成吗？", new EndDeliverClickListener(NewOrderDetailActivity.this));
                            break;
                        case orderDeliveryDetail:
                            // For deliver type merchant the tap does nothing. QUANTITY here is the
                            // order's own quantity, not the per-product sum that
                            // onClickCheckAllMailInfo passes.
                            if (StringUtil.isEmpty(info.getDeliverType())
                                    || !info.getDeliverType().equals("merchant")) {
                                Intent i = new Intent(bottomLayout.getContext(), DediveryDetailActivity.class);
                                i.putExtra("ORDER_SN", orderSn);
                                i.putExtra("object", info);
                                i.putExtra("QUANTITY", info.getQuantity());
                                bottomLayout.getContext().startActivity(i);
                            }

                            break;
                        case orderStartDelivery:
                            Intent i = new Intent(bottomLayout.getContext(), ChooseDediveryActivity.class);
                            i.putExtra("ORDER_SN", orderSn);
                            bottomLayout.getContext().startActivity(i);
                            break;
                        case orderEvaluation:
                            Intent intent1 = new Intent(bottomLayout.getContext(), PublishProductCommentActivity.class);
                            intent1.putExtra("ORDER_SN", orderSn);
                            intent1.putExtra("object", info);
                            bottomLayout.getContext().startActivity(intent1);
                            break;
                        // Starting and continuing a service open the same dialog.
                        case orderStartService:
                            startServer();
                            break;
                        case orderContinueService:
                            startServer();
                            break;
                        default:
                            break;
                    }
                }
            });
        }

    }

    /**
     * When the dialog reports that it is done, the screen reloads and then broadcasts the shared
     * action.
     */
    private void startServer() {

        new StartServerDialog(this, info, new StartServerDialog.OperatorCallBack() {
            @Override
            public void callback() {
                loadData();
                sentBroadCast(NewOrderDetailActivity.this);
            }
        }).show();
    }

    /**
     * Picks the state text by side: TYPE 2 gets the buyer wording and every other TYPE the seller
     * wording, while tradeOff and cancelled override both. If no text matches, the view keeps
     * whatever it showed before.
     */
    private void setStateDescription() {
        String state = info.getState();
        String description = null;
        if (type == 2) {
            // A waiting buyer order gets no fixed text, because the countdown writes the
            // description instead.
            if (state.equals("waitPay") || state.equals("paying")) {
                // remainTime is treated as a deadline in epoch seconds, and the remaining
                // milliseconds are counted down in 1 s ticks. Any earlier timer is cancelled first,
                // and no timer starts once the deadline has passed.
                if (time != null) {
                    time.cancel();
                }
                long left = info.getRemainTime() * 1000L - System.currentTimeMillis();
                if (left > 0) {
                    time = new TimeCount(left, 1000);
                    time.startTick();
                }
            } else if (state.equals("paid")) {
                description = "您的订单已成功支付，等待发行方提供服务";
            } else if (state.equals("exchangeRequested")) {
                description = " 您已提交诺券交易请求，等待对方确认";
            } else if (state.equals("delivering")) {
                description = "发行方正在提供服务，等待您得确认";
            } else if (state.equals("refundRequested") || state.equals("deliveringRefundRequested") || state.equals("deliveredRefundRequested")) {
                description = "等待发行方处理退款";
            } else if (state.equals("refunding") || state.equals("deliveredRefunding") || state.equals("deliveringRefunding")) {
                description = "发行方已同意退款，退款中";
            } else if (state.equals("finish") || state.equals("confirmed")) {
                description = "发行方已完成所有服务";
            } else if (state.equals("repurchased")) {
                description = "发行方已回购该服务";
            } else if (state.equals("repurchasing")) {
                description = "发行方正在回购该服务";
            }
        } else {
            if (state.equals("waitPay")) {
                description = " 等待买家付款";
            } else if (state.equals("paid")) {
                description = "买家已付款，等待您提供服务";
            } else if (state.equals("exchangeRequested")) {
                description = "对方提出诺券交易请求，等待您的确认";
            } else if (state.equals("delivering") || state.equals("delivered")) {
                description = "你正在提供服务，等待买方确认";
            } else if (state.equals("refundRequested") || state.equals("deliveredRefundRequested") || state.equals("deliveringRefundRequested")) {
                description = "买方提出退款申请，等待您的处理";
            } else if (state.equals("refunding") || state.equals("deliveredRefunding") || state.equals("deliveringRefunding")) {
                description = "退款中，等待您支付退款金额";
            } else if (state.equals("finish") || state.equals("confirmed")) {
                description = "买方已确认服务，服务完成";
            } else if (state.equals("repurchased")) {
                description = "您已回购该服务";
            } else if (state.equals("repurchasing")) {
                description = "回购中，等待您支付回购金额";
            } else if (state.equals("paying")) {
                description = "等待买家付款";
            }
        }

        if (state.equals("tradeOff")) {
            description = "订单已关闭";
        } else if (state.equals("cancelled")) {
            description = "订单已取消";
        }

        if (!StringUtil.isEmpty(description)) {
            statueDescriptionTv.setText(description);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // From here on, weakF points at this instance, so MyReceiver acts only while this instance
        // is alive.
        weakF = new WeakReference<NewOrderDetailActivity>(this);

        setContentView(R.layout.activity_new_order_detail);

        ButterKnife.bind(this);

        source = getIntent().getStringExtra("SOURCE");
        // -1 when absent; DeleteOrderCallback broadcasts this value after a delete.
        position = getIntent().getIntExtra("POSITION", -1);
        orderSn = getIntent().getStringExtra("ORDER_SN");
        isDelegated = getIntent().getBooleanExtra("IS_DELEGATER", false);

        // Defaults to 1, the seller's view, when TYPE is absent; the copy button then reads as
        // copy rather than edit.
        type = getIntent().getIntExtra("TYPE", 1);
        copyButton2.setText((type == 1) ? "复制" : "修改");

        Logger.d("type " + type);

        // May be null when the opener passed no list.
        paymentMethods = getIntent().getIntegerArrayListExtra("PAYMENT_METHODS");

        initViews();
        loadData();


        // The receiver is registered only after the first load has started; onDestroy unregisters
        // it from the same manager.
        filter = new IntentFilter();
        filter.addAction(action);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);  //获取实例
        mLocalBroadcastManager.registerReceiver(receiver, filter); //注册本地广播监听器

    }

    /**
     * Decides whether the action row shows, wires pull-to-refresh to loadData, and builds the menu
     * popup with its customer-service entry.
     */
    private void initViews() {
        if (isDelegated) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        if (paymentMethods == null) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // The popup is 200 wide with wrap-content height. initView hides the service entry and
        // relabels feedbackTv, which initEvent then wires to the feedback listener.
        window = new CommonPopupWindow(this, R.layout.popup_gravity, 200, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                view.findViewById(R.id.service_text).setVisibility(View.GONE);
                feedbackTv = view.findViewById(R.id.feed_back_tv);
                feedbackTv.setText("联系客服");
            }

            @Override
            protected void initEvent() {
                feedbackTv.setOnClickListener(new PopupFeedbackClickListener(NewOrderDetailActivity.this));
            }
        };
        layoutGravity = new CommonPopupWindow.LayoutGravity(144);
        layoutGravity.setVertGravity(128);
        layoutGravity.setHoriGravity(16);
    }


    /**
     * Requests the detail with the order number, source and side, and always ends the refresh and
     * load-more animations, even on failure. Only a successful response with data and a non-null
     * total replaces info; otherwise the screen keeps its previous data.
     */
    final void loadData() {
        Logger.d("loadData");
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderSn);
        sn.setSource(source);

        CONST.TransactionType type = this.type == 1 ? CONST.TransactionType.sell : CONST.TransactionType.buy;
        sn.setType(type.name());

        APIClient.getInstance().getOrderInfoDetail(sn, new ZCallBackWithFail<RespBody<OrderDetailInfo>>() {

            @Override
            public void callBack(RespBody<OrderDetailInfo> response) {
                Logger.d("request fail type: " + fail);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                if (!fail) {

                    Logger.d("response.data " + response.data);
                    if (response.data != null && response.data.getTotalFee() != null) {
                        info = response.data;
                        // Runs before setUIData, which reads the products through the adapter.
                        info.setProductsInfo();
                        // Server pay methods take priority over the intent extra, and a null list
                        // keeps the current value.
                        if (info.getPayMethods() != null) {
                            paymentMethods = info.getPayMethods();
                        }
                        setUIData();
                    }
                }
            }
        });
    }

    /**
     * Sorts the service addresses in place by their natural order, which also reorders the list
     * held in info. It then shows the total count but only the first address.
     */
    private void setCompanyAddressUi() {
        List<GeoAddressInfo> sa = info.getServiceAddresses();

        if (sa == null || sa.isEmpty()) {
            companyAddressLayout.setVisibility(View.GONE);

        } else {
            Collections.sort(sa);

            serviceNumberTv.setText("(" + sa.size() + ")");
            companyAddressLayout.setVisibility(View.VISIBLE);
            GeoAddressInfo address = sa.get(0);

            // Distance, name and phone each hide when empty, while the address line is always set.
            if (StringUtil.isEmpty(address.getDistance())) {
                distanceTv.setVisibility(View.GONE);
            } else {
                distanceTv.setVisibility(View.VISIBLE);
                distanceTv.setText(address.getDistance());
            }
            if (StringUtil.isEmpty(address.getName())) {
                nameTv.setVisibility(View.GONE);
            } else {
                nameTv.setVisibility(View.VISIBLE);
                nameTv.setText(address.getName());
            }
            if (StringUtil.isEmpty(address.getTel())) {
                phoneTv.setVisibility(View.GONE);
            } else {
                phoneTv.setVisibility(View.VISIBLE);
                phoneTv.setText(address.getTel());
            }

            detailAddressTv.setText(address.getAddress());
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocalBroadcastManager.unregisterReceiver(receiver); //取消注册本地广播监听器
    }


    /**
     * Opens a private chat with the order's trader. It needs a login and a loaded order, since t
     * is set only in setUIData, and it refuses a chat with yourself. When the IM client is not
     * connected, it connects with the user's token first and opens the chat only on success; token
     * and other errors are only logged. The view argument is never read.
     */
    public void onClickChat(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new OrderDetailLoginClickListener(NewOrderDetailActivity.this));
            return;
        }

        if (ZPreference.getUserId() == t.getUserId()) {
            ZToast.toast("不能和自己聊天");
            return;
        }
        final User user = ZPreference.getUser();

        if (RongIMClient.getInstance().getCurrentConnectionStatus() !=
                RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {

            RongIM.connect(user.getRcToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Logger.d("onTokenIncorrect");
                }

                @Override
                public void onSuccess(String s) {
                    Logger.d("onSuccess" + s);
                    RongIM.getInstance().startPrivateChat(NewOrderDetailActivity.this, String.valueOf(t.getUserId()), t.getRealname());

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Logger.d("onError" + errorCode);
                }
            });

        } else {
            RongIM.getInstance().startPrivateChat(NewOrderDetailActivity.this, String.valueOf(t.getUserId()), t.getRealname());

        }
    }


    /**
     * Same connect-then-chat flow as onClickChat, but the peer is the fixed customer-service id,
     * so no loaded order is needed.
     */
    final void startFeedBack() {
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new OrderDetailLoginRedirectListener(NewOrderDetailActivity.this));
            return;
        }
        final User user = ZPreference.getUser();
        if (RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {

            RongIM.connect(user.getRcToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Logger.d("onTokenIncorrect");
                }

                @Override
                public void onSuccess(String s) {
                    RongIM.getInstance().startPrivateChat(NewOrderDetailActivity.this, "service_1", "客服");

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Logger.d("onError" + errorCode);
                }
            });

        } else {
            RongIM.getInstance().startPrivateChat(NewOrderDetailActivity.this, "service_1", "客服");

        }
    }


    /**
     * The order number serves as both the label and the text of the clip.
     */
    public void onClickCopy(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        // Creates a new text clip to put on the clipboard
        ClipData clip = ClipData.newPlainText(orderSn, orderSn);

        // Set the clipboard's primary clip.
        cm.setPrimaryClip(clip);
        ZToast.toast("复制成功");
    }


    /**
     * Opens the trader's profile, so the order detail must already be loaded.
     */
    public void onClickUser(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, UserActivity.class);
        intent.putExtra("USER_ID", info.getTrader().getUserId());
        startActivity(intent);
    }

    /**
     * Passes the service address list, in the order setCompanyAddressUi sorted it, as a
     * Serializable extra; the cast needs the list object itself to be serializable.
     */
    public void onClickCheck(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, ProductServerAddressListActivity.class);
        intent.putExtra("myList", (Serializable) info.getServiceAddresses());
        startActivity(intent);
    }

    /**
     * For deliver type merchant nothing opens. Otherwise the tracking screen gets the order
     * number, the summed quantity and the full detail.
     */
    public void onClickCheckAllMailInfo(View view) {
        if (!StringUtil.isEmpty(info.getDeliverType())
                && info.getDeliverType().equals("merchant")) {
            return;
        }
        Intent intent = new Intent(this, DediveryDetailActivity.class);
        intent.putExtra("ORDER_SN", orderSn);
        // The count starts at 0, so two products with quantities 2 and 3 give 5.
        long sum = 0;

        for (Product product : info.getProducts()) {
            sum += product.getQuantity();
        }

        intent.putExtra("QUANTITY", sum);
        intent.putExtra("object", info);
        bottomLayout.getContext().startActivity(intent);
    }

    /**
     * The seller side copies the delivery address as name, phone and address joined by spaces. The
     * buyer side gets a dialog asking them to contact the seller about the address.
     */
    public void onClickCopy2(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (type == 1) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Needs a non-null delivery address on the loaded order.
            GeoAddressInfo g = info.getDeliveryAddress();
            // Creates a new text clip to put on the clipboard
            ClipData clip = ClipData.newPlainText("收货地址", g.getName() + " " + g.getTel() + " " + g.getAddress());

            // Set the clipboard's primary clip.
            cm.setPrimaryClip(clip);
            ZToast.toast("复制成功");
        } else {
            // The dialog is built on ZActivityManager's current activity, not necessarily on this
            // one.
            final Dialog dialog = new Dialog(ZActivityManager.getInstance().getCurrentActivity());
            dialog.setContentView(R.layout.dialog_follow_custom);
            TextView titleTv = dialog.findViewById(R.id.title_tv);
            Button cancelButton = dialog.findViewById(R.id.cancel_bt);
            Button conrifmButton = dialog.findViewById(R.id.confirm_bt);
            cancelButton.setText("取消");
            conrifmButton.setText("联系TA");
            titleTv.setText("请联系卖家修改配送地址");

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            conrifmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // onClickChat never reads its view argument, so passing null works.
                    onClickChat(null);
                    dialog.dismiss();
                }
            });
            dialog.show();

        }
    }


    public void onClickEditDelivery(View view) {
        Intent i = new Intent(bottomLayout.getContext(), StartDediveryActivity.class);
        i.putExtra("ORDER_SN", orderSn);
        bottomLayout.getContext().startActivity(i);
    }

    public void onClickMenu(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Logger.d("on click menu");
        // Shows the popup directly below the menu button with no offset.
        window.showAsDropDown(menuButton, 0, 0);
    }


    public void onClickLoation(View view) {

    }

    /**
     * Rebuilds the progress strip. The first and last steps use their own layouts, middle steps
     * the plain one, and every step after the first gets an equal share of the width. A missing or
     * empty list returns before clearing, so the previous strip stays.
     */
    private void statusLayout() {
        if (info.getProgresses() == null || info.getProgresses().isEmpty()) return;

        statusLayout.removeAllViews();

        LayoutInflater inflater =
                (LayoutInflater) statusLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The cast covers only the difference, and integer division then splits it. For example, a
        // 1080 px screen, 15 dp at 45 px and 3 steps give 1035 / 3 = 345 px per step.
        int width = (int) (ScreenUtils.getScreenWidth(this) - ZR.convertDpToPx(15))
                / info.getProgresses().size();
        for (int i = 0, size = info.getProgresses().size(); i < size; ++i) {

            OrderActionButton button = info.getProgresses().get(i);
            View view = null;
            if (i == 0) {
                // Items are inflated without a parent, so only steps after the first get explicit
                // layout params.
                view = inflater.inflate(R.layout.first_order_progress_item, null);
            } else if (i == info.getProgresses().size() - 1) {
                view = inflater.inflate(R.layout.last_order_progress_item, null);
            } else {
                view = inflater.inflate(R.layout.order_progress_item, null);
            }
            TextView titleTv = view.findViewById(R.id.title_tv);
            ImageView iconIv = view.findViewById(R.id.icon_iv);
            View v = view.findViewById(R.id.divider);
            titleTv.setText(button.getName());

            {
                if (i != 0) {
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams
                            (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param.width = (width);
                    view.setLayoutParams(param);
                }
            }
            // Coloured steps get the primary colour, and every step after the first also gets a
            // primary divider and the done icon; the first step's icon stays as its layout defines
            // it. Other steps turn grey and always get the grey icon.
            if (button.isColor()) {
                titleTv.setTextColor(ZR.getColor(R.color.colorPrimary));
                if (i != 0) {
                    v.setBackgroundResource(R.color.colorPrimary);
                }
                if (i > 0) {
                    iconIv.setImageResource(R.mipmap.image_qyzc_wc);
                }
            } else {
                if (i != 0) {
                    v.setBackgroundResource(R.color.color_cccccc);
                }
                titleTv.setTextColor(ZR.getColor(R.color.color_999999));
                iconIv.setImageResource(R.mipmap.image_qyzc_wc01);
            }
            statusLayout.addView(view);
        }

    }

    /**
     * The request body is built now and handed, together with the confirm dialog, to
     * DeleteOrderClickListener.
     */
    private void clickDelete() {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderSn);

        ZToast.showDialog("确认删除吗？", new DeleteOrderClickListener(this, sn));
    }

    /**
     * One receiver per activity instance, registered in onCreate and removed in onDestroy.
     */
    private BroadcastReceiver receiver = new MyReceiver(); //创建BroadcastReceiver
    IntentFilter filter;  //创建IntentFilter
    LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Read once when the activity is constructed, with 0.1 when the preference is unset.
     * setOrderInfo divides by it when the order has no positive price of its own.
     */
    BigDecimal currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));
    /**
     * Must match DeleteOrderCallback's literal exactly, or its delete broadcast will not reach
     * this receiver.
     */
    String action = "android.intent.action.MY_BROADCAST2";


}
