/*
 * Shows the user's repurchase orders in a paged list, requested as sell transactions in repurchase
 * status. The screen reuses the publish-history layout with its own app bar title. Initial setup,
 * pull-to-refresh and load-more all call loadData, which advances currentPage when the request is
 * sent and adjusts it in the callback. A counter of 2 in the callback marks a page-1 response.
 * That response either replaces the list or, when empty, shows a no-data message.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.RepurchaseAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.OrderListReq;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.CONST;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.view.ZAppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyRepurchaseActivity extends BaseActivity {

    @BindView(R.id.app_bar)
    ZAppBarLayout appBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;

    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;
    int currentPage = 1;
    RepurchaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the publish-history layout. Only the app bar, list, refresh layout and error
        // views are bound from it here.
        setContentView(R.layout.activity_my_publish_history);
        ButterKnife.bind(this);
        initViews();
        setData();
    }

    private void initViews() {
        // Sets the shared layout's title to repurchase, which tells this screen apart from publish
        // history.
        appBarLayout.title.setText("回购");
    }

    private void setData() {
        setRecyclerView();
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new RepurchaseAdapter(smartRefreshLayout);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData();
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh only resets the counter. Unlike publish history, no refresh flag is passed
            // to the request.
            currentPage = 1;
            loadData();
        });
        loadData();
    }

    private void loadData() {
        // currentPage++ sends the page and then advances it. Each page holds 15 orders, and the
        // status and transaction type are sent as enum names.
        APIClient.getInstance().getOrderListForRepurchase(new OrderListReq(15, currentPage++, CONST.OrderStatus.repurchase.name(), CONST.TransactionType.sell.name()), new ZCallBackWithFail<RespBody<PaginationResponse<ProductOrderInfo>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<ProductOrderInfo>> body) {
                Logger.d("finishRefresh");
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (fail) {
                    // A failed request gives its page number back, so the next attempt repeats
                    // that page.
                    currentPage--;
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                if (body == null) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                if (body.data == null || body.data.getData() == null || body.data.getData().isEmpty()) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    // An empty first page returns the counter to 1 and shows the no-data text in
                    // place of the list.
                    if (currentPage == 2) {
                        currentPage = 1;
                        errorTextView.setText("暂无数据");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    // An empty later page steps the counter back. For example, after page 3 comes
                    // back empty the counter goes from 4 to 3, so another load-more retries page
                    // 3.
                    currentPage--;
                    recyclerView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);
                    // Page 1 replaces the adapter contents. Any later page is passed to setData.
                    if (currentPage == 2) {
                        adapter.setDataByRefresh(body.data.getData());
                    } else {
                        adapter.setData(body.data.getData());
                    }
                }
            }
        });
    }
}
