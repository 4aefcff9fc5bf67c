/*
 * Shopping screen showing one product-tag page per tab in a ViewPager under a collapsing app bar,
 * with a single shared pull-to-refresh layout. onCreate binds the views, reads the TAG_ID extra
 * and then calls initViews. initViews starts with only a "全部" tab (id 0) and requests the tag
 * list. On success it rebuilds the tabs and preselects the one whose id matches TAG_ID. Page
 * changes copy the selected fragment's canLoadMore flag into the refresh layout's no-more-data
 * state.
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

public class TryShangChengActivity extends BaseActivity {

    @BindView(R.id.pager)
    public ViewPager mViewPager;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.up_arrow_iv)
    View upArrowIv;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    MessageViewPagerAdapter messageViewPagerAdapter;

    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;

    /**
     * Id from the launching intent's TAG_ID extra; the default 0, or any negative value, means no
     * tab is preselected.
     */
    int tagId;

    /**
     * Must run after ButterKnife.bind, because every bound view is used here.
     */
    private void initViews(){
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means fully expanded, so the arrow is hidden; the offset grows negative
                // while collapsing, hence abs. For example, with range 300, offset -300 shows the
                // arrow, while -150 leaves visibility unchanged.
                if(verticalOffset == 0){
                    upArrowIv.setVisibility(View.GONE);
                }else if(Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()){
                    upArrowIv.setVisibility(View.VISIBLE);
                }
            }
        });
        upArrowIv.setOnClickListener(new ScrollToTopClickListener3(this));
        // The pager gets one header tab before the request returns; the same list object is shared
        // with the callback below.
        List<ProductTagsItem> productTags = new ArrayList<>();
        ProductTagsItem headerProductTag = new ProductTagsItem();
        headerProductTag.setProductTagId(0L);
        headerProductTag.setProductTagName("全部");
        productTags.add(headerProductTag);
        messageViewPagerAdapter = new MessageViewPagerAdapter(getSupportFragmentManager(),
                1, smartRefreshLayout, appBarLayout, 2, productTags);
        mViewPager.setAdapter(messageViewPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        APIClient.getInstance().queryHomeTagList(2, new ZCallBackWithFail<RespBody<PageTitleItem>>() {
            @Override
            public void callBack(RespBody<PageTitleItem> respBody) {
                // On failure the pager keeps the single initial tab and nothing else changes.
                if(fail){
                    ProductTagsItem headerProductTag = new ProductTagsItem();
                    headerProductTag.setProductTagId(0L);
                    headerProductTag.setProductTagName("全部");
                    return;
                }
                // Rebuilt in place so the header stays at index 0, ahead of the server's tags.
                productTags.clear();
                ProductTagsItem headerProductTag = new ProductTagsItem();
                headerProductTag.setProductTagId(0L);
                headerProductTag.setProductTagName("全部");
                productTags.add(headerProductTag);
                productTags.addAll(respBody.data.getProductTags());
                messageViewPagerAdapter.productTags = productTags;
                messageViewPagerAdapter.notifyDataSetChanged();
                // The offscreen limit equals the tab count, so with five tags all five pages are
                // kept alive.
                mViewPager.setOffscreenPageLimit(productTags.size());
                // The loop stops at the first null item or the first id match. For example, tagId
                // 7 with ids [0, 3, 7] selects index 2; tagId 0 never matches, so the first tab
                // stays selected.
                for (int i = 0; i < productTags.size(); i++) {
                    ProductTagsItem currentProductTagsItem = productTags.get(i);
                    if(currentProductTagsItem == null){
                        return;
                    }
                    if(tagId > 0 && tagId == currentProductTagsItem.getProductTagId()){
                        mViewPager.setCurrentItem(i);
                        return;
                    }
                }

            }
        });

        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new TryShangChengRefreshListener(this));
        smartRefreshLayout.setOnLoadMoreListener(new TryShangChengLoadMoreListener(this));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // One refresh layout serves every page, so its footer state is reset from the
                // newly selected page's fragment: it allows loading again or shows no more data.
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
    public void onClickBanner(View view){
        // Rapid repeat taps are ignored before the screen starts; the search handler below does
        // the same.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        startActivity(new Intent(this, InviteFriendsForScoresActivity.class));
    }
    public void onClickSearch(View view){
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiaoli_shopping_mall);
        ButterKnife.bind(this);
        // Read before initViews, because the tag-list callback compares against this value.
        tagId = getIntent().getIntExtra("TAG_ID", 0);
        initViews();
    }
}
