/*
 * Shows the user's coupons in a vertical list, fetched with the StatusReq(-10) filter and drawn by
 * AvailableCouponAdapter with type 2. The view is inflated once and bound with ButterKnife.
 * initViews then sets up the list and refresh layout and loads the data straight away. A RESULT_OK
 * from a started activity loads the list again.
 */
package com.bratelor.promise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.AvailableCouponAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.StatusReq;
import com.bratelor.promise.server.resp.CouponItem;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class NotAvailableCouponFragment extends Fragment {
    AvailableCouponAdapter adapter;
    RecyclerView recyclerView;
    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;
    public SmartRefreshLayout smartRefreshLayout;
    View v;
    int currentPage = 1;

    private void initViews() {
        smartRefreshLayout = v.findViewById(R.id.refreshLayout);
        recyclerView = v.findViewById(R.id.recycler_view);
        setRecyclerView();

    }

    /**
     * Does nothing when the fragment has no activity, which leaves the adapter unset.
     */
    private void setRecyclerView() {
        if (getActivity() == null)
            return;
        Logger.d("create the sold adapter");
        adapter = new AvailableCouponAdapter();
        adapter.type = 2;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new NotAvailableCouponLoadMoreListener(this));
        smartRefreshLayout.setOnRefreshListener(new NotAvailableCouponRefreshListener(this));
       loadData();
    }

    public void loadData() {
        if (getActivity() == null)
            return;
        APIClient.getInstance().getMyCouponList(new StatusReq(-10), new ZCallBackWithProgress<RespBody<List<CouponItem>>>() {
            @Override
            public void callBack(RespBody<List<CouponItem>> res) {
                // Both refresh indicators are finished before any early return, so no spinner is
                // left running after a failed or empty response.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A failure or a missing body leaves the list showing what it showed before.
                if (fail)
                    return;
                if (res == null || res.data == null) {
                    return;
                }
                // An empty list swaps the list for the error view with a no-data message.
                if (res.data == null || res.data.size() == 0) {
                    errorTextView.setText("暂无数据");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                // The whole list is replaced on each load, so pages are never appended.
                adapter.setDataByRefresh(res.data);
                recyclerView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the earlier view. ButterKnife binding and initViews, with their first data load,
        // run only on first inflation.
        if (v != null) {
            return v;
        }
        v = inflater.inflate(R.layout.red_packet_fragment, container, false);
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }
}
