/*
 * Lists a user's product delegation records page by page, fetched through brokersRecord into a
 * DistributionRecordsAdapter inside a SmartRefreshLayout. The view is inflated once, and
 * setRecyclerView attaches the adapter and the load-more and refresh listeners, then loads the
 * first page. loadData reads the user id from the CheckPartnerActivity host and uses currentPage,
 * which the request advances and a failed callback steps back. A first-page reply either replaces
 * the list or, when it is empty, swaps in the empty view.
 */
package com.bratelor.promise.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.CheckPartnerActivity;
import com.bratelor.promise.adapter.DistributionRecordsAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.PaginationWithUserIdRequest;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductDelegated;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;

public class PartnerDelegateRecordFragment extends Fragment {

  View rootView;
  public SmartRefreshLayout smartRefreshLayout;
  View emptyView;
  RecyclerView recyclerView;
  /**
   * Static weak handle to an instance; because the reference is weak, it does not keep the
   * fragment alive once nothing else holds it.
   */
  public static WeakReference<PartnerDelegateRecordFragment> weakF;
  public DistributionRecordsAdapter adapter;
  /**
   * Public and changeable from outside the class; during a callback it is one ahead of the page
   * whose reply is being handled.
   */
  public int currentPage = 1;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Later calls return the cached view, which keeps the adapter, listeners and page counter.
    if (rootView != null) {
      return rootView;
    }
    rootView = inflater.inflate(R.layout.pertner_delegate_record_fragment, container, false);
    initViews();
    return rootView;
  }

  private void initViews() {
    emptyView = rootView.findViewById(R.id.empty);
    smartRefreshLayout = rootView.findViewById(R.id.refreshLayout);
    recyclerView = rootView.findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    setRecyclerView();
  }

  private void setRecyclerView() {
    if (getActivity() == null) {
      return;
    }
    Logger.d("create the sold adapter");
    adapter = new DistributionRecordsAdapter();
    recyclerView.setAdapter(adapter);
    smartRefreshLayout.setEnableAutoLoadMore(true);
    smartRefreshLayout.setOnLoadMoreListener(new PartnerDelegateRecordLoadMoreListener(this));
    smartRefreshLayout.setOnRefreshListener(new PartnerDelegateRecordRefreshListener(this));

    loadData();
  }

  public void loadData() {
    Logger.d("load data in part delegate record fragment");
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    // The host must be a CheckPartnerActivity; any other host makes this cast throw
    // ClassCastException.
    CheckPartnerActivity partnerActivity = (CheckPartnerActivity) activity;
    PaginationWithUserIdRequest req = new PaginationWithUserIdRequest();
    // The request takes the current page and leaves the counter one ahead; for example, page 1 is
    // sent and the counter becomes 2.
    req.setPage(currentPage++);
    req.setUserId(partnerActivity.userId);
    APIClient.getInstance().brokersRecord(req,
        new ZCallBackWithFail<RespBody<PaginationResponse<ProductDelegated>>>() {
          @Override
          public void callBack(RespBody<PaginationResponse<ProductDelegated>> resp) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            // Failed or null replies stop the spinners and step the counter back; the visible list
            // and empty view are left as they were.
            if (!fail && resp != null) {
              // A reply without data is treated like an empty one.
              if (resp.data == null || resp.data.getData() == null || resp.data.getData().size() == 0) {
                // Counter 2 means the empty reply was for page 1, so the empty view replaces the
                // list; an empty later page keeps the list shown.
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
                // A page-1 reply replaces the adapter contents; later pages go through setData.
                if (currentPage == 2) {
                  adapter.setDataByRefresh(resp.data.getData());
                } else {
                  adapter.setData(resp.data.getData());
                }
              }
            } else {
              currentPage--;
            }
          }
        });
  }
}
