/*
 * Pages through a product's comments with one counter, currentPage, that every load
 * post-increments. Refresh, the error view and the first load reset it to 1, and load more reuses
 * it. One callback serves both refresh and load more, and it reads the counter to tell a first
 * page from a later one. A failure shows the error view, and an empty reply either ends paging or
 * shows the empty text.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.AllCommentAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.Evaluation;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * All comments of the product given by the "PRODUCT_ID" extra, 15 a page, with pull to refresh
 * and load more.
 */
public class AllCommentsActivity extends BaseActivity {
    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    TextView errorTextView;
    View failView;
    AllCommentAdapter adapter;
    long productId;
    /**
     * Page to request next; 2 in the reply means the first page came back.
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comments);
        // A missing extra leaves the id at 0, and that id is still sent.
        productId = getIntent().getLongExtra("PRODUCT_ID", 0L);
        recyclerView = findViewById(R.id.recycler_view);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        errorTextView = findViewById(R.id.content_tv);
        failView = findViewById(R.id.ll_error);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AllCommentAdapter();
        recyclerView.setAdapter(adapter);
        // With auto load more on, scrolling to the end fires the load-more listener without a
        // pull.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // A refresh restarts at page 1, so the reply takes the first-page branch.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            loadComments();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadComments());
        // Tapping the error view retries from page 1; a second tap within the double-click window
        // is dropped.
        failView.setOnClickListener(v -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            currentPage = 1;
            loadComments();
        });
        loadComments();
    }

    void loadComments() {
        // The request carries the page before the increment. For example, the first call sends
        // page 1 and leaves currentPage at 2, and load more then sends 2 and leaves 3.
        PaginationRequest request = new PaginationRequest(15, currentPage++);
        request.setId(productId);
        APIClient.getInstance().getAllProductComments(request, new ZCallBackWithProgress<RespBody<PaginationResponse<Evaluation>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<Evaluation>> respBody) {
                // Both are finished because this callback cannot tell whether a refresh or a load
                // more started it.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A failed call does not roll currentPage back, so the next load more asks for the
                // page after the one that failed.
                if (fail || respBody == null) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                if (respBody.data != null && respBody.data.getData() != null && !respBody.data.getData().isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);
                    // A value of 2 means page 1 was asked for, so the list is set afresh and a
                    // previous no-more-data state is cleared so load more works again.
                    if (currentPage == 2) {
                        smartRefreshLayout.resetNoMoreData();
                        adapter.setDataByRefresh(respBody.data.getData());
                    } else {
                        adapter.setData(respBody.data.getData());
                    }
                } else {
                    // An empty page ends load more; an empty first page shows the empty text.
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    // Resetting to 1 here lets the next refresh or retry ask for the first page
                    // again.
                    if (currentPage == 2) {
                        currentPage = 1;
                        errorTextView.setText("暂无评价");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
