/*
 * Shows a list of orders as RecyclerView rows and turns each order's server-supplied action
 * buttons into navigation, confirmation dialogs or network calls. Binding fills a nested
 * BuyingOrderAdapter with the order's products, picks a price line by order kind, and rebuilds the
 * button row from getActionButtons(). Most network actions follow one pattern: capture the order's
 * index, send the request, re-fetch the order with getOrder on success, swap the fresh copy in at
 * that index and call notifyDataSetChanged. The public list is the shared state; the package-level
 * callback classes edit it through adapter.list.
 */
package com.bratelor.promise.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.ApplyRefundActivity;
import com.bratelor.promise.activity.ChooseDediveryActivity;
import com.bratelor.promise.activity.DediveryDetailActivity;
import com.bratelor.promise.activity.MyZJPayMethodActivity;
import com.bratelor.promise.activity.PayCreditsActivity;
import com.bratelor.promise.activity.PublishProductCommentActivity;
import com.bratelor.promise.activity.RefundDenyReasonActivity;
import com.bratelor.promise.activity.RefundRequestDetailActivity;
import com.bratelor.promise.activity.RefundStatusctivity;
import com.bratelor.promise.dialog.ConfirmServerDialog;
import com.bratelor.promise.dialog.StartServerDialog;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.resp.OrderActionButton;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.CONST;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class MyBuyingOrderAdapter extends RecyclerView.Adapter<MyBuyingOrderAdapter.MyViewHolder> {

    /**
     * Callback classes in this package remove and insert here directly. They read this field when
     * their response arrives, so a list swapped in by setDataByRefresh in the meantime is the one
     * they edit.
     */
    public List<ProductOrderInfo> list = new ArrayList<>();
    //1.卖出订单，其他为买入订单
    public int type;

    public MyBuyingOrderAdapter(int type) {
        this.type = type;
    }

    /**
     * The flag argument is not stored, so this builds the same adapter as the single-argument
     * constructor.
     */
    public MyBuyingOrderAdapter(int type, boolean flag) {
        this.type = type;
    }

    /**
     * Read once, when the adapter is built, from the preference string with "0.1" as the default.
     * It is the divisor used to convert a digital-currency order's total when the order has no
     * positive price of its own.
     */
    BigDecimal currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));

    /**
     * Copied into each nested product adapter at bind time, so rows bound before a change keep the
     * old value until they are bound again.
     */
    public boolean isFromRedPacket;

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same view type, and onCreateViewHolder ignores it and always
        // inflates one layout.
        return this.type;
    }

    /**
     * Appends the page to the current rows, as for paging. Only when the field is null does it
     * adopt the caller's list object itself. A full notifyDataSetChanged follows in both cases.
     */
    public void setData(List<ProductOrderInfo> list) {
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with the caller's list object instead of appending, so later removals and
     * inserts by the callbacks edit that same list.
     */
    public void setDataByRefresh(List<ProductOrderInfo> list) {
        Logger.d("set order list: " + list);
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views once per holder. Holders are recycled, so every bind must reset
     * whatever it changes.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        LinearLayout bottomLayout;
        TextView priceTv;
        TextView priceTv2;
        public TextView jiyangTv;


        TextView serverStatusTv;
        TextView buyNameTv;
        TextView trustGradeTv;
        TextView publishTimeTv;

        public MyViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recycler_view);
            bottomLayout = view.findViewById(R.id.bottom_layout);
            priceTv = view.findViewById(R.id.price_tv);
            priceTv2 = view.findViewById(R.id.price_tv2);
            serverStatusTv = view.findViewById(R.id.server_tv);
            buyNameTv = view.findViewById(R.id.buyer_name_tv);
            trustGradeTv = view.findViewById(R.id.trust_grade_tv);
            publishTimeTv = view.findViewById(R.id.public_time_tv);
            jiyangTv = view.findViewById(R.id.jiyang_tv);
            // Set once per holder. The strike-through shows only in the digital-currency branch,
            // the only branch that makes priceTv visible.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_sell_order_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Uses the position argument when looking up the order.
        int index = position;
        ProductOrderInfo orderInfo = list.get(index);

        // A new product adapter is built on every bind. isFromRedPacket is copied before setData,
        // and the order reference is attached after the products.
        BuyingOrderAdapter adapter = new BuyingOrderAdapter(type);
        adapter.isFromRedPacket = isFromRedPacket;
        holder.recyclerView.setAdapter(adapter);
        adapter.setData(orderInfo.getProducts());
        adapter.orderInfo = orderInfo;

        // The exchange and ticket branches show the same paid-amount line. The digital-currency
        // branch shows the struck-through money total plus a converted amount in jiyangTv. All
        // other orders show a total line. Each branch sets all three views' visibility because the
        // holder may come from another kind of order.
        if (orderInfo.isExchange()) {
            holder.priceTv.setVisibility(View.GONE);
            holder.priceTv2.setVisibility(View.VISIBLE);
            holder.jiyangTv.setVisibility(View.GONE);
            holder.priceTv2.setText(new StringBuilder("共").append(orderInfo.getQuantity()).append("件 实付：\u00a5").append(orderInfo.getTotalFee()).toString());
        } else if (orderInfo.isTicket()) {
            holder.priceTv.setVisibility(View.GONE);
            holder.priceTv2.setVisibility(View.VISIBLE);
            holder.jiyangTv.setVisibility(View.GONE);
            holder.priceTv2.setText(new StringBuilder("共").append(orderInfo.getQuantity()).append("件 实付：\u00a5").append(orderInfo.getTotalFee()).toString());
        } else if (orderInfo.isDigiccy()) {
            holder.priceTv.setVisibility(View.VISIBLE);
            holder.priceTv2.setVisibility(View.GONE);
            holder.jiyangTv.setVisibility(View.VISIBLE);

            // Conversion rounds to 2 decimals, half-even. Example: total 10.00 with order price
            // 0.50 gives 20.00. With a null or non-positive order price, the adapter's
            // currentPrice is used, and with the default 0.1 the same total gives 100.00.
            if (orderInfo.getDigiccyPrice() != null) {
                if (orderInfo.getDigiccyPrice().compareTo(BigDecimal.ZERO) > 0) {
                    holder.jiyangTv.setText(orderInfo.getTotalFee().divide(orderInfo.getDigiccyPrice(), 2, RoundingMode.HALF_EVEN).toPlainString());

                } else {
                    holder.jiyangTv.setText(orderInfo.getTotalFee().divide(currentPrice, 2, RoundingMode.HALF_EVEN).toPlainString());

                }
            } else {
                holder.jiyangTv.setText(orderInfo.getTotalFee().divide(currentPrice, 2, RoundingMode.HALF_EVEN).toPlainString());
            }
            holder.priceTv.setText(ZR.getMoneyString(orderInfo.getTotalFee()));
        } else {
            holder.priceTv.setVisibility(View.GONE);
            holder.priceTv2.setVisibility(View.VISIBLE);
            holder.jiyangTv.setVisibility(View.GONE);
            holder.priceTv2.setText(new StringBuilder("共").append(orderInfo.getQuantity()).append("件 总计：\u00a5").append(orderInfo.getTotalFee()).toString());
        }

        String imageUrl = orderInfo.getProductPic();
        Logger.d(orderInfo.toString() + "imageUrl: " + imageUrl);

        // A name containing that literal text is shown as is. Any other name gets a space, the
        // trust level and a suffix appended.
        String buyerName = orderInfo.getBuyerName().contains("公司") ? orderInfo.getBuyerName()
                : orderInfo.getBuyerName() + " " + orderInfo.getBuyerTrustLevel() + "诺";
        String sellerName = orderInfo.getSellerName().contains("公司") ? orderInfo.getSellerName()
                : orderInfo.getSellerName() + " " + orderInfo.getSellerTrustLevel() + "诺";

        // When type is 1 the row names the buyer; any other type names the seller.
        holder.buyNameTv.setText(type == 1 ? buyerName : sellerName);
        holder.serverStatusTv.setText(orderInfo.getStateName());
        // A color string that Color.parseColor rejects throws IllegalArgumentException, which is
        // caught. The view then keeps the text color it already had, which for a recycled row may
        // come from an earlier order.
        if (!StringUtil.isEmpty(orderInfo.getStateNameColor())) {
            try {
                holder.serverStatusTv.setTextColor(Color.parseColor(orderInfo.getStateNameColor()));
            } catch (IllegalArgumentException e) {
            }
        }

        LayoutInflater inflater = (LayoutInflater) holder.bottomLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Clearing is needed because the holder is reused. Without it, buttons from earlier binds
        // would pile up in the row.
        holder.bottomLayout.removeAllViews();
        int count = orderInfo.getActionButtons().size();
        for (int i = 0; i < count; i++) {
            final OrderActionButton button = orderInfo.getActionButtons().get(i);
            TextView btn;
            // The button's isColor flag picks between two button layouts. Inflating with
            // attachToRoot false and then calling addView gives the view the layout params of
            // bottomLayout.
            if (button.isColor())
                btn = (TextView) inflater.inflate(R.layout.color_button, holder.bottomLayout, false);
            else
                btn = (TextView) inflater.inflate(R.layout.not_color_button, holder.bottomLayout, false);
            holder.bottomLayout.addView(btn);
            btn.setText(button.getName());
            // The listener captures this bind's button, holder and order, so a click acts on the
            // order bound at the time the listener was set.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks rejected by NoDoubleClickUtils as repeats are dropped before any
                    // action starts.
                    if (NoDoubleClickUtils.isDoubleClick())
                        return;
                    // Dispatch is by button key. Keys without a case do nothing. Some cases open
                    // an activity directly, some show a confirm dialog whose listener class gets
                    // the adapter, holder and order, and some call a helper below.
                    switch (button.getKey()) {
                        case orderDeliveryDetail:
                            Intent intentDelivery = new Intent(holder.bottomLayout.getContext(), DediveryDetailActivity.class);
                            intentDelivery.putExtra("ORDER_SN", orderInfo.getOrderSn());
                            intentDelivery.putExtra("object", orderInfo);
                            holder.bottomLayout.getContext().startActivity(intentDelivery);
                            break;
                        case orderEndDelivery:
                            ZToast.showDialog("确认配送完成吗？", new OrderEndDeliverClickListener(MyBuyingOrderAdapter.this, holder, orderInfo));
                            break;
                        case orderStartDelivery:
                            Intent dediverIntent = new Intent(holder.bottomLayout.getContext(), ChooseDediveryActivity.class);
                            dediverIntent.putExtra("ORDER_SN", orderInfo.getOrderSn());
                            holder.bottomLayout.getContext().startActivity(dediverIntent);
                            break;
                        case orderRefundRequested:
                            //申请退款
                            refund(holder.bottomLayout.getContext(), orderInfo);
                            break;

                        case orderRefundAgree:
                            refundAgree(holder.bottomLayout, orderInfo);
                            break;
                        case orderRefundRefuse:
                            ZToast.showDialog("确认取消吗？", new RefundDenyClickListener(MyBuyingOrderAdapter.this, holder, orderInfo));
                            break;
                        case orderExchangeAgree:
                            ZToast.showDialog("确认同意交换吗?", new ExchangeAgreeClickListener2(MyBuyingOrderAdapter.this, holder, orderInfo));
                            break;
                        case orderExchangeRefuse:
                            ZToast.showDialog("确认取消吗？", new ExchangeDenyClickListener(MyBuyingOrderAdapter.this, holder, orderInfo));
                            break;
                        case orderRepurchased:
                            repurchase(holder.bottomLayout, orderInfo);
                            break;
                        case orderStartService:
                            startServer(holder.bottomLayout.getContext(), orderInfo);
                            break;
                        // Continuing a service takes the same path as starting one.
                        case orderContinueService:
                            startServer(holder.bottomLayout.getContext(), orderInfo);
                            break;

                        case orderRepurchaseContinue:
                            continueRepurchase(holder.bottomLayout, orderInfo);
                            break;
                        case orderRepurchaseCancel:
                            ZToast.showDialog("确认取消吗？", new RepurchaseFailClickListener(MyBuyingOrderAdapter.this, holder, orderInfo));
                            break;
                        case orderRefundContinue:
                            // Continuing a refund reuses continuePay with failType 2.
                            onClickRefundAgree(holder.bottomLayout, orderInfo);
                            break;
                        case orderCancel:
                            ZToast.showDialog("确认取消吗?", new CancelOrderClickListener(MyBuyingOrderAdapter.this, holder, orderInfo));
                            break;
                        case orderContinuePay:
                            ZToast.showDialog("确认继续支付吗?", new ContinuePayClickListener(MyBuyingOrderAdapter.this, holder, orderInfo));
                            break;
                        case orderConfirm:
                            orderConfirm(holder.bottomLayout.getContext(), orderInfo);
                            break;
                        case orderConfirmGoods:
                            orderConfirmGoods(holder.bottomLayout.getContext(), orderInfo);
                            break;
                        case orderEvaluation:
                            Intent intentComment = new Intent(holder.bottomLayout.getContext(), PublishProductCommentActivity.class);
                            intentComment.putExtra("ORDER_SN", orderInfo.getOrderSn());
                            intentComment.putExtra("object", orderInfo);
                            holder.bottomLayout.getContext().startActivity(intentComment);
                            break;
                        case orderRefundCancelRequested:
                            ZToast.showDialog("确认取消吗?", new RefundCancelClickListener(MyBuyingOrderAdapter.this, holder, orderInfo));
                            break;
                        case orderRefundDetail:
                            Intent intentRefund = new Intent(v.getContext(), RefundStatusctivity.class);
                            intentRefund.putExtra("object", orderInfo);
                            v.getContext().startActivity(intentRefund);
                            break;
                        case orderExchangeCancelRequested:
                            ZToast.showDialog("确认取消吗?", new ExchangeCancelClickListener(MyBuyingOrderAdapter.this, holder, orderInfo));
                            break;
                        case orderDelete:
                            // The position is the holder's adapter position at click time, which
                            // RecyclerView reports as NO_POSITION (-1) when it is not available.
                            // DeleteOrderCallBack looks the order up again by indexOf before
                            // removing it.
                            clickDelete(orderInfo, holder.getAdapterPosition());
                            break;
                        case orderContactSeller:
                            // Chat is opened with the seller whatever the adapter's type.
                            onClickChat(holder.bottomLayout, orderInfo.getSellerId(), orderInfo.getSellerName());
                            break;
                        case orderRefundCancel:
                            ZToast.showDialog("确认取消吗？", new RefundFailClickListener2(MyBuyingOrderAdapter.this, holder, orderInfo));
                            break;
                    }
                }
            });
        }
    }


    /**
     * A positive requested amount opens ConfirmServerDialog with the order. Otherwise a plain
     * confirmation dialog is shown, and its listener gets the index captured here.
     */
    private void orderConfirm(Context context, ProductOrderInfo orderInfo) {
        // Computed with equals on the current list before the dialog shows. It is -1 if the order
        // is not in the list.
        int index = list.indexOf(orderInfo);
        if (orderInfo.getRequestedAmount().compareTo(BigDecimal.ZERO) > 0) {
            ConfirmServerDialog dialog = new ConfirmServerDialog(context, orderInfo);
            dialog.show();
        } else
            ZToast.showDialog("您确认卖家已完成您所购服务吗?", new ConfirmBuyingOrderClickListener(this, orderInfo, index));
    }

    /**
     * The index is captured before the dialog, so it reflects the list at click time, not at
     * confirmation.
     */
    private void orderConfirmGoods(Context context, ProductOrderInfo orderInfo) {
        int index = list.indexOf(orderInfo);
        ZToast.showDialog("您确认已经收到所购商品吗?", new OrderConfirmClickListener(this, orderInfo, index));
    }

    /**
     * A null context returns without starting anything.
     */
    private void refund(Context context, ProductOrderInfo orderInfo) {
        if (context == null)
            return;

        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra("object", orderInfo);
        context.startActivity(intent);
    }

    private void refundAgree(View view, ProductOrderInfo orderInfo) {
        Intent intent = new Intent(view.getContext(), RefundRequestDetailActivity.class);
        intent.putExtra("object", orderInfo);
        view.getContext().startActivity(intent);
    }

    /**
     * Opens the deny-reason screen with the whole order as the "object" extra.
     */
    final void refundDeny(Context context, ProductOrderInfo orderInfo) {
        Intent intent = new Intent(context, RefundDenyReasonActivity.class);
        intent.putExtra("object", orderInfo);
        context.startActivity(intent);
    }

    /**
     * Agrees to an exchange, then re-fetches the order so the row shows its new state and buttons.
     * The toast shows only when the first request does not fail.
     */
    final void exchangeAgree(Context context, ProductOrderInfo orderInfo) {
        OrderSn orderSn = new OrderSn();
        orderSn.setOrderSn(orderInfo.getOrderSn());
        // Type 1 sends the sell transaction type, and any other type sends buy. getOrder reuses
        // this object, so the re-fetch asks for the same side.
        orderSn.setType(type == 1 ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name());
        // Captured before the request is sent. It decides where the fresh copy is inserted when
        // the second response arrives.
        final int index = list.indexOf(orderInfo);
        APIClient.getInstance().exchangeAgree(orderSn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                if (fail) return;
                ZToast.toast("同意成功");
                // The second request runs only after the first succeeds, so a failed agree never
                // touches the list.
                APIClient.getInstance().getOrder(orderSn, new ZCallBackWithFail<RespBody<ProductOrderInfo>>() {
                    @Override
                    public void callBack(RespBody<ProductOrderInfo> response) {
                        if (fail) return;

                        // The stale copy is removed by equals, and the fresh copy goes in at the
                        // captured index. If the order was absent at capture time (-1), the list
                        // is left unchanged but still notified.
                        if (index >= 0) {
                            list.remove(orderInfo);
                            list.add(index, response.data);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Same two-step flow as exchangeAgree, for the deny request, with a dialog instead of a toast.
     */
    final void exchangeDeny(Context context, ProductOrderInfo orderInfo) {
        OrderSn orderSn = new OrderSn();
        orderSn.setOrderSn(orderInfo.getOrderSn());
        orderSn.setType(type == 1 ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name());
        final int index = list.indexOf(orderInfo);
        APIClient.getInstance().exchangeDeny(orderSn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                if (fail) return;

                ZToast.alertDialog("取消成功");
                APIClient.getInstance().getOrder(orderSn, new ZCallBackWithFail<RespBody<ProductOrderInfo>>() {
                    @Override
                    public void callBack(RespBody<ProductOrderInfo> response) {
                        if (fail) return;

                        if (index >= 0) {
                            list.remove(orderInfo);
                            list.add(index, response.data);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Same two-step flow for cancelling a refund request. The fresh order replaces the old one at
     * the captured index.
     */
    final void refundCancel(Context context, ProductOrderInfo orderInfo) {
        OrderSn orderSn = new OrderSn();
        orderSn.setOrderSn(orderInfo.getOrderSn());
        orderSn.setType(type == 1 ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name());
        final int index = list.indexOf(orderInfo);
        APIClient.getInstance().refundCancel(orderSn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                if (fail) return;

                ZToast.alertDialog("取消退款成功");
                APIClient.getInstance().getOrder(orderSn, new ZCallBackWithFail<RespBody<ProductOrderInfo>>() {
                    @Override
                    public void callBack(RespBody<ProductOrderInfo> response) {
                        if (fail) return;

                        if (index >= 0) {
                            list.remove(orderInfo);
                            list.add(index, response.data);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * The broadcast goes out on every response, since the callback does not check fail.
     */
    final void refundFail(Context context, String orderSn) {
        final OrderSn orderInfo = new OrderSn();
        orderInfo.setOrderSn(orderSn);
        APIClient.getInstance().refundFail(orderInfo, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                sentBroadCast(context);
            }
        });
    }

    /**
     * Sends a process-local broadcast with a fixed action string, which only receivers registered
     * with LocalBroadcastManager for that action get. A null context sends nothing.
     */
    private void sentBroadCast(Context context) {
        if(context == null)
            return;
        Logger.d("sent broad cast 2");
        Intent intent = new Intent("android.intent.action.MY_BROADCAST2");
        intent.putExtra("msg", "hello receiver.");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * On success it broadcasts first, then opens the payment-method screen with the new
     * OrderResponse and failType 1. The list itself is not edited here.
     */
    private void repurchase(View v, ProductOrderInfo orderInfo) {
        final OrderSn orderSn = new OrderSn();
        orderSn.setOrderSn(orderInfo.getOrderSn());
        APIClient.getInstance().repurchase(orderSn, new ZCallBackWithProgress<RespBody<OrderResponse>>() {
            @Override
            public void callBack(RespBody<OrderResponse> response) {
                if (fail) return;
                sentBroadCast(v.getContext());
                OrderResponse orderResponse = response.data;
                Intent intent = new Intent(v.getContext(), MyZJPayMethodActivity.class);
                intent.putExtra("order", orderResponse);
                intent.putExtra("failType", 1);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Like refundFail, this broadcasts on every response without checking fail.
     */
    final void repurchaseFail(Context context, String orderSn) {
        final OrderSn orderInfo = new OrderSn();
        orderInfo.setOrderSn(orderSn);
        APIClient.getInstance().repurchaseFail(orderInfo, new ZCallBackWithProgress<RespBody<OrderResponse>>() {
            @Override
            public void callBack(RespBody<OrderResponse> response) {
                sentBroadCast(context);
            }
        });
    }

    /**
     * Calls the same repurchase endpoint as repurchase and opens the same payment screen with
     * failType 1, but sends no broadcast.
     */
    private void continueRepurchase(View v, ProductOrderInfo orderInfo) {
        final OrderSn orderSn = new OrderSn();
        orderSn.setOrderSn(orderInfo.getOrderSn());
        APIClient.getInstance().repurchase(orderSn, new ZCallBackWithProgress<RespBody<OrderResponse>>() {
            @Override
            public void callBack(RespBody<OrderResponse> response) {
                if (fail) return;

                OrderResponse orderResponse = response.data;
                Intent intent = new Intent(v.getContext(), MyZJPayMethodActivity.class);
                intent.putExtra("order", orderResponse);
                intent.putExtra("failType", 1);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Digital-currency orders go to the credits payment screen, and all others go to the
     * payment-method screen. Both get the order and failType passed through unchanged, for example
     * 2 from onClickRefundAgree.
     */
    final void continuePay(View v, int failType, ProductOrderInfo orderInfo) {
        if (orderInfo.isDigiccy()) {
            Intent intent = new Intent(v.getContext(), PayCreditsActivity.class);
            intent.putExtra("order", orderInfo);
            intent.putExtra("failType", failType);
            v.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(v.getContext(), MyZJPayMethodActivity.class);
            intent.putExtra("order", orderInfo);
            intent.putExtra("failType", failType);
            v.getContext().startActivity(intent);
        }
    }

    /**
     * Ticket orders return before any dialog is shown. For all other orders, the dialog's callback
     * refreshes the row the same way as the other actions.
     */
    private void startServer(Context context, ProductOrderInfo orderInfo) {
        if (orderInfo.isTicket())
            return;

        StartServerDialog startServerDialog = new StartServerDialog(context, orderInfo, new StartServerDialog.OperatorCallBack() {
            @Override
            public void callback() {
                OrderSn orderSn = new OrderSn();
                orderSn.setOrderSn(orderInfo.getOrderSn());
                orderSn.setType(type == 1 ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name());
                // Unlike the other helpers, the index is taken when the dialog reports completion,
                // not when the button was clicked.
                final int index = list.indexOf(orderInfo);
                APIClient.getInstance().getOrder(orderSn, new ZCallBackWithFail<RespBody<ProductOrderInfo>>() {
                    @Override
                    public void callBack(RespBody<ProductOrderInfo> response) {
                        if (fail) return;

                        // Any exception from the list edit or notify is caught and ignored. The
                        // row then keeps its old data, for example if the captured index is past
                        // the end of a list that has shrunk.
                        try {
                            if (index >= 0) {
                                list.remove(orderInfo);
                                list.add(index, response.data);
                            }
                            notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        });
        startServerDialog.show();
    }


    /**
     * Ends delivery with a progress-showing callback, then re-fetches and swaps in the order at
     * the index captured before the request.
     */
    final void orderEndDeliver(Context context, ProductOrderInfo orderInfo) {
        final int index = list.indexOf(orderInfo);
        OrderSn orderSn = new OrderSn();
        orderSn.setOrderSn(orderInfo.getOrderSn());
        orderSn.setType(type == 1 ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name());
        APIClient.getInstance().orderEndDeliver(orderSn, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                if (fail) return;

                ZToast.toast("订单完成");
                APIClient.getInstance().getOrder(orderSn, new ZCallBackWithFail<RespBody<ProductOrderInfo>>() {
                    @Override
                    public void callBack(RespBody<ProductOrderInfo> response) {
                        if (fail) return;

                        if (index >= 0) {
                            list.remove(orderInfo);
                            list.add(index, response.data);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Cancels the order, then re-fetches it so the row shows the cancelled state at the same
     * position.
     */
    final void cancelOrder(Context context, ProductOrderInfo orderInfo) {
        OrderSn orderSn = new OrderSn();
        orderSn.setOrderSn(orderInfo.getOrderSn());
        orderSn.setType(type == 1 ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name());
        final int index = list.indexOf(orderInfo);
        APIClient.getInstance().cancelOrder(orderSn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                if (fail) return;

                ZToast.alertDialog("取消成功");
                APIClient.getInstance().getOrder(orderSn, new ZCallBackWithFail<RespBody<ProductOrderInfo>>() {
                    @Override
                    public void callBack(RespBody<ProductOrderInfo> response) {
                        if (fail) return;

                        if (index >= 0) {
                            list.remove(orderInfo);
                            list.add(index, response.data);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Cancels an exchange request with the same request, re-fetch and replace flow as cancelOrder.
     */
    final void exchangeCancel(Context context, ProductOrderInfo orderInfo) {
        OrderSn orderSn = new OrderSn();
        orderSn.setOrderSn(orderInfo.getOrderSn());
        orderSn.setType(type == 1 ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name());
        final int index = list.indexOf(orderInfo);
        APIClient.getInstance().exchangeCancel(orderSn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody response) {
                if (fail) return;

                ZToast.alertDialog("取消成功");
                APIClient.getInstance().getOrder(orderSn, new ZCallBackWithFail<RespBody<ProductOrderInfo>>() {
                    @Override
                    public void callBack(RespBody<ProductOrderInfo> response) {
                        if (fail) return;

                        if (index >= 0) {
                            list.remove(orderInfo);
                            list.add(index, response.data);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Opens a private chat only for a logged-in user talking to someone else. Not logged in shows
     * a login prompt, and the user's own id shows a toast.
     */
    private void onClickChat(View v, final long userId, final String userName) {
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new OpenLoginClickListener(v));
            return;
        } else if (ZPreference.getUserId() == userId) {
            ZToast.toast("不能和自己聊天");
            return;
        } else {
            //start chat
            User currentUser = ZPreference.getUser();
            // When the chat client is not connected, it connects with the stored user's token and
            // opens the chat only on success. Errors and a bad token are only logged, so no chat
            // opens.
            if (RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                RongIM.connect(currentUser.getRcToken(), new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Logger.d("onSuccess" + s);
                        RongIM.getInstance().startPrivateChat(v.getContext(), String.valueOf(userId), userName);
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
                RongIM.getInstance().startPrivateChat(v.getContext(), String.valueOf(userId), userName);
            }
        }
    }

    /**
     * Builds the request from the order number and passes both the order and the click-time
     * position to the delete listener.
     */
    private void clickDelete(ProductOrderInfo orderInfo, int position) {
        final OrderSn orderSn = new OrderSn();
        orderSn.setOrderSn(orderInfo.getOrderSn());
        ZToast.showDialog("确认删除吗？", new DeleteBuyingOrderClickListener(this, orderSn, orderInfo, position));
    }

    /**
     * Treats continuing a refund as a payment with failType 2.
     */
    private void onClickRefundAgree(View v, ProductOrderInfo orderInfo) {
        continuePay(v, 2, orderInfo);
    }
}
