/*
 * Lists the user's buy-type orders page by page in MyBuyingOrderAdapter, filtered by orderStatus
 * when it is set. onResume and loadMoreData request the current page through loadProducts, while
 * refreshData resets to page 1 and calls the NoServerCache endpoint; both paths send the answer to
 * setData. setData advances currentPage after each non-null answer, so the field holds the next
 * page to fetch, and then replaces the list, appends to it or shows failView. initViews registers
 * a network observer for each view, and onDestroyView removes it.
 */
package com.bratelor.promise.fragment.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.MyBuyingOrderAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.OrderListReq;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.CONST;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NetStateReceiver;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

public abstract class MyOrderBaseFragment extends Fragment {
    public TextView errorTextView;
    /**
     * Not assigned in this class, yet onViewCreated and setData call it, so it must be set before
     * onViewCreated runs.
     */
    public SmartRefreshLayout smartRefreshLayout;
    public LoadCircleView loadCircleView;
    public View failView;
    public RecyclerView recyclerView;
    public MyBuyingOrderAdapter adapter;
    public View v;
    public boolean viewDestroyed = true;
    /**
     * The next page to request: 1 before the first answer, and 2 once the first page has arrived.
     */
    public int currentPage = 1;
    /**
     * Reset to false on every onCreateView; onResume loads whenever it is false.
     */
    boolean dataLoaded;
    public NetStateReceiver.NetChangeObserver observer;
    /**
     * Sent by name as the status filter; when it is null, the request carries null.
     */
    protected CONST.OrderStatus orderStatus;

    @LayoutRes
    public int getLayout() {
        return R.layout.home_product_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            loadProducts();
        }
    }

    public void setObserver() {
        observer = new NetStateReceiver.NetChangeObserver() {
            @Override
            public void onNetConnected() {
                if (failView != null && failView.getVisibility() == View.VISIBLE) {
                    smartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onNetDisConnect() {
            }
        };
        NetStateReceiver.registerObserver(observer);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d(this + "onAttach");

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(this + "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewDestroyed = false;
        dataLoaded = false;
        v = inflater.inflate(getLayout(), container, false);
        initViews();
        return v;
    }


    public void initViews() {
        errorTextView = v.findViewById(R.id.content_tv);
        loadCircleView = v.findViewById(R.id.lcv_circleload);
        failView = v.findViewById(R.id.ll_error);
        failView.setVisibility(View.GONE);
        recyclerView = v.findViewById(R.id.recycler_view);
        // Registered once per created view and removed again in onDestroyView.
        setObserver();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        setRecyclerView();
    }

    /**
     * The adapter is created here rather than in initViews, so it stays null until onViewCreated.
     */
    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new MyBuyingOrderAdapter(2);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        smartRefreshLayout.setEnableAutoLoadMore(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
        NetStateReceiver.removeRegisterObserver(observer);
        if (v != null) {
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
            v = null;
        }
    }

    /**
     * Restarts at page 1 through the NoServerCache endpoint, while load-more and resume use the
     * plain endpoint.
     */
    public void refreshData() {
        currentPage = 1;
        loadDataForce();
    }

    public void loadMoreData() {
        Logger.d("load more");
        loadProducts();
    }

    /**
     * Requests page currentPage of buy-type orders; currentPage changes only when the answer
     * arrives.
     */
    public void loadProducts() {
        APIClient.getInstance()
                .getOrderListForRepurchase(new OrderListReq(15L, currentPage, orderStatus == null ? null : orderStatus.name(),
                        CONST.TransactionType.buy.name()),
                        new ZCallBackWithFail<RespBody<PaginationResponse<ProductOrderInfo>>>() {
                            @Override
                            public void callBack(RespBody<PaginationResponse<ProductOrderInfo>> respBody) {
                                setData(fail, respBody);
                            }
                        });
    }
    private void loadDataForce() {
        APIClient.getInstance()
                .getOrderListForRepurchaseNoServerCache(new OrderListReq(15L, currentPage, orderStatus == null ? null : orderStatus.name(),
                        CONST.TransactionType.buy.name()),
                        new ZCallBackWithFail<RespBody<PaginationResponse<ProductOrderInfo>>>() {
                            @Override
                            public void callBack(RespBody<PaginationResponse<ProductOrderInfo>> respBody) {
                                setData(fail, respBody);
                            }
                        });
    }

    /**
     * Stops both refresh indicators first, so they end on every outcome.
     */
    private void setData(boolean fail, RespBody<PaginationResponse<ProductOrderInfo>> respBody) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        loadCircleView.setVisibility(View.GONE);
        // On failure the error view replaces the list even when orders were shown, and currentPage
        // stays unchanged.
        if (fail) {
            errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
            failView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            if (respBody != null) {
                // Advances first so that currentPage names the next page; the checks below read 2
                // as meaning page 1 just arrived.
                currentPage++;
                Logger.d(" smartRefreshLayout.");
                if (null == (respBody.data) || null == (respBody.data.getData())
                        || respBody.data.getData().isEmpty()) {
                    Logger.d(" smartRefreshLayout.finishLoadMoreWithNoMoreD");
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    // Trace: a refresh requests page 1, currentPage becomes 2, and an empty answer
                    // resets it to 1 and shows the no-orders message.
                    if (currentPage == 2) {
                        currentPage = 1;
                        errorTextView.setText("没找到订单");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Empty later page: page 3 was requested, currentPage went to 4 and steps
                        // back to 3, so the next load-more asks for page 3 again while the list
                        // stays visible.
                        currentPage--;
                        if (currentPage < 1) {
                            currentPage = 1;
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        failView.setVisibility(View.GONE);
                    }
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);
                    // A value of 2 means page 1 arrived, so the list is replaced; higher pages
                    // append.
                    if (currentPage == 2) {
                        adapter.setDataByRefresh(respBody.data.getData());
                    } else {
                        adapter.setData(respBody.data.getData());
                    }
                }
            } else {
                // A successful callback with a null body is shown the same way as a failure.
                errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                failView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }
}
