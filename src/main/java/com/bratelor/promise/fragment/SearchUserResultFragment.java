/*
 * Shows user search results in a vertical RecyclerView with pull-to-refresh and load-more, using
 * the host NewSearchResultActivity's search condition. loadData requests 10 items for page
 * currentPage and post-increments the counter. The callback treats a counter of 2 as the first
 * page: it replaces the list then and appends later pages. It steps the counter back on failure or
 * on an empty later page. Any empty response also tells the refresh layout there is no more data.
 */
package com.bratelor.promise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.NewSearchResultActivity;
import com.bratelor.promise.adapter.SearchUserAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.SearchProductRequestParameter;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 搜索页面结果fragment，搜索条件直接使用NewSearchResultActivity的
 */
public class SearchUserResultFragment extends Fragment {

    @BindView(R.id.content_tv)
    public TextView errorTextView;
    @BindView(R.id.ll_error)
    public View failView;
    View v;
    public SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    SearchUserAdapter adapter;
    /**
     * Next page to request, from 1; one past the requested page once a request is out.
     */
    int currentPage = 1;

    private void initViews() {
        smartRefreshLayout = v.findViewById(R.id.refreshLayout);
        recyclerView = v.findViewById(R.id.recycler_view);
        setRecyclerView();
    }

    private void setRecyclerView() {
        // No activity means no adapter and no first load.
        if (getActivity() == null) return;
        Logger.d("create the sold adapter");
        adapter = new SearchUserAdapter();
        // A RecyclerView shows nothing without a layout manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new SearchUserResultLoadMoreListener(this));
        smartRefreshLayout.setOnRefreshListener(new SearchUserResultRefreshListener(this));
        loadData();
    }


    public void loadData() {
        FragmentActivity activity = this.getActivity();
        if (activity == null) return;
        NewSearchResultActivity searchResultActivity = (NewSearchResultActivity) activity;
        // Page size is 10; the first call sends page 1 and leaves currentPage at 2.
        APIClient.getInstance().searchUserList(new SearchProductRequestParameter(10L, currentPage++, searchResultActivity.condition), new ZCallBackWithProgress<RespBody<PaginationResponse<User>>>() {

            @Override
            public void callBack(RespBody<PaginationResponse<User>> resource) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Roll back so the next load asks for the same page.
                if (fail) {
                    currentPage--;
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else if (resource != null) {
                    if (resource.data == null || resource.data.getData().size() == 0) {
                        // Marks load-more as finished with no more data, for an empty first page
                        // as well as later ones.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        // A counter of 2 means page 1 came back empty: nothing matched, so reset
                        // and show the message.
                        if (currentPage == 2) {
                            currentPage = 1;
                            errorTextView.setText("没有搜到任何结果");
                            failView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            currentPage--;
                            recyclerView.setVisibility(View.VISIBLE);
                            failView.setVisibility(View.GONE);
                        }
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        failView.setVisibility(View.GONE);
                        // The first page replaces the adapter data; later pages append.
                        if (currentPage == 2) {
                            adapter.setDataByRefresh(resource.data.getData());
                        } else {
                            adapter.setData(resource.data.getData());
                        }
                    }
                } else {
                    // A null body is treated as a failure.
                    currentPage--;
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }


            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads without resetting the counter, so the next page is requested.
        if (resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Cached view: binding, setup and the first load run once per instance.
        if (v != null) {
            return v;
        }

        v = inflater.inflate(R.layout.search_user_result_fragment, container, false);
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

}
