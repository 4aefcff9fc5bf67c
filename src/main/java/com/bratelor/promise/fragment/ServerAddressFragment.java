/*
 * Shows a list of address records from getAddress in a vertical RecyclerView with pull-to-refresh
 * and load-more. Each loadData call sends the same request with no page number. A non-empty answer
 * replaces the whole adapter list, so refresh and load-more both reload the full list. A failure
 * or a null body shows a server message, and an empty list shows a no-address message and ends
 * load-more.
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
import com.bratelor.promise.adapter.ServerAddressAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.TypeReq;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class ServerAddressFragment extends Fragment {

    @BindView(R.id.content_tv)
    public TextView errorTextView;
    @BindView(R.id.ll_error)
    public View failView;
    /**
     * Root view cached after the first inflation and returned by later onCreateView calls.
     */
    View v;
    public SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    public ServerAddressAdapter adapter;
    public int currentPage = 1;


    private void initViews() {
        smartRefreshLayout = v.findViewById(R.id.refreshLayout);
        recyclerView = v.findViewById(R.id.recycler_view);
        // The layout manager is set before the adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        setRecyclerView();
    }

    private void setRecyclerView() {
        if (getActivity() == null) return;
        Logger.d("create the sold adapter");
        adapter = new ServerAddressAdapter(this);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new ServerAddressLoadMoreListener(this));
        smartRefreshLayout.setOnRefreshListener(new ServerAddressRefreshListener(this));
        loadData();
    }


    public void loadData() {
        // Returns without requesting when the fragment has no activity.
        if (getActivity() == null) return;
        // The request holds only a fixed type value; currentPage is not part of it.
        APIClient.getInstance().getAddress(new TypeReq(2L), new ZCallBackWithProgress<RespBody<List<GeoAddressInfo>>>() {

            @Override
            public void callBack(RespBody<List<GeoAddressInfo>> resource) {
                // Stops both indicators, since either gesture can lead here.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (fail) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else if (resource != null) {
                    if (resource.data == null || resource.data.size() == 0) {
                        // An empty list ends load-more and shows the no-address message in place
                        // of the list.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        errorTextView.setText("还没添加门店地址");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        failView.setVisibility(View.GONE);
                        // Replacing rather than appending keeps a load-more from duplicating
                        // entries.
                        adapter.setDataByRefresh(resource.data);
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
        if (resultCode == Activity.RESULT_OK) {
            // Counter reset to 1, then the list is reloaded when a started activity returns
            // RESULT_OK.
            currentPage = 1;
            loadData();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (v != null) {
            return v;
        }

        v = inflater.inflate(R.layout.base_fragment, container, false);
        // Here initViews, which starts the first request, runs before ButterKnife.bind.
        // errorTextView and failView are set only by bind, so the callback needs bind to have run
        // before it fires.
        initViews();
        ButterKnife.bind(this, v);
        return v;
    }
}
