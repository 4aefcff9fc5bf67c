/*
 * Lists a client's purchase records page by page inside CheckClientInfoActivity, reading the user
 * id and the isDelegated flag from that activity for each request. The first onCreateView inflates
 * the layout, finds the views, builds the adapter, loads the first page and registers a network
 * observer that reloads from page 1 when connectivity returns; onDetach unregisters it. loadData
 * advances currentPage before the request and rolls it back on failure, and its callback switches
 * between the empty view and the list.
 */
package com.bratelor.promise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.CheckClientInfoActivity;
import com.bratelor.promise.adapter.ClientInfoRecordsAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.PaginationWithUserIdRequest;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.SellerBuyItem;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NetStateReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;

public class ClientInfoFragment extends Fragment {

    public ClientInfoRecordsAdapter adapter;
    public SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    public int currentPage = 1;
    View v;
    View emptyView;
    public static WeakReference<ClientInfoFragment> weakF;
    public NetStateReceiver.NetChangeObserver observer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returning the held view skips inflating, loading and registering another observer while
        // this fragment still has it.
        if (v != null) return v;
        v = inflater.inflate(R.layout.pertner_delegate_record_fragment, container, false);
        initViews();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the observer added in setObserver, so reconnects no longer reload a detached
        // fragment.
        NetStateReceiver.removeRegisterObserver(observer);
    }

    public void setObserver() {
        this.observer = new NetStateReceiver.NetChangeObserver() {
            @Override
            public void onNetConnected() {
                // A restored connection restarts paging: the list is replaced by page 1 rather
                // than appended to.
                currentPage = 1;
                loadData();
            }

            @Override
            public void onNetDisConnect() {

            }
        };
        NetStateReceiver.registerObserver(observer);
    }

    private void initViews() {
        emptyView = v.findViewById(R.id.empty);
        smartRefreshLayout = v.findViewById(R.id.refreshLayout);
        recyclerView = v.findViewById(R.id.recycler_view);
        setRecyclerView();
        setObserver();
    }

    private void setRecyclerView() {
        FragmentActivity activity = getActivity();
        // Without an attached activity the adapter and listeners are not set up and no first load
        // is made.
        if (activity == null) {
            return;
        }

        Logger.d("create the sold adapter");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The host must be a CheckClientInfoActivity; any other activity makes this cast throw
        // ClassCastException.
        CheckClientInfoActivity clientInfoActivity = (CheckClientInfoActivity) activity;
        adapter = new ClientInfoRecordsAdapter(clientInfoActivity.isDelegated);

        recyclerView.setAdapter(adapter);
        // Lets the refresh layout ask for the next page by itself when the list is scrolled to its
        // end.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new ClientInfoLoadMoreListener(this));
        smartRefreshLayout.setOnRefreshListener(new ClientInfoRefreshListener(this));
        loadData();
    }

    public void loadData() {
        Logger.d("load data in part delegate record fragment");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        CheckClientInfoActivity clientInfoActivity = (CheckClientInfoActivity) activity;
        PaginationWithUserIdRequest req = new PaginationWithUserIdRequest();
        // The post-increment sends the current page and moves on at once: with currentPage 1, page
        // 1 is requested and currentPage becomes 2. That is why the callback reads currentPage ==
        // 2 as the reply to the first page.
        req.setPage(currentPage++);
        req.setDistributor(clientInfoActivity.isDelegated);
        req.setUserId(clientInfoActivity.userId);
        APIClient.getInstance().getSellerBuyRecords(req, new ZCallBackWithFail<RespBody<PaginationResponse<SellerBuyItem>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<SellerBuyItem>> response) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (!fail && response != null) {
                    if (response.data == null || response.data.getData() == null ||
                            response.data.getData().size() == 0) {
                        // An empty first page shows the empty view; an empty later page keeps the
                        // rows already loaded visible.
                        if (currentPage == 2) {
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        if (currentPage == 2) {
                            adapter.setDataByRefresh(response.data.getData());
                        } else {
                            adapter.setData(response.data.getData());
                        }
                    }
                } else {
                    // Failure undoes the increment, so the next load requests the same page again.
                    currentPage--;
                }
            }
        });
    }
}
