/*
 * Shows the wallet's total and frozen balance and leads to deposit, withdrawal, card management, a
 * notice page and a detail list. loadData fetches the balance on each onStart, on pull to refresh,
 * on onNewIntent, and when a deposit or withdrawal launched with request code 1 returns RESULT_OK.
 * The total and usable amounts from the last load are kept in fields, and withdrawal is refused
 * until both are present.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJPayBalanceRsp;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;

public class MyZJWalletActivity extends BaseActivity {


    @BindView(R.id.available_tv)
    TextView availableTv;
    @BindView(R.id.currency_number)
    TextView currencyNumberTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.notice_layout)
    View noticeLayout;
    /**
     * Values from the last balance load; null until a load succeeds, and null again if a response
     * lacks them.
     */
    BigDecimal totoal;
    BigDecimal use;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zj_wallet);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        noticeLayout.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    public void clickCardManager(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivity(new Intent(this, ZJPickWithdrawCardActivity.class));
    }

    public void loadData() {
        APIClient.getInstance().zjBalance(new ZCallBackWithFail<RespBody<ZJPayBalanceRsp>>() {
            @Override
            public void callBack(RespBody<ZJPayBalanceRsp> body) {
                // Both indicators are stopped before the fail check, so a failed load still ends
                // the pull-to-refresh animation.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (fail) {
                    return;
                }
                // Stored before the null check, so a response without a total leaves the texts
                // unchanged and makes later withdrawal taps show the failure toast.
                MyZJWalletActivity.this.totoal = body.data.getTotal();
                MyZJWalletActivity.this.use = body.data.getUse();
                if (totoal == null) {
                    return;
                }
                currencyNumberTv.setText(StringUtil.getCurrencyString(totoal));
                // The frozen amount uses the same currency helper; the total text is set here and
                // then passed through ZR.setCurrentMoney for its final display.
                availableTv.setText("（冻结金额 " + StringUtil.getCurrencyString(body.data.getFreeze()) + "）");
                ZR.setCurrentMoney(currencyNumberTv, StringUtil.getCurrencyString(totoal));
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart refreshes the balance each time the screen becomes visible, including
        // after MyZJDepositActivity clears back to it.
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an intent reaches an existing instance, such as the CLEAR_TOP launch from the
        // deposit screen when this instance is reused.
        loadData();
    }

    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Deposit and withdrawal both use request code 1, so either one finishing with RESULT_OK
        // reloads the balance.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadData();
        }

    }

    /**
     * 充值
     */
    public void onClickDeposit(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivityForResult(new Intent(this, ZjDepositActivity.class), 1);

    }

    public void onClickNotice(View view) {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("WEB_URL", "https://h5.app.example/notice?app=android&userId=");
        intent.putExtra("ACTIVITY_NAME", "公告");
        startActivity(intent);
    }

    /**
     * 点击提款
     */
    public void onClickWithDraw(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Both totoal and use must be loaded before use.toString() is called below.
        if (this.totoal == null || this.use == null) {
            ZToast.toast("获取钱包余额失败");
            return;
        }
        Intent intent = new Intent(this, ZjWithdrawActivity.class);
        // Only the usable amount is sent as the withdrawable limit, in BigDecimal's toString form,
        // so a use of 120.50 arrives as "120.50".
        intent.putExtra("AVAILABLE_MONEY", use.toString());
        startActivityForResult(intent, 1);
    }

    public void onClickWalletDetail(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        startActivity(new Intent(this, MyWalletDetailActivity.class));
    }


}
