/*
 * Shows a paged list of distributors in a pull-to-refresh list, and switches to an error panel
 * when the request fails or the first page comes back empty. onCreateView inflates the layout once
 * and binds the error views, initViews sets up the list, and setRecyclerView installs the adapter
 * and the refresh and load-more listeners before asking for the first page. loadData sends
 * currentPage and then increments it, so its callback sees currentPage one past the page it
 * requested and uses that to tell the first page from later ones.
 */
package com.bratelor.promise.fragment;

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
import com.bratelor.promise.adapter.DistributionManagerAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.DistributorMangerQueryListInfo;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;

public class DistributionManagerFragment extends Fragment {
    public static WeakReference<DistributionManagerFragment> weakF;
    View v;
    RecyclerView recyclerView;
    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;

    public SmartRefreshLayout smartRefreshLayout;
    public DistributionManagerAdapter adapter;
    /**
     * Next page number to request. It starts at 1 and loadData increments it when a request is
     * sent, not when the answer arrives.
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

        adapter = new DistributionManagerAdapter(this);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）

        smartRefreshLayout.setOnLoadMoreListener(new DistributionManagerLoadMoreListener(this));
        smartRefreshLayout.setOnRefreshListener(new DistributionManagerRefreshListener(this));

        loadData();
    }

    public void loadData() {
        // The page size is fixed at 15. The post-increment sends the current page and leaves
        // currentPage one higher, so the first call sends page 1 and leaves 2.
        APIClient.getInstance().getDistributors(new PaginationRequest(15, currentPage++), new ZCallBackWithFail<RespBody<PaginationResponse<DistributorMangerQueryListInfo>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<DistributorMangerQueryListInfo>> body) {
                // Both the refresh and load-more indicators are stopped before any branch,
                // whichever gesture started this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // fail is inherited from ZCallBackWithFail. When it is set, the else branch shows
                // the failure text in place of the list.
                if (!fail) {
                    if (body == null) {
                        errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else if (body.data == null || body.data.getData() == null || body.data.getData().size() == 0) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        if (currentPage == 2) {
                            errorTextView.setText("暂无数据");
                            failView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            failView.setVisibility(View.GONE);
                        }
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        failView.setVisibility(View.GONE);
                        // Page 1 goes to the adapter through setDataByRefresh, and later pages go
                        // through setData.
                        if (currentPage == 2) {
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
        });
    }

    /**
     * Any result from a started activity, whatever its request or result code, restarts paging at
     * page 1 and reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        currentPage = 1;
        loadData();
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
