/*
 * Shows a paged list of official products with pull-to-refresh, auto load-more and a reload on
 * reconnect. onCreate binds views, registers the network observer and builds the adapter before
 * the first loadData. Every load goes through loadData, whose callback chooses between the list
 * and the error view. currentPage always holds the next page to request, so the callback sees 2
 * after a first-page request.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.SelectProductsAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductDelegated;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NetStateReceiver;
import com.bratelor.promise.view.ZAppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SelectProductActivity extends BaseActivity {

  @BindView(R.id.ll_error)
  public View failView;

  @BindView(R.id.content_tv)
  public TextView errorTextView;

  @BindView(R.id.refreshLayout)
  RefreshLayout smartRefreshLayout;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.app_bar)
  ZAppBarLayout appBarLayout;

  SelectProductsAdapter adapter;
  /**
   * Next page to request; 1 means paging restarts from the top.
   */
  int currentPage = 1;

  public NetStateReceiver.NetChangeObserver observer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_paticipants);
    ButterKnife.bind(this);
    initViews();
    setData();
  }

  private void loadData() {
    PaginationRequest request = new PaginationRequest();
    // Post-increment: the request carries the current value and the field moves on. Example: a
    // refresh sets 1, page 1 is requested, and the callback sees 2, which is how it recognises a
    // first-page result.
    request.setPage(currentPage++);

    APIClient.getInstance().getOfficalProducts(request, new ZCallBackWithFail<RespBody<PaginationResponse<ProductDelegated>>>() {
      @Override
      public void callBack(RespBody<PaginationResponse<ProductDelegated>> respBody) {
        // Both the refresh and load-more indicators are stopped before any branch, so neither
        // spinner is left running.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        if (fail) {
          errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
          failView.setVisibility(View.VISIBLE);
          recyclerView.setVisibility(View.GONE);

        } else if (respBody != null) {
          if (respBody.data == null || respBody.data.getData() == null || respBody.data.getData().size() == 0) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData();

            // An empty first page resets currentPage to 1 and shows the empty-data view. An empty
            // later page steps currentPage back so the next load-more asks for that same page
            // again; for example, if page 3 returns nothing, currentPage goes from 4 back to 3.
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


            // A first-page result goes to the adapter through setDataByRefresh; later pages go
            // through setData.
            if (currentPage == 2) {
              adapter.setDataByRefresh(respBody.data.getData());
            } else {
              adapter.setData(respBody.data.getData());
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

  private void initViews() {
    setObserver();
  }

  /**
   * The adapter must exist before loadData runs, since the callback writes into it.
   */
  private void setRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    adapter = new SelectProductsAdapter();
    recyclerView.setAdapter(adapter);

    smartRefreshLayout.setEnableAutoLoadMore(true);
    smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
      loadData();
    });

    smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      currentPage = 1;
      loadData();
    });

    loadData();

  }

  private void setData() {
    appBarLayout.title.setText("选择商品");
    setRecyclerView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistered here to match the registration in setObserver.
    NetStateReceiver.removeRegisterObserver(observer);
  }

  public void setObserver() {
    observer = new NetStateReceiver.NetChangeObserver() {

      // A regained connection reloads from the first page.
      @Override
      public void onNetConnected() {
        currentPage = 1;
        loadData();
      }

      @Override
      public void onNetDisConnect() {
      }
    };
    NetStateReceiver.registerObserver(observer);
  }
}
