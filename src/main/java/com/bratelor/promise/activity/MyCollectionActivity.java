/*
 * Lists the user's collected products from getMyCollectionList and lets them be removed. loadData
 * serves the first load, pull-to-refresh, load-more and retry from the error view, and tells page
 * 1 from later pages by currentPage after its increment. Edit mode keeps selectAll and
 * selectedTrades, which MyCollectionAdapter works with through this activity. clickDelete sends
 * the checked ids to cancelCollect, then leaves edit mode and reloads from page 1. A RESULT_OK
 * from the smart-delete screen also reloads.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.MyCollectionAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.ProductIdsRequest;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZToast;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The user's collected products, 20 per page. Edit mode checks rows (or all) and cancels the
 * collection of the checked ones; smart delete opens MySmartCollectionActivity.
 */
public class MyCollectionActivity extends BaseActivity {
    @BindView(R.id.ll_error)
    public View failView;
    @BindView(R.id.content_tv)
    public TextView errorTextView;
    @BindView(R.id.lcv_circleload)
    public LoadCircleView loadCircleView;
    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toggle_edit_button)
    Button toggleEditButton;
    @BindView(R.id.select_all_button)
    Button selectAllButton;
    @BindView(R.id.confirm_button_layout)
    View bottomLayout;

    /**
     * True while the bottom delete bar is shown; only onClickManager flips it.
     */
    public boolean editMode;
    public boolean selectAll;
    /**
     * Product ids checked in edit mode; the adapter and its row listener keep it up to date.
     */
    public Set<Long> selectedTrades = new HashSet<>();
    MyCollectionAdapter adapter;
    /**
     * Next page to request; 2 inside a callback means page 1 came back.
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MyCollectionAdapter(this);
        recyclerView.setAdapter(adapter);
        // Load-more fires by itself when the list is scrolled to its end.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        // Tapping the error or empty view retries from page 1.
        failView.setOnClickListener(v -> refresh());
        loadData();
    }

    private void refresh() {
        currentPage = 1;
        loadData();
    }

    private void loadData() {
        // The post-increment sends the current page and advances it at once: the first call
        // requests page 1 and leaves currentPage at 2. A failed request does not roll it back.
        APIClient.getInstance().getMyCollectionList(new PaginationRequest(20L, currentPage++), new ZCallBackWithProgress<RespBody<PaginationResponse<Product>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<Product>> data) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                loadCircleView.setVisibility(View.GONE);
                // Any failure replaces the list with the error view, while the list keeps its rows
                // underneath.
                if (fail || data == null) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                if (data.data == null || data.data.getData() == null || data.data.getData().isEmpty()) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    // Only an empty first page shows the empty message.
                    if (currentPage == 2) {
                        // Resetting to 1 makes the next load ask for page 1 again, and emptying
                        // the adapter drops rows left from before the refresh.
                        currentPage = 1;
                        adapter.setDataByRefresh(new ArrayList<>());
                        errorTextView.setText("没找到商品");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
                // Example: after a refresh the callback sees 2 and replaces the rows; the next
                // load-more sees 3 and appends.
                if (currentPage == 2) {
                    adapter.setDataByRefresh(data.data.getData());
                } else {
                    adapter.setData(data.data.getData());
                }
            }
        });
    }

    /**
     * Enters or leaves edit mode; either way no row stays checked.
     */
    public void onClickManager(View view) {
        editMode = !editMode;
        toggleEditButton.setText(editMode ? "完成" : "编辑");
        bottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Setting true before clickSelectAll flips it, so every toggle ends with selectAll false
        // and nothing checked.
        selectAll = true;
        clickSelectAll(null);
    }

    /**
     * Toggles select-all; the adapter adds or removes each row's id when it rebinds.
     */
    public void clickSelectAll(View view) {
        selectAll = !selectAll;
        // Cleared first so the set holds only what the rebind below adds back.
        selectedTrades.clear();
        selectAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(selectAll ? R.mipmap.icon_sc_xz : R.mipmap.icon_sc_xzk, 0, 0, 0);
        adapter.notifyDataSetChanged();
    }

    public void clickDelete(View view) {
        // A second tap in quick succession is dropped, so one selection is not sent twice.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (selectedTrades.isEmpty()) {
            ZToast.toast("请选择要删除的商品");
            return;
        }
        ProductIdsRequest request = new ProductIdsRequest();
        // The set is copied into a new list, so the request does not change when selectedTrades
        // does.
        request.setIds(new ArrayList<>(selectedTrades));
        APIClient.getInstance().cancelCollect(request, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody result) {
                if (!fail) {
                    ZToast.toast("删除成功");
                    // After a delete made in edit mode, this toggles edit mode off and unchecks
                    // everything; the next line then reloads from page 1.
                    onClickManager(null);
                    refresh();
                }
            }
        });
    }

    public void onClickSmartDelete(View view) {
        startActivityForResult(new Intent(this, MySmartCollectionActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads; the request code is not checked.
        if (resultCode == RESULT_OK) {
            refresh();
        }
    }
}
