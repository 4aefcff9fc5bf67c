/*
 * Runs a checkout screen that pays an order partly or wholly with 诺券 tickets and routes any
 * remainder to a bank card, WeChat, Alipay or wallet flow. onCreate binds views and calls setData,
 * which takes the order from the intent or creates one through newOrder; either way setUiData then
 * runs loadTickets, which picks the first ticket and calls setTicket. The plus and minus buttons
 * change ticketNumberUsed through updateNumber, which recomputes the remaining amount and shows
 * the pay-method area only while something is still owed. onClickConfirm reads the four checked
 * flags to choose a channel, or calls payTrust when tickets cover the whole fee. All methods share
 * newOrderResponse, selectTrustTicket, ticketNumberUsed, limit and hasTicket, so the order and
 * ticket must be loaded before any pay action.
 */
package com.bratelor.promise.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithNormalProgress;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.GetPayTrustTicketsRequestParameter;
import com.bratelor.promise.server.req.NewOrderRequestParameter;
import com.bratelor.promise.server.req.OrderProductItem;
import com.bratelor.promise.server.req.zj.ZJOrderPayReq;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.TrustTicketsResponse;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJOrderPayZjRsp;
import com.bratelor.promise.server.resp.zj.ZJPayBalanceRsp;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NumberFormatUtil;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.bratelor.promise.util.alipay.PayResult;
import com.bratelor.promise.view.ZAppBarLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZJPayMethodActivity extends BaseActivity {


    /**
     * The message.what value that mHandler treats as a payment result; other values are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.currency_number)
    TextView currency_nubmer;
    @BindView(R.id.remain_pay_tv)
    TextView remainPayTv;
    @BindView(R.id.trust_ticket_info_tv)
    TextView trustTicketTitle;
    @BindView(R.id.ticket_level_info_tv)
    TextView trustTicketUserLevelTv;
    @BindView(R.id.avatar_iv)
    ImageView trustTicketUserIcon;
    @BindView(R.id.trust_value_tv)
    TextView trustTicketValueTv;
    @BindView(R.id.trust_value_tv2)
    TextView trustTicketValueTv2;
    @BindView(R.id.ticket_time_tv)
    TextView trustTicketTimeTv;
    @BindView(R.id.trust_vertical_info_tv)
    TextView trustVerticalTv;
    @BindView(R.id.trust_layout)
    View trustLayout;
    @BindView(R.id.increase_button)
    View increaseButton;
    @BindView(R.id.reduce_button)
    View reduceButton;
    @BindView(R.id.purchase_number)
    TextView trustTicketNumberTv;
    @BindView(R.id.trust_value_number)
    TextView trustValueTv;
    @BindView(R.id.wallet_tv)
    TextView walletTv;
    @BindView(R.id.app_bar)
    ZAppBarLayout appBarLayout;
    @BindView(R.id.ticket_title_tv)
    TextView selectTicketTitleTv;
    @BindView(R.id.ali_iv)
    AppCompatRadioButton aliIv;
    @BindView(R.id.we_iv)
    AppCompatRadioButton weIv;
    @BindView(R.id.bank_iv)
    AppCompatRadioButton bankIv;
    @BindView(R.id.wallet_iv)
    AppCompatRadioButton walletIv;
    @BindView(R.id.wallet_layout)
    View walletLayout;
    @BindView(R.id.bank_layout)
    View bankLayout;
    @BindView(R.id.pay_layout)
    View payLayout;
    /**
     * 当前订单
     */
    public OrderResponse newOrderResponse;
    /**
     * Read from the "failType" extra in setData, defaulting to 0.
     */
    public int failType;

    /**
     * View id of the pay-method row clicked last, or -1 when none is selected; onClickPayMethod
     * and updateIconSelected compare against it.
     */
    int check = -1;
    /**
     * 选择某张诺券购买
     */
    TrustTicketsResponse selectTrustTicket;
    /**
     * These four flags mirror the radio buttons, and at most one is true after onClickPayMethod;
     * onClickConfirm checks them in bank, WeChat, Alipay, wallet order.
     */
    boolean aliPayChecked;
    boolean wechatPayChecked;
    boolean bankPayChecked;
    boolean walletPayChecked;
    /**
     * Count of selected tickets applied to the order; setTicket and setDataWhenNoTicket reset it
     * to 1, and updateNumber keeps it within 1..limit.
     */
    long ticketNumberUsed = 1;
    /**
     * Upper bound on ticketNumberUsed, computed in setTicket as the smaller of how many whole
     * tickets fit into the fee and the ticket's getCanExchange().
     */
    long limit;

    /**
     * List from the last successful loadTickets; onClickTrustTickets passes it to the picker and
     * onActivityResult indexes into it.
     */
    ArrayList<TrustTicketsResponse> trustList;
    /**
     * Quantity for a newly created order, read from the "ITEM_NUMBER" extra in newOrder (0 when
     * absent).
     */
    public long itemNumber;
    /**
     * Set in onCreate from "currentAddressId"; newOrder sends it only when it is positive.
     */
    long addressId;

    /**
     * Read once when the activity object is built; setTicket uses its avatar and real name.
     */
    User user = ZPreference.getUser();
    /**
     * 商品sku
     */
    String skuCode;
    public long productId;

    /**
     * Set by onClickConfirm before a channel is started so that onResume sends the user to the
     * order list when they come back.
     */
    boolean paying;
    /**
     * 当前有无可用诺券
     */
    boolean hasTicket;
    /**
     * Wallet balance from loadWallet; stays null until that call succeeds.
     */
    private ZJPayBalanceRsp payecoMemberDetailInfoRsp;
    /**
     * Released in onDestroy when it is non-null.
     */
    IWXAPI iwxapi;

    /**
     * Clears all four pay flags and radio buttons; the id argument is not read, so every method is
     * cleared whatever was clicked.
     */
    private void disSelectLast(int id) {
        aliPayChecked = false;
        aliIv.setChecked(false);

        weIv.setChecked(false);
        wechatPayChecked = false;

        bankIv.setChecked(false);
        bankPayChecked = false;

        walletIv.setChecked(false);
        walletPayChecked = false;
    }

    /**
     * Fetches the wallet balance and writes it into the wallet row label; on failure or null data
     * the label is left unchanged.
     */
    private void loadWallet() {
        APIClient.getInstance().zjBalance(new ZCallBackWithFail<RespBody<ZJPayBalanceRsp>>() {
            @Override
            public void callBack(RespBody<ZJPayBalanceRsp> resp) {

                if (fail)
                    return;
                payecoMemberDetailInfoRsp = resp.data;

                if (payecoMemberDetailInfoRsp != null) {
                    // The usable amount is scaled to two places with HALF_EVEN, so 12.345 becomes
                    // 12.34 and 12.355 becomes 12.36.
                    walletTv.setText(new StringBuilder("钱包支付 (余额:¥")
                            .append(ZR.getMoneyString(payecoMemberDetailInfoRsp.getUse().setScale(2, RoundingMode.HALF_EVEN))).append(")").toString());
                }
            }
        });
    }

    /**
     * Creates a single-item order from the intent extras and the skuCode and productId set earlier
     * in setData. On failure the screen toasts and closes; on success the order is stored and
     * setUiData loads tickets for it.
     */
    private void newOrder() {
        Intent intent = getIntent();
        NewOrderRequestParameter parameter = new NewOrderRequestParameter();
        parameter.setMessage(intent.getStringExtra("COMMENTS"));
        ArrayList<OrderProductItem> orderProductItems = new ArrayList<>();
        OrderProductItem item = new OrderProductItem();
        item.setSkuCode(skuCode);
        itemNumber = intent.getLongExtra("ITEM_NUMBER", 0);
        item.setProductId(productId);
        item.setQuantity(itemNumber);
        orderProductItems.add(item);

        // A zero or negative id leaves the address unset on the request.
        if (addressId > 0) {
            parameter.setAddressId(addressId);
        }

        parameter.setProducts(orderProductItems);
        APIClient.getInstance().newOrderRequest(parameter, new ZCallBackWithProgress<RespBody<OrderResponse>>() {
            @Override
            public void callBack(RespBody<OrderResponse> newOrderResponse) {
                if (fail) {
                    ZToast.toast("下单失败");
                    finish();
                } else {
                    // The lambda parameter shadows the field of the same name, so the qualified
                    // this is needed to store into the activity.
                    ZJPayMethodActivity.this.newOrderResponse = newOrderResponse.data;
                    setUiData();
                }
            }
        });
    }

    /**
     * 使用诺券支付金额
     */
    private void payTrust() {
        // Pays the order with tickets only, used by onClickConfirm when the pay area is hidden
        // because the tickets cover the fee. The request carries the chosen ticket's product, SKU
        // and ticketNumberUsed; on success it opens the order list with CLEAR_TOP and closes this
        // screen.
        if (newOrderResponse == null) {
            ZToast.toast("下单失败");
            return;
        }

        if (selectTrustTicket == null) {
            ZToast.toast("没有可用诺券");
            return;
        }
        OrderProductItem orderProductItem = new OrderProductItem();
        orderProductItem.setProductId(selectTrustTicket.getProductId());
        orderProductItem.setQuantity(ticketNumberUsed);
        orderProductItem.setSkuCode(selectTrustTicket.getCurrentSku().getSkuCode());

        ArrayList<OrderProductItem> orderProductItems = new ArrayList<>();
        orderProductItems.add(orderProductItem);

        ZJOrderPayReq zjOrderPayReq = new ZJOrderPayReq();
        zjOrderPayReq.setProducts(orderProductItems);
        zjOrderPayReq.setPayType(4L);
        zjOrderPayReq.setOrderSn(newOrderResponse.getOrderSn());
        zjOrderPayReq.setReturnPath("androidheitouyang");

        APIClient.getInstance().payByZJ(zjOrderPayReq, new ZCallBackWithNormalProgress<RespBody<ZJOrderPayZjRsp>>() {
            @Override
            public void callBack(RespBody<ZJOrderPayZjRsp> resp) {
                if (fail) {
                    ZToast.toast("支付失败");
                } else {
                    ZToast.toast("支付成功，诺券交换请求发送成功");
                    Intent intent = new Intent(getApplicationContext(), MyOrderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("HOME_PAGE", true);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Loads ids and the optional existing order from the intent. A missing "order" triggers
     * newOrder, which fills the screen asynchronously; otherwise the UI is filled at once.
     */
    private void setData() {
        Intent intent = getIntent();
        skuCode = intent.getStringExtra("SKU_CODE");
        productId = intent.getLongExtra("PRODUCT_ID", 0);
        newOrderResponse = (OrderResponse) intent.getSerializableExtra("order");
        failType = intent.getIntExtra("failType", 0);
        if (newOrderResponse == null) {
            newOrder();
        } else {
            setUiData();
        }

        // A status of zero or below hides the bank and wallet rows, and the balance is only
        // requested when they are shown.
        int status = ZPreference.personAuthenticationStatus();
        if (status <= 0) {
            bankLayout.setVisibility(View.GONE);
            walletLayout.setVisibility(View.GONE);
        } else {
            bankLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.VISIBLE);
            loadWallet();
        }
    }

    /**
     * Fills the amount fields when no usable ticket is chosen. In the getCanExchange()==0 case
     * selectTrustTicket is still the first list entry, so its price is subtracted: fee 300 and
     * price 100 show 200 remaining; with no ticket the full fee is shown.
     */
    private void setDataWhenNoTicket() {
        //诺券支付金额叠加
        BigDecimal remainPay = newOrderResponse.getNeedPayFee().subtract(selectTrustTicket == null ? BigDecimal.ZERO : selectTrustTicket.getPrice());
        ZR.setCurrentMoney(remainPayTv, StringUtil.getCurrencyString(remainPay));

        // A remainder of zero or less hides the pay-method area, which onClickConfirm later reads
        // to decide between asking for a method and calling payTrust.
        if (remainPay.compareTo(BigDecimal.ZERO) <= 0) {
            payLayout.setVisibility(View.GONE);
        } else {
            Logger.d("set pay layout visible in set ticket");
            payLayout.setVisibility(View.VISIBLE);
        }
        //诺券支付金额叠加
        ticketNumberUsed = 1L;
        trustTicketNumberTv.setText(String.valueOf(1L));
        ZR.setCurrentMoney(trustValueTv, BigDecimal.ZERO);
    }

    /**
     * Shows the selected ticket and starts the count at one. hasTicket is set and the ticket area
     * shown before the null check, so a null ticket only returns early with those two changes.
     */
    private void setTicket() {

        selectTicketTitleTv.setHint("");

        hasTicket = true;

        trustLayout.setVisibility(View.VISIBLE);
        //当前最大发券数量 Math.min(可以换券的剩余数量，极限购买数量)
        if (selectTrustTicket == null) {
            return;
        }
        // Whole tickets that fit into the fee: fee 250 and price 100 give 2.50, which intValue
        // truncates to 2; min with getCanExchange() then caps it, e.g. at 1 if only one can be
        // exchanged.
        limit = newOrderResponse.getNeedPayFee().divide(
                selectTrustTicket.getPrice(), 2, RoundingMode.HALF_UP
        ).intValue();

        limit = (Math.min(limit, selectTrustTicket.getCanExchange()));

        // Remainder with exactly one ticket applied, matching the count reset below.
        BigDecimal remainPay = newOrderResponse.getNeedPayFee().subtract(selectTrustTicket.getPrice());
        ZR.setCurrentMoney(remainPayTv, StringUtil.getCurrencyString(remainPay));
        if (remainPay.compareTo(BigDecimal.ZERO) <= 0) {
            payLayout.setVisibility(View.GONE);
        } else {
            Logger.d("set pay layout visible in set ticket");
            payLayout.setVisibility(View.VISIBLE);
        }

        ticketNumberUsed = 1L;
        trustTicketNumberTv.setText(String.valueOf(1L));
        ZR.setCurrentMoney(trustValueTv, selectTrustTicket.getPrice().multiply(BigDecimal.valueOf(ticketNumberUsed)));


        selectTicketTitleTv.setText(selectTrustTicket.getTitle());
        trustTicketTitle.setText(selectTrustTicket.getTitle());
        trustTicketUserLevelTv.setText(NumberFormatUtil.formatInteger(selectTrustTicket.getTrustLevel()) + "诺" + NumberFormatUtil.formatInteger(selectTrustTicket.getTrustIndex()) + "次");
        ZR.setImageView(trustTicketUserIcon, user.getAvatar());
        trustTicketValueTv.setText(String.valueOf(selectTrustTicket.getPrice()));
        trustTicketValueTv2.setText(String.valueOf(selectTrustTicket.getPrice()));
        // Uses the first ten characters of the created time with hyphens replaced by dots, after
        // "HTY "; a time string shorter than ten characters throws here.
        trustTicketTimeTv.setText(new StringBuilder("HTY ").append(selectTrustTicket.getCreatedTime().substring(0, 10).replaceAll("-", ".")).toString());
        trustVerticalTv.setText(StringUtil.getDefaultPromise(user.getRealname()));
    }

    /**
     * Sets bank and wallet row visibility from the auth status, starts loadTickets and shows the
     * order's fee. It expects newOrderResponse to be non-null, as both of its callers ensure.
     */
    private void setUiData() {

        int status = ZPreference.personAuthenticationStatus();
        if (status <= 0) {
            bankLayout.setVisibility(View.GONE);
            walletLayout.setVisibility(View.GONE);
        } else {
            bankLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.VISIBLE);
        }

        loadTickets();

        ZR.setCurrentMoney(currency_nubmer, newOrderResponse.getNeedPayFee());
    }

    /**
     * Shows a message dialog with an OK button and no dismiss action.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * The dismiss listener may be null, in which case dismissal does nothing extra.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    /**
     * Handles payment results posted with SDK_PAY_FLAG, where msg.obj must be a Map of result
     * fields that PayResult wraps. On success it shows the result and goes back through
     * onBackPressed; otherwise it only shows a failure dialog.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showAlert(ZJPayMethodActivity.this, "支付成功:" + payResult);
                        onBackPressed();
                    } else {
                        showAlert(ZJPayMethodActivity.this, "支付失败:" + payResult);
                    }
                    break;
                }
            }
        }
    };


    /**
     * Toggles the row whose id is in check: an unchecked row becomes checked, and a checked row is
     * cleared and check reset to -1. Ids of other views fall to default and change nothing.
     */
    private void updateIconSelected() {
        switch (check) {
            case R.id.we_layout:
                if (wechatPayChecked) {
                    //再次点击，取消选中
                    weIv.setChecked(false);
                    wechatPayChecked = false;
                    check = -1;
                } else {
                    //每次点击只会选中一个，再次点击会取消单元格的选中效果
                    weIv.setChecked(true);
                    wechatPayChecked = true;
                }
                break;

            case R.id.ali_layout:
                if (aliPayChecked) {
                    //再次点击，取消选中
                    aliIv.setChecked(false);
                    aliPayChecked = false;
                    check = -1;
                } else {
                    //每次点击只会选中一个，再次点击会取消单元格的选中效果
                    aliIv.setChecked(true);
                    aliPayChecked = true;
                }
                break;

            case R.id.bank_layout:
                if (bankPayChecked) {
                    //再次点击，取消选中
                    bankIv.setChecked(false);
                    bankPayChecked = false;
                    check = -1;
                } else {
                    //每次点击只会选中一个，再次点击会取消单元格的选中效果
                    bankIv.setChecked(true);
                    bankPayChecked = true;
                }
                break;
            case R.id.wallet_layout:
                if (walletPayChecked) {
                    //再次点击，取消选中
                    walletIv.setChecked(false);
                    walletPayChecked = false;
                    check = -1;
                } else {
                    //每次点击只会选中一个，再次点击会取消单元格的选中效果
                    walletIv.setChecked(true);
                    walletPayChecked = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clamps ticketNumberUsed to 1..limit, then refreshes the ticket total, the remainder and the
     * pay area. The lower bound is tested first, so a count of 0 becomes 1; with limit 2, a count
     * of 3 is set back to 2 with a toast.
     */
    private void updateNumber() {
//        当前最大发券数量 Math.min(可以换券的剩余数量，极限购买数量)
        trustLayout.setVisibility(View.VISIBLE);

        if (ticketNumberUsed < 1) {
            ticketNumberUsed = 1;
        } else if (ticketNumberUsed > limit) {
            ZToast.toast("到达购买额度限制");
            ticketNumberUsed = limit;
        }

        // Ticket total is price times count, e.g. 100 × 2 = 200, which against a fee of 250 leaves
        // 50 and keeps the pay area visible.
        BigDecimal currenSend = selectTrustTicket.getPrice().multiply(BigDecimal.valueOf(ticketNumberUsed));
        ZR.setCurrentMoney(trustValueTv, currenSend);

        // 支付金额叠加
        BigDecimal remainPay = newOrderResponse.getNeedPayFee().subtract(currenSend);
        ZR.setCurrentMoney(remainPayTv, StringUtil.getCurrencyString(remainPay));
        if (remainPay.compareTo(BigDecimal.ZERO) <= 0) {
            Logger.d("set pay layout gone in update number");
            payLayout.setVisibility(View.GONE);
        }else{
            Logger.d("set pay layout visible in update number");
            payLayout.setVisibility(View.VISIBLE);
        }
        // 支付金额叠加

        trustTicketNumberTv.setText(String.valueOf(ticketNumberUsed));
    }

    /**
     * Starts WeChat payment of the remainder after checking that the WeChat client is installed.
     * With no usable ticket it shows the publish prompt instead; otherwise it requests pay data
     * for type 3 and passes getSdkData() to CPCNPay.weixinPay.
     */
    private void wechatSelected() {
        if (!ZR.isWeixinAvilible(this)) {
            ZToast.showDialog("登录需先安装微信客户端", new OpenWeChatClickListener(this));
            return;
        }
        if (selectTrustTicket == null || !hasTicket) {
            trustLayout.setVisibility(View.GONE);
            Logger.d("4");
            selectTicketTitleTv.setHint("无可交换的诺券");
            ZToast.showDialog("无可用诺券， \n是否前往发布服务？", new ZJPayMethodStartPublishClickListener(ZJPayMethodActivity.this));
        } else {

            OrderProductItem orderProductItem = new OrderProductItem();
            orderProductItem.setProductId(selectTrustTicket.getProductId());
            orderProductItem.setQuantity(ticketNumberUsed);
            orderProductItem.setSkuCode(selectTrustTicket.getCurrentSku().getSkuCode());

            ArrayList<OrderProductItem> orderProductItems = new ArrayList<>();
            orderProductItems.add(orderProductItem);

            ZJOrderPayReq zjOrderPayReq = new ZJOrderPayReq();
            zjOrderPayReq.setProducts(orderProductItems);
            zjOrderPayReq.setOrderSn(newOrderResponse.getOrderSn());
            zjOrderPayReq.setPayType(3L);
            APIClient.getInstance().payByZJ(zjOrderPayReq, new ZCallBackWithNormalProgress<RespBody<ZJOrderPayZjRsp>>() {
                @Override
                public void callBack(RespBody<ZJOrderPayZjRsp> resp) {
                    if (fail)
                        ZToast.toast("支付失败");
                    else{
                        CPCNPay.weixinPay(ZJPayMethodActivity.this, "YOUR_WECHAT_APP_ID", resp.data.getSdkData());
                    }
                }
            });
        }

    }

    /**
     * Starts Alipay payment: checks that the client is installed, requests pay data for type 9
     * with the selected ticket, and hands getSdkData() to CPCNPay.zhifubaoPay, whose result is
     * shown as text. It reads selectTrustTicket without its own check, relying on onClickConfirm
     * having done so.
     */
    public void aliPay() {
        if (!ZR.isAliPayInstalled(this)) {
            ZToast.showDialog("先安装支付宝客户端", new AlipayLaunchListener(this));
            return;
        }
        OrderProductItem orderProductItem = new OrderProductItem();
        orderProductItem.setProductId(selectTrustTicket.getProductId());
        orderProductItem.setQuantity(ticketNumberUsed);
        orderProductItem.setSkuCode(selectTrustTicket.getCurrentSku().getSkuCode());

        ArrayList<OrderProductItem> orderProductItems = new ArrayList<>();
        orderProductItems.add(orderProductItem);

        ZJOrderPayReq zjOrderPayReq = new ZJOrderPayReq();
        zjOrderPayReq.setProducts(orderProductItems);
        zjOrderPayReq.setOrderSn(newOrderResponse.getOrderSn());
        zjOrderPayReq.setPayType(9L);
        APIClient.getInstance().payByZJ(zjOrderPayReq, new ZCallBackWithNormalProgress<RespBody<ZJOrderPayZjRsp>>() {
            @Override
            public void callBack(RespBody<ZJOrderPayZjRsp> resp) {
                if (fail)
                    ZToast.toast("支付失败");
                else {
                    CPCNPay.zhifubaoPay(ZJPayMethodActivity.this, resp.data.getSdkData(), new ZhifubaoCallback() {
                        @Override
                        public void onResult(com.cpcn.cpcn_pay_sdk.PayResult payResult) {
                            ZToast.alertDialog(payResult.toString());
                        }
                    });
                }

            }
        });
    }

    /**
     * Requests tickets for the current order, sending the order's seller id as the buyer id and
     * its total fee. Null data, an empty list, or a first ticket with getCanExchange() of 0 all
     * mark hasTicket false, hide the ticket area, prompt to publish and call setDataWhenNoTicket;
     * otherwise the first ticket becomes the selection.
     */
    public void loadTickets() {
        // Nothing is requested until an order exists.
        if (newOrderResponse == null)
            return;

        GetPayTrustTicketsRequestParameter getNewOrderTrustRequestParameter = new GetPayTrustTicketsRequestParameter();

        getNewOrderTrustRequestParameter.setBuyerId(newOrderResponse.getSellerId());
        getNewOrderTrustRequestParameter.setTotalFee(newOrderResponse.getTotalFee());

        APIClient.getInstance().getTrustPayTickets(getNewOrderTrustRequestParameter, new ZCallBackWithProgress<RespBody<List<TrustTicketsResponse>>>() {
            @Override
            public void callBack(RespBody<List<TrustTicketsResponse>> resp) {
                if (fail)
                    return;
                if (resp.data == null) {
                    hasTicket = false;
                    trustLayout.setVisibility(View.GONE);
                    Logger.d("1");
                    selectTicketTitleTv.setHint("无可交换的诺券");
                    ZToast.showDialog("无可用诺券， \n是否前往发布服务？", new ZJPayMethodPopupPublishListener(ZJPayMethodActivity.this));
                    setDataWhenNoTicket();
                    return;
                }
                // The cast requires the response list to be an ArrayList, since the field and the
                // picker extra use that type.
                trustList = (ArrayList<TrustTicketsResponse>) resp.data;

                if (trustList == null || trustList.isEmpty()) {
                    Logger.d("2");
                    hasTicket = false;
                    trustLayout.setVisibility(View.GONE);
                    selectTicketTitleTv.setHint("无可交换的诺券");
                    ZToast.showDialog("无可用诺券， \n是否前往发布服务？", new ZJPayMethodPopupPublishClickListener(ZJPayMethodActivity.this));
                    setDataWhenNoTicket();
                }else{
                    selectTrustTicket = trustList.get(0);

                    if(selectTrustTicket.getCanExchange() == 0){
                        Logger.d("3");
                        hasTicket = false;
                        trustLayout.setVisibility(View.GONE);
                        selectTicketTitleTv.setHint("无可交换的诺券");
                        ZToast.showDialog("无可用诺券， \n是否前往发布服务？", new ZJPayMethodPublishListener(ZJPayMethodActivity.this));
                        setDataWhenNoTicket();
                    }else{
                        hasTicket = true;
                        setTicket();
                    }
                }

            }
        });
    }

    /**
     * Takes the index the ticket picker returned (0 when the data is missing) and shows that
     * ticket; any RESULT_OK is treated this way regardless of requestCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            int selectPos = 0;

            if (data != null) {
                selectPos = data.getIntExtra("selectPos", 0);
            }

            selectTrustTicket = trustList.get(selectPos);
            setTicket();

        }
    }

    /**
     * Going back always opens the order list with CLEAR_TOP and HOME_PAGE set, then closes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MyOrderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("HOME_PAGE", true);
        startActivity(intent);
        super.onBackPressed();
        finish();
    }

    /**
     * Entry point of the confirm button. A missing or unusable ticket shows the publish prompt.
     * Otherwise paying is set and the first checked channel runs; with none checked, paying is
     * cleared and either the user is asked to pick a method or, when the pay area is hidden,
     * payTrust pays with tickets alone.
     */
    public void onClickConfirm(View view) {
        if (selectTrustTicket == null || !hasTicket) {
            trustLayout.setVisibility(View.GONE);
            Logger.d("4");
            selectTicketTitleTv.setHint("无可交换的诺券");
            ZToast.showDialog("无可用诺券， \n是否前往发布服务？", new ZJPayMethodPublishListener2(ZJPayMethodActivity.this));
            return;
        }
        paying = true;
        if (bankPayChecked) {
            quickPay();
        } else if (wechatPayChecked) {
            wechatSelected();
        } else if (aliPayChecked) {
            aliPay();
        } else if (walletPayChecked) {
            onClickWallet(view);
        } else {
            paying = false;
            if (payLayout.getVisibility() == View.VISIBLE) {
                ZToast.toast("请选择付款方式");
            } else {
                payTrust();
            }
        }
    }

    /**
     * Adds one ticket and lets updateNumber clamp the count to limit; without a ticket it shows
     * the publish prompt.
     */
    public void onClickIncreaseButton(View view) {
        if (!hasTicket) {
            trustLayout.setVisibility(View.GONE);
            Logger.d("4");
            selectTicketTitleTv.setHint("无可交换的诺券");
            ZToast.showDialog("无可用诺券， \n是否前往发布服务？", new ZJPayMethodLaunchPublishClickListener(ZJPayMethodActivity.this));
            return;
        }
        ticketNumberUsed += 1;
        updateNumber();
    }

    /**
     * Clicking a different row clears all rows before check moves to it, so only one can be on;
     * clicking the same row again toggles it off in updateIconSelected.
     */
    public void onClickPayMethod(View view) {
        int clickId = view.getId();
        if (check != clickId) {
            disSelectLast(clickId);
        }
        check = clickId;
        updateIconSelected();
    }

    /**
     * Removes one ticket; updateNumber raises a count below 1 back to 1.
     */
    public void onClickReduceButton(View view) {
        if (!hasTicket) {
            trustLayout.setVisibility(View.GONE);
            Logger.d("4");
            selectTicketTitleTv.setHint("无可交换的诺券");
            ZToast.showDialog("无可用诺券， \n是否前往发布服务？", new ZJPayMethodOpenPublishClickListener(ZJPayMethodActivity.this));
            return;
        }
        ticketNumberUsed -= 1;
        updateNumber();
    }

    /**
     * Opens the ticket picker with the full list and the current index, using request code 1; the
     * choice comes back through onActivityResult.
     */
    public void onClickTrustTickets(View view) {
        if (!hasTicket) {
            trustLayout.setVisibility(View.GONE);
            Logger.d("4");
            selectTicketTitleTv.setHint("无可交换的诺券");
            ZToast.showDialog("无可用诺券， \n是否前往发布服务？", new ZJPayMethodPublishClickListener(ZJPayMethodActivity.this));
            return;
        }
        Intent intent = new Intent(this, ZJPickTrustTicketActivity.class);
        intent.putExtra("myList", trustList);
        intent.putExtra("lastSelect", trustList.indexOf(selectTrustTicket));
        startActivityForResult(intent, 1);
    }

    /**
     * After the ticket check it asks for confirmation; the payment step is left to
     * ZJPayOrderClickListener.
     */
    public void onClickWallet(View view) {
        if (selectTrustTicket == null || !hasTicket) {
            trustLayout.setVisibility(View.GONE);
            Logger.d("4");
            selectTicketTitleTv.setHint("无可交换的诺券");
            ZToast.showDialog("无可用诺券， \n是否前往发布服务？", new ZJPayMethodOpenPublishListener(ZJPayMethodActivity.this));
            return;
        }
        ZToast.showDialog("确认支付吗？", new ZJPayOrderClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before setData because setData may call newOrder, which reads addressId.
        addressId = getIntent().getLongExtra("currentAddressId", 0);


        setContentView(R.layout.activity_zj_paymethod);
        // Views must be bound before setData, since it and the callbacks it starts write to them.
        ButterKnife.bind(this);
        initViews();
        setData();
    }

    private void initViews() {

    }

    @Override
    protected void onDestroy() {
        if (iwxapi != null)
            iwxapi.detach();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // When a payment was started, every return to this screen opens the order list; the flag
        // is not cleared here.
        super.onResume();
        if (paying) {
            Intent intent = new Intent(getApplicationContext(), MyOrderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("HOME_PAGE", true);
            startActivity(intent);
        }

    }

    /**
     * Starts bank-card payment after checking the auth status: 0 means the wallet is under review
     * and negative means no wallet yet, each ending with a dialog. Otherwise it opens the card
     * picker with the ticket's product id, ticket count and order number.
     */
    public void quickPay() {
        int success = ZPreference.personAuthenticationStatus();
        if (success == 0) {
            ZToast.alertDialog("审核中，钱包创建成功后方下单");
            return;
        } else if (success < 0) {
            // 未开通钱包服务
            ZToast.showDialog("购买商品/服务需要创建您的钱包", new ZJPayMethodAuthListener(this));
            return;
        }
        OrderProductItem orderProductItem = new OrderProductItem();
        orderProductItem.setProductId(selectTrustTicket.getProductId());
        orderProductItem.setQuantity(ticketNumberUsed);
        orderProductItem.setSkuCode(selectTrustTicket.getCurrentSku().getSkuCode());

        ArrayList<OrderProductItem> orderProductItems = new ArrayList<>();
        orderProductItems.add(orderProductItem);

        ZJOrderPayReq zjOrderPayReq = new ZJOrderPayReq();
        zjOrderPayReq.setProducts(orderProductItems);
        Intent intent = new Intent(this, ZJPickWithdrawCardActivity.class);
        intent.putExtra("PRODUCT_ID", selectTrustTicket.getProductId());
        intent.putExtra("ITEM_NUMBER", ticketNumberUsed);
        intent.putExtra("ORDER_SN", newOrderResponse.getOrderSn());
        startActivity(intent);
    }
}
