/*
 * Shows a paged list of products that can be added as trial products and submits the chosen ones.
 * initViews sets up the list and the refresh layout, whose listeners are built with this activity,
 * then requests the first page. loadData pages twenty at a time with the shared currentPage
 * counter and switches between the list and an error panel depending on failure, an empty first
 * page, or data. onClickConfirm sends the productsItems set to the server and closes with
 * RESULT_OK on success.
 */
package com.bratelor.promise.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.SelectTryProductAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.TicketAddProductReq;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZToast;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.HashSet;
import java.util.Set;

public class SelectTryProductsActivity extends BaseActivity {

    @BindView(R.id.search_result_banks)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;

    private SelectTryProductAdapter adapter;

    /**
     * Chosen products; nothing in this class adds to them. As a HashSet it counts items that are
     * equal by ProductMyListItem's equals and hashCode once, and being public it can be reached by
     * code holding the activity.
     */
    public Set<ProductMyListItem> productsItems = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_try_products);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SelectTryProductAdapter(this);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new SelectTryProductsLoadMoreListener(this));
        smartRefreshLayout.setOnRefreshListener(new SelectTryProductsRefreshListener(this));
        loadData();
    }

    /**
     * Next page number to request; loadData advances it before each request and moves it back when
     * a page comes back empty.
     */
    int currentPage = 1;
    public void loadData() {
        PaginationRequest req = new PaginationRequest(20L, currentPage++);
        APIClient.getInstance().canAddExperienceList(req, new ZCallBackWithProgress<RespBody<PaginationResponse<ProductMyListItem>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<ProductMyListItem>> rsp) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (fail) {
                    // Any failed request, whether for the first page or a later one, hides the
                    // whole list behind the error panel, even when earlier pages were shown.
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                if (rsp.data == null || rsp.data.getData() == null || rsp.data.getData().size() == 0) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();

                    // page 2 means the first page came back empty
                    if (currentPage == 2) {
                        // Resetting to 1 makes the next request ask for page 1 again while the
                        // panel shows the no-data message.
                        currentPage = 1;
                        errorTextView.setText("暂无数据");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        // Undoing the increment makes the next load-more ask for the same page
                        // again, e.g. with pages 1 and 2 shown, page 3 is requested, currentPage
                        // goes to 4 and drops back to 3; the loaded rows stay visible.
                        currentPage--;
                        recyclerView.setVisibility(View.VISIBLE);
                        failView.setVisibility(View.GONE);
                    }
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
                // currentPage is 2 right after page 1 was requested, so the first page replaces
                // the adapter's rows and later pages are appended.
                if (currentPage == 2) {
                    adapter.setDataByRefresh(rsp.data.getData());
                } else {
                    adapter.setData(rsp.data.getData());
                }
            }
        });
    }

    public void onClickConfirm(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // An empty selection is refused with a prompt and no request is sent; the null check
        // matters only if the public field was set to null by other code.
        if (productsItems == null || productsItems.isEmpty()){
            ZToast.toast("请选择商品");
            return;
        }
        TicketAddProductReq req = new TicketAddProductReq();
        req.setProducts(productsItems);

        APIClient.getInstance().addTryProducts(req, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody rsp) {
                if (fail) {
                    return;
                }
                ZToast.toast("增加体验商品成功") ;
                // RESULT_OK carries no data, only the fact that the products were added.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
