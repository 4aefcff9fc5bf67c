/*
 * Draws the seller's figures from the user cached in preferences as soon as the screen is created.
 * It then refreshes them from the server on every start and writes the fresh user back to the
 * cache. All navigation goes through open, which drops taps that come too soon after the previous
 * one. The publish-product and publish-service buttons open the same screen and differ only in the
 * PUBLISH_SERVER flag. onClickMyShop opens the seller's own user page by passing their id.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.SellerImagesAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.CONST;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;

/**
 * The logged-in seller's center: their figures as a seller, the ways to publish and to see what
 * they have published, the choice of the products they recommend, their trust tickets (from which
 * their sold orders open) and the requirements open to them, which they join with a ticket.
 */
public class SellerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Horizontal strip whose contents come from SellerImagesAdapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new SellerImagesAdapter(this));
        // The cached user fills the screen at once, so it is not blank while getUser is still
        // running.
        setUi(ZPreference.getUser());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloaded on each start, so figures changed by publishing show on return.
        APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
            @Override
            public void callBack(RespBody<User> resp) {
                // On failure or missing data, the figures already on screen are kept.
                if (fail || resp.data == null) {
                    return;
                }
                // Saved before drawing, so later reads of ZPreference see the same numbers as the
                // screen.
                ZPreference.saveUser(resp.data);
                setUi(resp.data);
            }
        });
    }

    /**
     * Each count follows its label; for example, a release count of 7 shows as 发布：7.
     */
    private void setUi(User user) {
        ZR.setCircleImage((ImageView) findViewById(R.id.user_icon_iv), user.getAvatar());
        ((TextView) findViewById(R.id.user_name_tv)).setText(user.getRealname());
        ((TextView) findViewById(R.id.level_tv)).setText(user.getTrustLevel() + "诺");
        ((TextView) findViewById(R.id.publish_number_tv)).setText("发布：" + user.getReleaseNum());
        ((TextView) findViewById(R.id.saling_num)).setText("在售：" + user.getSaleNum());
        ((TextView) findViewById(R.id.done_num_tv)).setText("成交：" + user.getCompletedNum());
        ((TextView) findViewById(R.id.done_person_num_tv)).setText("服务人数：" + user.getServicedNum());
    }

    /**
     * Both overloads end in the same double-tap check, so every button below shares one guard.
     */
    private void open(Class<?> screen) {
        open(new Intent(this, screen));
    }

    private void open(Intent intent) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivity(intent);
    }

    public void onClickPublishProduct(View view) {
        open(PublishProductActivity.class);
    }

    public void onClickPublishService(View view) {
        // Same screen as onClickPublishProduct; the PUBLISH_SERVER extra set to true is the only
        // difference.
        open(new Intent(this, PublishProductActivity.class).putExtra(CONST.PUBLISH_SERVER, true));
    }

    public void onClickPublishHistory(View view) {
        open(MyPublishHistoryActivity.class);
    }

    public void onClickRecommendations(View view) {
        open(SelectRecommendationsActivity.class);
    }

    public void onClickTrustTickets(View view) {
        open(MyTrustTicketsHistoryActivity.class);
    }

    public void onClickDistribution(View view) {
        open(DistributionPartnerActivity.class);
    }

    public void onClickRequirements(View view) {
        open(MyRequirementActivity.class);
    }

    /**
     * Does its own double-tap check instead of going through open, with the same effect.
     */
    public void onClickMyShop(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, UserActivity.class);
        intent.putExtra("USER_ID", ZPreference.getUserId());
        startActivity(intent);
    }
}
