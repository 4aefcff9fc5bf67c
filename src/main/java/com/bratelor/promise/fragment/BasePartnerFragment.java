/*
 * Shows a partner's paged purchase records in a RecyclerView, with a separate SwipeRefreshLayout
 * as the empty state. The first onCreateView inflates the layout, looks up the views, installs the
 * adapter and the refresh and load-more listeners, resets the page and starts loadData. loadData
 * reads the partner id from the CheckPartnerActivity host, requests the page held in currentPage
 * and advances it. The callback either fills the list or switches to the empty view, depending on
 * whether the answer was page 1.
 */
package com.bratelor.promise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.CheckPartnerActivity;
import com.bratelor.promise.adapter.ParternBuyRecordsAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.PaginationWithUserIdRequest;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductDelegated;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BasePartnerFragment extends Fragment {

    View v;
    RecyclerView recyclerView;
    public ParternBuyRecordsAdapter adapter;
    public View divider;
    public SmartRefreshLayout smartRefreshLayout;
    public SwipeRefreshLayout emptyView;
    public TextView totalDelegateBenefitTv, notDelegateNumberTv, emptyTv, totalClientNubmerTv, totalDelegateTv;
    /**
     * Next page to request; while a request is in flight it is already one ahead of the page being
     * loaded.
     */
    public int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (v != null) {
            return v;
        }
        v = inflater.inflate(R.layout.base_partner_fragment, container, false);
        initViews();

        return v;
    }

    private void initViews() {
        emptyView = v.findViewById(R.id.empty);

        emptyTv = v.findViewById(R.id.empty_tv);
        emptyTv.setText("还没有购买记录");

        divider = v.findViewById(R.id.divider);

        smartRefreshLayout = v.findViewById(R.id.refreshLayout);

        totalDelegateBenefitTv = v.findViewById(R.id.total_delegate_benifit_tv);
        totalClientNubmerTv = v.findViewById(R.id.total_client_number_tv);
        totalDelegateTv = v.findViewById(R.id.total_number_tv);
        notDelegateNumberTv = v.findViewById(R.id.now_delegate_number_tv);
        recyclerView = v.findViewById(R.id.recycler_view);
        setRecyclerView();
    }

    private void setRecyclerView() {

        if (getActivity() == null) {
            return;
        }

        Logger.d("create the sold adapter");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ParternBuyRecordsAdapter();
        recyclerView.setAdapter(adapter);


        smartRefreshLayout.setOnLoadMoreListener(new PartnerLoadMoreListener(this));
        smartRefreshLayout.setOnRefreshListener(new PartnerRefreshListener(this));
        // The empty view can itself be pulled to refresh, which restarts from page 1.
        emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                loadData();
            }
        });

        currentPage = 1;
        loadData();
    }

    public void loadData() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The cast throws ClassCastException if the host is another activity; the host's userId
        // selects whose records are fetched.
        CheckPartnerActivity activity1 = (CheckPartnerActivity) activity;
        PaginationWithUserIdRequest paginationWithUserIdRequest = new PaginationWithUserIdRequest();
        // The first call sends page 1 and leaves the counter at 2, so a counter of 2 in the
        // callback means page 1 came back.
        paginationWithUserIdRequest.setPage(currentPage++);
        paginationWithUserIdRequest.setUserId(activity1.userId);
        APIClient.getInstance().brokerRecord(paginationWithUserIdRequest, new ZCallBackWithFail<RespBody<PaginationResponse<ProductDelegated>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<ProductDelegated>> body) {
                // All three indicators are stopped first, whichever one started this load, even on
                // failure.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                emptyView.setRefreshing(false);

                // A failure or null body leaves views unchanged and steps the counter back.
                if (fail || body == null) {
                    currentPage--;
                    return;
                }

                // An absent or empty list counts as an empty page.
                if (body == null || body.data == null || body.data.getData() == null || body.data.getData().size() == 0) {
                    // An empty page 1 shows the empty view in place of the list.
                    if (currentPage == 2) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // An empty later page keeps the list shown and does not step the counter
                        // back, so the next load asks for the page after it.
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }


                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    // Page 1 goes to setDataByRefresh and later pages go to setData.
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
