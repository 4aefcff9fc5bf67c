/*
 * Shows a tabbed product list in which each tab is a product tag, with a collapsing app bar and a
 * shared pull-to-refresh layout. initViews starts the pager with a single local "全部" tag whose id
 * is 0, then asks the server for the tag list. When that answer arrives, the list is rebuilt with
 * the all tag first and the pager jumps to the tab whose id equals the TAG_ID intent extra.
 * Refresh and load-more gestures go to separate listener classes, and each page change sets the
 * footer's no-more-data state from the selected fragment.
 */
package com.bratelor.promise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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

public class NewExchangeShangChengActivity extends BaseActivity {
    /**
     * Public and bound before initViews runs, so the listener classes given this activity can
     * reach the refresh layout.
     */
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.pager)
    public ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.up_arrow_iv)
    View upArrowIv;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    MessageViewPagerAdapter messageViewPagerAdapter;
    /**
     * Tag id to preselect, read from the intent in onCreate; 0, the default, means no
     * preselection.
     */
    int tagId;


    private void initViews() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the bar is fully expanded, so the arrow is hidden. It is
                // shown only once the bar is fully collapsed; for example, with a scroll range of
                // 300, an offset of -300 shows it and -150 leaves it as it was.
                if (verticalOffset == 0) {
                    upArrowIv.setVisibility(View.GONE);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    upArrowIv.setVisibility(View.VISIBLE);
                }
            }
        });
        upArrowIv.setOnClickListener(new ScrollTopClickListener(this));


        // A one-entry placeholder list, so the pager has an all tab to show before the server
        // replies.
        List<ProductTagsItem> productTags = new ArrayList<>();
        ProductTagsItem tagAll = new ProductTagsItem();
        tagAll.setProductTagId(0L);
        tagAll.setProductTagName("全部");
        productTags.add(tagAll);
        messageViewPagerAdapter = new MessageViewPagerAdapter(getSupportFragmentManager(),
                1, smartRefreshLayout, appBarLayout, 4, productTags);

        mViewPager.setAdapter(messageViewPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        // The callback runs later, after initViews has returned; it edits the same list object the
        // adapter was built with.
        APIClient.getInstance().queryHomeTagList(4, new ZCallBackWithFail<RespBody<PageTitleItem>>() {
            @Override
            public void callBack(RespBody<PageTitleItem> result) {
                if (!fail) {
                    // The list is rebuilt from scratch so the all tag is never duplicated, even if
                    // this runs again.
                    productTags.clear();

                    //第一个都是全部
                    ProductTagsItem tagAll = new ProductTagsItem();
                    tagAll.setProductTagId(0L);
                    tagAll.setProductTagName("全部");
                    productTags.add(tagAll);

                    // Server tags are appended after the all tag, so index 0 is always the all tab
                    // and server tag i sits at pager index i+1.
                    productTags.addAll(result.data.getProductTags());

                    messageViewPagerAdapter.productTags = productTags;
                    messageViewPagerAdapter.notifyDataSetChanged();
                    // The offscreen limit equals the tag count, so the pager keeps every page
                    // alive; with 5 tags the limit is 5.
                    mViewPager.setOffscreenPageLimit(productTags.size());

                    // Finds the pager index of the requested tag. For tags with ids [0, 12, 7] and
                    // tagId 7, it calls setCurrentItem(2). The scan stops at the first null entry.
                    for (int x = 0; x < productTags.size(); x++) {
                        ProductTagsItem item = productTags.get(x);
                        if (item == null) {
                            break;
                        }

                        // The tagId > 0 check means the all tag (id 0) is never chosen here, so
                        // without an extra the pager stays on index 0.
                        if (tagId > 0 && tagId == item.getProductTagId()) {
                            mViewPager.setCurrentItem(x);
                            break;
                        }

                    }
                } else {
                    ProductTagsItem tagAll = new ProductTagsItem();
                    tagAll.setProductTagId(0L);
                    tagAll.setProductTagName("全部");
                }
            }
        });
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.setOnRefreshListener(new NewExchangeRefreshListener(this));
        smartRefreshLayout.setOnLoadMoreListener(new NewExchangeLoadMoreListener(this));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Whether the footer may load more is stored per fragment, so it is re-applied
                // each time the user switches tabs.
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
     * Takes a View so it can be wired as a click handler; taps that NoDoubleClickUtils reports as
     * a double click are ignored.
     */
    public void onClickSearch(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        startActivity(new Intent(this, SearchActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jiyang_shopping_mall);
        // Binding must come before initViews, which uses every bound field.
        ButterKnife.bind(this);
        tagId = getIntent().getIntExtra("TAG_ID", 0);


        initViews();


    }

}
