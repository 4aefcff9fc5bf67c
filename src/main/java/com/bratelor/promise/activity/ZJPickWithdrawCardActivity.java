/*
 * Lets the user pick one of their bound quick-pay cards and then use it according to the launch
 * extras: set it as the withdrawal card, forward it to ZJPickBankCardActivity, pay an order with
 * it, or top up with it. onCreate reads the extras, binds the views, builds the adapter and loads
 * the card list. The adapter's checkBank holds the current choice, and every branch of
 * onClickConfirm reads it. Returning from any activity started for a result reloads the list, so a
 * newly bound card shows up.
 */
package com.bratelor.promise.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.PickWithdrawBankAdapter;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithNormalProgress;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.OrderProductItem;
import com.bratelor.promise.server.req.zj.ZJOrderPayReq;
import com.bratelor.promise.server.req.zj.ZJPayDepositReq;
import com.bratelor.promise.server.resp.PayzjCardBindRsp;
import com.bratelor.promise.server.resp.PayzjQuickCard;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJOrderPayZjRsp;
import com.bratelor.promise.server.resp.zj.ZJPayDepositRsp;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于选择提币银行卡
 */
public class ZJPickWithdrawCardActivity extends BaseActivity {

    /**
     * These are filled by ZJPickWithdrawCardActivity_ViewBinding during ButterKnife.bind in
     * onCreate and are null before that call.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.add_button)
    Button addBankButton;
    @BindView(R.id.add_card_layout)
    View addCardLayout;
    /**
     * Created in initViews. Its checkBank is the card the user picked, null until one is chosen;
     * onClickConfirm and ZJActivateCardCallback both read it.
     */
    PickWithdrawBankAdapter adapter;

    /**
     * Launch parameters, read once in onCreate. Missing extras leave isWithdraw false, amount and
     * orderSn null, and productId and ticketsNumberUsed 0. Together they choose the branch in
     * onClickConfirm.
     */
    boolean isWithdraw;
    String amount;
    String orderSn;
    long productId;
    int ticketsNumberUsed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extra keys must match the ones the starting activity puts, letter for letter.
        isWithdraw = getIntent().getBooleanExtra("WITHDDRAW", false);
        amount = getIntent().getStringExtra("DEPOSIT_AMOUNT");
        orderSn = getIntent().getStringExtra("ORDER_SN");
        productId = getIntent().getLongExtra("PRODUCT_ID", 0);
        ticketsNumberUsed = getIntent().getIntExtra("ITEM_NUMBER", 0);
        // Binding needs the layout to be set first, and initViews and loadData both use bound
        // views, so this order must hold.
        setContentView(R.layout.activity_pick_withdraw_card);
        ButterKnife.bind(this);
        initViews();
        loadData();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PickWithdrawBankAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fetches the bound quick-pay cards and switches between the list and the add-card layout. On
     * failure it only writes a log line, and the views keep their current state.
     */
    private void loadData() {
        Logger.d("load data");
        APIClient.getInstance().getQuickPayList(new ZCallBackWithProgress<RespBody<List<PayzjQuickCard>>>() {
            @Override
            public void callBack(RespBody<List<PayzjQuickCard>> rsp) {
                if (fail) {
                    Logger.d("fail");
                } else {
                    Logger.d("success: " + rsp.data);
                    List<PayzjQuickCard> bankCardList = rsp.data;
                    // A null or empty list returns before the adapter is touched, so any cards it
                    // already held stay in it, only hidden.
                    if (bankCardList == null || bankCardList.isEmpty()) {//没有绑定过支付卡就显示添加银行卡布局
                        addCardLayout.setVisibility(View.VISIBLE);
                        addBankButton.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    } else {
                        addBankButton.setVisibility(View.VISIBLE);
                        addCardLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    adapter.setDataByRefresh(bankCardList);
                }
            }
        });
    }

    /**
     * Reloads for every request code and result code, including a cancelled return, so a card
     * bound in ZjBoundCardForPayActivity appears.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        loadData();
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击添加银行卡
     */
    public void onClickAddCard(View view) {
        // Taps that NoDoubleClickUtils treats as repeats are dropped, so only one bind screen
        // opens.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, ZjBoundCardForPayActivity.class);
        startActivityForResult(intent, 1);
    }

    public void onClickConfirm() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Nothing is sent until a card has been selected.
        if (adapter.checkBank == null) {
            ZToast.toast("请选择银行");
            return;
        }

        if (isWithdraw) {//提币
            // A fresh object carries only the number and quick id, so no other card fields reach
            // setWithDrawCard.
            PayzjQuickCard card = new PayzjQuickCard();
            card.setCardNo(adapter.checkBank.getCardNo());
            card.setQuickId(adapter.checkBank.getQuickId());//提币只需这两个参数
            APIClient.getInstance().setWithDrawCard(card, new ZCallBackWithProgress<RespBody<PayzjCardBindRsp>>() {

                @Override
                public void callBack(RespBody<PayzjCardBindRsp> rsp) {
                    // On failure nothing is shown here and the screen stays open.
                    if (fail) {
                        return;
                    }
                    // When the server says the card needs activation, a verification-code dialog
                    // is shown instead of returning the card. Its confirm button passes this
                    // activity, the input field and the dialog to ZJActivateCardClickListener.
                    if (rsp.data.isNeedActive()) {
                        final AppCompatDialog dialog = new AppCompatDialog(ZJPickWithdrawCardActivity.this);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setContentView(R.layout.input_verify_code_dialog_add_tag);
                        final EditText titleTv = dialog.findViewById(R.id.edit_text);

                        final Button confirmBt = dialog.findViewById(R.id.confirm_bt);
                        confirmBt.setOnClickListener(new ZJActivateCardClickListener(ZJPickWithdrawCardActivity.this, titleTv, dialog));

                        // However the dialog closes, including a tap outside it, the keyboard is
                        // hidden through the input manager and both ZR helpers.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                                InputMethodManager im = (InputMethodManager) ZJPickWithdrawCardActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                im.hideSoftInputFromWindow(titleTv.getWindowToken(), 0);

                                //隐藏软键盘
                                ZR.hideSoftkeyboard(ZJPickWithdrawCardActivity.this);
                                ZR.hideSoftkeyboard(ZJPickWithdrawCardActivity.this, titleTv);
                            }
                        });

                        InputMethodManager imm = (InputMethodManager) ZJPickWithdrawCardActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                        imm.showSoftInput(titleTv, InputMethodManager.SHOW_IMPLICIT);

                        dialog.show();
                        titleTv.requestFocus();

                        //dialog宽度匹配屏幕
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        // The parameters are copied from the live window after show(), and only
                        // width and height change, so the dialog spans the screen width and keeps
                        // its other attributes.
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(dialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        dialog.getWindow().setAttributes(lp);
                    } else {
                        // No activation is needed, so the picked card goes back under the "object"
                        // extra with RESULT_OK.
                        Intent data = new Intent();
                        data.putExtra("object", adapter.checkBank);
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
            });

        } else {//充值或支付
            // An empty amount means payment rather than top-up. orderSn then decides between
            // forwarding the card and paying the order.
            if (StringUtil.isEmpty(this.amount)) {
                if (StringUtil.isEmpty(orderSn)) {
                    // With no order, the card becomes this screen's result and is also sent to
                    // ZJPickBankCardActivity, started for a result with request code 1. This
                    // screen stays open.
                    Intent data = new Intent(this, ZJPickBankCardActivity.class);
                    data.putExtra("object", adapter.checkBank);
                    setResult(RESULT_OK, data);
                    startActivityForResult(data, 1);
                } else {
                    // The payment request is built and sent only when the dialog's click callback
                    // runs.
                    ZToast.showDialog("确定使用该卡支付吗？", new ZClickListenerWithLoginCheck() {
                        @Override
                        public void click(View v) {
                            OrderProductItem orderProductItem = new OrderProductItem();
                            orderProductItem.setProductId(productId);
                            orderProductItem.setQuantity(ticketsNumberUsed);
                            ArrayList<OrderProductItem> orderProductItems = new ArrayList<>();
                            orderProductItems.add(orderProductItem);

                            ZJOrderPayReq zjOrderPayReq = new ZJOrderPayReq();
                            // Products are attached only for a positive productId. With the
                            // default 0, for example when PRODUCT_ID was not passed, the request
                            // carries only the order and card details.
                            if (productId > 0) {
                                zjOrderPayReq.setProducts(orderProductItems);
                            }
                            zjOrderPayReq.setOrderSn(orderSn);
                            zjOrderPayReq.setCardNo(adapter.checkBank.getCardNo());
                            zjOrderPayReq.setQuickId(adapter.checkBank.getQuickId());
                            zjOrderPayReq.setBankId(adapter.checkBank.getBankId());
                            // Pay type and return path are fixed values sent with every order
                            // payment.
                            zjOrderPayReq.setPayType(6L);
                            zjOrderPayReq.setReturnPath("androidheitouyang");
                            APIClient.getInstance().payByZJ(zjOrderPayReq, new ZCallBackWithNormalProgress<RespBody<ZJOrderPayZjRsp>>() {
                                @Override
                                public void callBack(RespBody<ZJOrderPayZjRsp> rsp) {
                                    if (fail) {
                                        ZToast.toast("支付失败");
                                    } else {
                                        // The success text mentions the ticket exchange only when
                                        // products were attached.
                                        if (productId > 0) {
                                            ZToast.toast("支付成功，诺券交换请求发送成功");
                                        } else {
                                            ZToast.toast("支付成功");
                                        }
                                        // Finishes without calling setResult, so a caller waiting
                                        // for a result gets RESULT_CANCELED.
                                        finish();
                                    }
                                }
                            });
                        }
                    });
                }
            } else {
                ZToast.showDialog("确定使用该卡支付吗?", new ZClickListenerWithLoginCheck() {
                    @Override
                    public void click(View v) {
                        ZJPayDepositReq zjPayDepositReq = new ZJPayDepositReq();
                        zjPayDepositReq.setCardNo(adapter.checkBank.getCardNo());
                        zjPayDepositReq.setQuickId(adapter.checkBank.getQuickId());
                        zjPayDepositReq.setBankId(adapter.checkBank.getBankId());
                        zjPayDepositReq.setPayType(6L);
                        // amount must be a decimal string such as "100.50"; any other text makes
                        // the BigDecimal constructor throw NumberFormatException inside this click
                        // handler.
                        zjPayDepositReq.setAmount(new BigDecimal(amount));
                        APIClient.getInstance().zjDeposit(zjPayDepositReq, new ZCallBackWithProgress<RespBody<ZJPayDepositRsp>>() {
                            @Override
                            public void callBack(RespBody<ZJPayDepositRsp> rsp) {
                                if (fail) {
                                    ZToast.toast("充值失败");
                                } else {
                                    ZToast.toast("充值成功");
                                    // CLEAR_TOP brings an existing MyZJWalletActivity in the task
                                    // forward and closes the screens above it. finish() also
                                    // closes this screen when a new wallet instance is created
                                    // instead.
                                    Intent intent = new Intent(ZJPickWithdrawCardActivity.this, MyZJWalletActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        });
                    }
                });
            }
        }
    }
}
