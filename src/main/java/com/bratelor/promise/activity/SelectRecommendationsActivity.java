/*
 * Lets the user browse a paged list of recommendable products and save the current recommendation
 * set. On creation it binds views and wires the refresh layout to listener objects built with this
 * activity. initViews asks for the first page through loadData, and setData separately fetches the
 * user's already chosen products into productsItems. loadData pages through results twenty at a
 * time using the shared currentPage counter and feeds the adapter. onClickConfirm sends the
 * product ids held in productsItems and closes with RESULT_OK, while a back press returns the
 * adapter's checkBank, if any, in the "object" extra.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.SelectRecommendAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.RecommendationUserUpdateReq;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductsItem;
import com.bratelor.promise.server.resp.RecommendationUserQueryListRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZToast;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectRecommendationsActivity extends BaseActivity {

    @BindView(R.id.search_result_banks)
    RecyclerView searchResultRecyclerView;
    @BindView(R.id.number_tv)
    public TextView numberTv;
    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;

    private SelectRecommendAdapter selectRecommendAdapter;
    /**
     * Products the user has already chosen, filled by setData; their ids are what onClickConfirm
     * submits. It stays null until a setData call succeeds, and being public it can be reached by
     * code that holds this activity.
     */
    public List<ProductsItem> productsItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_recommendation_bank);
        ButterKnife.bind(this);
        initViews();
        setData();
    }

    private void initViews() {
        searchResultRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        selectRecommendAdapter = new SelectRecommendAdapter(this);
        searchResultRecyclerView.setAdapter(selectRecommendAdapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new RecommendationsLoadMoreListener(this));
        smartRefreshLayout.setOnRefreshListener(new SelectRecommendationsRefreshListener(this));
        loadData();
    }

    private void setData(){
        APIClient.getInstance().getUserRecommendQueryList(new ZCallBackWithProgress<RespBody<RecommendationUserQueryListRsp>>() {
            @Override
            public void callBack(RespBody<RecommendationUserQueryListRsp> rsp) {
                // On failure productsItems keeps its earlier value, which is null if no earlier
                // call succeeded.
                if (fail){
                    return;
                }
                productsItems = rsp.data.getProducts();
                // A null product list becomes an empty list so onClickConfirm has something to
                // iterate; the counter text is then left unchanged.
                if (productsItems == null){
                    productsItems = new ArrayList<>();
                }else {
                    // Shows the selected count against a limit of 6, e.g. 4 items gives (4/6).
                    numberTv.setText(new StringBuilder("已选择(").append(productsItems.size()).append("/6)").toString());
                }
            }
        });
    }

    /**
     * Number of the next page to request; loadData reads it and then increments it, so after the
     * first request it is 2.
     */
    int currentPage = 1;
    public void loadData() {
        // Page size is 20; the post-increment sends the current page and advances the counter
        // before any response arrives, e.g. the first call asks for page 1 and leaves currentPage
        // at 2.
        PaginationRequest req = new PaginationRequest(20L, currentPage++);
        APIClient.getInstance().queryRecommendationList(req, new ZCallBackWithProgress<RespBody<PaginationResponse<ProductsItem>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<ProductsItem>> rsp) {
                // Both animations are stopped before the failure check so the layout stops
                // refreshing or loading more whichever outcome follows.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (fail) {
                    return;
                }
                // A missing or empty page marks the end of the data and stops further auto
                // load-more; currentPage stays advanced.
                if (rsp.data == null || rsp.data.getData() == null || rsp.data.getData().size() == 0) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // Page 1 replaces the list; a later page is appended.
                if (currentPage == 2) {
                    selectRecommendAdapter.setDataByRefresh(rsp.data.getData());
                } else {
                    selectRecommendAdapter.setData(rsp.data.getData());
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only a non-null adapter selection is returned; otherwise no result is set here and the
        // caller gets whatever result was set before, RESULT_CANCELED by default.
        if (selectRecommendAdapter.checkBank != null) {
            Intent intent = new Intent();
            intent.putExtra("object", selectRecommendAdapter.checkBank);
            setResult(Activity.RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    public void onClickConfirm(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Collects only the product ids, in list order, from productsItems.
        ArrayList<Long> resList = new ArrayList<>();
        RecommendationUserUpdateReq req = new RecommendationUserUpdateReq();
        for (ProductsItem productsItem:productsItems){
            resList.add(productsItem.getProductId());
        }
        req.setProductIds(resList);

        APIClient.getInstance().updateRecommendations(req, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody rsp) {
                if (fail) {
                    return;
                }
                // On success it reports the save, sets RESULT_OK with no data and closes the
                // screen.
                ZToast.toast("保存成功") ;
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
