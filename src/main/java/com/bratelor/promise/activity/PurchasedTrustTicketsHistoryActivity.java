/*
 * Shows the user's purchased items as a paged vertical list with pull-to-refresh and automatic
 * load-more. onCreate binds the views, then setRecyclerView installs the adapter, connects both
 * refresh gestures to loadData and starts the first request. Every request, whether from refresh,
 * load-more or the first load, goes through loadData. The single counter currentPage is shared
 * between the request and its callback. The callback reads that counter to decide whether to
 * replace or append rows, and moves it back when a page has to be asked for again.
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
import com.bratelor.promise.adapter.PurchasedTrustTicketsHistoryAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.PurchaseProduct;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.view.ZAppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class PurchasedTrustTicketsHistoryActivity extends BaseActivity {

    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    PurchasedTrustTicketsHistoryAdapter adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Always holds the next page to request, not the page on screen: loadData posts
     * currentPage and then increments it, so after the first request returns it reads 2.
     */
    int currentPage = 1;

    @BindView(R.id.app_bar)
    ZAppBarLayout appBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_trust__tickets_history);
        ButterKnife.bind(this);
        initViews();
        setData();
    }

    private void initViews() {

    }

    private void setData() {
        appBarLayout.title.setText("持有的诺券");
        setRecyclerView();
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));
        adapter = new PurchasedTrustTicketsHistoryAdapter();
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more calls loadData without touching currentPage, so it asks for the page after the
        // last one requested.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
        // Refresh first sets the counter to 1, so page 1 is posted and the reply lands in the
        // replace-rows branch because the counter then reads 2.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            loadData();
        });
        loadData();
    }

    private void loadData() {
        // Each request asks for 15 rows at currentPage, and the post-increment advances the
        // counter before any reply arrives.
        APIClient.getInstance().getPuchaseProduct(
                new PaginationRequest(15L, currentPage++),
                new ZCallBackWithFail<RespBody<List<PurchaseProduct>>>() {
                    @Override
                    public void callBack(RespBody<List<PurchaseProduct>> obj) {
                        // Both indicators are stopped on every reply, because the same callback
                        // serves refresh, load-more and the first load.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // On a failed call the counter steps back, so the same page is requested
                        // again next time, and the error panel replaces the list.
                        if (fail) {
                            --currentPage;
                            errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                            failView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else if (obj != null && obj.data != null && obj.data.size() != 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            failView.setVisibility(View.GONE);
                            // A counter of 2 means page 1 was just loaded, so its rows replace the
                            // adapter's contents; any later page is passed to setData.
                            if (currentPage == 2) {
                                adapter.setDataByRefresh(obj.data);
                            } else {
                                adapter.setData(obj.data);
                            }
                        } else if (obj == null) {
                            --currentPage;
                            errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                            failView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            // An empty page marks the end of the list. If page 1 is empty, the
                            // counter resets and the empty message shows. Otherwise the counter
                            // steps back and the list stays visible. For example, after page 1
                            // returns the counter is 2; a load-more posts page 2 and moves it to
                            // 3; an empty reply brings it back to 2.
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            if (currentPage == 2) {
                                currentPage = 1;
                                errorTextView.setText("暂无数据");
                                failView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                --currentPage;
                                recyclerView.setVisibility(View.VISIBLE);
                                failView.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
