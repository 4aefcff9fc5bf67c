/*
 * Lists the user's wallet transactions for a date range, 15 per page, in a RecyclerView inside a
 * refresh layout. The range starts as the last six months. Choosing a new range in
 * DatePickerActivity comes back through onActivityResult, which resets paging and loads again.
 * loadData builds each request from currentPage and the range. Its callback relies on currentPage
 * having already moved on, to tell the first page from later pages. A failed call or an empty
 * first page shows the error view in place of the list.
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
import com.bratelor.promise.adapter.MyWalletDetailAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.WalletDetailRequest;
import com.bratelor.promise.server.resp.UserWalletDetailGroup;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.joda.time.DateTime;

public class MyWalletDetailActivity extends BaseActivity {

    @BindView(R.id.ll_error)
    public View failView;

    @BindView(R.id.content_tv)
    public TextView errorTextView;

    @BindView(R.id.refreshLayout)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.date_range_tv)
    TextView dateRangeTv;

    MyWalletDetailAdapter adapter;

    /**
     * Set when the activity is created. The start is six months before the moment the end is
     * taken.
     */
    DateTime start = DateTime.now().minusMonths(6);
    DateTime end = DateTime.now();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet_detail);
        ButterKnife.bind(this);

        initViews();
        setData();

    }

    private void initViews() {

    }

    /**
     * Next page to request; 2 inside a callback means page 1 came back.
     */
    int currentPage = 1;

    /**
     * Both indicators are finished at the start as well as in the callback. Page 1 replaces the
     * list and a load-more appends the next page.
     */
    private void loadData() {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // 15 is the page size. The post-increment sends the current page and leaves currentPage at
        // the next one.
        WalletDetailRequest requireRequest = new WalletDetailRequest(15L, currentPage++);

        //切换成整点时间
        if (end.isBefore(start)) { //对调要差一

            // Reversed range: midnight of the earlier day up to midnight after the later day. For
            // example, start 10 Mar and end 5 Mar give 5 Mar 00:00 to 11 Mar 00:00, in epoch
            // seconds.
            requireRequest.setEnd(start.plusDays(1).withTimeAtStartOfDay().getMillis() / 1000); //加一天的秒时间戳
            requireRequest.setStart(end.withTimeAtStartOfDay().getMillis() / 1000); //0点的秒时间戳

        } else {
            // The end is moved to the next midnight so the whole last day is included. For
            // example, 1 Jan 15:30 to 1 Jul 09:00 becomes 1 Jan 00:00 to 2 Jul 00:00.
            requireRequest.setEnd(end.plusDays(1).withTimeAtStartOfDay().getMillis() / 1000); //加一天的秒时间戳
            requireRequest.setStart(start.withTimeAtStartOfDay().getMillis() / 1000); //0点的秒时间戳
        }

        APIClient.getInstance().getWalletDetails(requireRequest, new ZCallBackWithProgress<RespBody<List<UserWalletDetailGroup>>>() {
            @Override
            public void callBack(RespBody<List<UserWalletDetailGroup>> rsp) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                // On failure the error text replaces the list. If the call did not fail but rsp is
                // null, the views stay as they were.
                if (fail) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");

                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else if (rsp != null) {
                    // A non-null but empty first page is treated as "no records" rather than as
                    // an error; an empty later page ends the load-more.
                    if (rsp.data != null && !rsp.data.isEmpty()) {

                        recyclerView.setVisibility(View.VISIBLE);
                        failView.setVisibility(View.GONE);
                        if (currentPage == 2) {
                            adapter.setDataByRefresh(rsp.data);
                        } else {
                            adapter.setData(rsp.data);
                        }
                    } else if (currentPage > 2) {
                        // Stops auto load-more until resetNoMoreData is called.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        errorTextView.setText("没有交易记录");

                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void setData() {
        String str_start = start.toString("yyyy-MM-dd");
        String str_end = end.toString("yyyy-MM-dd");
        // Shows the starting range, for example "2024-01-01 至 2024-07-01".
        dateRangeTv.setText(str_start + " 至 " + str_end);
        setRecyclerView();
    }


    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MyWalletDetailAdapter();
        recyclerView.setAdapter(adapter);

        // With auto load-more on, reaching the bottom of the list calls the load-more listener.
        smartRefreshLayout.setEnableAutoLoadMore(true);

        // Load-more asks for the next page; refresh starts again from page 1.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());


        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            currentPage = 1;
            loadData();
        });


        // First load: page 1 for the default six-month range.
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one onClickDatePicker uses.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            dateRangeTv.setText(data.getStringExtra("FROM_TIME") + " 至 " + data.getStringExtra("TO_TIME"));
            // The returned strings are parsed by Joda's ISO parser and shown in the label exactly
            // as received.
            start = new DateTime(data.getStringExtra("FROM_TIME"));
            end = new DateTime(data.getStringExtra("TO_TIME"));
            currentPage = 1;
            // Re-enables load-more in case an earlier range had reached its last page.
            smartRefreshLayout.resetNoMoreData();
            loadData();
        }
    }

    public void onClickDatePicker(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, DatePickerActivity.class);
        // The current range is sent as Serializable DateTime extras; the picker's reply comes back
        // as strings.
        intent.putExtra("FROM_TIME", start);
        intent.putExtra("TO_TIME", end);
        startActivityForResult(intent, 1);
    }
}
