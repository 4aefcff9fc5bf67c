/*
 * Binds a list of ProductOrderInfo rows into order_item views for a RecyclerView and turns each
 * order's server-supplied action buttons into clickable TextViews. A tap either opens another
 * activity with the order as an extra, or shows a confirmation dialog whose listener calls a
 * method here that sends an APIClient request. Most of those requests, on success, fetch the order
 * again with getOrder, swap the fresh copy into list at the index captured before the request, and
 * call notifyDataSetChanged. The list and type fields are shared with the inner listener classes
 * and with package-level callbacks that edit list directly; type 1 is sent to the server as sell
 * and type 0 as buy.
 */
package com.bratelor.promise.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.ApplyRefundActivity;
import com.bratelor.promise.activity.ChooseDediveryActivity;
import com.bratelor.promise.activity.DediveryDetailActivity;
import com.bratelor.promise.activity.LoginActivity;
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
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.MyViewHolder> {

    /**
     * Rows in display order. setData appends to it, setDataByRefresh replaces it, and the action
     * callbacks here, in OrderCompleteRefreshCallback2 and in OrderRemoveCallback remove and
     * insert elements in place, so it has to be a mutable list; getItemCount treats null as empty.
     */
    public List<ProductOrderInfo> list = new ArrayList<>();
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Side of the trade this list shows: 1 makes each row show the buyer's name and is sent as the
     * sell transaction type, while 0 is sent as buy. It is also reported as the view type of every
     * row.
     */
    public int type;

    /**
     * Fallback divisor for the 吉羊 amount, read once when the adapter is built from the
     * CURRENCY_PRICE preference with 0.1 as default; the BigDecimal string constructor throws
     * NumberFormatException if the stored text is not a number.
     */
    BigDecimal currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));

    /**
     * Stores only the refresh layout and the type; the list starts empty and is filled by setData
     * or setDataByRefresh.
     */
    public OrderAdapter(SmartRefreshLayout smartRefreshLayout, int type) {
        this.smartRefreshLayout = smartRefreshLayout;
        this.type = type;
    }

    public OrderAdapter(SmartRefreshLayout smartRefreshLayout, int type, boolean flag) {
        this.smartRefreshLayout = smartRefreshLayout;
        this.type = type;
    }


    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the same
        // layout is used whatever viewType is.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        return myViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same value, so all holders are interchangeable when recycled.
        return type;
    }

    /**
     * Appends a page of orders after the current rows. If list is null it adopts the caller's list
     * object itself, so later edits by this adapter also show up in the caller's list. Either way
     * the whole view is redrawn.
     */
    public void setData(List<ProductOrderInfo> listD) {
        if (list != null) {
            list.addAll(listD);
        } else {
            list = listD;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with the caller's list object rather than a copy, so the remove and insert
     * calls made by the action callbacks change that same list. A null list shows no rows, since
     * getItemCount returns 0 for it.
     */
    public  void  setDataByRefresh(List<ProductOrderInfo> orderInfoList) {
        Logger.d("set order list: " + orderInfoList);
        list = orderInfoList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull OrderAdapter.MyViewHolder holder, int position) {

        // The position argument is used for the lookup. The
        // button click handlers below read the holder again at click time.
        int index = position;

        ProductOrderInfo orderInfo = list.get(index);

        // Chooses the tag, price styling and 吉羊 amount by order kind, testing isExchange, then
        // isTicket, then isDigiccy, so an order flagged as more than one kind gets the first
        // matching branch. Each branch sets the tag, the price color, the paint flags and
        // jiyangTv's visibility, because a recycled holder still carries the previous row's
        // values.
        if (orderInfo.isExchange()) {
            holder.priceTv.setTextColor(ZR.getColor(R.color.color_333333));
            holder.iconMardTv.setVisibility(View.VISIBLE);
            holder.iconMardTv.setText("诺券订单");
            // setFlags(0) clears every paint flag, not only strike-through, which undoes the
            // STRIKE_THRU_TEXT_FLAG a 吉羊 row may have left on this recycled view.
            holder.priceTv.getPaint().setFlags(0);
            holder.jiyangTv.setVisibility(View.GONE);
        } else if (orderInfo.isTicket()) {
            holder.priceTv.setTextColor(ZR.getColor(R.color.color_333333));
            holder.priceTv.getPaint().setFlags(0);
            holder.jiyangTv.setVisibility(View.GONE);
            holder.iconMardTv.setVisibility(View.VISIBLE);
            holder.iconMardTv.setText("交换订单");
        } else if (orderInfo.isDigiccy()) {
            holder.priceTv.setTextColor(ZR.getColor(R.color.color_999999));
            holder.iconMardTv.setVisibility(View.VISIBLE);
            holder.iconMardTv.setText("吉羊订单");
            holder.jiyangTv.setVisibility(View.VISIBLE);
            // The money price is greyed and struck through while jiyangTv shows the total
            // converted at a unit price.
            holder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Uses the order's own DigiccyPrice when it is present and above zero, otherwise
            // currentPrice. The quotient is rounded to 2 places half-even: a total fee of 12 at a
            // price of 3 shows 4.00, and 0.25 at 2 gives 0.125, which rounds to 0.12 because the
            // digit before the 5 is even.
            if (orderInfo.getDigiccyPrice() != null && orderInfo.getDigiccyPrice().compareTo(BigDecimal.ZERO) > 0) {
                holder.jiyangTv.setText(orderInfo.getTotalFee().divide(orderInfo.getDigiccyPrice(), 2, RoundingMode.HALF_EVEN).toPlainString());
            } else {
                // With the default currentPrice of 0.1, a total fee of 5 shows 50.00.
                holder.jiyangTv.setText(orderInfo.getTotalFee().divide(currentPrice, 2, RoundingMode.HALF_EVEN).toPlainString());
            }
        } else {
            holder.priceTv.setTextColor(ZR.getColor(R.color.color_333333));
            holder.priceTv.getPaint().setFlags(0);
            holder.jiyangTv.setVisibility(View.GONE);
            holder.iconMardTv.setVisibility(View.GONE);
        }

        // Unit price and quantity as one string, so a price of 9.90 and a quantity of 2 read ¥9.90
        // x2; both values are appended in their string form.
        holder.countTv.setText(new StringBuilder().append("¥").append(orderInfo.getProductPrice()).append(" x").append(orderInfo.getQuantity()).toString());

        // Tapping the upper part of the row opens RefundStatusctivity for this order, the same
        // screen the orderRefundDetail button opens, whatever the order's state.
        holder.aboveView.setOnClickListener(new OrderDetailClickListener2(this, orderInfo, holder));

        String imageUrl = orderInfo.getProductPic();
        Logger.d(orderInfo.toString() + "imageUrl: " + imageUrl);
        ZR.setImageViewWithoutPreview(holder.imageView, orderInfo.getProductPic());
        ZR.setCurrentMoney(holder.priceTv, orderInfo.getTotalFee());
        orderInfo.getState();

        holder.usernameTv.setText(orderInfo.getProductTitle());
        // For type 1 the row names the buyer, otherwise the seller, written as the name, a space,
        // the trust level and a trailing 诺, so a level of 5 ends in 5诺.
        holder.buyNameTv.setText(type == 1 ? new StringBuilder().append(orderInfo.getBuyerName()).append(" ").append(orderInfo.getBuyerTrustLevel()).append("诺").toString() : new StringBuilder().append(orderInfo.getSellerName()).append(" ").append(orderInfo.getSellerTrustLevel()).append("诺").toString());
        holder.serverStatusTv.setText(orderInfo.getStateName());

        // The status color arrives as text. Color.parseColor throws IllegalArgumentException for a
        // string it cannot parse; that is caught, and the text then keeps its current color, as it
        // also does when the value is empty.
        try {
            if (!StringUtil.isEmpty(orderInfo.getStateNameColor())) {
                holder.serverStatusTv.setTextColor(Color.parseColor(orderInfo.getStateNameColor()));
            }
        } catch (IllegalArgumentException e) {

        }


        // The inflater comes from the bottom bar's context so the buttons are inflated with that
        // context's theme.
        LayoutInflater inflater = (LayoutInflater) holder.bottomLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Buttons are rebuilt on every bind; the holder may come from another row, and without
        // this its old buttons would stay beside the new ones.
        holder.bottomLayout.removeAllViews();
        // One TextView per action button, in list order; an empty list leaves the bottom bar
        // empty. The size is read once before the loop.
        for (int i = 0, size = orderInfo.getActionButtons().size(); i < size; i++) {
            TextView newTv;
            OrderActionButton button = (OrderActionButton) orderInfo.getActionButtons().get(i);
            // isColor picks between the color_button and not_color_button layouts. Each is
            // inflated without attaching and then added explicitly, so it lands after the buttons
            // already added for this row.
            if (button.isColor()) {
                newTv = (TextView) inflater.inflate(R.layout.color_button, holder.bottomLayout, false);
            } else {
                newTv = (TextView) inflater.inflate(R.layout.not_color_button, holder.bottomLayout, false);
            }
            holder.bottomLayout.addView(newTv);
            newTv.setText(button.getName());
            // The listener captures this bind's orderInfo and holder, so a tap acts on the order
            // the row showed when it was bound. A key with no case below does nothing.
            newTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (button.getKey()) {
                        case orderContactSeller:
                            // The chat partner is always the seller, whichever side type shows.
                            onClickChat(holder.bottomLayout, orderInfo.getSellerId(), orderInfo.getSellerName());
                            break;
                        case orderContinuePay:
                            // Each dialog-backed case passes ZToast.showDialog a listener holding
                            // the adapter, the holder and the order; that listener then calls the
                            // matching adapter method, here continuePay with failType 1.
                            ZToast.showDialog("确认继续支付吗?", new OrderContinuePayListener(OrderAdapter.this, holder, orderInfo));
                            break;
                        case orderRepurchaseContinue:
                            continueRepurchase(holder.bottomLayout, orderInfo);
                            break;
                        case orderExchangeAgree:
                            ZToast.showDialog("确认同意交换吗?", new ExchangeAgreeClickListener(OrderAdapter.this, holder, orderInfo));
                            break;
                        case orderRefundRequested:
                            // A null context makes refund return without opening anything.
                            refund(holder.bottomLayout.getContext(), orderInfo);
                            break;
                        case orderConfirm:
                            orderConfirm(holder.bottomLayout.getContext(), orderInfo);
                            break;
                        case orderConfirmGoods:
                            orderConfirmGoods(holder.bottomLayout.getContext(), orderInfo);
                            break;
                        case orderContinueService:
                            // orderContinueService and orderStartService both go through
                            // startServer, which does nothing for ticket orders.
                            startServer(holder.bottomLayout.getContext(), orderInfo);
                            break;
                        case orderEndDelivery:
                            ZToast.showDialog("确认配送完成吗？", new OrderEndDeliverListener(OrderAdapter.this, holder, orderInfo));
                            break;
                        case orderCancel:
                            ZToast.showDialog("确认取消吗?", new OrderCancelListener(OrderAdapter.this, holder, orderInfo));
                            break;
                        case orderRepurchaseCancel:
                            ZToast.showDialog("确认取消吗？", new OrderRepurchaseFailListener(OrderAdapter.this, holder, orderInfo));
                            break;
                        case orderRefundCancel:
                            ZToast.showDialog("确认取消吗？", new RefundFailClickListener(OrderAdapter.this, holder, orderInfo));
                            break;
                        case orderRefundCancelRequested:
                            ZToast.showDialog("确认取消吗?", new OrderRefundCancelListener(OrderAdapter.this, holder, orderInfo));
                            break;
                        case orderExchangeCancelRequested:
                            ZToast.showDialog("确认取消吗?", new OrderExchangeCancelListener(OrderAdapter.this, holder, orderInfo));
                            break;
                        case orderRefundRefuse:
                            // After confirmation this only opens RefundDenyReasonActivity; no
                            // request is sent from here.
                            ZToast.showDialog("确认取消吗？", new OrderRefundDenyListener(OrderAdapter.this, holder, orderInfo));
                            break;
                        case orderExchangeRefuse:
                            ZToast.showDialog("确认取消吗？", new OrderExchangeDenyListener(OrderAdapter.this, holder, orderInfo));
                            break;
                        case orderStartService:
                            startServer(holder.bottomLayout.getContext(), orderInfo);
                            break;
                        case orderRefundDetail:
                            Intent intent6 = new Intent(v.getContext(), RefundStatusctivity.class);
                            intent6.putExtra("object", orderInfo);
                            v.getContext().startActivity(intent6);
                            break;

                        case orderRefundAgree:
                            refundAgree(holder.bottomLayout, orderInfo);
                            break;
                        case orderDelete:
                            // getAdapterPosition is read at tap time, not bind time, so it
                            // reflects moves since the bind; it is RecyclerView.NO_POSITION (-1)
                            // while the row is being removed.
                            clickDelete(orderInfo, holder.getAdapterPosition());
                            break;
                        case orderStartDelivery:
                            // The delivery, delivery detail and evaluation screens receive the
                            // order number as ORDER_SN; the detail and evaluation screens also get
                            // the whole order as object.
                            Intent intent = new Intent(holder.bottomLayout.getContext(), ChooseDediveryActivity.class);
                            intent.putExtra("ORDER_SN", orderInfo.getOrderSn());
                            holder.bottomLayout.getContext().startActivity(intent);
                            break;
                        case orderDeliveryDetail:
                            Intent intent1 = new Intent(holder.bottomLayout.getContext(), DediveryDetailActivity.class);
                            intent1.putExtra("ORDER_SN", orderInfo.getOrderSn());
                            intent1.putExtra("object", orderInfo);
                            holder.bottomLayout.getContext().startActivity(intent1);
                            break;
                        case orderEvaluation:
                            Intent intent2 = new Intent(holder.bottomLayout.getContext(), PublishProductCommentActivity.class);
                            intent2.putExtra("ORDER_SN", orderInfo.getOrderSn());
                            intent2.putExtra("object", orderInfo);
                            holder.bottomLayout.getContext().startActivity(intent2);
                            break;

                        case orderRefundContinue:
                            // orderRefundContinue reuses the payment path with failType 2, where
                            // orderContinuePay passes 1.
                            onClickRefundAgree(holder.bottomLayout, orderInfo);
                            break;
                        case orderRepurchased:
                            // orderRepurchased differs from orderRepurchaseContinue only by
                            // sending the MY_BROADCAST2 broadcast before the payment screen opens.
                            repurchase(holder.bottomLayout, orderInfo);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Shows StartServerDialog for non-ticket orders; when the dialog calls back, the order is
     * fetched again and swapped into list. The index is taken when the dialog calls back, not when
     * the button was tapped, so if the order has left list by then it is -1 and only a redraw
     * happens.
     */
    private void startServer(Context context, final ProductOrderInfo orderInfo) {

        if (orderInfo.isTicket()) {
            return;
        }

        new StartServerDialog(context, orderInfo, new StartServerDialog.OperatorCallBack() {
            @Override
            public void callback() {
                OrderSn sn = new OrderSn();
                sn.setOrderSn(orderInfo.getOrderSn());
                sn.setType(type == 1 ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name());
                final int index = list.indexOf(orderInfo);
                APIClient.getInstance().getOrder(sn, new ZCallBackWithFail<RespBody<ProductOrderInfo>>() {
                    @Override
                    public void callBack(RespBody<ProductOrderInfo> responseBody) {
                        if (fail) {
                            return;
                        }
                        // With rows A, B, C and B at index 1, removing B gives A, C and inserting
                        // the fresh copy at 1 gives A, B', C. Any exception from this or from the
                        // redraw is caught and the callback just returns.
                        try {
                            if (index >= 0) {
                                list.remove(orderInfo);
                                list.add(index, responseBody.data);
                            }
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            return;
                        }
                    }
                });
            }
        }).show();
    }

    /**
     * The request body is built now, but its transaction type is set only when the confirmation is
     * accepted, in DeleteOrderClickListener.
     */
    private void clickDelete(final ProductOrderInfo orderInfo, final int position) {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderInfo.getOrderSn());
        ZToast.showDialog("确认删除吗？", new DeleteOrderClickListener(this, sn, orderInfo, position));
    }

    private void onClickRefundAgree(View view, ProductOrderInfo orderInfo) {
        continuePay(view, 2, orderInfo);
    }

    /**
     * Routes to the payment screen by order kind: 吉羊 orders go to PayCreditsActivity and all
     * others to MyZJPayMethodActivity. Both get the order as order and failType, which the callers
     * here set to 1 for a continued payment and 2 for a continued refund.
     */
    final void continuePay(View view, int failType, ProductOrderInfo orderInfo) {
        if (orderInfo.isDigiccy()) {
            Intent intent = new Intent(view.getContext(), PayCreditsActivity.class);
            intent.putExtra("order", orderInfo);
            intent.putExtra("failType", failType);
            view.getContext().startActivity(intent);
        } else {
            Intent intent = new Intent(view.getContext(), MyZJPayMethodActivity.class);
            intent.putExtra("order", orderInfo);
            intent.putExtra("failType", failType);
            view.getContext().startActivity(intent);
        }
    }


    /**
     * Asks the server to repurchase, then opens MyZJPayMethodActivity with the returned
     * OrderResponse, not the original ProductOrderInfo, and failType 1; a failed call opens
     * nothing. The order kind is not checked here, unlike in continuePay.
     */
    private void continueRepurchase(View view, final ProductOrderInfo orderInfo) {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderInfo.getOrderSn());
        APIClient.getInstance().repurchase(sn, new ZCallBackWithProgress<RespBody<OrderResponse>>() {
            @Override
            public void callBack(RespBody<OrderResponse> responseBody) {
                if (fail) return;
                OrderResponse data = responseBody.data;
                Intent intent = new Intent(view.getContext(), MyZJPayMethodActivity.class);
                intent.putExtra("order", data);
                intent.putExtra("failType", 1);
                view.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Opens a RongIM private chat with the given user, whose id is passed as a string. A user who
     * is not logged in gets a login prompt, and chatting with one's own id only shows a toast.
     */
    private void onClickChat(View view, final long userId, final String userName) {
        //检查是否登陆
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new LoginButtonListener(view));
            return;
        }

        //检查聊天目标是否是本人
        if (ZPreference.getUserId() == userId) {
            ZToast.toast("不能和自己聊天");
            return;
        }

        final User user = ZPreference.getUser();
        //创建连接
        if (RongIMClient.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            RongIM.connect(user.getRcToken(), new RongIMClient.ConnectCallback() {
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
                    Logger.d("onSuccess" + s);
                    RongIM.getInstance().startPrivateChat(view.getContext(), String.valueOf(userId), userName);
                }
            });
        } else {
            RongIM.getInstance().startPrivateChat(view.getContext(), String.valueOf(userId), userName);
        }


    }

    /**
     * Captures the order's position now; once the dialog is confirmed, ConfirmOrderClickListener
     * sends orderConfirm with that index.
     */
    private void orderConfirmGoods(Context context, ProductOrderInfo orderInfo) {
        final int index = list.indexOf(orderInfo);
        ZToast.showDialog("您确认已经收到所购商品吗?", new ConfirmOrderClickListener(this, orderInfo, index));

    }


    /**
     * Sends exchangeAgree, toasts on success, then fetches the order and replaces it at the index
     * captured before the first request. If either call fails the list is unchanged; if the order
     * was not in list the index is -1 and only a redraw happens.
     */
    final void exchangeAgree(Context context, ProductOrderInfo orderInfo) {
        final OrderSn sn = new OrderSn();
        sn.setOrderSn(orderInfo.getOrderSn());
        sn.setType(type == 1 ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name());
        final int index = list.indexOf(orderInfo);
        // The extra final reference lets the nested refresh callback name the original order
        // object it must remove.
        final ProductOrderInfo orderInfo1 = orderInfo;
        APIClient.getInstance().exchangeAgree(sn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody responseBody) {
                if (fail) return;
                ZToast.toast("同意成功");
                APIClient.getInstance().getOrder(sn, new ZCallBackWithFail<RespBody<ProductOrderInfo>>() {
                    @Override
                    public void callBack(RespBody<ProductOrderInfo> responseBody) {
                        if (fail) {
                            return;
                        }
                        if (index >= 0) {
                            list.remove(orderInfo1);
                            list.add(index, responseBody.data);
                        }
                        notifyDataSetChanged();
                    }

                });
            }
        });

    }

    /**
     * Chooses the confirmation path by the requested amount: zero or less shows a plain dialog
     * whose listener calls doneServer, while a positive amount hands the order to
     * ConfirmServerDialog. For example 0 goes to the dialog and 10 to ConfirmServerDialog.
     */
    private void orderConfirm(Context context, ProductOrderInfo orderInfo) {
        final int index = list.indexOf(orderInfo);
        if (orderInfo.getRequestedAmount().compareTo(BigDecimal.ZERO) <= 0) {
            ZToast.showDialog("您确认卖家已完成您所购服务吗?", new ConfirmOrderClickListener2(this, orderInfo, index));
        } else {
            new ConfirmServerDialog(context, orderInfo).show();
        }

    }


    /**
     * Ends a delivery, toasts, then refreshes the row in the same way as exchangeAgree; the first
     * request uses ZCallBackWithProgress and the refresh uses ZCallBackWithFail.
     */
    final void orderEndDeliver(Context context, final ProductOrderInfo orderInfo) {

        final int index = list.indexOf(orderInfo);
        final OrderSn sn = new OrderSn();
        sn.setOrderSn(orderInfo.getOrderSn());
        sn.setType(type == 1 ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name());
        APIClient.getInstance().orderEndDeliver(sn, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody responseBody) {
                if (fail) {
                    return;
                }
                ZToast.toast("订单完成");
                APIClient.getInstance().getOrder(sn, new ZCallBackWithFail<RespBody<ProductOrderInfo>>() {
                    @Override
                    public void callBack(RespBody<ProductOrderInfo> responseBody) {
                        if (fail) {
                            return;
                        }
                        if (index >= 0) {
                            list.remove(orderInfo);
                            list.add(index, responseBody.data);
                        }
                        notifyDataSetChanged();

                    }

                });
            }
        });
    }

    /**
     * Same repurchase request and payment screen as continueRepurchase, with a MY_BROADCAST2
     * broadcast sent first on success.
     */
    private void repurchase(View view, ProductOrderInfo orderInfo) {
        final OrderSn sn = new OrderSn();
        sn.setOrderSn(orderInfo.getOrderSn());
        APIClient.getInstance().repurchase(sn, new ZCallBackWithProgress<RespBody<OrderResponse>>() {
            @Override
            public void callBack(RespBody<OrderResponse> responseBody) {
                if (fail) {
                    return;
                }
                sentBroadCast(view.getContext());
                OrderResponse data = responseBody.data;
                Intent intent = new Intent(view.getContext(), MyZJPayMethodActivity.class);
                intent.putExtra("order", data);
                intent.putExtra("failType", 1);
                view.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Only opens RefundRequestDetailActivity with the order as object; no request is sent here.
     */
    private void refundAgree(View view, ProductOrderInfo orderInfo) {
        Intent intent = new Intent(view.getContext(), RefundRequestDetailActivity.class);
        intent.putExtra("object", orderInfo);
        view.getContext().startActivity(intent);
    }

    private void refund(Context context, ProductOrderInfo orderInfo) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ApplyRefundActivity.class);
        intent.putExtra("object", orderInfo);
        context.startActivity(intent);
    }

    /**
     * Unlike the refreshing actions, this callback does not test fail; it sends MY_BROADCAST2
     * whenever it is called and does not touch list.
     */
    final void refundFail(final Context context, String orderSn) {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderSn);
        APIClient.getInstance().refundFail(sn, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody responseBody) {
                sentBroadCast(context);
            }
        });
    }

    /**
     * Same request, alert, getOrder and replace sequence as cancelOrder, with exchangeDeny as the
     * first request.
     */
    final void exchangeDeny(Context context, final ProductOrderInfo orderInfo) {
        final OrderSn sn = new OrderSn();
        sn.setOrderSn(orderInfo.getOrderSn());
        sn.setType(type == 1 ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name());
        final int index = list.indexOf(orderInfo);
        APIClient.getInstance().exchangeDeny(sn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody responseBody) {
                if (fail) {
                    return;
                }
                ZToast.alertDialog("取消成功");
                APIClient.getInstance().getOrder(sn, new ZCallBackWithFail<RespBody<ProductOrderInfo>>() {
                    @Override
                    public void callBack(RespBody<ProductOrderInfo> responseBody) {
                        if (fail) {
                            return;
                        }
                        if (index >= 0) {
                            list.remove(orderInfo);
                            list.add(index, responseBody.data);
                        }
                        notifyDataSetChanged();
                    }

                });
            }
        });
    }

    /**
     * Opens the refund deny reason screen with the order as object; no request is sent here.
     */
    final void refundDeny(Context context, ProductOrderInfo orderInfo) {
        Intent intent = new Intent(context, RefundDenyReasonActivity.class);
        intent.putExtra("object", orderInfo);
        context.startActivity(intent);
    }

    /**
     * Like refundFail, the callback sends MY_BROADCAST2 without testing fail and leaves list as it
     * is.
     */
    final void repurchaseFail(final Context context, String orderSn) {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(orderSn);
        APIClient.getInstance().repurchaseFail(sn, new ZCallBackWithProgress<RespBody<OrderResponse>>() {
            @Override
            public void callBack(RespBody<OrderResponse> responseBody) {
                sentBroadCast(context);
            }
        });
    }

    /**
     * Same flow as cancelOrder with refundCancel as the first request and a different success
     * alert.
     */
    final void refundCancel(final Context context, final ProductOrderInfo orderInfo) {
        final OrderSn sn = new OrderSn();
        sn.setOrderSn(orderInfo.getOrderSn());
        sn.setType(type == 1 ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name());
        final int index = list.indexOf(orderInfo);
        APIClient.getInstance().refundCancel(sn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody responseBody) {
                if (fail) {
                    return;
                }
                ZToast.alertDialog("取消退款成功");
                APIClient.getInstance().getOrder(sn, new ZCallBackWithFail<RespBody<ProductOrderInfo>>() {
                    @Override
                    public void callBack(RespBody<ProductOrderInfo> responseBody) {
                        if (fail) {
                            return;
                        }
                        if (index >= 0) {
                            list.remove(orderInfo);
                            list.add(index, responseBody.data);
                        }
                        notifyDataSetChanged();
                    }

                });
            }
        });
    }

    /**
     * Cancels the order with the transaction type taken from type, shows an alert, then fetches
     * the order and puts the fresh copy at the index taken before the cancel request. A failure of
     * either call stops the sequence at that point.
     */
    final void cancelOrder(final Context context, final ProductOrderInfo orderInfo) {
        final OrderSn sn = new OrderSn();
        sn.setOrderSn(orderInfo.getOrderSn());
        sn.setType(type == 1 ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name());
        final int index = list.indexOf(orderInfo);
        APIClient.getInstance().cancelOrder(sn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody responseBody) {
                if (fail) {
                    return;
                }
                ZToast.alertDialog("取消成功");
                APIClient.getInstance().getOrder(sn, new ZCallBackWithFail<RespBody<ProductOrderInfo>>() {
                    @Override
                    public void callBack(RespBody<ProductOrderInfo> responseBody) {
                        if (fail) {
                            return;
                        }
                        if (index >= 0) {
                            list.remove(orderInfo);
                            list.add(index, responseBody.data);
                        }
                        notifyDataSetChanged();
                    }

                });
            }
        });
    }

    /**
     * Same flow as cancelOrder with exchangeCancel as the first request.
     */
    final void exchangeCancel(final Context context, final ProductOrderInfo orderInfo) {
        final OrderSn sn = new OrderSn();
        sn.setOrderSn(orderInfo.getOrderSn());
        sn.setType(type == 1 ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name());
        final int index = list.indexOf(orderInfo);
        APIClient.getInstance().exchangeCancel(sn, new ZCallBackWithFail<RespBody>() {
            @Override
            public void callBack(RespBody responseBody) {
                if (fail) {
                    return;
                }
                ZToast.alertDialog("取消成功");
                APIClient.getInstance().getOrder(sn, new ZCallBackWithFail<RespBody<ProductOrderInfo>>() {
                    @Override
                    public void callBack(RespBody<ProductOrderInfo> responseBody) {
                        if (fail) {
                            return;
                        }
                        if (index >= 0) {
                            list.remove(orderInfo);
                            list.add(index, responseBody.data);
                        }
                        notifyDataSetChanged();
                    }

                });
            }
        });
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks each child view up once per holder so binding does not search the view tree again on
     * every row.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView jiyangTv;
        TextView iconMardTv;
        LinearLayout bottomLayout;
        TextView countTv;
        View aboveView;
        TextView priceTv;
        TextView serverStatusTv;
        TextView buyNameTv;
        TextView trustGradeTv;
        ImageView imageView;
        TextView usernameTv;
        TextView publishTimeTv;

        public MyViewHolder(View view) {
            super(view);
            countTv = view.findViewById(R.id.count_tv);
            iconMardTv = view.findViewById(R.id.icon_mark_tag);
            bottomLayout = view.findViewById(R.id.bottom_layout);
            aboveView = view.findViewById(R.id.above_layout);
            priceTv = view.findViewById(R.id.price_tv);
            serverStatusTv = view.findViewById(R.id.server_tv);
            buyNameTv = view.findViewById(R.id.buyer_name_tv);
            trustGradeTv = view.findViewById(R.id.trust_grade_tv);
            imageView = view.findViewById(R.id.user_icon_iv);
            usernameTv = view.findViewById(R.id.user_name_tv);
            publishTimeTv = view.findViewById(R.id.public_time_tv);
            jiyangTv = view.findViewById(R.id.jiyang_tv);

        }

    }

    /**
     * Opens LoginActivity using the context of the row view it was given rather than the clicked
     * view.
     */
    private static class LoginButtonListener implements View.OnClickListener {
        private final View view;

        LoginButtonListener(View anchorView) {
            super();
            view = anchorView;
        }

        @Override
        public void onClick(View clicked) {
            view.getContext().startActivity(new Intent(view.getContext(), LoginActivity.class));
        }
    }

    /*
    删除成功后从列表中删除它
     */
    private class DeleteOrderClickListener implements View.OnClickListener {
        private final OrderAdapter adapter;
        private final OrderSn sn;
        private final ProductOrderInfo orderInfo;
        private final int position;

        DeleteOrderClickListener(OrderAdapter orderAdapter, OrderSn orderSn, ProductOrderInfo productOrderInfo, int p) {
            super();
            adapter = orderAdapter;
            sn = orderSn;
            orderInfo = productOrderInfo;
            position = p;
        }

        /**
         * The transaction type is filled in only now, from adapter.type, before deleteOrder is
         * sent; OrderRemoveCallback gets the order and the position taken at tap time.
         */
        @Override
        public void onClick(View view) {
            sn.setType(adapter.type == 1 ? CONST.TransactionType.sell.name() : CONST.TransactionType.buy.name());
            APIClient.getInstance().deleteOrder(sn, new OrderRemoveCallback(adapter, orderInfo, position));
        }
    }

    /**
     * Each confirmation listener below keeps the holder and reads holder.bottomLayout's context
     * only when clicked, then calls the matching adapter method.
     */
    private class ExchangeAgreeClickListener implements View.OnClickListener {
        private final OrderAdapter adapter;
        final ProductOrderInfo orderInfo;
        final MyViewHolder holder;

        ExchangeAgreeClickListener(OrderAdapter orderAdapter, MyViewHolder myViewHolder, ProductOrderInfo productOrderInfo) {
            super();
            adapter = orderAdapter;
            orderInfo = productOrderInfo;
            holder = myViewHolder;
        }

        @Override
        public void onClick(View view) {
            adapter.exchangeAgree(holder.bottomLayout.getContext(), orderInfo);
        }
    }

    /**
     * Hands the order to cancelOrder, which refreshes the row after a successful cancel.
     */
    private class OrderCancelListener implements View.OnClickListener {
        private final OrderAdapter adapter;
        final MyViewHolder holder;
        final ProductOrderInfo orderInfo;

        OrderCancelListener(OrderAdapter orderAdapter, MyViewHolder myViewHolder, ProductOrderInfo productOrderInfo) {
            super();
            adapter = orderAdapter;
            holder = myViewHolder;
            orderInfo = productOrderInfo;
        }

        @Override
        public void onClick(View view) {
            adapter.cancelOrder(holder.bottomLayout.getContext(), orderInfo);
        }
    }

    /**
     * Continues payment with failType 1 through continuePay, which picks the screen by order kind.
     */
    private class OrderContinuePayListener implements View.OnClickListener {
        private final OrderAdapter adapter;
        final ProductOrderInfo orderInfo;
        final MyViewHolder holder;

        OrderContinuePayListener(OrderAdapter orderAdapter, MyViewHolder myViewHolder, ProductOrderInfo productOrderInfo) {
            super();
            adapter = orderAdapter;
            orderInfo = productOrderInfo;
            holder = myViewHolder;
        }

        @Override
        public void onClick(View view) {
            adapter.continuePay(holder.bottomLayout, 1, orderInfo);
        }
    }

    private class OrderDetailClickListener2 implements View.OnClickListener {
        private final OrderAdapter adapter;
        final ProductOrderInfo orderInfo;
        final MyViewHolder holder;

        OrderDetailClickListener2(OrderAdapter orderAdapter, ProductOrderInfo productOrderInfo, MyViewHolder myViewHolder) {
            super();
            adapter = orderAdapter;
            orderInfo = productOrderInfo;
            holder = myViewHolder;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(view.getContext(), RefundStatusctivity.class);
            intent.putExtra("object", orderInfo);
            view.getContext().startActivity(intent);
        }
    }

    /**
     * Hands the order to exchangeCancel, which refreshes the row after success.
     */
    private class OrderExchangeCancelListener implements View.OnClickListener {
        private final OrderAdapter adapter;
        final MyViewHolder holder;
        final ProductOrderInfo orderInfo;

        OrderExchangeCancelListener(OrderAdapter orderAdapter, MyViewHolder myViewHolder, ProductOrderInfo productOrderInfo) {
            super();
            adapter = orderAdapter;
            holder = myViewHolder;
            orderInfo = productOrderInfo;
        }

        @Override
        public void onClick(View view) {
            adapter.exchangeCancel(holder.bottomLayout.getContext(), orderInfo);
        }
    }

    /**
     * Hands the order to exchangeDeny, which refreshes the row after success.
     */
    private class OrderExchangeDenyListener implements View.OnClickListener {
        private final OrderAdapter adapter;
        final MyViewHolder holder;
        final ProductOrderInfo orderInfo;

        OrderExchangeDenyListener(OrderAdapter orderAdapter, MyViewHolder myViewHolder, ProductOrderInfo productOrderInfo) {
            super();
            adapter = orderAdapter;
            holder = myViewHolder;
            orderInfo = productOrderInfo;
        }

        @Override
        public void onClick(View view) {
            adapter.exchangeDeny(holder.bottomLayout.getContext(), orderInfo);
        }
    }

    /**
     * Opens the deny reason screen through refundDeny; no request is sent.
     */
    private class OrderRefundDenyListener implements View.OnClickListener {
        private final OrderAdapter adapter;
        final MyViewHolder holder;
        final ProductOrderInfo orderInfo;

        OrderRefundDenyListener(OrderAdapter orderAdapter, MyViewHolder myViewHolder, ProductOrderInfo productOrderInfo) {
            super();
            adapter = orderAdapter;
            holder = myViewHolder;
            orderInfo = productOrderInfo;
        }

        @Override
        public void onClick(View view) {
            adapter.refundDeny(holder.bottomLayout.getContext(), orderInfo);
        }
    }

    /**
     * Passes only the order number, since repurchaseFail neither needs an index nor refreshes the
     * row.
     */
    private class OrderRepurchaseFailListener implements View.OnClickListener {
        private final OrderAdapter adapter;
        final MyViewHolder holder;
        final ProductOrderInfo orderInfo;

        OrderRepurchaseFailListener(OrderAdapter orderAdapter, MyViewHolder myViewHolder, ProductOrderInfo productOrderInfo) {
            super();
            adapter = orderAdapter;
            holder = myViewHolder;
            orderInfo = productOrderInfo;
        }

        @Override
        public void onClick(View view) {
            adapter.repurchaseFail(holder.bottomLayout.getContext(), orderInfo.getOrderSn());
        }
    }

    /**
     * Hands the order to refundCancel, which refreshes the row after success.
     */
    private class OrderRefundCancelListener implements View.OnClickListener {
        private final OrderAdapter adapter;
        final MyViewHolder holder;
        final ProductOrderInfo orderInfo;

        OrderRefundCancelListener(OrderAdapter orderAdapter, MyViewHolder myViewHolder, ProductOrderInfo productOrderInfo) {
            super();
            adapter = orderAdapter;
            holder = myViewHolder;
            orderInfo = productOrderInfo;
        }

        @Override
        public void onClick(View view) {
            adapter.refundCancel(holder.bottomLayout.getContext(), orderInfo);
        }
    }

    /**
     * Passes only the order number to refundFail, which broadcasts when its request returns.
     */
    private class RefundFailClickListener implements View.OnClickListener {
        private final OrderAdapter adapter;
        final MyViewHolder holder;
        final ProductOrderInfo orderInfo;

        RefundFailClickListener(OrderAdapter orderAdapter, MyViewHolder myViewHolder, ProductOrderInfo productOrderInfo) {
            super();
            adapter = orderAdapter;
            holder = myViewHolder;
            orderInfo = productOrderInfo;
        }

        @Override
        public void onClick(View view) {
            adapter.refundFail(holder.bottomLayout.getContext(), orderInfo.getOrderSn());
        }
    }

    /**
     * Here type 0 is sent as buy and any other value as sell, which agrees with the rest of the
     * adapter for types 0 and 1. The index was taken when the button was tapped, before the dialog
     * appeared.
     */
    private class ConfirmOrderClickListener2 implements View.OnClickListener {
        private final OrderAdapter adapter;
        private final int index;
        private final ProductOrderInfo orderInfo;

        ConfirmOrderClickListener2(OrderAdapter orderAdapter, ProductOrderInfo productOrderInfo, int i) {
            super();
            adapter = orderAdapter;
            orderInfo = productOrderInfo;
            index = i;
        }

        @Override
        public void onClick(View view) {
            OrderSn sn = new OrderSn();
            sn.setOrderSn(orderInfo.getOrderSn());
            sn.setType(adapter.type == 0 ? CONST.TransactionType.buy.name() : CONST.TransactionType.sell.name());
            // OrderCompleteCallback2 carries the adapter, the request, the index and the order so
            // that its follow-up refresh can replace this row.
            APIClient.getInstance().doneServer(sn, new OrderCompleteCallback2(adapter, sn, index, orderInfo));
        }
    }

    /**
     * Hands the order to orderEndDeliver, which toasts and refreshes the row after success.
     */
    private class OrderEndDeliverListener implements View.OnClickListener {
        private final OrderAdapter adapter;
        final ProductOrderInfo orderInfo;
        final MyViewHolder holder;

        OrderEndDeliverListener(OrderAdapter orderAdapter, MyViewHolder myViewHolder, ProductOrderInfo productOrderInfo) {
            super();
            adapter = orderAdapter;
            orderInfo = productOrderInfo;
            holder = myViewHolder;
        }

        @Override
        public void onClick(View view) {
            adapter.orderEndDeliver(holder.bottomLayout.getContext(), orderInfo);
        }
    }

    private class ConfirmOrderClickListener implements View.OnClickListener {
        private final OrderAdapter adapter;
        private final int index;
        private final ProductOrderInfo orderInfo;

        ConfirmOrderClickListener(OrderAdapter orderAdapter, ProductOrderInfo productOrderInfo, int i) {
            super();
            adapter = orderAdapter;
            orderInfo = productOrderInfo;
            index = i;
        }

        @Override
        public void onClick(View view) {
            OrderSn sn = new OrderSn();
            sn.setOrderSn(orderInfo.getOrderSn());
            sn.setType(adapter.type == 0 ? CONST.TransactionType.buy.name() : CONST.TransactionType.sell.name());
            // OrderConfirmCallback receives the same four values that ConfirmOrderClickListener2
            // gives OrderCompleteCallback2.
            APIClient.getInstance().orderConfirm(sn, new OrderConfirmCallback(adapter, sn, index, orderInfo));
        }
    }

    /**
     * Sends a local broadcast with action android.intent.action.MY_BROADCAST2 and a msg extra;
     * LocalBroadcastManager delivers it only to receivers registered in this process. A null
     * context sends nothing.
     */
    private void sentBroadCast(Context context) {
        if (context != null) {
            Logger.d("sent broad cast 2");
            Intent intent = new Intent("android.intent.action.MY_BROADCAST2");
            intent.putExtra("msg", "hello receiver.");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }


}
