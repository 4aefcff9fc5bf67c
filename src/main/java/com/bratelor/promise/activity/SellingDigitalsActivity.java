/*
 * Fetches the server's credits URL list first and keeps the address of the entry named selling.
 * Only after that can loadData request pages. Pull-to-refresh and load-more are wired to
 * SellingRefreshListener and SellingDigitalsLoadMoreListener. currentPage counts the next page to
 * ask for. Each reply stops both spinners and hands the page number and its records to
 * MyCreditsActivity.showPage, together with the adapter's replace and append methods.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.SellingCreditsAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackJiyangWithProgress;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.jiyang.JiyangSellingRootResponse;
import com.bratelor.promise.server.resp.jiyang.ScoreURLInfo;
import com.bratelor.promise.server.resp.jiyang.ScoreURLInfoList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The user's credits offers still on sale, page by page, each of which can be cancelled. Their
 * address is the entry named "selling" in the server's credits URL list.
 */
public class SellingDigitalsActivity extends BaseActivity {
    static final String SELLING_URL_NAME = "selling";
    SmartRefreshLayout smartRefreshLayout;
    SellingCreditsAdapter adapter = new SellingCreditsAdapter();
    String sellingUrl;
    /**
     * Number of the next page to request. loadData takes it and moves it on by one.
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selling_digitals);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        smartRefreshLayout.setOnRefreshListener(new SellingRefreshListener(this));
        smartRefreshLayout.setOnLoadMoreListener(new SellingDigitalsLoadMoreListener(this));
        APIClient.getInstance().getUrlList(new ZCallBackWithProgress<RespBody<ScoreURLInfoList>>() {
            @Override
            public void callBack(RespBody<ScoreURLInfoList> body) {
                if (fail || body.data == null || body.data.getURLList() == null) {
                    return;
                }
                for (ScoreURLInfo info : body.data.getURLList()) {
                    // The first entry with this name wins and the loop stops. If none matches,
                    // sellingUrl stays null and no page is ever requested.
                    if (SELLING_URL_NAME.equals(info.getName())) {
                        sellingUrl = info.getUrl();
                        loadData();
                        return;
                    }
                }
            }
        });
    }

    /**
     * Loads page currentPage of the offers; page 1 replaces the list, later pages are appended.
     */
    void loadData() {
        // Before the address is known, a pull or load-more only stops the spinners so they do not
        // keep turning.
        if (sellingUrl == null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }
        // The page number is captured before the increment so the reply knows which page it
        // answers. For example, with currentPage at 1 this requests page 1 and leaves currentPage
        // at 2.
        final int page = currentPage++;
        // An address that already holds a ? gets &page=2 appended; otherwise it gets ?page=2.
        String url = sellingUrl + (sellingUrl.contains("?") ? "&" : "?") + "page=" + page;
        APIClient.getInstance().getSellingCredits(url, new ZCallBackJiyangWithProgress<JiyangSellingRootResponse>() {
            @Override
            public void callBack(JiyangSellingRootResponse body) {
                // Both spinners stop on every reply, including failures.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (!fail && body.get_embedded() != null) {
                    MyCreditsActivity.showPage(smartRefreshLayout, page, body.get_embedded().getRecords(), adapter::setDataByRefresh, adapter::setData);
                }
            }
        });
    }
}
