/*
 * Lists the fans of the user whose id comes in the USER_ID extra, page by page, through
 * followOrFansList. The first load, pull-to-refresh and a tap on the error view call loadData, and
 * refresh and the error view first reset currentPage; load-more calls loadData with the page left
 * by the previous request. While the activity is alive, a local broadcast with the
 * MY_BROADCASTREQUIREMENT action posts RequirementsReloader.INSTANCE to the main thread. The
 * static weakF lets the static receiver check that an instance still exists.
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
import com.bratelor.promise.adapter.FansAdapter;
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

public class FansActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;
    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.app_bar)
    ZAppBarLayout zAppBarLayout;

    FansAdapter adapter;
    @BindView(R.id.lcv_circleload)
    LoadCircleView loadCircleView;

    /**
     * Page to request next. loadData increments it when it sends, so a value of 2 in the
     * callback means page 1 was just loaded.
     */
    int currentPage = 1;

    IntentFilter filter;
    LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Static and weak, so the static MyReceiver can see whether an instance exists without keeping
     * it alive.
     */
    static WeakReference<FansActivity> weakF;
    /**
     * Only broadcasts with this action, sent through LocalBroadcastManager, reach the receiver.
     */
    String action = "android.intent.action.MY_BROADCASTREQUIREMENT";
    private BroadcastReceiver receiver = new MyReceiver();
    private long userId;

    /**
     * Never touches the activity's views itself. It only checks the weak reference and hands the
     * work to the main looper.
     */
    public static class MyReceiver extends BroadcastReceiver {

        private static final String TAG = "MyReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {

            Logger.d("got broad cast in requirement");
            if (weakF != null) {
                if (weakF.get() != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(RequirementsReloader.INSTANCE);
                }
            }
        }
    }

    /**
     * Each call sends the current page and then increments it, so overlapping calls request
     * consecutive pages. The callback turns off the spinner and both refresh states before it
     * looks at the result.
     */
    void loadData() {
        Logger.d("loadRequirements");
        loadCircleView.setVisibility(View.VISIBLE);
        APIClient.getInstance().followOrFansList(new OpenFollowListReq(15L, currentPage++, userId, "fans"), new ZCallBackWithFail<RespBody<PaginationResponse<User>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<User>> respBody) {
                loadCircleView.setVisibility(View.GONE);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A failed request and a null body both show the server error text in place of the
                // list.
                if (fail) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else if (respBody != null) {
                    if (respBody.data != null && respBody.data.getData() != null && respBody.data.getData().size() != 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        failView.setVisibility(View.GONE);
                        // The first page replaces the adapter's rows; later pages go through
                        // setData.
                        if (currentPage == 2) {
                            Logger.d("loadRequirements set data by refresh");
                            adapter.setDataByRefresh(respBody.data.getData());
                        } else {
                            adapter.setData(respBody.data.getData());
                        }
                    } else {
                        // An empty page ends load-more. Example: an empty first page sets
                        // currentPage back to 1 and shows 暂无数据, while an empty page 3 keeps the
                        // rows already shown.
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
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }


    private void setData() {
        setRecyclerView();
        zAppBarLayout.title.setText("粉丝");
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new FansAdapter();
        recyclerView.setAdapter(adapter);
        // Auto load-more keeps using currentPage as the last call left it. Refresh and the error
        // view restart at 1.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData();
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            loadData();
        });
        // The first load starts here, during onCreate, before the receiver is registered.
        loadData();
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that NoDoubleClickUtils reports as a double click is ignored. Otherwise
                // loading restarts from page 1.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                currentPage = 1;
                loadData();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing USER_ID extra is sent as 0.
        userId = getIntent().getLongExtra("USER_ID", 0);
        this.setContentView(R.layout.activity_my_publish_history);
        ButterKnife.bind(this);
        initViews();
        setData();
        // weakF is set after the first load has started and before the receiver is registered.
        weakF = new WeakReference<>(this);
        filter = new IntentFilter();
        filter.addAction(action);
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLocalBroadcastManager.registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered; weakF is left set and weak.
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }

    private void initViews() {
    }
}
