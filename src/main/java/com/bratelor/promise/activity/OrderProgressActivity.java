/*
 * Shows the user's orders page by page, with pull-to-refresh and load-more, filtered by order
 * status. onCreate binds the views, then setRecyclerView installs the adapter and listeners and
 * requests the first page. loadData sends the page number and status filter. Its callback replaces
 * the adapter rows, passes later pages to setData, or shows the error panel with a message. Every
 * path shares currentPage, which holds the next page to request; refresh and each filter handler
 * reset it to 1 before reloading.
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
import com.bratelor.promise.adapter.OrderProgressAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.OrderListReq;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductDelegated;
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.CONST;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.view.ZAppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class OrderProgressActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.app_bar)
    ZAppBarLayout appBarLayout;
    @BindView(R.id.condition_tv)
    TextView conditionTv;
    @BindView(R.id.all_condition_layout)
    View allConditionLayout;
    @BindView(R.id.all_tv)
    TextView allConditonTv;
    @BindView(R.id.wait_pay_tv)
    TextView waitPayConditonTv;
    @BindView(R.id.wait_service_tv)
    TextView waitServiceConditionTv;
    @BindView(R.id.wait_confirm_tv)
    TextView waitConfirmConditionTv;
    @BindView(R.id.finished_condition_tv)
    TextView finishedConditionTv;
    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;

    /**
     * Status filter sent to the server by its enum name; null sends no status, which is the All
     * filter.
     */
    public CONST.OrderStatus type;
    /**
     * Starts at 1 and is advanced by loadData as each request is sent, so after the first
     * page is requested it holds 2.
     */
    int currentPage = 1;
    ProductDelegated product;
    OrderProgressAdapter adapter;
    // 列表的条件
    int condition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_progress);
        // Binding must come before setData, because setRecyclerView uses recyclerView and
        // smartRefreshLayout straight away.
        ButterKnife.bind(this);
        initViews();
        setData();
    }

    /**
     * Greys all five filter labels, then darkens the one matching condition and shows its title in
     * conditionTv. A condition outside 0 to 4 leaves every label grey and conditionTv unchanged.
     */
    private void initConditionTv() {
        allConditonTv.setTextColor(ZR.getColor(R.color.color_999999));
        waitPayConditonTv.setTextColor(ZR.getColor(R.color.color_999999));
        waitServiceConditionTv.setTextColor(ZR.getColor(R.color.color_999999));
        waitConfirmConditionTv.setTextColor(ZR.getColor(R.color.color_999999));
        finishedConditionTv.setTextColor(ZR.getColor(R.color.color_999999));
        switch (condition) {
            case 0:
                conditionTv.setText("全部");
                allConditonTv.setTextColor(ZR.getColor(R.color.color_333333));
                break;
            case 1:
                conditionTv.setText("待付款");
                waitPayConditonTv.setTextColor(ZR.getColor(R.color.color_333333));
                break;
            case 2:
                conditionTv.setText("待服务");
                waitServiceConditionTv.setTextColor(ZR.getColor(R.color.color_333333));
                break;
            case 3:
                conditionTv.setText("待确认");
                waitConfirmConditionTv.setTextColor(ZR.getColor(R.color.color_333333));
                break;
            case 4:
                conditionTv.setText("已完成");
                finishedConditionTv.setTextColor(ZR.getColor(R.color.color_333333));
                break;
        }
    }

    private void initViews() {


    }

    private void loadData() {
        // currentPage++ sends the current value and then advances it: after a reset, page 1 goes
        // out and 2 is left. A null type sends null in place of a status name.
        APIClient.getInstance().getOrderProgressList(new OrderListReq(15L, currentPage++, type==null?null:type.name(),null), new ZCallBackWithFail<RespBody<PaginationResponse<ProductOrderInfo>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<ProductOrderInfo>> o) {
                // Both the refresh and load-more indicators are stopped, whichever gesture started
                // this request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // On failure, the counter steps back so the next load-more asks for the same page
                // again.
                if (fail) {
                    currentPage--;
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else if (o != null) {
                    // A missing body or an empty list counts as an empty page, and the layout is
                    // told there is no more data.
                    if (o.data == null || o.data.getData() == null || o.data.getData().size() == 0) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        // A value of 2 means page 1 was just requested, so an empty result means
                        // there are no orders at all. The counter goes back to 1 and the
                        // empty-state text is shown.
                        if (currentPage == 2) {
                            currentPage = 1;
                            errorTextView.setText("暂无数据");
                            failView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            // An empty later page rolls the counter back; for example, an empty
                            // page 3 leaves 4, which becomes 3. The rows already shown stay
                            // visible.
                            currentPage--;
                            recyclerView.setVisibility(View.VISIBLE);
                            failView.setVisibility(View.GONE);

                        }
                        return;
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);
                    // The first page goes to setDataByRefresh so the previous filter's rows are
                    // replaced; later pages go to setData.
                    if (currentPage == 2) {
                        adapter.setDataByRefresh(o.data.getData());
                    } else {
                        adapter.setData(o.data.getData());
                    }
                } else {
                    // A null response with fail unset also shows the server-error text and hides
                    // the list.
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setData() {
        setRecyclerView();
    }



    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new OrderProgressAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // Load-more continues from whatever currentPage the last response left behind.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(layout -> loadData());

        smartRefreshLayout.setOnRefreshListener(layout -> {
            // Refresh resets the counter so the request becomes page 1, and its result goes
            // through setDataByRefresh.
            currentPage = 1;
            loadData();
        });
        // The first request, for page 1, is sent as soon as the list is set up.
        loadData();
    }


    /**
     * Only opens the filter panel and highlights the current choice; no request is sent until an
     * option is picked.
     */
    public void onClickFilters(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        allConditionLayout.setVisibility(View.VISIBLE);
        initConditionTv();
    }

    /**
     * Each filter handler ignores rapid repeat taps and sets type and condition together so the
     * request and the labels agree. It then closes the panel and reloads from page 1.
     */
    public void onClickFiltersAll(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        type = null;
        allConditionLayout.setVisibility(View.GONE);
        condition = 0;
        initConditionTv();
        currentPage = 1;
        loadData();
    }

    public void onClickFiltersWaitPay(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        type = CONST.OrderStatus.pay;
        allConditionLayout.setVisibility(View.GONE);
        condition = 1;
        initConditionTv();
        currentPage = 1;
        loadData();
    }

    public void onClickFiltersWaitService(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        type = CONST.OrderStatus.serve;
        allConditionLayout.setVisibility(View.GONE);
        condition = 2;
        initConditionTv();
        currentPage = 1;
        loadData();
    }

    public void onClickFiltersWaitConfirm(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        type = CONST.OrderStatus.confirm;
        allConditionLayout.setVisibility(View.GONE);
        condition = 3;
        initConditionTv();
        currentPage = 1;
        loadData();
    }

    public void onClickFiltersFinished(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        type = CONST.OrderStatus.finish;
        allConditionLayout.setVisibility(View.GONE);
        condition = 4;
        initConditionTv();
        currentPage = 1;
        loadData();
    }

    /**
     * Closes the filter panel without changing type, condition or the loaded list.
     */
    public void onClickHideAll(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        allConditionLayout.setVisibility(View.GONE);
    }
}
