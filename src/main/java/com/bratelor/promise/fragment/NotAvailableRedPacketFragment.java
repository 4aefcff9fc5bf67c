/*
 * Shows the paged list of red packets requested with status 1, loading them from the API into a
 * NotRedPacketAdapter inside a SmartRefreshLayout. onCreateView inflates once and binds the error
 * views, then setRecyclerView wires the adapter and the load-more and refresh listeners and
 * requests the first page. loadData and its callback share currentPage: the request advances it,
 * and the callback steps it back or resets it depending on the reply. A page-1 reply replaces the
 * list and writes the usable and unusable counts into RedPacketActivity's labels when that is the
 * host.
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
import com.bratelor.promise.adapter.NotRedPacketAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.RedPacketListReq;
import com.bratelor.promise.server.resp.RedPacket;
import com.bratelor.promise.server.resp.RedPacketPaginationResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


public class NotAvailableRedPacketFragment extends Fragment {

  View rootView;
  RecyclerView recyclerView;
  public SmartRefreshLayout smartRefreshLayout;

  @BindView(R.id.ll_error)
  public View failView;

  @BindView(R.id.content_tv)
  public TextView errorTextView;

  NotRedPacketAdapter adapter;
  /**
   * Next page to request; once a request is sent it is one ahead, so while the first page's reply
   * is handled it reads 2.
   */
  int currentPage = 1;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Reuses the view built on the first call, so binding, listeners, adapter and page counter are
    // set up once per fragment instance.
    if (rootView != null) {
      return rootView;
    }
    rootView = inflater.inflate(R.layout.red_packet_fragment, container, false);
    ButterKnife.bind(this, rootView);
    initViews();
    return rootView;
  }

  private void initViews() {
    smartRefreshLayout = rootView.findViewById(R.id.refreshLayout);
    recyclerView = rootView.findViewById(R.id.recycler_view);
    setRecyclerView();
  }

  private void setRecyclerView() {
    // Without a host activity no adapter or listeners are set and no first load is made.
    if (getActivity() == null) {
      return;
    }
    Logger.d("create the sold adapter");
    adapter = new NotRedPacketAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    recyclerView.setAdapter(adapter);
    smartRefreshLayout.setEnableAutoLoadMore(true);
    smartRefreshLayout.setOnLoadMoreListener(new NotAvailableRedPacketLoadMoreListener(this));
    smartRefreshLayout.setOnRefreshListener(new NotAvailableRedPacketRefreshListener(this));

    loadData();
  }

  public void loadData() {
    if (getActivity() == null) {
      return;
    }
    // Post-increment sends the current page and advances the counter before the reply arrives; for
    // example, page 1 is requested and currentPage becomes 2.
    RedPacketListReq paginationReq = new RedPacketListReq(10L, currentPage++);
    paginationReq.setStatus(1);
    APIClient.getInstance().getRedPaginationList(paginationReq,
        new ZCallBackWithProgress<RespBody<RedPacketPaginationResponse<RedPacket>>>() {
          @Override
          public void callBack(RespBody<RedPacketPaginationResponse<RedPacket>> resp) {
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
            } else {
              // A successful call with no body shows the service message, and the counter is not
              // stepped back.
              if (resp == null) {
                errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                failView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
              } else {
                // An empty page ends further load-more. For page 1 (counter 2) the counter resets
                // to 1 and the no-data message replaces the list. For a later page, say page 3
                // with the counter at 4, the counter steps back to 3 and the existing list stays
                // visible.
                if (resp.data == null || resp.data.getData().size() == 0) {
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
                  // Counter 2 means this reply is page 1, so its items replace the adapter's
                  // content and the host's labels show the counts in brackets, such as a usable
                  // count of 4 shown as "(4)". Later pages go through setData.
                  if (currentPage == 2) {
                    adapter.setDataByRefresh(resp.data.getData());
                    FragmentActivity activity = getActivity();
                    if (activity != null && activity instanceof RedPacketActivity) {
                      RedPacketActivity activity1 = (RedPacketActivity) activity;
                      activity1.availableNumTv.setText(new StringBuilder("(").append(resp.data.getUsableCount()).append(")").toString());
                      activity1.notAvailableNumTv
                          .setText(new StringBuilder("(").append(resp.data.getUnusableCount()).append(")").toString());
                    }
                  } else {
                    adapter.setData(resp.data.getData());
                  }
                }
              }
            }
          }
        });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a RESULT_OK result triggers a reload, and it restarts at page 1.
    if(resultCode == Activity.RESULT_OK) {
      currentPage = 1;
      loadData();
    }
  }
}
