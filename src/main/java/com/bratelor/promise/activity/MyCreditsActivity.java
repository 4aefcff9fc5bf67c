/*
 * Shows the user's credit balances from getCreditsCount and a paged transaction list from
 * getJiYangTradeHistory. loadData fires both requests, pull-to-refresh resets the page and runs it
 * again, and load-more fetches only the next transaction page. The static showPage, shared with
 * JiYangInviteResultActivity, decides between replacing and appending rows. The buttons open other
 * screens through a double-click guard.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.JiyangDetailAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.CountResponse;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ScoreTransactionListRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZR;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.List;
import java.util.function.Consumer;

/**
 * The user's credits: balances and the paged list of credit transactions, with ways to the price
 * trend, the user's offers on sale and the tasks that earn credits.
 */
public class MyCreditsActivity extends BaseActivity {
    SmartRefreshLayout smartRefreshLayout;
    JiyangDetailAdapter adapter = new JiyangDetailAdapter();
    /**
     * Next transaction page to request; loadDetails advances it before its answer arrives and
     * rolls it back on failure when nothing else has moved it.
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credits);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        smartRefreshLayout.setOnRefreshListener(layout -> {
            currentPage = 1;
            loadData();
        });
        // Load-more skips the balances and only fetches the next page.
        smartRefreshLayout.setOnLoadMoreListener(layout -> loadDetails());
        loadData();
    }

    private void loadData() {
        APIClient.getInstance().getCreditsCount(new ZCallBackWithFail<RespBody<CountResponse>>() {
            @Override
            public void callBack(RespBody<CountResponse> body) {
                // Only count is checked for null; the other balances are used as returned.
                if (fail || body.data == null || body.data.getCount() == null) {
                    return;
                }
                // Example: count 10, lock 2, frozen 1, experience 3 and selling 4 show a total of
                // 16, available 10 + 3 - 4 = 9, on sale 4 and frozen 1 + 2 = 3; a null current
                // price shows --.
                CountResponse c = body.data;
                // Total is count + lock + frozen + experience; available leaves out what is on sale.
                BigDecimal total = c.getCount().add(c.getLockBalance()).add(c.getFrozenBalance()).add(c.getExperienceBalance());
                ((TextView) findViewById(R.id.total_tv)).setText(ZR.getMoneyString(total));
                ((TextView) findViewById(R.id.available_tv)).setText("可用：" + ZR.getMoneyString(c.getCount().add(c.getExperienceBalance()).subtract(c.getSellingBalance())));
                ((TextView) findViewById(R.id.selling_tv)).setText("出售中：" + ZR.getMoneyString(c.getSellingBalance()));
                ((TextView) findViewById(R.id.frozen_tv)).setText("冻结：" + ZR.getMoneyString(c.getFrozenBalance().add(c.getLockBalance())));
                ((TextView) findViewById(R.id.price_tv)).setText("当前价格：" + (c.getCurrentPrice() == null ? "--" : c.getCurrentPrice().toPlainString()));
            }
        });
        // The transaction page is requested without waiting for the balances, so the two answers
        // may arrive in either order.
        loadDetails();
    }

    private void loadDetails() {
        // Captured so the callback knows its page even if more requests have advanced the counter
        // since.
        final int page = currentPage++;
        APIClient.getInstance().getJiYangTradeHistory(new PaginationRequest(20L, page), new ZCallBackWithProgress<RespBody<PaginationResponse<ScoreTransactionListRsp>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<ScoreTransactionListRsp>> body) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (!fail && body.data != null) {
                    showPage(smartRefreshLayout, page, body.data.getData(), adapter::setDataByRefresh, adapter::setData);
                } else if (currentPage == page + 1) {
                    currentPage = page;
                }
            }
        });
    }

    /**
     * Shows one loaded page of a list: page 1 replaces the rows, a later page is appended, and an
     * empty page ends loading more.
     */
    static <T> void showPage(SmartRefreshLayout refreshLayout, int page, List<T> list, Consumer<List<T>> replace, Consumer<List<T>> append) {
        // Page 1 replaces the rows even when the list is null, and re-enables load-more that an
        // earlier empty page had ended.
        if (page == 1) {
            replace.accept(list);
            refreshLayout.resetNoMoreData();
        } else if (list != null) {
            append.accept(list);
        }
        if (list == null || list.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void open(Class<?> screen) {
        // A tap too soon after the previous one opens nothing.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            startActivity(new Intent(this, screen));
        }
    }

    public void onClickTrend(View view) {
        open(CreditsTrendActivity.class);
    }

    public void onClickSelling(View view) {
        open(SellingDigitalsActivity.class);
    }

    public void onClickEarn(View view) {
        open(InviteFriendsForScoresActivity.class);
    }
}
