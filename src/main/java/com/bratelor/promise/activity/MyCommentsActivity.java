/*
 * Pages through the evaluations written by one user. loadData builds a request with that user's id
 * and the next page. Its callback replaces rows for page 1, appends later pages, and shows an
 * error or empty view in place of the list. Pull-to-refresh resets the counter to 1, and load-more
 * continues from it.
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
import com.bratelor.promise.adapter.MyCommentAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.Evaluation;
import com.bratelor.promise.server.req.PaginationWithUserIdRequest;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The evaluations written by the user with the USER_ID extra, 15 per page.
 */
public class MyCommentsActivity extends BaseActivity {
    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;
    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    MyCommentAdapter adapter;
    long userId;
    /**
     * Next page to request; 2 inside a callback means page 1 came back.
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comments);
        ButterKnife.bind(this);
        // A missing extra sends user id 0.
        userId = getIntent().getLongExtra("USER_ID", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MyCommentAdapter();
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            loadData();
        });
        loadData();
    }

    private void loadData() {
        // Only user id and page are set here.
        PaginationWithUserIdRequest request = new PaginationWithUserIdRequest();
        request.setUserId(userId);
        // Post-increment: the first call requests page 1 and leaves currentPage at 2, and a failed
        // request does not move it back.
        request.setPage(currentPage++);
        APIClient.getInstance().getMyComments(request, new ZCallBackWithProgress<RespBody<PaginationResponse<Evaluation>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<Evaluation>> data) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A failure hides the list behind the error text, while rows already loaded stay
                // in the adapter.
                if (fail || data == null) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                if (data.data == null || data.data.getData() == null || data.data.getData().isEmpty()) {
                    // An empty page stops further load-more, whatever page it was.
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    if (currentPage == 2) {
                        // Back to 1 so the next refresh asks for page 1; unlike the collection
                        // screen, the adapter is not emptied, only hidden.
                        currentPage = 1;
                        errorTextView.setText("暂无评价");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
                // Example: after a refresh the callback sees 2 and replaces the rows; a later
                // load-more sees 3 or more and appends.
                if (currentPage == 2) {
                    adapter.setDataByRefresh(data.data.getData());
                } else {
                    adapter.setData(data.data.getData());
                }
            }
        });
    }
}
