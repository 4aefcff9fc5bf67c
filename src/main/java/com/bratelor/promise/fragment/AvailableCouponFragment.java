/*
 * Shows a coupon list in a RecyclerView inside a SmartRefreshLayout, with an error panel for the
 * empty case. The first onCreateView inflates the layout, binds the error views, finds the list
 * and refresh layout, installs the adapter and the refresh and load-more listeners, and starts
 * loadData. loadData fetches the whole list and either hands it to the adapter or shows the empty
 * message, and a successful activity result runs it again.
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

public class AvailableCouponFragment extends Fragment {

    View v;
    RecyclerView recyclerView;
    AvailableCouponAdapter adapter;
    int currentPage = 1;

    @BindView(R.id.content_tv)
    public TextView errorTextView;
    @BindView(R.id.ll_error)
    public View failView;
    public SmartRefreshLayout smartRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is built once; later calls return the cached view, so binding, listener
        // setup and the first fetch are not repeated.
        if (v != null) {
            return v;
        }
        v = inflater.inflate(R.layout.red_packet_fragment, container, false);
        // Binding comes before initViews because the load it starts touches errorTextView and
        // failView in its callback.
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    private void initViews() {

        smartRefreshLayout = v.findViewById(R.id.refreshLayout);
        recyclerView = v.findViewById(R.id.recycler_view);
        setRecyclerView();
    }

    private void setRecyclerView() {

        // Without a host activity no adapter is created and no load is started.
        if (getActivity() == null) {
            return;
        }

        Logger.d("create the sold adapter");
        adapter = new AvailableCouponAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new CouponLoadMoreListener(this));
        smartRefreshLayout.setOnRefreshListener(new CouponRefreshListener(this));

        loadData();
    }

    public void loadData() {
        if (getActivity() == null) {
            return;
        }
        // The request carries no page number, so every call fetches the full list, whether a
        // refresh, a load-more or an activity result triggered it.
        APIClient.getInstance().getMyCouponList(new StatusReq(-1), new ZCallBackWithProgress<RespBody<List<CouponItem>>>() {
            @Override
            public void callBack(RespBody<List<CouponItem>> body) {
                // Both indicators are stopped first, so the spinner also ends on failure and on
                // empty responses.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                if (fail) {
                    return;
                }

                // A missing body or list returns silently, so only a non-null empty list reaches
                // the empty-state branch.
                if (body == null || body.data == null) {
                    return;
                }
                if (body.data == null || body.data.size() == 0) {
                    errorTextView.setText("暂无数据");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;

                }

                // A non-empty list goes to setDataByRefresh on each call, and the list view takes
                // the place of the error panel.
                adapter.setDataByRefresh(body.data);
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
}
