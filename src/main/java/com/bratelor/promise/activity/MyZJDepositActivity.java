/*
 * Lets the user pick one of three deposit routes (WeChat, Alipay or bank card) for an amount
 * passed in the launching intent, and starts the matching flow. A tap on an option row goes
 * through onClickPayMethod, which clears the previous option and toggles the tapped one, keeping
 * the three checked flags in step with their check boxes. onClickConfirm then reads those flags to
 * choose a route. The WeChat and Alipay routes ask the server for payment data through zjDeposit
 * and hand it to the CPCN SDK, while the bank route checks the wallet's status before card
 * selection opens. The paying flag links confirm to onResume, which asks the user to confirm the
 * payment when the screen comes back.
 */
package com.bratelor.promise.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.zj.ZJPayDepositReq;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.ZJAccountCheckRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJPayDepositRsp;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.bratelor.promise.util.alipay.PayResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigDecimal;
import java.util.Map;

public class MyZJDepositActivity extends BaseActivity {


    /**
     * Filled in by MyZJDepositActivity_ViewBinding during ButterKnife.bind in onCreate;
     * setCurrency writes the amount here.
     */
    @BindView(R.id.currency_number)
    TextView currency_nubmer;
    /**
     * The only message code mHandler acts on; any other what value falls to the default branch and
     * is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.ali_iv)
    AppCompatCheckBox aliIv;
    @BindView(R.id.we_iv)
    AppCompatCheckBox weIv;
    @BindView(R.id.bank_iv)
    AppCompatCheckBox bankIv;
    /**
     * The three flags mirror the check boxes and decide the route in onClickConfirm; WeChat starts
     * selected so that its flag matches the starting value of check.
     */
    boolean wechatPayChecked = true;
    boolean aliPayChecked;
    boolean bankPayChecked;
    /**
     * Id of the option row tapped last, compared with the next tap to decide whether the previous
     * option must be cleared first.
     */
    int check = R.id.we_layout;
    IWXAPI iwxapi;
    /**
     * Amount string from the DEPOSIT_AMOUNT extra; parsed with new BigDecimal in the WeChat and
     * Alipay routes and forwarded as a string to card selection.
     */
    String amount;
    /**
     * Set when confirm starts a route so that onResume knows a payment may have been attempted.
     */
    boolean paying;
    public int failType;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a Map of result fields for PayResult, otherwise the unchecked cast
            // throws ClassCastException.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showAlert(MyZJDepositActivity.this, "支付成功:" + payResult);
                        onBackPressed();
                    } else {
                        showAlert(MyZJDepositActivity.this, "支付失败:" + payResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public void onClickConfirm(View view) {
        // Fast repeated taps are dropped, so one burst of taps cannot start two deposit requests.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        paying = true;
        // Bank is tested first, then WeChat, then Alipay, so if more than one flag were set the
        // bank route would win.
        if (bankPayChecked) {
            quickPay();
        } else if (wechatPayChecked) {
            wechatSelected();
        } else if (aliPayChecked) {
            aliPay();
        } else {
            // With nothing selected no route starts, so paying goes back to false and onResume
            // will not prompt.
            paying = false;
            ZToast.toast("请选择付款方式");
        }
    }

    public void onClickPayMethod(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Example: with WeChat selected, a tap on the Alipay row clears WeChat in disSelectLast
        // and then toggles Alipay on; a second tap on Alipay skips the clearing and toggles it
        // off, leaving nothing selected, so confirm then shows the choose-a-method toast.
        int id = view.getId();
        if (check != id) {
            disSelectLast(id);
        }
        // check must hold the new id before updateIconSelected runs, because that method toggles
        // the option named by check.
        check = id;
        updateIconSelected();
    }

    /**
     * Unchecks the option recorded in check, which at this point is still the one selected before
     * this tap.
     */
    private void disSelectLast(int id) {
        switch (check) {
            case R.id.we_layout:
                if (wechatPayChecked) {
                    wechatPayChecked = false;
                    weIv.setChecked(false);
                }
                break;
            case R.id.ali_layout:
                if (aliPayChecked) {
                    aliPayChecked = false;
                    aliIv.setChecked(false);
                }
                break;
            case R.id.bank_layout:
                if (bankPayChecked) {
                    bankPayChecked = false;
                    bankIv.setChecked(false);
                }
                break;
        }
    }

    /**
     * Toggles the option named by check rather than forcing it on, so a second tap on the same row
     * deselects it.
     */
    private void updateIconSelected() {
        switch (check) {
            case R.id.we_layout:
                if (wechatPayChecked) {
                    wechatPayChecked = false;
                    weIv.setChecked(false);
                } else {
                    wechatPayChecked = true;
                    weIv.setChecked(true);
                }
                break;
            case R.id.ali_layout:
                if (aliPayChecked) {
                    aliPayChecked = false;
                    aliIv.setChecked(false);
                } else {
                    aliPayChecked = true;
                    aliIv.setChecked(true);
                }
                break;
            case R.id.bank_layout:
                if (bankPayChecked) {
                    bankPayChecked = false;
                    bankIv.setChecked(false);
                } else {
                    bankPayChecked = true;
                    bankIv.setChecked(true);
                }
                break;
        }
    }

    private void setCurrency() {
        //金额显示
        ZR.setCurrentMoney(currency_nubmer, amount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zj_deposit_wallet);
        // Read before binding and setData because setCurrency displays it; a missing extra leaves
        // amount null.
        amount = getIntent().getStringExtra("DEPOSIT_AMOUNT");

        // Views must be bound before setData touches currency_nubmer.
        ButterKnife.bind(this);
        initViews();
        setData();
    }

    @Override
    protected void onDestroy() {
        // Detach is skipped while iwxapi is still null.
        if (iwxapi != null) {
            iwxapi.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a payment app brings the screen back with paying set; the dialog's
        // listener opens the wallet with FLAG_ACTIVITY_CLEAR_TOP, which removes the screens above
        // an existing wallet screen, and then finishes this one.
        if (paying) {
            ZToast.showDialog("确认支付成功了吗？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), MyZJWalletActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });

        }
    }

    private void initViews() {

    }

    private void setData() {
        setUi();
    }

    private void setUi() {
        setCurrency();
    }

    public void aliPay() {
        try {
            // If the installation check throws, its message is shown and the method still goes on
            // to send the request.
            if (!ZR.isAliPayInstalled(this)) {
                ZToast.showDialog("先安装支付宝客户端", new MyZJDepositAlipayClickListener(this));
                return;
            }
        } catch (Exception e) {
            ZToast.alertDialog("dd " + e.getMessage());
        }
        ZJPayDepositReq req = new ZJPayDepositReq();
        // Pay type 9 is sent for this route and 3 for WeChat; amount must be a plain decimal
        // string such as 100.50, since new BigDecimal throws on null or non-numeric text.
        req.setPayType(9L);
        req.setAmount(new BigDecimal(amount));
        APIClient.getInstance().zjDeposit(req, new ZCallBackWithProgress<RespBody<ZJPayDepositRsp>>() {
            @Override
            public void callBack(RespBody<ZJPayDepositRsp> body) {
                // fail belongs to the callback base class; on failure only a toast appears and the
                // SDK is not called.
                if (fail) {
                    ZToast.toast("充值失败");
                } else {
                    try {
                        // The server's SDK data goes straight to the CPCN Alipay call; the payment
                        // result, and any exception the call throws, are only shown in an alert.
                        CPCNPay.zhifubaoPay(MyZJDepositActivity.this,
                                body.data.getSdkData(),
                                new ZhifubaoCallback() {
                                    @Override
                                    public void onResult(com.cpcn.cpcn_pay_sdk.PayResult payResult) {
                                        ZToast.alertDialog(payResult.toString());
                                    }

                                });
                    } catch (Exception e) {
                        ZToast.alertDialog(e.getMessage());
                    }
                }
            }
        });
    }

    private void wechatSelected() {
        // Without the WeChat client the user sees a dialog and no request is sent.
        if (!ZR.isWeixinAvilible(this)) {
            ZToast.showDialog("登录需先安装微信客户端", new MyZJDepositWeChatClickListener(this));
            return;
        }
        ZJPayDepositReq req = new ZJPayDepositReq();
        req.setPayType(3L);
        req.setAmount(new BigDecimal(amount));
        APIClient.getInstance().zjDeposit(req, new ZCallBackWithProgress<RespBody<ZJPayDepositRsp>>() {
            @Override
            public void callBack(RespBody<ZJPayDepositRsp> body) {
                if (fail) {
                    ZToast.toast("充值失败");
                } else {
                    // The response's SDK data starts the CPCN WeChat payment; no result is handled
                    // here, so the confirmation dialog in onResume covers the return.
                    CPCNPay.weixinPay(MyZJDepositActivity.this, "YOUR_WECHAT_APP_ID", body.data.getSdkData());
                }
            }
        });
    }

    public void quickPay() {
        // Status comes from saved preferences: 0 shows a pending notice and stops, a negative
        // value shows a dialog and starts a server account check, and a positive value opens card
        // selection directly with the amount.
        int status = ZPreference.personAuthenticationStatus();
        if (status == 0) {
            ZToast.alertDialog("审核中，钱包创建成功后方下单");
        } else {
            if (status < 0) {
                // The create-wallet dialog is shown while the account check starts, so a second
                // dialog from the check can appear on top of it.
                ZToast.showDialog("购买商品/服务需要创建您的钱包", new MyZJDepositPersonAuthClickListener(this));
                APIClient.getInstance().checkAccount(new ZCallBackWithProgress<RespBody<ZJAccountCheckRsp>>() {
                    @Override
                    public void callBack(RespBody<ZJAccountCheckRsp> body) {
                        if (fail) {
                            Intent intent = new Intent(MyZJDepositActivity.this, PersonAuthenticationActivity.class);
                            ZToast.showDialog("您还没有钱包，需要创建您的钱包", new LaunchDepositIntentClickListener(MyZJDepositActivity.this, intent));

                        } else {
                            ZJAccountCheckRsp zjAccountCheckRsp = body.data;
                            // State 10 fetches a fresh user record: an identity value at or below
                            // 0 leads to wallet creation, any higher value to card selection with
                            // the amount.
                            if (zjAccountCheckRsp.getState() == 10) {
                                APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
                                    @Override
                                    public void callBack(RespBody<User> body) {
                                        if (fail) {
                                            return;
                                        }
                                        // Saved before the identity check, whichever branch
                                        // follows.
                                        ZPreference.saveUser(body.data);
                                        if (body.data.getVerify().getIdentity() <= 0) {
                                            Intent intent = new Intent(MyZJDepositActivity.this, PersonAuthenticationActivity.class);
                                            ZToast.showDialog("您还没有钱包，需要创建您的钱包", new ZCallBackFailIntentClickListener2(MyZJDepositActivity.this, intent));
                                        } else {
                                            Intent intent = new Intent(MyZJDepositActivity.this, ZJPickWithdrawCardActivity.class);
                                            intent.putExtra("DEPOSIT_AMOUNT", amount);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else if (zjAccountCheckRsp.getState() == -1) {
                                // State -1 leads to wallet creation; any state other than 10 or -1
                                // only shows the server's tips text.
                                Intent intent = new Intent(MyZJDepositActivity.this, PersonAuthenticationActivity.class);
                                ZToast.showDialog("您还没有钱包，需要创建您的钱包", new ForwardDepositIntentClickListener(MyZJDepositActivity.this, intent));
                            } else {
                                ZToast.toast(zjAccountCheckRsp.getTips());
                            }
                        }
                    }
                });
            } else {
                Intent intent = new Intent(this, ZJPickWithdrawCardActivity.class);
                intent.putExtra("DEPOSIT_AMOUNT", amount);
                startActivity(intent);

            }
        }
    }


    /**
     * Plain alert with an OK button and no dismiss action.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);

    }

    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new android.app.AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(onDismiss)
                .show();
    }


}
