/*
 * Shows the user's collected products in a paged list with pull-to-refresh and load-more, filtered
 * by one of two tabs. Every load goes through loadData, which requests 20 items for currentPage
 * and advances the counter before the reply arrives, so the callback treats currentPage == 2 as
 * the reply to the first page. The tab handlers, the refresh listener, the error-view retry and
 * the bulk delete each reset currentPage to 1 before loading. The type field picks both which tab
 * is listed and which tab the delete clears. Failures and an empty first page replace the list
 * with the error panel.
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
import com.bratelor.promise.adapter.MySmartCollectionAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.ProductIdsRequest;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZR;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

public class MySmartCollectionActivity extends BaseActivity {
    /**
     * Error panel shown in place of the list on failure or on an empty first page; tapping it
     * retries from page 1.
     */
    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;		// fail text view
    @BindView(R.id.lcv_circleload)
    public LoadCircleView loadCircleView;
    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in setRecyclerView rather than bound by ButterKnife, so it stays null until onCreate
     * has run setData.
     */
    MySmartCollectionAdapter adapter;

    @BindView(R.id.down_tv)
    TextView downTv;
    @BindView(R.id.down_divider)
    View downDividerView;

    @BindView(R.id.zero_tv)
    TextView zeroTv;
    @BindView(R.id.zero_divider)
    View zeroDivider;
    /**
     * Next page to request, starting at 1; loadData increments it while building the request, so
     * after asking for page n it holds n + 1.
     */
    int currentPage = 1;
    /**
     * Sent as both the request's select type and the delete-all type: 1 after onClickDown, 2 after
     * onClickZero.
     */
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_smart_history);
        // Must run before setData, which uses the bound views straight away.
        ButterKnife.bind(this);
        setData();
    }

    private void setData() {
        setRecyclerView();
    }

    private void loadData() {
        loadData(false);
    }



    private void loadData(boolean isRefresh) {
        // Post-increment: the request carries the current page and the field moves on at once,
        // e.g. a first load sends page 1 and leaves currentPage at 2 before the reply comes back.
        PaginationRequest request = new PaginationRequest(20L, currentPage++);
        request.setSelectType(type);

        APIClient.getInstance().getMyCollectionList(request, new ZCallBackWithProgress<RespBody<PaginationResponse<Product>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<Product>> data) {
                // Both spinners are stopped on every reply, success or failure, so neither refresh
                // nor load-more is left running.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                loadCircleView.setVisibility(View.GONE);
                if(fail) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                if(data == null) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }

                // A missing body or an empty page means there is nothing more to load.
                if(data.data == null || data.data.getData() == null || data.data.getData().size() == 0) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    // currentPage is 2 only when page 1 was the one requested, so an empty first
                    // page shows the empty message, while an empty later page keeps the rows
                    // already shown.
                    if(currentPage == 2) {
                        // 刷新第一页
                        currentPage = 1;
                        errorTextView.setText("没找到商品");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // 已加载到最后一页
                        recyclerView.setVisibility(View.VISIBLE);
                        failView.setVisibility(View.GONE);
                    }
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);
                    // The first page replaces the adapter's contents through setDataByRefresh;
                    // later pages go through setData.
                    if(currentPage == 2) {
                        // 刷新
                        adapter.setDataByRefresh(data.data.getData());
                    } else {
                        // 加载数据
                        adapter.setData(data.data.getData());
                    }
                }
            }
        });
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MySmartCollectionAdapter();
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setEnableAutoLoadMore(true);
        //监听上拉加载
        smartRefreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            loadData();
        });
        //监听下拉刷新
        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            // Reset before loading so the refresh asks for page 1 and its reply is seen with
            // currentPage == 2.
            currentPage = 1;
            loadData(true);
        });
        // Initial load of page 1 for the default type 1.
        loadData();
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so each deliberate tap starts one retry.
                if(NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                currentPage = 1;
                loadData();
            }
        });
    }

    /**
     * First tab: highlights it, dims the second tab, and reloads from page 1 with type 1.
     */
    public void onClickDown(View view) {
        type = 1;
        downTv.setTextColor(ZR.getColor(R.color.colorPrimary));
        downDividerView.setVisibility(View.VISIBLE);

        zeroTv.setTextColor(ZR.getColor(R.color.color_333333));
        zeroDivider.setVisibility(View.GONE);
        currentPage = 1;
        loadData();
    }

    /**
     * Asks the server to clear every collected item of the current type; on success it reloads
     * from page 1 and sets RESULT_OK so the calling screen can tell the collection changed. On
     * failure nothing changes.
     */
    public void onClickSmartDelete(View view) {

        ProductIdsRequest request = new ProductIdsRequest();
        request.setDeleteAllType(type);
        APIClient.getInstance().cancelCollect(request, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody data) {
                if(!fail) {
                    currentPage = 1;
                    loadData();
                    setResult(RESULT_OK);
                }
            }
        });
    }

    /**
     * Same as onClickDown but for the second tab, with type 2.
     */
    public void onClickZero(View view) {
        type = 2;
        zeroTv.setTextColor(ZR.getColor(R.color.colorPrimary));
        zeroDivider.setVisibility(View.VISIBLE);

        downTv.setTextColor(ZR.getColor(R.color.color_333333));
        downDividerView.setVisibility(View.GONE);
        currentPage = 1;
        loadData();
    }
}
