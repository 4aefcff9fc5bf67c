/*
 * Loads a paged list of users for the USER_ID extra with the "follow" list type, with
 * pull-to-refresh, load-more and a tappable error panel. currentPage is shared state: loadData
 * sends it and then increments it, so in the callback a value of 2 means the reply was for page 1,
 * which replaces the list, while later pages are appended. Refresh and the error panel reset the
 * counter to 1 before loading, and a broadcast of the registered action calls loadData with the
 * counter as it is. Broadcasts reach the activity through a static weak reference and are run on
 * the main thread.
 */
package com.bratelor.promise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.FollowingAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.OpenFollowListReq;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.view.ZAppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

import java.lang.ref.WeakReference;

public class FollowingActivity extends BaseActivity {
  @BindView(R.id.refreshLayout) SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.app_bar) ZAppBarLayout zAppBarLayout;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;

  private long userId;
  @BindView(R.id.content_tv) public TextView errorTextView;
  @BindView(R.id.lcv_circleload) LoadCircleView loadCircleView;
  @BindView(R.id.ll_error) public View failView;
  FollowingAdapter adapter;
  /**
   * Next page to request, starting at 1; it always runs one ahead of the page whose reply is
   * awaited.
   */
  int currentPage = 1;

  final void loadData() {
    Logger.d("loadRequirements");
    loadCircleView.setVisibility(View.VISIBLE);

    // Each page asks for 15 users. For example, after a refresh currentPage is 1: the request asks
    // for page 1, and the counter is already 2 when the reply arrives.
    APIClient.getInstance()
        .followOrFansList(
            new OpenFollowListReq(15L, currentPage++, userId,"follow"),
            new ZCallBackWithFail<RespBody<PaginationResponse<User>>>() {

              @Override public void callBack(RespBody<PaginationResponse<User>> resp) {
                loadCircleView.setVisibility(View.GONE);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (fail) {
                  errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                  failView.setVisibility(View.VISIBLE);
                  recyclerView.setVisibility(View.GONE);
                  return;
                }
                if (resp == null) {
                  errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                  failView.setVisibility(View.VISIBLE);
                  recyclerView.setVisibility(View.GONE);
                  return;
                } else if (resp.data == null || resp.data.getData() == null || resp.data.getData().size() == 0) {
                  // An empty page ends load-more; if it was page 1, the counter goes back to 1 and
                  // the no-data message shows, otherwise the list loaded so far stays visible.
                  smartRefreshLayout.finishLoadMoreWithNoMoreData();
                  if (currentPage == 2) {
                    currentPage = 1;
                    errorTextView.setText("暂无数据");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                  } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);
                  }
                  return;
                }

                recyclerView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);

                // Page 1 replaces the adapter's contents through setDataByRefresh, and any later
                // page goes through setData.
                if (currentPage == 2) {
                  Logger.d("loadRequirements set data by refresh");
                  adapter.setDataByRefresh(resp.data.getData());
                } else {
                  adapter.setData(resp.data.getData());
                }
              }
            });
  }

  private void initViews() {

  }

  private void setData() {
    setRecyclerView();
    zAppBarLayout.title.setText("关注");
  }

  private void setRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    adapter = new FollowingAdapter();
    recyclerView.setAdapter(adapter);
    smartRefreshLayout.setEnableAutoLoadMore(true);
    // Load-more keeps the counter, so it fetches the next page, while refresh resets it to 1
    // first.
    smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
    smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
      currentPage = 1;
      loadData();
    });
    // The first load starts here, before onCreate stores weakF and registers the receiver.
    loadData();
    failView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
          return;
        }
        currentPage = 1;
        loadData();
      }
    });
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    userId = getIntent().getLongExtra("USER_ID",0L);
    setContentView(R.layout.activity_my_publish_history);
    ButterKnife.bind(this);
    initViews();
    setData();
    // weakF points at the newest instance; the receiver and RefreshRequirementsTask reach the
    // activity only through it.
    weakF = new WeakReference<FollowingActivity>(this);
    filter = new IntentFilter();
    filter.addAction(action);
    mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
    mLocalBroadcastManager.registerReceiver(receiver, filter);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Unregistering here pairs with the registration in onCreate, so this instance gets no
    // broadcasts after it is destroyed.
    mLocalBroadcastManager.unregisterReceiver(receiver);
  }

  String action = "android.intent.action.MY_BROADCASTREQUIREMENT";

  //广播接受者
  private BroadcastReceiver receiver = new MyReceiver();
  /**
   * Static so the static receiver and task can reach the activity, and weak so it does not keep a
   * destroyed activity from being collected.
   */
  static WeakReference<FollowingActivity> weakF;

  LocalBroadcastManager mLocalBroadcastManager;
  IntentFilter filter;

  /**
   * One shared runnable that loads the next page for the activity held in weakF, which it reads
   * when it runs.
   */
  static class RefreshRequirementsTask implements Runnable {

    final static RefreshRequirementsTask INSTANCE = new RefreshRequirementsTask();

    @Override public void run() {
      FollowingActivity activity = FollowingActivity.weakF.get();
      activity.loadData();
    }
  }

  public static class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    public static final int defaultCode = 0;

    @Override public void onReceive(Context context, final Intent intent) {
      Logger.d("got broad cast in requirement");
      // Drops the broadcast when no activity is alive; otherwise a reload is posted on the main
      // thread, because loadData touches views.
      if (weakF == null || weakF.get() == null) return;
      new Handler(Looper.getMainLooper()).post(RefreshRequirementsTask.INSTANCE);
    }
  }
}
