/*
 * Shows the current user's published items in a paged vertical list under a pull-to-refresh
 * layout. The first load, pull-to-refresh, load-more and taps on the error view all go through
 * loadData. currentPage is advanced when a request is sent and read back in the callback, where a
 * value of 2 means the response is for page 1. The callback hides the loading circle and chooses
 * between the error view and the list.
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
import com.bratelor.promise.adapter.MyPublishHistoryAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.PublishedHistoryRequest;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

public class MyPublishHistoryActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;
    @BindView(R.id.lcv_circleload)
    public LoadCircleView loadCircleView;

    int currentPage = 1;
    MyPublishHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_history);
        ButterKnife.bind(this);
        setData();
    }

    private void setData() {
        setRecyclerView();
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MyPublishHistoryAdapter(smartRefreshLayout);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData();
        });
        // Refresh goes back to page 1 and passes refresh=true to the API call. Load-more continues
        // from the counter as it stands.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            loadData(true);
        });
        loadData();
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that NoDoubleClickUtils reports as repeats are ignored, so one tap does not
                // start two page-1 requests.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                currentPage = 1;
                loadData();
            }
        });
    }

    private void loadData() {
        loadData(false);
    }

    private void loadData(boolean refresh) {
        // currentPage++ sends the current page and then advances it. For example, page 1 is
        // requested and the counter is already 2 when the response arrives. Each page asks for 20
        // items.
        APIClient.getInstance().myPublishedWithDistribution(refresh, new PublishedHistoryRequest(20L, currentPage++), new ZCallBackWithFail<RespBody<PaginationResponse<ProductMyListItem>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<ProductMyListItem>> body) {
                // Refresh and load-more are ended before any branch runs, so every outcome below
                // leaves the layout idle, including the error paths.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                loadCircleView.setVisibility(View.GONE);
                if (fail) {
                    // Steps the counter back so the next load asks for the same page again.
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
                if (body.data == null || body.data.getData() == null || body.data.getData().size() == 0) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    // A counter of 2 means page 1 came back empty, so there is nothing to show.
                    // The counter is reset and the not-found message replaces the list.
                    if (currentPage == 2) {
                        currentPage = 1;
                        errorTextView.setText("没找到商品");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);
                    return ;
                }
                recyclerView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
                // Page 1 replaces the list contents through setDataByRefresh. Later pages go to
                // setData; for example, a response at counter 3 is page 2.
                if (currentPage == 2) {
                    adapter.setDataByRefresh(body.data.getData());
                } else {
                    adapter.setData(body.data.getData());
                }
            }
        });
    }

}
