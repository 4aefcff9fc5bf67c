/*
 * Lists the user's mailing addresses in a RecyclerView with pull-to-refresh and load-more, and
 * shows an error panel with a message when the request fails or returns nothing. onCreateView
 * inflates the shared base layout once and binds the error views. initViews then finds the list
 * and refresh views, attaches the adapter and listeners, and triggers the first loadData. loadData
 * runs again whenever a launched activity returns RESULT_OK. The root is cached and never cleared,
 * so the list and adapter survive view recreation.
 */
package com.bratelor.promise.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.MainAddressAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.TypeReq;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class MailAddressFragment extends Fragment {

    public SmartRefreshLayout smartRefreshLayout;

    public MainAddressAdapter adapter;

    RecyclerView recyclerView;

    @BindView(R.id.ll_error)
    public View failView;

    @BindView(R.id.content_tv)
    public TextView errorTextView;

    View rootView;

    /**
     * Must run after rootView is inflated; the refresh layout and list are looked up by id here
     * rather than through the bindings.
     */
    private void initViews() {
        this.smartRefreshLayout = this.rootView.findViewById(R.id.refreshLayout);
        this.recyclerView = this.rootView.findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(),
                LinearLayoutManager.VERTICAL, false));

        setRecyclerView();
    }

    private void setRecyclerView() {
        // With no attached activity, no adapter or listeners are set and no data is requested.
        if (this.getActivity() == null) {
            return;
        }

        // set data fetch adapter
        Logger.d("create the sold adapter");
        this.adapter = new MainAddressAdapter(this);
        this.recyclerView.setAdapter(this.adapter);

        // handle loadmore and refresh
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new MailAddressLoadMoreListener(this));
        smartRefreshLayout.setOnRefreshListener(new MailAddressRefreshListener(this));

        // set data
        this.loadData();
    }

    public void loadData() {
        if (this.getActivity() == null) {
            return;
        }

        // Sends the request with a TypeReq built from 1L; the result arrives later in callBack.
        TypeReq req = new TypeReq(1L);
        APIClient.getInstance().getAddress(req, new ZCallBackWithProgress<RespBody<List<GeoAddressInfo>>>() {
            @Override
            public void callBack(RespBody<List<GeoAddressInfo>> data) {
                // Both indicators are stopped first, so whichever one started this load stops
                // spinning in every outcome below.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                // The inherited fail flag is checked before the body; a failure and a null body
                // both show the same server-unavailable message with the list hidden.
                if (fail) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else if (data != null) {
                    // A null or empty list marks load-more as having no more data and shows the
                    // no-address message in place of the list.
                    if (data.data == null || data.data.size() == 0) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();

                        errorTextView.setText("还没添加收货地址");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // A non-empty list makes the list visible, hides the error panel, and
                        // hands the whole list to the adapter.
                        recyclerView.setVisibility(View.VISIBLE);
                        failView.setVisibility(View.GONE);

                        // reset the data
                        adapter.setDataByRefresh(data.data);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, including a cancel, leaves the current list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // reload data
            loadData();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached root, so the adapter and listeners are not created again.
        if (this.rootView != null) {
            return this.rootView;
        }

        this.rootView = inflater.inflate(R.layout.base_fragment, container, false);
        ButterKnife.bind(this, this.rootView);

        initViews();

        return this.rootView;
    }
}
