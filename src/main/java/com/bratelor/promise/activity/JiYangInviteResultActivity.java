/*
 * Fills the invite-result screen from two independent requests: earnScores for the invited count,
 * and getFriendsList for pages of 20 friends. Pull-to-refresh resets the page counter to 1 and
 * load-more continues from it. Both paths go through loadFriends, whose callback hands the page to
 * MyCreditsActivity.showPage to replace or append rows in the adapter.
 */
package com.bratelor.promise.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.adapter.JiyangInviteResultAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.CreditsResponse;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.ScoreFriendInfo;
import com.bratelor.promise.server.resp.base.RespBody;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * What inviting friends has earned: the credits got from friends (SCORE_BY_FRIENDS extra), how
 * many were invited, and the invited friends page by page.
 */
public class JiYangInviteResultActivity extends BaseActivity {
    SmartRefreshLayout smartRefreshLayout;
    JiyangInviteResultAdapter adapter = new JiyangInviteResultAdapter();
    /**
     * Next page loadFriends will request; it advances on every request, whether or not that
     * request succeeds.
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiyang_invite_result);
        // A missing extra shows 0 rather than the text null.
        String score = getIntent().getStringExtra("SCORE_BY_FRIENDS");
        ((TextView) findViewById(R.id.got_jiyang_tv)).setText("已获吉羊：" + (score == null ? 0 : score));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        smartRefreshLayout.setOnRefreshListener(layout -> {
            currentPage = 1;
            loadFriends();
        });
        smartRefreshLayout.setOnLoadMoreListener(layout -> loadFriends());
        // The count is shown only when the request did not fail and carried data; otherwise the
        // text view keeps its layout value.
        APIClient.getInstance().earnScores(new ZCallBackWithProgress<RespBody<CreditsResponse>>() {
            @Override
            public void callBack(RespBody<CreditsResponse> body) {
                if (!fail && body.data != null) {
                    ((TextView) findViewById(R.id.invited_count_tv)).setText("已邀请好友：" + body.data.getInvitedCount());
                }
            }
        });
        loadFriends();
    }

    private void loadFriends() {
        // The page is captured before the increment so the callback knows which page came back:
        // the first call requests page 1 and leaves currentPage at 2.
        final int page = currentPage++;
        APIClient.getInstance().getFriendsList(new PaginationRequest(20L, page), new ZCallBackWithProgress<RespBody<PaginationResponse<ScoreFriendInfo>>>() {
            @Override
            public void callBack(RespBody<PaginationResponse<ScoreFriendInfo>> body) {
                // Both indicators are stopped, since the same callback serves refresh and
                // load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (!fail && body.data != null) {
                    MyCreditsActivity.showPage(smartRefreshLayout, page, body.data.getData(), adapter::setDataByRefresh, adapter::setData);
                }
            }
        });
    }
}
