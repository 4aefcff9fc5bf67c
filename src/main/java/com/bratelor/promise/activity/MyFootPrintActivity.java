/*
 * Lists the user's browsing history page by page in a RecyclerView inside a refresh layout. When a
 * load fails, or the first page comes back empty, an error or empty view replaces the list. Every
 * load goes through loadData, which sends the page number and moves currentPage on before the
 * answer arrives; refresh first resets it to 1. Edit mode, select-all and the adapter share
 * editMode, selectAll and selectedTrades. A delete sends a copy of the checked ids, then leaves
 * edit mode and reloads from page 1.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.MyFootPrintAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.BrowserTitle;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.BrowserIdsRequest;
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
 * The user's browsing history from the server, 20 per page, grouped by browse time. Edit mode
 * checks rows, days or everything and deletes the checked browse records.
 */
public class MyFootPrintActivity extends BaseActivity {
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
     * editMode flips only in onClickManager; selectAll flips in clickSelectAll and is forced off
     * by unSelectAll.
     */
    public boolean editMode;
    public boolean selectAll;
    /**
     * Browse ids checked in edit mode; the adapter and its listeners keep it up to date.
     */
    public Set<Long> selectedTrades = new HashSet<>();
    MyFootPrintAdapter adapter;
    /**
     * Next page to request; 2 inside a callback means page 1 came back.
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_foot_print);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new MyFootPrintAdapter(this);
        recyclerView.setAdapter(adapter);
        // Auto load-more asks for the next page as the list nears its end; both load-more and
        // refresh end up in loadData.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> refresh());
        failView.setOnClickListener(v -> refresh());
        // The first request goes out with currentPage at 1.
        loadData();
    }

    /**
     * With the page back at 1, the callback sees 2, so the answer replaces the adapter data
     * instead of appending to it.
     */
    public void refresh() {
        currentPage = 1;
        loadData();
    }

    private void loadData() {
        // Page size is 20. The post-increment puts the old page number in the request and leaves
        // the field one ahead while the call is in flight.
        APIClient.getInstance().getBrowseList(new PaginationRequest(20L, currentPage++), new ZCallBackWithProgress<RespBody<PaginationResponse<Product>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<Product>> data) {
                // Both indicators are stopped on every answer, whichever gesture started the load.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                loadCircleView.setVisibility(View.GONE);
                if (fail || data == null) {
                    // Undoing the increment makes the next load-more ask for the same page again.
                    currentPage--;
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    // On failure the list is hidden even if earlier pages had loaded; tapping the
                    // error view refreshes from page 1.
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                if (data.data == null || data.data.getData() == null || data.data.getData().isEmpty()) {
                    // An empty page ends load-more, so the layout stops asking for further pages.
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    // Only an empty first page shows the empty message.
                    if (currentPage == 2) {
                        // Reset so a later load starts again from the first page.
                        currentPage = 1;
                        adapter.setDataByRefresh(new ArrayList<>());
                        errorTextView.setText("暂无浏览记录");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    return;
                }
                recyclerView.setVisibility(View.VISIBLE);
                failView.setVisibility(View.GONE);
                // Page 1 replaces the adapter data; later pages are appended, e.g. the third load
                // appends page 3.
                if (currentPage == 2) {
                    adapter.setDataByRefresh(data.data.getData());
                } else {
                    adapter.setData(data.data.getData());
                }
            }
        });
    }

    /**
     * Enters or leaves edit mode; either way nothing stays checked.
     */
    public void onClickManager(View view) {
        // Both entering and leaving edit mode reset the selection.
        editMode = !editMode;
        toggleEditButton.setText(editMode ? "完成" : "编辑");
        bottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Set to true so that clickSelectAll flips it to false, taking its unchecking branch and
        // clearing selectedTrades.
        selectAll = true;
        clickSelectAll(null);
    }

    /**
     * Select-all is applied by the adapter when it rebinds; turning it off unchecks every day and
     * product.
     */
    public void clickSelectAll(View view) {
        // Turning select-all on only changes the icon and rebinds; nothing is added to
        // selectedTrades here.
        selectAll = !selectAll;
        if (!selectAll) {
            // browerList maps each day title to its products; both levels are unchecked so the
            // rebind shows no checks.
            for (BrowserTitle title : adapter.browerList.keySet()) {
                title.setChecked(false);
                for (Product product : adapter.browerList.get(title)) {
                    product.setChecked(false);
                }
            }
            selectedTrades.clear();
        }
        selectAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(selectAll ? R.mipmap.icon_sc_xz : R.mipmap.icon_sc_xzk, 0, 0, 0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears only the flag and the icon; row checks and selectedTrades stay as they are, unlike
     * turning select-all off in clickSelectAll.
     */
    public void unSelectAll() {
        selectAll = false;
        selectAllButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sc_xzk, 0, 0, 0);
    }

    public void clickDelete(View view) {
        // A repeated tap within the double-click window is dropped, so the delete is not sent
        // twice.
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (selectedTrades.isEmpty()) {
            ZToast.toast("请选择要删除的记录");
            return;
        }
        BrowserIdsRequest request = new BrowserIdsRequest();
        // A copy goes into the request, so later changes to selectedTrades do not alter it.
        request.setBrowseIds(new HashSet<>(selectedTrades));
        APIClient.getInstance().delBrowse(request, new ZCallBackWithProgress<RespBody>() {
            @Override
            public void callBack(RespBody result) {
                // On failure nothing changes and the selection stays for another try.
                if (!fail) {
                    ZToast.toast("删除成功");
                    // Leaving edit mode unchecks everything and clears selectedTrades before the
                    // list reloads from page 1.
                    onClickManager(null);
                    refresh();
                }
            }
        });
    }
}
