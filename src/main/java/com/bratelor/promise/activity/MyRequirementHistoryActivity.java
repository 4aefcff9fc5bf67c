/*
 * Lists the current user's own requirements from getMyRequirements, 15 per page, with a loading
 * circle, pull-to-refresh, automatic load-more and an error or empty panel. Refresh and a tap on
 * the error panel both reset currentPage to 1 before loading. Load-more continues from the current
 * counter. The first load starts from setRecyclerView inside setData. As in MyRequirementActivity,
 * a static receiver on the shared local broadcast action posts a reload task to the main thread
 * while the static weak reference still resolves.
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
import com.bratelor.promise.adapter.MyRequirementHistoryAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.Requirement;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.view.ZAppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

import java.lang.ref.WeakReference;

public class MyRequirementHistoryActivity extends BaseActivity {
    @BindView(R.id.lcv_circleload)
    LoadCircleView loadCircleView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;
    /**
     * Next page to request. It is already advanced while a request is pending, so the callback
     * sees 2 after page 1 was asked for.
     */
    int currentPage = 1;
    String action = "android.intent.action.MY_BROADCASTREQUIREMENT";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publish_history);
        ButterKnife.bind(this);
        initViews();
        setData();
        weakF = new WeakReference<MyRequirementHistoryActivity>(this);

        //实例化过滤器并设置要过滤的广播
        filter = new IntentFilter();
        filter.addAction(action);
        //获取实例
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        //注册本地广播监听器
        mLocalBroadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销本地广播监听器
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    MyRequirementHistoryAdapter adapter;

    private void setData() {
        setRecyclerView();
        zAppBarLayout.title.setText("我的需求");
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MyRequirementHistoryAdapter();
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(layout -> loadRequirements());
        // Resetting to 1 makes the callback see 2, so the reply replaces the list instead of
        // adding to it.
        smartRefreshLayout.setOnRefreshListener(layout -> {
            currentPage = 1;
            loadRequirements();
        });
        // The initial load is triggered here, after both listeners are attached.
        loadRequirements();
        // Tapping the error panel retries from the first page, guarded against double clicks.
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                currentPage = 1;
                loadRequirements();
            }
        });
    }

    final void loadRequirements() {
        Logger.d("loadRequirements");
        // The spinner is shown for every request and hidden first thing in the callback, whatever
        // the outcome.
        loadCircleView.setVisibility(View.VISIBLE);
        APIClient.getInstance().getMyRequirements(new PaginationRequest(15L, currentPage++), new ZCallBackWithFail<RespBody<PaginationResponse<Requirement>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<Requirement>> who) {
                loadCircleView.setVisibility(View.GONE);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // Only the failure path rolls the counter back, so a retry asks for the same page.
                if (fail) {
                    currentPage--;
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else if (who != null) {
                    if (who.data != null && who.data.getData() != null && who.data.getData().size() != 0) {

                        recyclerView.setVisibility(View.VISIBLE);
                        failView.setVisibility(View.GONE);

                        // After a page-1 request the adapter is replaced. Later pages go through
                        // setData.
                        if (currentPage == 2) {
                            Logger.d("loadRequirements set data by refresh");
                            adapter.setDataByRefresh(who.data.getData());
                        } else {
                            adapter.setData(who.data.getData());
                        }
                    } else {
                        // Unlike MyRequirementActivity, a later empty page leaves currentPage
                        // advanced. For example, page 3 empty leaves it at 4 and keeps the list
                        // visible. An empty first page resets it to 1 and shows the empty message.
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
                    }
                } else {
                    // A null body shows the server error without changing currentPage.
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initViews() {

    }

    /**
     * Static and shared by all instances. It holds the instance created last, and the receiver
     * only checks that it still resolves.
     */
    static WeakReference<MyRequirementHistoryActivity> weakF;
    IntentFilter filter;

    private BroadcastReceiver receiver = new MyReceiver();


    public static class MyReceiver extends BroadcastReceiver {


        private static final String TAG = "MyReceiver";
        public static final int DEFAULT_CODE = 0;


        @Override

        public void onReceive(Context context, Intent intent) {

            Logger.d("got broad cast in requirement");
            // The shared RequirementReloadTask instance is queued on the main looper.
            if (weakF != null && weakF.get() != null) {
                new Handler(Looper.getMainLooper()).post(RequirementReloadTask.INSTANCE);
            }
        }

    }
    @BindView(R.id.app_bar)
    ZAppBarLayout zAppBarLayout;
    LocalBroadcastManager mLocalBroadcastManager;

}
