/*
 * Lists the orders tied to one red packet, whose id arrives as the RED_PACKET_ID extra, in a paged
 * list under a pull-to-refresh layout. onCreate stores the activity in a static weak reference,
 * registers a local broadcast receiver, sets up the list and listeners, and requests the first
 * page. onDestroy unregisters the receiver. MyReceiver reaches the live activity only through
 * weakF and hands its intent to a runnable on the main thread. Within this class, currentPage is
 * advanced by setData after a successful non-null response, not when the request is sent.
 */
package com.bratelor.promise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.MyBuyingOrderAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.RedPacketReq;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.CONST;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

import java.lang.ref.WeakReference;

public class MyRedPacketOrderActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;
    @BindView(R.id.lcv_circleload)
    public LoadCircleView loadCircleView;

    public int currentPage = 1;
    public MyBuyingOrderAdapter adapter;
    protected CONST.OrderStatus orderStatus;
    /**
     * Lets the static MyReceiver find the current activity without keeping it alive. Each onCreate
     * overwrites it.
     */
    public static WeakReference<MyRedPacketOrderActivity> weakF;
    long redPacketId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from a launched screen calls autoRefresh, which runs the refresh listener as
        // if the user had pulled down.
        if (resultCode == RESULT_OK) {// 刷新数据
            smartRefreshLayout.autoRefresh();
        }
    }

    public static class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before onCreate, or after the activity has been collected,
            // are dropped.
            if (weakF == null || weakF.get() == null) {
                return;
            }
            // The work is posted to the main looper so the list update runs on the UI thread.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new RemoveItemOrRefreshRunnable(intent));
        }
    }

    IntentFilter filter;
    LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Only local broadcasts carrying exactly this action reach MyReceiver.
     */
    String action = "android.intent.action.MY_BROADCAST2";

    @Override
    public void onBackPressed() {
        // When the screen was opened with HOME_PAGE true, back also brings MainActivity to the
        // front, clears the activities above it, and passes HOME_PAGE false to it.
        super.onBackPressed();
        boolean isHost = getIntent().getBooleanExtra("HOME_PAGE", false);
        if (isHost) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("HOME_PAGE", false);
            startActivity(intent);
            finish();
        }
    }

    private BroadcastReceiver receiver = new MyReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weakF = new WeakReference<>(this);
        // A missing extra gives id 0, which is still sent with every request.
        redPacketId = getIntent().getLongExtra("RED_PACKET_ID", 0);
        setContentView(R.layout.activity_my_red_packet_order);
        ButterKnife.bind(this);
        filter = new IntentFilter();
        filter.addAction(action);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.registerReceiver(receiver, filter);
        setRecyclerView();
        smartRefreshLayout.setOnRefreshListener(new ProductRefreshListener(this));
        smartRefreshLayout.setOnLoadMoreListener(new RedPacketOrderLoadMoreListener(this));

        loadProducts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }

    private void setData(boolean fail, RespBody<PaginationResponse<ProductOrderInfo>> body) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        loadCircleView.setVisibility(View.GONE);
        if (fail) {
            errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
            failView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else if (body != null) {
            // Success moves the counter forward first. For example, a page-1 response turns 1 into
            // 2, so the value 2 below identifies the first page.
            currentPage++;
            if (body.data == null || body.data.getData() == null || body.data.getData().size() == 0) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                // An empty first page puts the counter back to 1 and shows the no-orders message
                // in place of the list.
                if (currentPage == 2) {
                    currentPage = 1;
                    errorTextView.setText("没找到订单");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // An empty later page undoes the increment, so the next load-more asks for the
                    // same page. The clamp keeps the counter at 1 or more.
                    currentPage--;
                    if (currentPage < 1) {
                        currentPage = 1;
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);
                }
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
                if (currentPage == 2) {
                    // The first page replaces the adapter contents. Later pages go through
                    // setData; for example, counter 3 means page 2.
                    adapter.setDataByRefresh(body.data.getData());
                } else {
                    adapter.setData(body.data.getData());
                }
            }
        } else {
            errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
            failView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MyBuyingOrderAdapter(2);
        adapter.isFromRedPacket = true;
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void loadProducts() {
        // Sends a page size of 15 with the current page and the red packet id. setData receives
        // the callback's fail flag along with the body.
        APIClient.getInstance().getOrderListForRedPacket(new RedPacketReq(15, currentPage, redPacketId), new ZCallBackWithFail<RespBody<PaginationResponse<ProductOrderInfo>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<ProductOrderInfo>> body) {
                setData(fail, body);
            }
        });
    }
}
