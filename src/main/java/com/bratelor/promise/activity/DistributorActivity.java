/*
 * Shows a distributor's seller center and opens its related screens. onCreate binds the views and
 * calls setData, which requests the seller-center summary. On success, setUi fills in income,
 * avatar, trust level and greeting, and starts a second request for the wallet balance, so the
 * balance appears only after the summary has arrived. Each click handler drops repeated taps
 * through NoDoubleClickUtils and then starts one activity. The about and help handlers open
 * WebviewActivity with a page address that includes the user id, plus a title.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.DistributionSellerCenterRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJPayBalanceRsp;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;

public class DistributorActivity extends BaseActivity {

    @BindView(R.id.nested_recyclerView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.user_icon_iv)
    ImageView userIconIv;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.count_money_tv)
    TextView countMoneyTv;
    @BindView(R.id.price_benifit_tv)
    TextView priceBenifitTv;
    @BindView(R.id.delegate_tv)
    TextView delegateTv;
    @BindView(R.id.delegate_layout)
    View delegateLayout;
    @BindView(R.id.user_name)
    TextView userName;

    private void initViews() {
        
    }
    
    private void setData() {
        APIClient.getInstance().sellerCenter(new ZCallBackWithFail<RespBody<DistributionSellerCenterRsp>>() {
            @Override
            public void callBack(RespBody<DistributionSellerCenterRsp> body) {
                // On failure, or when the body or its data is missing, nothing is filled in and
                // the views keep their layout defaults.
                if (fail) {
                    return;
                }

                if (body == null || body.data == null) {
                    return;
                }

                setUi(body.data);
            }
        });
    }

    private void setUi(DistributionSellerCenterRsp data) {
        // Income is shown as returned, while the balance below is first formatted with
        // StringUtil.getCurrencyString.
        ZR.setCurrentMoney(priceBenifitTv, data.getIncome());
        
        // The balance request is chained here, so it runs only after a successful seller-center
        // response.
        APIClient.getInstance().zjBalance(new ZCallBackWithFail<RespBody<ZJPayBalanceRsp>>() {
            @Override
            public void callBack(RespBody<ZJPayBalanceRsp> body) {
                if (fail) {
                    return;
                }
                
                ZR.setCurrentMoney(countMoneyTv, StringUtil.getCurrencyString(body.data.getTotal()));
            }
        });
        
        ZR.setCircleImage(userIconIv , data.getAvatar());
        // Trust level is shown followed by a one-character suffix.
        levelTv.setText(data.getTrustLevel() + "诺");
        userName.setText("Hi, " + data.getRealname());
    }

   public void onClickAbout(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        
        // WEB_URL gives the page to load and ACTIVITY_NAME the title shown for it.
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("WEB_URL", "https://h5.sample-shop.example/set/aboutUs?app=android&userId=" +
                ZPreference.getUserId());
        intent.putExtra("ACTIVITY_NAME", "关于");
       startActivity(intent);
    } 

    public void onClickClientsManager2(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        
        // Opens ClientsManagerActivity with IS_DELEGATER set to true.
        Intent intent =  new Intent(this, ClientsManagerActivity.class);
        intent.putExtra("IS_DELEGATER", true);
        startActivity(intent);
    }

    public void onClickDelegatServer(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Intent intent = new Intent(this, DelegateServerActivity.class);
        startActivity(intent);
    }

    public void onClickGoodLife(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Intent intent = new Intent(this, SelectProductActivity.class);
        startActivity(intent);
    }

   public void onClickHelp(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("WEB_URL", "https://h5.sample-shop.example/distributor/help?app=android&userId=" +
                ZPreference.getUserId());
        intent.putExtra("ACTIVITY_NAME", "帮助中心");
       startActivity(intent);
    } 

    public void onClickOrderProgress(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Intent intent = new Intent(this, OrderProgressActivity.class);
        startActivity(intent);
    }

    public void onClickWallet(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        Intent intent = new Intent(this, MyZJWalletActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distributor);
        ButterKnife.bind(this);

        initViews();
        setData();
    }
}
