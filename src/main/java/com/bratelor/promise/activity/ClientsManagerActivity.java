/*
 * Shows a paged list of clients loaded from the seller-manager endpoint, with the IS_DELEGATER
 * extra choosing which side is requested and how the adapter is built. onCreate reads the extra,
 * binds the views, registers a network observer, then sets up the list and loads the first page.
 * Pull-to-refresh, load-more and network reconnection all go through loadData. loadData sends
 * currentPage and advances it at once, so the callback sees a number one higher than the page it
 * asked for and rolls it back on failure or on an empty page. The observer is unregistered in
 * onDestroy.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.ClientsManagerAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.DistributorSellerManagerRsp;
import com.bratelor.promise.server.req.SellerRequest;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NetStateReceiver;
import com.bratelor.promise.view.ZAppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

//客户、参与人管理
public class ClientsManagerActivity extends BaseActivity {
    public boolean isDelegated;//区分委托方和经手人

    @BindView(R.id.ll_error)
    public View failView;

    @BindView(R.id.content_tv)
    public TextView errorTextView;//错误文字

    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.app_bar)
    ZAppBarLayout appBarLayout;

    ClientsManagerAdapter adapter;

    /**
     * Next page to request; while a request is out it holds that page plus one, so 2 means the
     * first page was just asked for or answered.
     */
    int currentPage = 1;

    public NetStateReceiver.NetChangeObserver observer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // This must be read before setRecyclerView, since the adapter is built with it and every
        // request carries it.
        isDelegated = intent.getBooleanExtra("IS_DELEGATER", false);

        setContentView(R.layout.activity_paticipants);
        // Binding must follow setContentView so the bound fields exist before initViews and
        // setData use them.
        ButterKnife.bind(this);
        initViews();
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetStateReceiver.removeRegisterObserver(observer);
    }

    private void initViews() {
        setObserver();
    }

    public void setObserver () {
        observer = new NetStateReceiver.NetChangeObserver() {
            @Override
            public void onNetConnected() {
                // Reconnecting restarts from the first page, so the reply replaces the list
                // through setDataByRefresh.
                currentPage = 1;
                loadData();
            }

            @Override
            public void onNetDisConnect() {

            }
        };
        NetStateReceiver.registerObserver(observer);
    }

    private void setData() {
        appBarLayout.title.setText("客户管理");
        setRecyclerView();
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ClientsManagerAdapter(isDelegated);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setEnableAutoLoadMore(true);

        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData();
        });

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            loadData();
        });
        loadData();
    }

    private void loadData() {
        SellerRequest sellerRequest = new SellerRequest();
        sellerRequest.setDistributor(isDelegated);
        // Post-increment: the request uses the current value and the field moves on before any
        // reply, e.g. asking for page 3 leaves currentPage at 4.
        sellerRequest.setPage(currentPage++);

        APIClient.getInstance().sellerManager(sellerRequest, new ZCallBackWithFail<RespBody<PaginationResponse<DistributorSellerManagerRsp>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<DistributorSellerManagerRsp>> distributorSellerManageRespRespBody) {
                // Both indicators are stopped whatever gesture started the request, because one
                // callback serves refresh and load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                if (fail) {
                    // Undo the advance so the next load retries the same page.
                    --currentPage;
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    if (distributorSellerManageRespRespBody == null) {
                        --currentPage;
                        errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }

                    if (distributorSellerManageRespRespBody.data == null || distributorSellerManageRespRespBody.data.getData() == null || distributorSellerManageRespRespBody.data.getData().size() == 0) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        // A value of 2 means page 1 came back empty, so there is nothing to show
                        // at all; reset to 1 and show the empty-state text.
                        if (currentPage == 2) {
                            currentPage = 1;
                            errorTextView.setText("暂无数据");
                            failView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            // An empty later page only ends paging; e.g. an empty page 4 sets
                            // currentPage from 5 back to 4 and keeps the rows already shown.
                            --currentPage;
                            recyclerView.setVisibility(View.VISIBLE);
                            failView.setVisibility(View.GONE);
                        }
                        return;
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);

                    // Page 1 (currentPage now 2) replaces the adapter contents; every other page
                    // goes through setData.
                    if (currentPage == 2) {
                        adapter.setDataByRefresh(distributorSellerManageRespRespBody.data.getData());
                    } else {
                        adapter.setData(distributorSellerManageRespRespBody.data.getData());
                    }
                }
            }
        });
    }
}
