/*
 * Shows one client of the seller. A two-tab pager holds a summary fragment and a purchase-record
 * fragment, and a header is filled from a managerDetail call. setData runs after every onStart and
 * stores the reply in data. Both the header, the summary page and the chat button read that field,
 * so the chat button does nothing until a reply has arrived. The reply fills the summary page only
 * if that fragment's views already exist.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bratelor.promise.R;
import com.bratelor.promise.fragment.BaseClientFragment;
import com.bratelor.promise.fragment.ClientInfoFragment;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.DistributorSellerManagerDetailRsp;
import com.bratelor.promise.server.req.UserId;
import com.bratelor.promise.server.resp.ProductDelegated;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * One client of the seller (USER_ID extra; IS_DELEGATER when seen as a distributor's client): the
 * summary page and the page of their purchase records, plus chat with them.
 */
public class CheckClientInfoActivity extends BaseActivity {
    public long userId;
    public boolean isDelegated;
    DistributorSellerManagerDetailRsp data;
    ViewPager mViewPager;
    /**
     * The pager reuses these two instances for its pages, so the activity can reach the summary
     * fragment's views directly.
     */
    final BaseClientFragment baseClientFragment = new BaseClientFragment();
    final ClientInfoFragment clientInfoFragment = new ClientInfoFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras go into the managerDetail request; a missing USER_ID is sent as 0.
        userId = getIntent().getLongExtra("USER_ID", 0);
        isDelegated = getIntent().getBooleanExtra("IS_DELEGATER", false);
        setContentView(R.layout.activity_check_client_info);
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the summary page and every other position is the purchase records;
                // getCount limits the pager to 0 and 1.
                return position == 0 ? baseClientFragment : clientInfoFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "客户概况" : "购买记录";
            }
        });
        ((TabLayout) findViewById(R.id.top_tab_layout)).setupWithViewPager(mViewPager);
    }

    @Override
    protected void onStart() {
        // Posting from onStart reloads the data each time the screen comes back.
        super.onStart();
        // Once the pager has laid out its pages, whose views the reply fills.
        mViewPager.post(this::setData);
    }

    /**
     * Loads the client's summary into the header and the summary page.
     */
    public void setData() {
        UserId id = new UserId();
        id.setUserId(userId);
        id.setDistributor(isDelegated);
        APIClient.getInstance().managerDetail(id, new ZCallBackWithProgress<RespBody<DistributorSellerManagerDetailRsp>>() {
            @Override
            public void callBack(RespBody<DistributorSellerManagerDetailRsp> body) {
                // The summary page's pull-to-refresh is stopped on every reply, success or
                // failure, if its view has been created.
                if (baseClientFragment.smartRefreshLayout != null) {
                    baseClientFragment.smartRefreshLayout.finishRefresh();
                }
                // On failure or an empty body, the fields and views keep whatever the last good
                // reply set.
                if (fail || body.data == null) {
                    return;
                }
                data = body.data;
                ZR.setCircleImage((ImageView) findViewById(R.id.user_icon_iv), data.getAvatar());
                ((TextView) findViewById(R.id.user_name_tv)).setText(data.getRealname());
                TextView levelTv = findViewById(R.id.level_tv);
                // The trust level is shown followed by the suffix "诺", and a tap on it is handed
                // to AboutWebClickListener with this activity.
                levelTv.setText(data.getTrustLevel() + "诺");
                levelTv.setOnClickListener(new AboutWebClickListener(CheckClientInfoActivity.this));
                setSummary();
            }
        });
    }

    private void setSummary() {
        // The page's views exist only once the pager has created it.
        if (baseClientFragment.totalDelegateTv == null) {
            return;
        }
        // These fields are filled only on a reply that arrives after the summary fragment's views
        // exist; a reply that comes earlier fills only the header.
        baseClientFragment.totalDelegateBenefitTv.setText(data.getCumulativeAmount());
        baseClientFragment.totalClientNubmerTv.setText(data.getBuyNum());
        baseClientFragment.totalDelegateTv.setText(data.getCompletedNum());
        baseClientFragment.notDelegateNumberTv.setText(data.getRefundNum());
        baseClientFragment.lastDelegateTimeTv.setText(data.getLastFromName());
        ProductDelegated product = data.getProductInfo();
        // Either the empty view or the product block is visible, never both, depending on whether
        // the reply carries product info.
        baseClientFragment.emptyView.setVisibility(product == null ? View.VISIBLE : View.GONE);
        baseClientFragment.productLayout.setVisibility(product == null ? View.GONE : View.VISIBLE);
        if (product != null) {
            baseClientFragment.productTitleTv.setText(product.getTitle());
            baseClientFragment.descTv.setText(product.getDesc());
            ZR.setCurrentMoney(baseClientFragment.priceTv, product.getPrice());
            ZR.setImageView(baseClientFragment.productIv, product.getImage());
        }
    }

    public void onClickChat(View v) {
        // Taps before the first reply, or repeated within the double-click window, are ignored.
        if (NoDoubleClickUtils.isDoubleClick() || data == null) return;
        if (!ZPreference.isLogin()) {
            // A user who is not logged in gets a dialog whose confirm button is handled by
            // CheckClientInfoLoginClickListener.
            ZToast.showDialog("您还没有登录，是否立即登录！", new CheckClientInfoLoginClickListener(this));
        } else if (ZPreference.getUserId() == data.getUserId()) {
            ZToast.toast("不能和自己聊天");
        } else if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            RongIM.getInstance().startPrivateChat(this, String.valueOf(data.getUserId()), data.getRealname());
        } else {
            // Chat opens once the connection made with the stored token succeeds.
            RongIM.connect(ZPreference.getUser().getRcToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    RongIM.getInstance().startPrivateChat(CheckClientInfoActivity.this, String.valueOf(data.getUserId()), data.getRealname());
                }

                // A failed connection or a rejected token leaves the screen as it is, with no
                // message.
                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }

                @Override
                public void onTokenIncorrect() {
                }
            });
        }
    }
}
