/*
 * Lists the user's published requirements, grouped by level, with pull-to-refresh. onCreate binds
 * the views, attaches a vertical list with its adapter, registers the refresh listener and starts
 * the first load. Each response ends the refresh animation. Then it shows an error message, an
 * empty-data message or the grouped list, hiding whichever of the list and the error view is not
 * in use.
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
import com.bratelor.promise.adapter.PublishTrustTicketsHistoryAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.IndexsItem;
import com.bratelor.promise.server.resp.PublishedRequirement;
import com.bratelor.promise.server.resp.base.RespBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.LinkedHashMap;
import java.util.List;

public class PublishedTrustTicketsHistoryActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    PublishTrustTicketsHistoryAdapter adapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_trust__tickets_history);
        ButterKnife.bind(this);
        initViews();
        setData();
    }

    private void initViews() {
    }

    /**
     * Used both for the first load and for every pull-to-refresh, so repeated calls simply replace
     * the adapter's data.
     */
    private void loadData() {
        APIClient.getInstance().getPublishedRequirement(
              new ZCallBackWithFail<RespBody<List<PublishedRequirement>>>() {

                  @Override
                  public void callBack(
                        RespBody<List<PublishedRequirement>> response) {
                      // Called on both success and failure, so the pull-to-refresh spinner always
                      // stops.
                      smartRefreshLayout.finishRefresh();

                      if (fail) {
                          errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                          failView.setVisibility(View.VISIBLE);
                          recyclerView.setVisibility(View.GONE);
                      } else {
                          List<PublishedRequirement> dataResponse = response.data;
                          if (dataResponse != null && dataResponse.size() > 0) {
                              recyclerView.setVisibility(View.VISIBLE);
                              failView.setVisibility(View.GONE);
                              // The LinkedHashMap keeps levels in the order the server sent them.
                              // If two requirements share a level, the later one's indexes replace
                              // the earlier ones, while the key keeps its first position.
                              LinkedHashMap<Integer, List<IndexsItem>> map = new LinkedHashMap<>();
                              for (PublishedRequirement requirement : dataResponse) {
                                  map.put(requirement.getLevel(), requirement.getIndexs());
                              }

                              adapter.setData(map);
                          } else {
                              errorTextView.setText("暂无数据");
                              failView.setVisibility(View.VISIBLE);
                              recyclerView.setVisibility(View.GONE);
                          }
                      }
                  }
              });
    }

    private void setData() {
        // The adapter must exist before loadData(), because the response callback calls
        // adapter.setData().
        setRecyclerView();

        smartRefreshLayout.setOnRefreshListener(
              refreshLayout -> loadData());
        // Starts the first load directly, without waiting for a pull gesture.
        loadData();
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(
              new LinearLayoutManager(this, RecyclerView.VERTICAL,
                                      false));
        adapter = new PublishTrustTicketsHistoryAdapter();
        recyclerView.setAdapter(adapter);
    }
}
