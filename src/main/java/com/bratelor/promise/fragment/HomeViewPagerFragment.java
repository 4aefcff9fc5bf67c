package com.bratelor.promise.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.adapter.MessageViewPagerAdapter;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.searchmlist.SearchActivity;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.PageTitleItem;
import com.bratelor.promise.server.resp.ProductTagsItem;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home page: search entry, messages with the unread badge, and one product page per home tag
 * (an "all" tag with id 0 first), all sharing one refresh layout and app bar.
 */
public class HomeViewPagerFragment extends Fragment {
    /**
     * Home lists ask for every zone.
     */
    public static final int HOME_ZONE_TYPE = 0;
    final WeakReference<MainActivity> weakF;
    public ViewPager mViewPager;
    public MessageViewPagerAdapter messageViewPagerAdapter;
    public SmartRefreshLayout smartRefreshLayout;
    public AppBarLayout appBarLayout;
    public TextView redPoint;
    TabLayout tabLayout;
    View upArrowIv;
    View loginButton;
    View v;
    private final Conversation.ConversationType[] conversationTypes = {
            Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP,
            Conversation.ConversationType.SYSTEM, Conversation.ConversationType.PUBLIC_SERVICE,
            Conversation.ConversationType.APP_PUBLIC_SERVICE
    };

    public HomeViewPagerFragment(WeakReference<MainActivity> weakF) {
        this.weakF = weakF;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (v != null) {
            return v;
        }
        v = inflater.inflate(R.layout.home_view_pager_fragment, container, false);
        initViews();
        return v;
    }

    private void initViews() {
        mViewPager = v.findViewById(R.id.pager);
        smartRefreshLayout = v.findViewById(R.id.refreshLayout);
        appBarLayout = v.findViewById(R.id.app_bar);
        tabLayout = v.findViewById(R.id.tab_layout);
        upArrowIv = v.findViewById(R.id.up_arrow_iv);
        redPoint = v.findViewById(R.id.red_point_tv);
        loginButton = v.findViewById(R.id.login_button);

        v.findViewById(R.id.search_layout).setOnClickListener(view -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            startActivity(new Intent(getContext(), SearchActivity.class));
        });
        v.findViewById(R.id.message_layout).setOnClickListener(view -> openMessages());
        loginButton.setOnClickListener(new HomeViewPagerLoginButtonListener(this));
        upArrowIv.setOnClickListener(new HomeViewPagerScrollToTopListener(this));
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBar, verticalOffset) ->
                upArrowIv.setVisibility(verticalOffset == 0 ? View.GONE : View.VISIBLE));

        List<ProductTagsItem> productTags = new ArrayList<>();
        productTags.add(allTag());
        messageViewPagerAdapter = new MessageViewPagerAdapter(getChildFragmentManager(), 1,
                smartRefreshLayout, appBarLayout, HOME_ZONE_TYPE, productTags);
        mViewPager.setAdapter(messageViewPagerAdapter);
        tabLayout.setupWithViewPager(mViewPager);
        loadTags(productTags);

        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            HomeProductFragment fragment = messageViewPagerAdapter.getCurrentFragment(mViewPager.getCurrentItem());
            if (fragment != null) {
                fragment.refreshData();
            } else {
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new HomeViewPagerLoadMoreListener(this));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The refresh layout is shared, so its no-more-data state follows the shown page.
                HomeProductFragment fragment = messageViewPagerAdapter.getCurrentFragment(position);
                if (fragment == null || fragment.canLoadMore) {
                    smartRefreshLayout.resetNoMoreData();
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private static ProductTagsItem allTag() {
        ProductTagsItem tagAll = new ProductTagsItem();
        tagAll.setProductTagId(0L);
        tagAll.setProductTagName("全部");
        return tagAll;
    }

    /**
     * On failure only the "all" tab stays.
     */
    private void loadTags(List<ProductTagsItem> productTags) {
        APIClient.getInstance().queryHomeTagList(HOME_ZONE_TYPE, new ZCallBackWithFail<RespBody<PageTitleItem>>() {
            @Override
            public void callBack(RespBody<PageTitleItem> resp) {
                if (fail || resp.data == null || resp.data.getProductTags() == null || v == null) {
                    return;
                }
                productTags.clear();
                productTags.add(allTag());
                productTags.addAll(resp.data.getProductTags());
                messageViewPagerAdapter.notifyDataSetChanged();
                mViewPager.setOffscreenPageLimit(productTags.size());
            }
        });
    }

    private void openMessages() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new HomeViewPagerLoginClickListener(this));
            return;
        }
        Map<String, Boolean> supportedConversation = new HashMap<>();
        for (Conversation.ConversationType type : conversationTypes) {
            supportedConversation.put(type.getName(), true);
        }
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            RongIM.getInstance().startConversationList(requireContext(), supportedConversation);
            return;
        }
        RongIM.connect(ZPreference.getUser().getRcToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String s) {
                if (getContext() != null) {
                    RongIM.getInstance().startConversationList(getContext(), supportedConversation);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ZToast.toast("onError" + errorCode);
            }

            @Override
            public void onTokenIncorrect() {
                Logger.d("onTokenIncorrect");
            }
        });
    }

    /**
     * The login button shows only while logged out; the badge follows the unread count.
     */
    @Override
    public void onResume() {
        super.onResume();
        loginButton.setVisibility(ZPreference.isLogin() ? View.GONE : View.VISIBLE);
        RongIM.getInstance().getUnreadCount(conversationTypes, new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                if (getActivity() != null && weakF.get() != null) {
                    getActivity().runOnUiThread(new UnreadBadgeUpdater(HomeViewPagerFragment.this, count));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (v != null && v.getParent() != null) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }
}
