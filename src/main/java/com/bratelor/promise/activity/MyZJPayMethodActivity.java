/*
 * Lets the user pay for one order. The order comes from the "order" extra, or is created on the
 * server from the selected products. setUi shows the amount due and decides which payment rows are
 * visible, using the order's method codes and then the account's authentication state, and it
 * loads the wallet balance. The rows work as a single choice: `check` and five boolean flags track
 * it. onClickConfirm hands off to the path for the chosen method and sets `paying`. Once `paying`
 * is set, onResume reloads the order, and each branch of that reload ends in gotoNext, which sends
 * a local broadcast and leaves the screen.
 */
package com.bratelor.promise.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithNormalProgress;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.GetPayTrustTicketsRequestParameter;
import com.bratelor.promise.server.req.NewOrderRequestParameter;
import com.bratelor.promise.server.req.OrderProductItem;
import com.bratelor.promise.server.req.OrderSn;
import com.bratelor.promise.server.req.zj.ZJOrderPayReq;
import com.bratelor.promise.server.resp.OrderDetailInfo;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.server.resp.RedPacket;
import com.bratelor.promise.server.resp.TrustTicketsResponse;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.ZJAccountCheckRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJOrderPayZjRsp;
import com.bratelor.promise.server.resp.zj.ZJPayBalanceRsp;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.bratelor.promise.util.alipay.PayResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyZJPayMethodActivity extends BaseActivity {
    /**
     * Message code that mHandler acts on; messages with any other `what` fall through to the
     * default branch and are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The order being paid, set from the "order" extra or from the newOrder response. setCurrency,
     * setUi and every pay path read its order number or need-pay fee.
     */
    public OrderResponse newOrderResponse;
    /**
     * From the "PRODUCT_ID" extra, 0 when absent. newOrder uses it only when no selected products
     * remain, and sends nothing when it is 0 or less.
     */
    public long productId;
    public long redPacketId;
    @BindView(R.id.currency_number)
    TextView currency_nubmer;
    @BindView(R.id.pay_methods_layout)
    View payMehtodsLayout;
    @BindView(R.id.we_iv)
    AppCompatRadioButton weIv;
    @BindView(R.id.ali_iv)
    AppCompatRadioButton aliIv;
    @BindView(R.id.bank_iv)
    AppCompatRadioButton bankIv;
    @BindView(R.id.trust_iv)
    AppCompatRadioButton trustIv;
    @BindView(R.id.wallet_iv)
    AppCompatRadioButton walletIv;

    @BindView(R.id.ali_layout)
    View aliLayout;

    @BindView(R.id.bank_layout)
    View bankLayout;


    @BindView(R.id.trust_layout)
    View trustLayout;

    @BindView(R.id.wallet_layout)
    View walletLayout;
    @BindView(R.id.wallet_tv)
    TextView walletTv;

    /**
     * One of five selection flags. disSelectLast clears all of them, and updateIconSelected then
     * sets or clears only the flag of the row in `check`.
     */
    boolean walletPayChecked;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Unchecked cast: the sender must put a Map<String, String> in msg.obj, or
                    // this throws ClassCastException.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showAlert(MyZJPayMethodActivity.this, "支付成功:" + payResult);
                        MyZJPayMethodActivity.this.onBackPressed();
                    } else {
                        showAlert(MyZJPayMethodActivity.this, "支付失败:" + payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Set by onClickConfirm before it dispatches, so that coming back to this screen from a
     * payment app or child activity triggers loadOrderDetail in onResume. It is reset only when no
     * method was chosen.
     */
    boolean paying;
    /**
     * Starts true to match `check` = we_layout, so confirming without tapping any row takes the
     * wechatSelected path.
     */
    boolean wechatPayChecked = true;
    boolean aliPayChecked;
    boolean bankPayChecked;
    boolean trustPayChecked;
    ArrayList<Product> selectedProducts;
    private ZJPayBalanceRsp payecoMemberDetailInfoRsp;
    /**
     * Set asynchronously by the trust ticket query in setUi and false until it answers. A trust
     * payment confirmed before then shows the publish dialog.
     */
    boolean hasTicket;
    long addressId;
    RedPacket redPacket;
    IWXAPI iwxapi;
    /**
     * From the "TO_ORDER_LIST" extra; decides whether gotoNext opens MyOrderActivity before
     * finishing.
     */
    boolean toOrderList;
    /**
     * Id of the selected row layout, or -1 after the user taps the selected row again to clear it.
     */
    int check = R.id.we_layout;
    /**
     * Makes checkPail act at most once per activity instance.
     */
    boolean checked;
    /**
     * From the "failType" extra, 0 when absent. checkPail runs refundFail for 2 and repurchaseFail
     * for 1, and does nothing for any other value.
     */
    public int failType;
    private static void showAlert(Context ctx, String msg) {
        showAlert(ctx, msg, null);
    }

    /**
     * The OK button has no handler, so it only closes the dialog; onDismiss may be null.
     */
    private static void showAlert(Context ctx, String msg, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read before the layout is set; redPacket stays null unless "RED_PACKET"
        // was passed.
        toOrderList = getIntent().getBooleanExtra("TO_ORDER_LIST", false);
        addressId = getIntent().getLongExtra("currentAddressId", 0L);
        Serializable serializableExtra = getIntent().getSerializableExtra("RED_PACKET");
        if (serializableExtra != null) {
            redPacket = (RedPacket) serializableExtra;
        }
        setContentView(R.layout.activity_zj_paymethod_wallet);
        // Binding must follow setContentView so the views exist, and setData must come after both
        // because it may reach setUi, which touches the bound views.
        ButterKnife.bind(this);
        setData();
    }

    private void setData() {
        Intent intent = getIntent();
        // Products with count 0 are dropped before an order is built, so they are never sent.
        // Example: [A×2, B×0] becomes [A×2].
        if (getIntent().getSerializableExtra("SELECT_PRODUCT") != null) {
            selectedProducts = (ArrayList<Product>) getIntent().getSerializableExtra("SELECT_PRODUCT");
            if (selectedProducts != null) {
                // The explicit Iterator is needed because removing from the list inside a for-each
                // loop would throw ConcurrentModificationException.
                for (Iterator<Product> iterator = selectedProducts.iterator(); iterator.hasNext(); ) {
                    Product p = iterator.next();
                    if (p.getCount() == 0) {
                        iterator.remove();
                    }
                }
            }
        }
        productId = intent.getLongExtra("PRODUCT_ID", 0);
        redPacketId = intent.getLongExtra("RED_PACKET_ID", 0);
        newOrderResponse = (OrderResponse) intent.getSerializableExtra("order");
        failType = intent.getIntExtra("failType", 0);
        // With no ready order, one is created on the server and setUi runs in that callback;
        // otherwise the UI is drawn at once.
        if (newOrderResponse == null) {
            newOrder();
        } else {
            setUi();
        }
    }

    public long itemNumber;

    /**
     * Two passes run in order: first the order's method codes, then the authentication check. The
     * second pass sets the trust, bank and wallet rows again, so for those three rows its result
     * wins over the code-based one. The ali row depends on the codes alone.
     */
    private void setUi() {
        setCurrency();
        List<Integer> payMethods = newOrderResponse.getPayMethods();
        // A null or empty code list leaves every row as the layout defines it.
        if (payMethods != null && !payMethods.isEmpty()) {
            if (payMethods.contains(100)) {
                trustLayout.setVisibility(View.VISIBLE);
                // The ticket query sends the order's seller id as buyer id, plus the total fee,
                // and only decides hasTicket; it does not change visibility.
                GetPayTrustTicketsRequestParameter par = new GetPayTrustTicketsRequestParameter();
                par.setBuyerId(newOrderResponse.getSellerId());
                par.setTotalFee(newOrderResponse.getTotalFee());
                APIClient.getInstance().getTrustPayTickets(par, new ZCallBackWithProgress<RespBody<List<TrustTicketsResponse>>>() {
                    @Override
                    public void callBack(RespBody<List<TrustTicketsResponse>> response) {
                        if (fail) {
                            return;
                        }
                        // No ticket entries at all counts as having no ticket.
                        if (response.data == null || response.data.isEmpty()) {
                            hasTicket = false;
                            return;
                        }
                        // Only the first entry is looked at: canExchange of 0 means no ticket, and
                        // any other value means one is available.
                        if (response.data.get(0).getCanExchange() == 0) {
                            hasTicket = false;
                        } else {
                            hasTicket = true;

                        }
                    }
                });
            } else {
                trustLayout.setVisibility(View.GONE);
            }
            if (payMethods.contains(9)) {
                aliLayout.setVisibility(View.VISIBLE);
            } else {
                aliLayout.setVisibility(View.GONE);
            }
            if (payMethods.contains(6)) {
                bankLayout.setVisibility(View.VISIBLE);
            } else {
                bankLayout.setVisibility(View.GONE);
            }
            if (payMethods.contains(4)) {
                walletLayout.setVisibility(View.VISIBLE);
            } else {
                walletLayout.setVisibility(View.GONE);
            }
        }
        // A status of 0 or less means local data does not show the person as authenticated, so the
        // server is asked; a positive status shows the rows and loads the balance directly.
        int i = ZPreference.personAuthenticationStatus();
        if (i <= 0) {
            APIClient.getInstance().checkAccount(new ZCallBackWithProgress<RespBody<ZJAccountCheckRsp>>() {
                @Override
                public void callBack(RespBody<ZJAccountCheckRsp> response) {
                    if (fail) {
                        trustLayout.setVisibility(View.GONE);
                        bankLayout.setVisibility(View.GONE);
                        walletLayout.setVisibility(View.GONE);
                    } else {
                        // Only state 10 leads on to refreshing the user. Any other state, or a
                        // failed check, hides the trust, bank and wallet rows.
                        if (response.data.getState() == 10) {
                            APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
                                @Override
                                public void callBack(RespBody<User> response) {
                                    if (fail) {
                                        return;
                                    }
                                    // The fresh user is stored through ZPreference before its
                                    // identity flag is read.
                                    ZPreference.saveUser(response.data);
                                    // An identity value of 0 or less hides the three rows even
                                    // though the account check passed.
                                    if (response.data.getVerify().getIdentity() <= 0) {
                                        trustLayout.setVisibility(View.GONE);
                                        bankLayout.setVisibility(View.GONE);
                                        walletLayout.setVisibility(View.GONE);
                                    } else {
                                        trustLayout.setVisibility(View.VISIBLE);
                                        bankLayout.setVisibility(View.VISIBLE);
                                        walletLayout.setVisibility(View.VISIBLE);
                                        APIClient.getInstance().zjBalance(new ZCallBackWithFail<RespBody<ZJPayBalanceRsp>>() {
                                            @Override
                                            public void callBack(RespBody<ZJPayBalanceRsp> response) {
                                                if (fail) {
                                                    return;
                                                }
                                                payecoMemberDetailInfoRsp = response.data;
                                                if (payecoMemberDetailInfoRsp != null) {
                                                    // The balance is rounded to two decimals with
                                                    // HALF_EVEN before formatting, so 12.345 shows as
                                                    // 12.34 and 12.355 as 12.36.
                                                    walletTv.setText("钱包支付 (余额:¥" + ZR.getMoneyString(payecoMemberDetailInfoRsp.getUse().setScale(2, RoundingMode.HALF_EVEN)) + ")");
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            trustLayout.setVisibility(View.GONE);
                            bankLayout.setVisibility(View.GONE);
                            walletLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            trustLayout.setVisibility(View.VISIBLE);
            bankLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.VISIBLE);
            APIClient.getInstance().zjBalance(new ZCallBackWithFail<RespBody<ZJPayBalanceRsp>>() {
                @Override
                public void callBack(RespBody<ZJPayBalanceRsp> response) {
                    if (fail) {
                        return;
                    }
                    payecoMemberDetailInfoRsp = response.data;
                    if (payecoMemberDetailInfoRsp != null) {
                        walletTv.setText("钱包支付 (余额:¥" + ZR.getMoneyString(payecoMemberDetailInfoRsp.getUse().setScale(2, RoundingMode.HALF_EVEN)) + ")");
                    }
                }
            });
        }
    }

    /**
     * Shows the need-pay fee. When it is zero or negative the method list is hidden, since
     * onClickConfirm then skips the choice and goes to the wallet confirmation.
     */
    private void setCurrency() {
        ZR.setCurrentMoney(currency_nubmer, newOrderResponse.getNeedPayFee());
        if (newOrderResponse.getNeedPayFee().compareTo(BigDecimal.ZERO) <= 0) {
            payMehtodsLayout.setVisibility(View.GONE);
        } else {
            payMehtodsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row click handler. Tapping a different row clears every flag and selects the new one;
     * tapping the selected row clears it and sets `check` to -1. Example: WeChat is selected and
     * the user taps it, so `check` becomes -1. Tapping it again differs from -1, so disSelectLast
     * runs and WeChat is selected again.
     */
    public void onClickPayMethod(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (check != id) {
            disSelectLast(id);
        }
        // `check` must be updated before updateIconSelected, because that method switches on it.
        check = id;
        updateIconSelected();

    }

    /**
     * Clears all five flags and buttons, whatever id is passed.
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
        trustIv.setChecked(false);
        trustPayChecked = false;
    }

    private void updateIconSelected() {
        // A `check` of -1, or an id not listed here, matches no case and changes nothing.
        switch (check) {
            case R.id.ali_layout:
                if (aliPayChecked) {
                    aliIv.setChecked(false);
                    aliPayChecked = false;
                    check = -1;
                } else {
                    aliIv.setChecked(true);
                    aliPayChecked = true;
                }
                break;
            case R.id.we_layout:
                if (wechatPayChecked) {
                    weIv.setChecked(false);
                    wechatPayChecked = false;
                    check = -1;
                } else {
                    weIv.setChecked(true);
                    wechatPayChecked = true;
                }

                break;
            case R.id.bank_layout:
                if (bankPayChecked) {
                    check = -1;
                    bankIv.setChecked(false);
                    bankPayChecked = false;
                } else {
                    bankIv.setChecked(true);
                    bankPayChecked = true;
                }
                break;
            case R.id.trust_layout:
                if (trustPayChecked) {
                    check = -1;
                    trustIv.setChecked(false);
                    trustPayChecked = false;
                } else {
                    trustIv.setChecked(true);
                    trustPayChecked = true;
                }
                break;
            case R.id.wallet_layout:
                if (walletPayChecked) {
                    check = -1;
                    walletIv.setChecked(false);
                    walletPayChecked = false;
                } else {
                    walletIv.setChecked(true);
                    walletPayChecked = true;
                }
                break;
        }
    }

    /**
     * A fee of zero or less skips the choice entirely. Otherwise the first set flag wins in the
     * order bank, wechat, ali, trust, wallet. In practice at most one is set, because every row
     * change goes through disSelectLast.
     */
    public void onClickConfirm(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        paying = true;
        if (newOrderResponse.getNeedPayFee().compareTo(BigDecimal.ZERO) <= 0) {
            onClickWallet();
        } else if (bankPayChecked) {
            quickPay();
        } else if (wechatPayChecked) {
            wechatSelected();
        } else if (aliPayChecked) {
            aliPay();
        } else if (trustPayChecked) {
            onClickTrustTicket();
        } else if (walletPayChecked) {
            onClickWallet();
        } else {
            // Nothing chosen, so `paying` is cleared and onResume will not query the order.
            paying = false;
            ZToast.toast("请选择付款方式");
        }
    }

    /**
     * Builds the order either from the selected cart products or from the single PRODUCT_ID with
     * ITEM_NUMBER. On success it stores the response and runs setUi.
     */
    private void newOrder() {
        Intent intent = getIntent();
        NewOrderRequestParameter par = new NewOrderRequestParameter();
        par.setMessage(intent.getStringExtra("COMMENTS"));
        // The address is sent only when positive; otherwise the request leaves it unset.
        if (addressId > 0) {
            par.setAddressId(addressId);
        }
        par.setRedPacketId(redPacketId);
        ArrayList<OrderProductItem> products = new ArrayList<>();
        if (selectedProducts != null && !selectedProducts.isEmpty()) {
            for (Product p : selectedProducts) {
                OrderProductItem pi = new OrderProductItem();
                pi.setProductId(p.getProductId());
                pi.setTemplateContent(p.getTemplateContent());
                pi.setTemplateId(p.getTemplateId());
                // The chosen SKU's code takes precedence over the product's own sku code.
                if (p.getCurrentSku() != null) {
                    pi.setSkuCode(p.getCurrentSku().getSkuCode());
                } else {
                    pi.setSkuCode(p.getSkuCode());
                }
                pi.setShoppingCartId(p.getShoppingCartId());
                pi.setQuantity(p.getCount());
                products.add(pi);
            }
        } else {
            // With no products and no usable product id, no request is sent and setUi is never
            // reached.
            if (productId <= 0) {
                return;
            }
            OrderProductItem pi = new OrderProductItem();
            // Quantity comes from "ITEM_NUMBER", 0 when absent, and is kept in itemNumber.
            itemNumber = intent.getLongExtra("ITEM_NUMBER", 0);
            pi.setProductId(productId);
            pi.setQuantity(itemNumber);
            products.add(pi);
        }
        par.setProducts(products);
        APIClient.getInstance().newOrderRequest(par, new ZCallBackWithProgress<RespBody<OrderResponse>>() {
            @Override
            public void callBack(RespBody<OrderResponse> response) {
                // A failed order shows the server's error message and closes the screen.
                if (fail) {
                    ZToast.toast("下单失败" + response.errmsg);
                    MyZJPayMethodActivity.this.finish();
                } else {
                    newOrderResponse = response.data;
                    setUi();
                }
            }
        });
    }

    /**
     * With a usable ticket it opens ZJPayMethodActivity with the order and product id; otherwise
     * it asks through a dialog handled by MyZJPayMethodPublishClickListener.
     */
    public void onClickTrustTicket() {
        if (hasTicket) {
            Logger.d("onClickTrustTicket");
            Intent intent = new Intent(MyZJPayMethodActivity.this, ZJPayMethodActivity.class);
            intent.putExtra("order", newOrderResponse);
            intent.putExtra("PRODUCT_ID", productId);
            startActivity(intent);
        } else {
            ZToast.showDialog("无可用诺券， \n是否前往发布服务？", new MyZJPayMethodPublishClickListener(this));
        }
    }

    /**
     * Only asks for confirmation here; the payment itself is left to
     * MyZJPayMethodPayByZJClickListener.
     */
    public void onClickWallet() {
        ZToast.showDialog("确认支付吗？", new MyZJPayMethodPayByZJClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // gotoNext runs first and already calls finish, so the broadcast and any navigation happen
        // before the default back handling.
        gotoNext();
        super.onBackPressed();
    }

    /**
     * Broadcasts first so receivers can refresh. FLAG_ACTIVITY_CLEAR_TOP brings an existing
     * MyOrderActivity to the front and removes the activities above it. Both branches finish this
     * screen.
     */
    final void gotoNext() {
        sentBroadCast();
        if (toOrderList) {
            Intent intent = new Intent(this, MyOrderActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("HOME_PAGE", true);
            intent.putExtra("SOLD_BY_ME", false);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
    private void wechatSelected() {
        // Without the client installed, a dialog handled by MyZJPayMethodWeChatClickListener is
        // shown and no pay request is sent.
        if (!ZR.isWeixinAvilible(this)) {
            ZToast.showDialog("登录需先安装微信客户端", new MyZJPayMethodWeChatClickListener(this));
            return;
        }
        ZJOrderPayReq zjOrderPayReq = new ZJOrderPayReq();
        zjOrderPayReq.setOrderSn(newOrderResponse.getOrderSn());
        // Pay type 3 is used for this path; aliPay sends 9 and aliScanCodePay sends 2.
        zjOrderPayReq.setPayType(3L);
        APIClient.getInstance().payByZJ(zjOrderPayReq, new ZCallBackWithNormalProgress<RespBody<ZJOrderPayZjRsp>>() {
            @Override
            public void callBack(RespBody<ZJOrderPayZjRsp> response) {
                if (fail) {
                    ZToast.toast("支付失败");
                } else {
                    // The server's sdkData is handed to CPCNPay.weixinPay. The outcome is then
                    // checked in onResume through loadOrderDetail, since `paying` is already set.
                    CPCNPay.weixinPay(MyZJPayMethodActivity.this, "YOUR_WECHAT_APP_ID", response.data.getSdkData());
                }
            }
        });
    }

    public void quickPay() {
        Intent intent = new Intent(this, ZJPickWithdrawCardActivity.class);
        intent.putExtra("ORDER_SN", newOrderResponse.getOrderSn());
        startActivity(intent);
    }

    public void aliPay() {
        // Like wechatSelected, it checks for the client first and stops with a dialog when it is
        // missing.
        if (!ZR.isAliPayInstalled(this)) {
            ZToast.showDialog("先安装支付宝客户端", new MyZJPayMethodAlipayClickListener(this));
            return;
        }
        ZJOrderPayReq zjOrderPayReq = new ZJOrderPayReq();
        zjOrderPayReq.setOrderSn(newOrderResponse.getOrderSn());
        zjOrderPayReq.setPayType(9L);
        APIClient.getInstance().payByZJ(zjOrderPayReq, new ZCallBackWithNormalProgress<RespBody<ZJOrderPayZjRsp>>() {
            @Override
            public void callBack(RespBody<ZJOrderPayZjRsp> response) {
                if (fail) {
                    ZToast.toast("支付失败");
                } else {
                    // The SDK call runs on a new thread, off the UI thread, and its result is
                    // shown through ZToast.alertDialog.
                    final Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            CPCNPay.zhifubaoPay(MyZJPayMethodActivity.this, response.data.getSdkData(), new ZhifubaoCallback() {
                                @Override
                                public void onResult(com.cpcn.cpcn_pay_sdk.PayResult payResult) {
                                    ZToast.alertDialog(payResult.toString());
                                }
                            });
                        }
                    };

                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Detaches the API object only when one was set, before the superclass tears down.
        if (iwxapi != null) {
            iwxapi.detach();
        }
        super.onDestroy();
    }

    /**
     * Requests pay type 2 and opens AliPayActivity, passing the order number and passing the
     * returned sdkData as "IMAGE_URL".
     */
    public void aliScanCodePay() {
        ZJOrderPayReq zjOrderPayReq = new ZJOrderPayReq();
        zjOrderPayReq.setOrderSn(newOrderResponse.getOrderSn());
        zjOrderPayReq.setPayType(2L);
        APIClient.getInstance().payByZJ(zjOrderPayReq, new ZCallBackWithNormalProgress<RespBody<ZJOrderPayZjRsp>>() {
            @Override
            public void callBack(RespBody<ZJOrderPayZjRsp> response) {
                if (fail) {
                    ZToast.toast("支付失败");
                } else {
                    Intent intent = new Intent(MyZJPayMethodActivity.this, AliPayActivity.class);
                    intent.putExtra("ORDER_SN", newOrderResponse.getOrderSn());
                    intent.putExtra("IMAGE_URL", response.data.getSdkData());
                    startActivity(intent);
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Only after a confirm does a resume check the order; each outcome of that check leaves
        // the screen through gotoNext.
        if (paying) {
            loadOrderDetail();
        }
    }

    /**
     * Acts once per instance because of `checked`, and does nothing while a payment is in
     * progress.
     */
    private void checkPail() {
        if (checked) {
            return;
        }
        checked = true;
        if (paying) {
            return;
        }
        switch (failType) {
            case 2:
                // 退款失败，重新支付
                refundFail();
                break;
            case 1:
                // 订单取消，重新支付
                repurchaseFail();
                break;
        }

    }

    private void repurchaseFail() {
    }

    /**
     * Reports the order number to the refundFail endpoint and broadcasts without looking at the
     * response.
     */
    private void refundFail() {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(newOrderResponse.getOrderSn());
        APIClient.getInstance().refundFail(sn, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody respBody) {
                sentBroadCast();
            }
        });
    }

    /**
     * Every branch ends in gotoNext, whether the call failed, no data came back, or the state is
     * waitPay, paying, paid or anything else. Only "paid" adds a toast first.
     */
    private void loadOrderDetail() {
        OrderSn sn = new OrderSn();
        sn.setOrderSn(newOrderResponse.getOrderSn());
        APIClient.getInstance().getOrderInfoDetail(sn, new ZCallBackWithNormalProgress<RespBody<OrderDetailInfo>>() {
            @Override
            public void callBack(RespBody<OrderDetailInfo> response) {
                if (fail) {
                    gotoNext();
                } else {
                    Logger.d("response.data " + response.data);
                    if (response.data == null) {
                        gotoNext();
                    } else {
                        String status = response.data.getState();
                        Logger.d((status.equals("paying")) + "status :  " + status);
                        if (status.equals("waitPay") || status.equals("paying")) {
                            gotoNext();
                        } else if (status.equals("paid")) {
                            ZToast.toast("您的订单已成功支付，等待发行方提供服务");
                            gotoNext();
                        } else {
                            gotoNext();
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses LocalBroadcastManager, so only receivers registered through it in this app get the
     * MY_BROADCAST2 action.
     */
    private void sentBroadCast() {
        Logger.d("sent broad cast 2");
        Intent intent = new Intent("android.intent.action.MY_BROADCAST2");
        intent.putExtra("msg", "hello receiver.");
        LocalBroadcastManager.getInstance(MyZJPayMethodActivity.this).sendBroadcast(intent);
    }
}
