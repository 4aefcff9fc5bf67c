/*
 * Shows a tabbed product pager under a collapsing app bar with pull-to-refresh and load-more. The
 * pager starts with one id-0 tag. It then rebuilds that tag list from the server's tag list and,
 * when the launching intent gave a positive TAG_ID, selects the matching tab. Refresh and
 * load-more gestures go to listener objects built with this activity. Each page change syncs the
 * refresh layout's no-more-data state with that page's fragment. onCreate must bind views and read
 * tagId before initViews runs, because initViews uses both.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class TradeShangChengActivity extends BaseActivity {

    @BindView(R.id.pager)
    public ViewPager mViewPager;
    MessageViewPagerAdapter messageViewPagerAdapter;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.up_arrow_iv)
    View upArrowIv;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Tag to preselect from the TAG_ID extra; 0 (the default) never matches, since the search
     * requires a positive id.
     */
    int tagId;

    private void initViews() {
        smartRefreshLayout.setEnableAutoLoadMore(true);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded, so the arrow hides; any
                // nonzero offset means it has collapsed partly and the arrow shows.
                if (verticalOffset == 0) {
                    upArrowIv.setVisibility(View.GONE);
                } else if (Math.abs(verticalOffset) > 0) {
                    upArrowIv.setVisibility(View.VISIBLE);
                }
            }
        });

        upArrowIv.setOnClickListener(new ScrollToTopClickListener2(this));

        // Seeded with one id-0 entry so the pager has a page before the network reply arrives; the
        // same list instance is later cleared and refilled.
        List<ProductTagsItem> productTags = new ArrayList<>();

        ProductTagsItem productTagsItemAll = new ProductTagsItem();
        productTagsItemAll.setProductTagId(0L);
        productTagsItemAll.setProductTagName("全部");
        productTags.add(productTagsItemAll);

        messageViewPagerAdapter = new MessageViewPagerAdapter(getSupportFragmentManager(), 1, smartRefreshLayout, appBarLayout, 1, productTags);
        mViewPager.setAdapter(messageViewPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);

        // On failure the list is left alone, so the pager keeps only its single id-0 tab.
        APIClient.getInstance().queryHomeTagList(1, new ZCallBackWithFail<RespBody<PageTitleItem>>() {
            @Override
            public void callBack(RespBody<PageTitleItem> resp) {
                if (this.fail) {
                    ProductTagsItem productTagsItemAll = new ProductTagsItem();
                    productTagsItemAll.setProductTagId(0L);
                    productTagsItemAll.setProductTagName("全部");
                }
                else {
                    // Rebuilt from scratch so the id-0 tag stays at index 0 and server tags follow
                    // in server order.
                    productTags.clear();
                    ProductTagsItem productTagsItemAll = new ProductTagsItem();
                    productTagsItemAll.setProductTagId(0L);
                    productTagsItemAll.setProductTagName("全部");
                    productTags.add(productTagsItemAll);
                    productTags.addAll(resp.data.getProductTags());

                    messageViewPagerAdapter.productTags = productTags;
                    messageViewPagerAdapter.notifyDataSetChanged();

                    // Keeps every page alive; for example, the id-0 tag plus 5 server tags gives a
                    // limit of 6.
                    mViewPager.setOffscreenPageLimit(productTags.size());

                    // Linear search for tagId; e.g. tagId 7 at index 3 selects page 3. A null
                    // entry ends the whole search, so tags after it are never matched.
                    for (int i = 0; i < productTags.size(); ++i) {
                        ProductTagsItem productTag = productTags.get(i);
                        if (productTag == null) {
                            return;
                        }
                        if (tagId > 0 && tagId == productTag.getProductTagId()) {
                            mViewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }
            }
        });

        smartRefreshLayout.finishLoadMore();

        smartRefreshLayout.setOnRefreshListener(new TradeRefreshListener(this));
        smartRefreshLayout.setOnLoadMoreListener(new TradeLoadMoreListener(this));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Restores load-more for a page that can still load, or marks it exhausted, so the
                // shared refresh layout reflects the selected page.
                if (messageViewPagerAdapter.getCurrentFragment(position).canLoadMore) {
                    smartRefreshLayout.resetNoMoreData();
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Ignores rapid repeat taps via NoDoubleClickUtils before opening the search screen.
     */
    public void onClickSearch(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivity(new Intent(this, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_try_jiyang_shopping_mall);
        ButterKnife.bind(this);

        // A missing extra yields 0, meaning no tab is preselected.
        tagId = getIntent().getIntExtra("TAG_ID", 0);
        titleTv.setText("信用交易区");

        initViews();
    }
}
