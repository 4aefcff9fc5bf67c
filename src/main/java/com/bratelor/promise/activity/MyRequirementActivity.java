/*
 * Shows a paged list of requirements from getAllRequireList in a RecyclerView, with
 * pull-to-refresh, load-more and an error or empty panel in place of the list. currentPage is
 * shared by every load: it is bumped when a request is sent and corrected in the callback. A
 * publish button checks the login state, then the stored authentication status, and may also check
 * the account and fetch the user from the server before opening PublishRequirementActivity. A
 * static receiver on a local broadcast posts a shared reload runnable to the main thread, but only
 * while a live instance is held in the static weak reference.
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
import com.bratelor.promise.adapter.RequirementAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.Requirement;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.ZJAccountCheckRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;

public class MyRequirementActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;
    /**
     * Holds the number of the next page to request. While a request is in flight it is already one
     * past the requested page, so a value of 2 in the callback means page 1 was fetched.
     */
    int currentPage = 1;
    /**
     * The same action string is registered by MyRequirementHistoryActivity, so one broadcast
     * reaches both screens if both are alive.
     */
    String action = "android.intent.action.MY_BROADCASTREQUIREMENT";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_requirement);
        ButterKnife.bind(this);
        setData();
        // Lets the static receiver tell that an instance is still alive without keeping it from
        // being collected.
        weakF = new WeakReference<MyRequirementActivity>(this);

        //实例化过滤器并设置要过滤的广播
        filter = new IntentFilter();
        filter.addAction(action);
        //获取实例
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        //注册本地广播监听器
        mLocalBroadcastManager.registerReceiver(receiver, filter);

        smartRefreshLayout.setOnLoadMoreListener(new LoadMoreRequirementsListener(this));
        smartRefreshLayout.setOnRefreshListener(new RefreshRequirementsListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销本地广播监听器
        mLocalBroadcastManager.unregisterReceiver(receiver);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    RequirementAdapter adapter;

    private void setData() {
        setRecyclerView();
        loadRequirements();
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new RequirementAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void loadRequirements() {
        Logger.d("loadRequirements");
        // Requests 15 items for the current page and advances the counter in the same step.
        // Loading page 1 leaves currentPage at 2 until the reply arrives.
        APIClient.getInstance().getAllRequireList(new PaginationRequest(15L, currentPage++), new ZCallBackWithFail<RespBody<PaginationResponse<Requirement>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<Requirement>> who) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // On failure or a missing body the counter is rolled back, so a retry asks for the
                // same page. The list is then hidden behind the error panel.
                if (fail || who == null || who.data == null) {
                    currentPage--;
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // An empty page stops further load-more. If currentPage is 2, page 1 itself
                    // was empty, so the counter returns to 1 and the empty message is shown.
                    // Otherwise it is rolled back so the list stays. For example, page 3 comes
                    // back empty, currentPage goes from 4 to 3, and the next load-more asks for
                    // page 3 again.
                    if (who.data.getData() == null || who.data.getData().size() == 0) {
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

                        // Page 1 replaces the adapter contents through setDataByRefresh. Later
                        // pages go through setData.
                        if (currentPage == 2) {
                            adapter.setDataByRefresh(who.data.getData());
                        } else {
                            adapter.setData(who.data.getData());
                        }
                    }
                }
            }
        });
    }

    public void onClickPublishButton(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // A logged-out user gets a confirmation dialog, and the listener is handed this activity.
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new RequirementLoginClickListener(this));
            return;
        }
        // A status of 0 only shows the review notice. A negative status asks the server about the
        // account. Any positive value opens the publish screen directly.
        int identity = ZPreference.personAuthenticationStatus();
        if (identity == 0) {
            ZToast.alertDialog("审核中，创建钱包成功后方可发布服务");
        } else if (identity < 0) {
            APIClient.getInstance().checkAccount(new ZCallBackWithProgress<RespBody<ZJAccountCheckRsp>>() {
                @Override
                public void callBack(RespBody<ZJAccountCheckRsp> who) {
                    // If the account check fails, the user is prompted to create a wallet, with
                    // PersonAuthenticationActivity as the target.
                    if (fail) {
                        Intent intent = new Intent(MyRequirementActivity.this, PersonAuthenticationActivity.class);
                        ZToast.showDialog("发布需求需要创建您的钱包", new MyRequirementIntentClickListener(MyRequirementActivity.this, intent));
                    } else {
                        final ZJAccountCheckRsp data = who.data;
                        // The stored status is not trusted here. The user is fetched again and
                        // saved to preferences, and only a positive verify identity opens the
                        // publish screen. If that fetch fails, nothing is shown.
                        if (data.getState() == 10) {
                            //已开钱包，检测身份认证
                            APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
                                @Override
                                public void callBack(RespBody<User> who) {
                                    if (!fail) {
                                        ZPreference.saveUser(who.data);
                                        // Same prompt text as the other branches, but handled by
                                        // LaunchIntentClickListener rather than
                                        // MyRequirementIntentClickListener.
                                        if (who.data.getVerify().getIdentity() <= 0) {
                                            Intent intent = new Intent(MyRequirementActivity.this, PersonAuthenticationActivity.class);
                                            ZToast.showDialog("发布需求需要创建您的钱包", new LaunchIntentClickListener(MyRequirementActivity.this, intent));
                                        } else {
                                            startActivity(new Intent(MyRequirementActivity.this, PublishRequirementActivity.class));
                                        }
                                    }
                                }
                            });
                        } else if (data.getState() == -1) {
                            //账号有问题
                            ZToast.toast(data.getTips());
                        } else {
                            // Any account state other than 10 or -1 leads to the wallet-creation
                            // prompt.
                            Intent intent = new Intent(MyRequirementActivity.this, PersonAuthenticationActivity.class);
                            ZToast.showDialog("发布需求需要创建您的钱包", new MyRequirementIntentClickListener(MyRequirementActivity.this, intent));
                        }
                    }
                }
            });
        } else {
            startActivity(new Intent(this, PublishRequirementActivity.class));

        }
    }

    /**
     * Static, so it is shared by all instances and holds whichever instance ran onCreate last.
     */
    static WeakReference<MyRequirementActivity> weakF;
    IntentFilter filter;

    private BroadcastReceiver receiver = new MyReceiver();


    /**
     * A static nested class holds no reference to the activity. It reaches the activity only
     * through weakF.
     */
    public static class MyReceiver extends BroadcastReceiver {


        private static final String TAG = "MyReceiver";
        public static final int DEFAULT_CODE = 0;


        @Override

        public void onReceive(Context context, Intent intent) {

            Logger.d("got broad cast in requirement");
            // The reload is posted only while the weak reference still resolves. The shared
            // INSTANCE runnable is queued on the main looper rather than run inside onReceive.
            if (weakF != null && weakF.get() != null) {
                new Handler(Looper.getMainLooper()).post(ReloadRequirementsRunnable.INSTANCE);
            }
        }

    }

    LocalBroadcastManager mLocalBroadcastManager;

}
