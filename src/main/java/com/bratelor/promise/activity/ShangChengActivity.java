/*
 * Builds the pager with a single 全部 page, then refills the tag list once queryHomeTagList answers.
 * All pages share the one SmartRefreshLayout and AppBarLayout handed to MessageViewPagerAdapter.
 * Refresh and load-more are therefore routed to the fragment currently shown, and the no-more-data
 * state is reset whenever the page changes. The up arrow appears once the app bar scrolls away
 * from its top. tagId from the intent picks the starting page after the tags load.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bratelor.promise.R;
import com.bratelor.promise.adapter.MessageViewPagerAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.searchmlist.SearchActivity;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.PageTitleItem;
import com.bratelor.promise.server.resp.ProductTagsItem;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The credits mall (zone type 3): one product page per tag of that zone, "全部" first, and the
 * TAG_ID extra picks the page to open on.
 */
public class ShangChengActivity extends BaseActivity {
    /**
     * Passed both to the tag query and to every page, so the tags and the products come from the
     * same zone.
     */
    static final int ZONE_TYPE = 3;
    SmartRefreshLayout smartRefreshLayout;
    ViewPager mViewPager;
    AppBarLayout appBarLayout;
    View upArrowIv;
    MessageViewPagerAdapter messageViewPagerAdapter;
    /**
     * Final and changed only in place: cleared, refilled, then followed by notifyDataSetChanged.
     */
    final List<ProductTagsItem> productTags = new ArrayList<>();
    /**
     * 0 when the extra is absent, which leaves the pager on 全部.
     */
    int tagId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_cheng);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        mViewPager = findViewById(R.id.pager);
        appBarLayout = findViewById(R.id.app_bar);
        upArrowIv = findViewById(R.id.up_arrow_iv);
        tagId = getIntent().getIntExtra("TAG_ID", 0);

        // offset is 0 only while the app bar is fully expanded, so the arrow shows as soon as any
        // part of it scrolls away.
        appBarLayout.addOnOffsetChangedListener((bar, offset) ->
                upArrowIv.setVisibility(offset == 0 ? View.GONE : View.VISIBLE));
        upArrowIv.setOnClickListener(new ScrollToTopClickListener(this));

        // The 全部 page exists before the tags arrive, so the pager is never empty, even if the
        // query fails.
        productTags.add(allTag());
        messageViewPagerAdapter = new MessageViewPagerAdapter(getSupportFragmentManager(), 1,
                smartRefreshLayout, appBarLayout, ZONE_TYPE, productTags);
        mViewPager.setAdapter(messageViewPagerAdapter);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The refresh layout is shared, so its no-more-data state follows the shown page.
                if (messageViewPagerAdapter.getCurrentFragment(position).canLoadMore) {
                    smartRefreshLayout.resetNoMoreData();
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Load-more fires on its own near the end of the list, not only when the user pulls.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new RefreshCurrentFragmentListener(this));
        smartRefreshLayout.setOnLoadMoreListener(new ShangChengLoadMoreListener(this));
        loadTags();
    }

    private static ProductTagsItem allTag() {
        ProductTagsItem all = new ProductTagsItem();
        // Id 0 marks the all-products page. loadTags starts matching at index 1 and only for a
        // positive tagId, so this page is never chosen by id.
        all.setProductTagId(0L);
        all.setProductTagName("全部");
        return all;
    }

    /**
     * Replaces the tag pages with "全部" plus the zone's tags and moves to the TAG_ID page, if any.
     * On failure the single "全部" page stays.
     */
    private void loadTags() {
        APIClient.getInstance().queryHomeTagList(ZONE_TYPE, new ZCallBackWithFail<RespBody<PageTitleItem>>() {
            @Override
            public void callBack(RespBody<PageTitleItem> body) {
                if (fail) {
                    return;
                }
                productTags.clear();
                productTags.add(allTag());
                // The zone's tags follow 全部 in the order the server sends them.
                productTags.addAll(body.data.getProductTags());
                messageViewPagerAdapter.notifyDataSetChanged();
                // Keeps every page alive off screen, so switching tabs does not reload products;
                // for example, 5 tags plus 全部 give a limit of 6.
                mViewPager.setOffscreenPageLimit(productTags.size());
                for (int i = 1; i < productTags.size(); i++) {
                    // The first tag whose id equals tagId is opened. With no match the pager stays
                    // on 全部.
                    if (tagId > 0 && tagId == productTags.get(i).getProductTagId()) {
                        mViewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        });
    }

    public void onClickSearch(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivity(new Intent(this, SearchActivity.class));
    }
}
