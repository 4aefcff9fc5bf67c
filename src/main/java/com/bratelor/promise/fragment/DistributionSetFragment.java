/*
 * Shows a paged list of the user's published products in a pull-to-refresh list, with an error
 * panel for failures and for an empty first page. The view is inflated and bound once, then the
 * adapter and the refresh and load-more listeners are installed and the first page is requested.
 * loadData sends currentPage and increments it, and its callback winds the counter back whenever a
 * page comes back empty. A reload from page 1 is triggered only by an activity result of
 * RESULT_OK.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.DistributionSetAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.PublishedHistoryRequest;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DistributionSetFragment extends Fragment {
    View v;
    RecyclerView recyclerView;
    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;

    public SmartRefreshLayout smartRefreshLayout;
    public DistributionSetAdapter adapter;
    /**
     * Next page number to request. It starts at 1, is incremented as each request is sent, and is
     * moved back when a page returns no rows.
     */
    public int currentPage = 1;

    private void initViews() {
        smartRefreshLayout = v.findViewById(R.id.refreshLayout);
        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));

        setRecyclerView();
    }

    /**
     * When the fragment is not attached to an activity, nothing is set up: there is no adapter, no
     * listeners and no first load.
     */
    private void setRecyclerView() {
        if (getActivity() == null) {
            return;
        }
        Logger.d("create the sold adapter");

        adapter = new DistributionSetAdapter(this);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）

        smartRefreshLayout.setOnLoadMoreListener(new DistributionSetLoadMoreListener(this));
        smartRefreshLayout.setOnRefreshListener(new DistributionSetRefreshListener(this));

        loadData();
    }

    public void loadData() {
        // A detached fragment sends nothing and leaves currentPage unchanged, so the next attempt
        // asks for the same page.
        if (getActivity() == null) {
            return;
        }
        // The page size is fixed at 15. The post-increment sends the current page and leaves
        // currentPage one higher, so the callback sees 2 after page 1 was requested.
        APIClient.getInstance().myPublishedWithDistribution(new PublishedHistoryRequest(15, currentPage++), new ZCallBackWithFail<RespBody<PaginationResponse<ProductMyListItem>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<ProductMyListItem>> body) {
                // Both indicators are stopped first, whether a refresh or a load-more started the
                // request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (!fail) {
                    if (body != null) {
                        // An empty page undoes the increment. An empty first page resets
                        // currentPage from 2 to 1 and shows the error panel. An empty page 3 moves
                        // it from 4 back to 3, so the next load-more asks for page 3 again while
                        // the loaded rows stay visible.
                        if (body.data == null || body.data.getData() == null || body.data.getData().size() == 0) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            if (currentPage == 2) {
                                currentPage = 1;
                                errorTextView.setText("暂无数据");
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
                            // Page 1 goes to the adapter through setDataByRefresh, and later pages
                            // go through setData.
                            if (currentPage == 2) {
                                adapter.setDataByRefresh(body.data.getData());
                            } else {
                                adapter.setData(body.data.getData());
                            }
                        }
                    } else {
                        // A null body without the fail flag set gets the same text and panel as a
                        // failed call.
                        errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK resets paging to page 1 and reloads. Any other result code leaves the
        // list as it is.
        if (resultCode == Activity.RESULT_OK) {
            currentPage = 1;
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept. If the view is requested again, it is returned without
        // rebinding, building a new adapter or reloading.
        if (v != null) {
            return v;
        }
        v = inflater.inflate(R.layout.base_fragment, container, false);
        ButterKnife.bind(this, v);

        initViews();
        return v;
    }
}
