/*
 * Shows a paged red-packet list in a RecyclerView inside a SmartRefreshLayout, with an error panel
 * for empty and failed loads. The first onCreateView inflates and binds the views, installs the
 * adapter and the refresh and load-more listeners, and fires the first loadData. Each loadData
 * requests the page held in currentPage and advances it at once. The callback reads the counter to
 * tell page 1, which replaces the list and updates the host's usable and unusable counts, from a
 * later page, which goes to setData.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.RedPacketActivity;
import com.bratelor.promise.adapter.RedPacketAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.RedPacketListReq;
import com.bratelor.promise.server.resp.RedPacket;
import com.bratelor.promise.server.resp.RedPacketPaginationResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AvailableRedPacketFragment extends Fragment {

    View v;
    RecyclerView recyclerView;
    RedPacketAdapter adapter;
    /**
     * Next page number to request; while a request is in flight it is already one ahead of the
     * page being loaded.
     */
    int currentPage = 1;

    @BindView(R.id.content_tv)
    public TextView errorTextView;
    @BindView(R.id.ll_error)
    public View failView;
    public SmartRefreshLayout smartRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls return the cached view without rebinding or reloading.
        if (v != null) {
            return v;
        }
        v = inflater.inflate(R.layout.red_packet_fragment, container, false);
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

        if (getActivity() == null) {
            return;
        }

        Logger.d("create the sold adapter");
        adapter = new RedPacketAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);


        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new RedPacketLoadMoreListener(this));
        smartRefreshLayout.setOnRefreshListener(new RedPacketRefreshListener(this));

        loadData();
    }

    public void loadData() {
        if (getActivity() == null) {
            return;
        }
        // The post-increment sends the current value and advances the counter before the response
        // arrives: the first call sends page 1 and leaves currentPage at 2.
        APIClient.getInstance().getRedPaginationList(new RedPacketListReq(10L, currentPage++), new ZCallBackWithProgress<RespBody<RedPacketPaginationResponse<RedPacket>>>() {
            @Override
            public void callBack(RespBody<RedPacketPaginationResponse<RedPacket>> body) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                // A failed call steps the counter back; on the first page it puts up the
                // service-unavailable message and hides the list.
                if (fail) {
                    currentPage--;
                    if (currentPage == 1) {
                        errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else if (body != null) {
                    if (body.data != null && body.data.getData().size() != 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        failView.setVisibility(View.GONE);
                        // A counter of 2 means this response is page 1, so it replaces the adapter
                        // content and refreshes the counts.
                        if (currentPage == 2) {
                            adapter.setDataByRefresh(body.data.getData());
                            FragmentActivity activity = getActivity();
                            // Counts are written as "(n)", and only when the host is a
                            // RedPacketActivity; other hosts get the list alone.
                            if (activity != null && activity instanceof RedPacketActivity) {
                                RedPacketActivity activity1 = (RedPacketActivity) activity;
                                activity1.availableNumTv.setText(new StringBuilder("(").append(body.data.getUsableCount()).append(")").toString());
                                activity1.notAvailableNumTv.setText(new StringBuilder("(").append(body.data.getUnusableCount()).append(")").toString());
                            }
                        } else {
                            adapter.setData(body.data.getData());
                        }
                    } else {
                        // An empty or missing page ends load-more in the no-more-data state.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();

                        // An empty first page resets the counter to 1 and shows the no-data
                        // message.
                        if (currentPage == 2) {
                            currentPage = 1;
                            errorTextView.setText("暂无数据");
                            failView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            // An empty later page steps back so the next load retries it: loading
                            // page 3 leaves the counter at 4, and this puts it back to 3 while the
                            // rows already loaded stay visible.
                            currentPage--;
                            recyclerView.setVisibility(View.VISIBLE);
                            failView.setVisibility(View.GONE);
                        }

                    }
                } else {
                    // A null body with no failure flag shows the service message but leaves the
                    // counter advanced.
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
        // Any successful result reloads the list from page 1.
        if (resultCode == Activity.RESULT_OK) {
            currentPage = 1;
            loadData();
        }
    }
}
