/*
 * Shows a user's profile page: onCreate reads the USER_ID extra, decides whether the viewer is
 * that user, builds a four-page tab pager and then calls loadData. loadData fetches the user
 * detail from the server and stores it in currentUser; setUiData then fills the header counts,
 * tags, trust-level link and follow labels, and asks the introduction page to refresh. Header
 * buttons switch pager pages, open fan, following or chat screens, or follow and unfollow; each
 * follow change, and each OK result from a started activity, reloads the detail. Collapsing the
 * app bar fades in the compact name and follow labels.
 */
package com.bratelor.promise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;


import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bratelor.promise.R;
import com.bratelor.promise.fragment.IntroductionFragment;
import com.bratelor.promise.fragment.MyRequirementFragment;
import com.bratelor.promise.fragment.MyServiceFragment;
import com.bratelor.promise.fragment.MyTradeFragment;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.UserTag;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.ScreenUtils;
import com.bratelor.promise.util.StatusbarUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class UserActivity extends BaseActivity {
    /**
     * Null until the first successful loadData; onClickChat, onClickFollow and
     * onClickMyTradeInfoActivity return early while it is null.
     */
    public User currentUser;
    /**
     * True when the USER_ID extra equals the logged-in user's id; set once in onCreate.
     */
    public boolean isMySelf;
    /**
     * Id of the profile being shown, taken from the USER_ID extra; it is 0 when the extra is
     * missing.
     */
    public long userId;

    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.follow_layout)
    View followLayout;
    @BindView(R.id.edit_button)
    View editButtoin;
    @BindView(R.id.avatar)
    ImageView userAvatar;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_name_tv2)
    TextView userNameTv2;
    @BindView(R.id.user_tag_layout)
    LinearLayout userTagLayout;
    @BindView(R.id.fans_num_tv)
    TextView fansNumTv;
    @BindView(R.id.followNum)
    TextView followNum;
    @BindView(R.id.publish_number_tv)
    TextView publishNumberTv;
    @BindView(R.id.saling_num)
    TextView salingNumTv;
    @BindView(R.id.done_num_tv)
    TextView doneNumTv;
    @BindView(R.id.done_person_num_tv)
    TextView donePersonNumTv;
    @BindView(R.id.follow_button)
    TextView followButton;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.guanzhu_tv)
    TextView guanzhuTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.toolbar)
    FrameLayout toolBar;
    /**
     * Created in setPagerView; setUiData reads it, so setPagerView must run before any loadData
     * response arrives.
     */
    MyAdapter myAdapter;
    /**
     * Last measured toolbar height in pixels, refreshed on every app bar offset change.
     */
    int toolBarHeight;

    /**
     * Requests the profile of userId. Both spinners are stopped before the result is checked, so
     * they also end on failure. On a failed or empty response, currentUser and the UI keep their
     * previous values.
     */
    private void loadData() {
        APIClient.getInstance().getUserDetail(userId, new ZCallBackWithFail<RespBody<User>>() {
            @Override
            public void callBack(RespBody<User> resp) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (fail || resp == null || resp.data == null) return;
                currentUser = resp.data;
                setUiData();
            }
        });
    }

    private void setPagerView() {
        // A limit of 4 with only four pages keeps every page attached once created, instead of
        // destroying the far ones.
        mViewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(mViewPager);
        myAdapter = new MyAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myAdapter);
    }

    /**
     * Copies currentUser into the header; callers must have set currentUser to a non-null value
     * and created myAdapter first.
     */
    private void setUiData() {
        // Goes through the adapter field, which instantiateItem keeps pointing at the fragment
        // actually attached to the pager.
        myAdapter.introductionFragment.setData();

        ZR.setUserImageView(userAvatar, currentUser.getAvatar());
        userNameTv.setText(currentUser.getRealname());
        userNameTv2.setText(currentUser.getRealname());

        updateTags();

        fansNumTv.setText(String.valueOf(currentUser.getFansNum()));
        followNum.setText(String.valueOf(currentUser.getFollowNum()));

        publishNumberTv.setText(String.valueOf(currentUser.getReleaseNum()));
        salingNumTv.setText(String.valueOf(currentUser.getSaleNum()));
        doneNumTv.setText(String.valueOf(currentUser.getCompletedNum()));

        donePersonNumTv.setText(String.valueOf(currentUser.getServicedNum()));
        // Shows the trust level with the 诺 suffix appended; for example, a level of 5 displays as
        // 5诺.
        levelTv.setText(currentUser.getTrustLevel() + "诺");
        // A new listener replaces the previous one on every reload.
        levelTv.setOnClickListener(new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View view) {
                HashMap<String, String> param = new HashMap<>();
                ZR.talkDataEvent(UserActivity.this, "在用户页面点击了关于诺记", param);

                Intent intent = new Intent(view.getContext(), WebviewActivity.class);
                // The web page receives the viewed userId and the logged-in user's id as query
                // parameters.
                String url = "https://h5.app-host.example/all/cignoData?app=android" +
                        "&userId=" + userId + "&myId=" + ZPreference.getUserId();
                Logger.d("chat url: " + url);
                intent.putExtra("WEB_URL", url);
                intent.putExtra("ACTIVITY_NAME", "关于诺级");
                view.getContext().startActivity(intent);
            }
        });

        // The header button and the collapsed-toolbar label always show the same follow state.
        if (currentUser.isFollow()) {
            followButton.setText("已关注");
            guanzhuTv.setText("已关注");
        } else {
            followButton.setText("关注");
            guanzhuTv.setText("关注");
        }
    }

    /**
     * Page indexes follow SOLD_FRAGMENTS in MyAdapter: 0 goods (商品), 1 introduction, 2
     * requirements, 3 trade history. Only this page switch is debounced.
     */
    public void clickIntroduction(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        mViewPager.setCurrentItem(1);
    }

    public void clickRequirement(View view) {
        mViewPager.setCurrentItem(2);
    }

    public void clickService(View view) {
        mViewPager.setCurrentItem(0);
    }

    public void clickTrade(View view) {
        mViewPager.setCurrentItem(3);
    }

    /**
     * Any request that returns RESULT_OK reloads the profile, including the MeActivity screen
     * started with request code 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            loadData();
        }
    }

    /**
     * Checks run in this order: no profile yet, double tap, not logged in (offers a login dialog),
     * own profile, chat disabled for this account. Only after all of them pass is a private chat
     * opened, with userId as the target id.
     */
    public void onClickChat(View view) {
        if (currentUser == null) return;
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new UserLoginClickListener2(this));
            return;
        }
        if (isMySelf) {
            ZToast.toast("不能和自己聊天");
            return;
        }
        if (ZPreference.isChatForbidden()) {
            ZToast.toast("暂时无法聊天，请联系客服");
            return;
        }

        // The logged-in user's token is used for the connection, not the viewed user's.
        User user = ZPreference.getUser();
        RongIMClient.ConnectCallback callback = new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Logger.d("onTokenIncorrect");
            }

            @Override
            public void onSuccess(String s) {
                Logger.d("onSuccess" + s);

                // The chat opens only after a successful connect. Token errors and connect errors
                // are only logged, so in those cases the tap does nothing visible.
                RongIM.getInstance().startPrivateChat(UserActivity.this,
                        String.valueOf(userId), currentUser.getRealname());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.d("onError" + errorCode);
            }
        };


        // When the client is already connected, the chat opens at once without reconnecting.
        RongIMClient.ConnectionStatusListener.ConnectionStatus status = RongIMClient.getInstance().getCurrentConnectionStatus();
        if (status != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            RongIM.connect(user.getRcToken(), callback);
        } else {
            RongIM.getInstance().startPrivateChat(UserActivity.this,
                    String.valueOf(userId), currentUser.getRealname());
        }
    }

    public void onClickDealDone(View view) {
        mViewPager.setCurrentItem(3);
    }

    /**
     * The fan and following lists receive the viewed userId, so they work for other users'
     * profiles too.
     */
    public void onClickFansList(View view) {
        Intent intent = new Intent(this, FansActivity.class);
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
    }

    /**
     * Chooses unfollow or follow from the last loaded isFollow value. On success, loadData
     * refetches the profile, which updates the counts and both follow labels instead of toggling
     * them locally.
     */
    public void onClickFollow(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (currentUser == null) return;
        if (!ZPreference.isLogin()) {
            ZToast.showDialog("您还没有登录，是否立即登录！", new UserLoginClickListener(this));
            return;
        }

        if (currentUser.isFollow()) {
            APIClient.getInstance().followCancel(currentUser.getUserId(), new ZCallBackWithProgress<RespBody>() {
                @Override
                public void callBack(RespBody resp) {
                    if (fail) return;
                    loadData();
                }
            });
        } else {
            APIClient.getInstance().follow(currentUser.getUserId(), new ZCallBackWithProgress<RespBody>() {
                @Override
                public void callBack(RespBody resp) {
                    if (fail) return;
                    loadData();
                }
            });
        }
    }

    public void onClickFollowList(View view) {
        Intent intent = new Intent(this, FollowingActivity.class);
        intent.putExtra("USER_ID", userId);
        startActivity(intent);
    }

    /**
     * Passes the loaded currentUser object as the USER_INFO extra.
     */
    public void onClickMyShop(View view) {
        Intent intent = new Intent(this, InviteFriendsForJiYangActivity.class);
        intent.putExtra("USER_INFO", currentUser);
        startActivity(intent);
    }

    /**
     * Started for a result so that an OK return reloads this profile through onActivityResult.
     */
    public void onClickMyTradeInfoActivity(View view) {
        if (currentUser == null) return;
        if (NoDoubleClickUtils.isDoubleClick()) return;
        Intent intent = new Intent(this, MeActivity.class);
        startActivityForResult(intent, 1);
    }

    public void onClickProduct(View view) {
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user2);

        StatusbarUtil.immersive(this);
        // Must follow setContentView so the annotated views can be found in the inflated layout.
        ButterKnife.bind(this);

        // The comparison with the logged-in id decides which header controls show: your own
        // profile gets the edit button, while other profiles get the follow controls.
        userId = getIntent().getLongExtra("USER_ID", 0);
        if(userId == ZPreference.getUserId()){
            isMySelf = true;
            //隐藏关注按钮
            editButtoin.setVisibility(View.VISIBLE);
            followLayout.setVisibility(View.GONE);
            guanzhuTv.setVisibility(View.GONE);
        }else{
            guanzhuTv.setVisibility(View.VISIBLE);
            editButtoin.setVisibility(View.GONE);
            followLayout.setVisibility(View.VISIBLE);
        }

        initViews();
        // The collapsed-toolbar labels start invisible and are faded in by the offset listener
        // below.
        guanzhuTv.setAlpha(0);
        userNameTv2.setAlpha(0);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha grows linearly with how far the app bar has scrolled up, relative to the
                // toolbar height. With a 150 px toolbar, an offset of -75 gives 0.5, and -200 or
                // beyond gives 1.
                toolBarHeight = toolBar.getMeasuredHeight();
                if (Math.abs(verticalOffset) <= toolBarHeight) {
                    guanzhuTv.setAlpha((float) (Math.abs(verticalOffset) * 1.0f / toolBarHeight));
                    userNameTv2.setAlpha((float) (Math.abs(verticalOffset) * 1.0f / toolBarHeight));
                } else {
                    guanzhuTv.setAlpha((float) 1);
                    userNameTv2.setAlpha((float) 1);
                }
            }
        });
        // The pager and adapter are set up before the first loadData, so setUiData finds
        // myAdapter.
        setPagerView();

        // Pull to refresh reloads only the profile detail, not the pager fragments' own lists.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData();
        });
        loadData();
    }

    /**
     * Posts to the tab layout so the tab views exist when it runs. For every tab it clears the
     * text, drops the padding, and sets a fixed width and margins.
     */
    public void reflex(final TabLayout tabLayout) {
        //通过反射清空tab文字并重设每个tabView的宽度和间距
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    // dp10 is 10 dp in pixels. With a density of 3 it is 30, giving each tab a 60
                    // px width and 110 px margins on both sides, since the 80 is added in raw
                    // pixels.
                    int dp10 = ScreenUtils.dp2px(tabLayout.getContext(), 10);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        // The tab's text view is a private field of the tab view class, so it is
                        // reached by reflection. If the field is absent, the exception ends the
                        // loop, and the remaining tabs keep their layout.
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        mTextView.setText("");
                        tabView.setPadding(0, 0, 0, 0);

                        int width = 0;
                        width = mTextView.getWidth();
                        // A zero width means the view has not been laid out yet, so it is measured
                        // unconstrained to get a width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //设置tab宽度和左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = dp10 * 2;
                        params.leftMargin = dp10 + 80;
                        params.rightMargin = dp10 + 80;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A user with no tags gets two placeholder tags, written back into currentUser so later calls
     * see them as the user's tags.
     */
    public void updateTags() {
        if (currentUser.getTags() == null || currentUser.getTags().isEmpty()) {
            ArrayList<UserTag> temp = new ArrayList<>();
            UserTag tag1 = new UserTag();
            tag1.setName("诚信为本");
            UserTag tag2 = new UserTag();
            tag2.setName("特色服务");
            temp.add(tag1);
            temp.add(tag2);
            currentUser.setTags(temp);
        }

        // Old tag views are cleared first so that a reload does not append duplicates.
        userTagLayout.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) userTagLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (UserTag tag : currentUser.getTags()) {
            // Inflated with a null parent, so the root's layout_ attributes are not applied and
            // the LinearLayout gives it default parameters.
            View convertView = inflater.inflate(R.layout.user_tag_tv, null);

            TextView tv = convertView.findViewById(R.id.tag_tv);
            tv.setText(tag.getName());
            userTagLayout.addView(convertView);
        }
    }

    private void initViews() {
    }

    /**
     * Maps pager positions to four fragments created once along with the adapter. names and
     * SOLD_FRAGMENTS must keep the same length and order, because getCount uses names while
     * getItem indexes SOLD_FRAGMENTS.
     */
    private class MyAdapter extends FragmentStatePagerAdapter {
        public IntroductionFragment introductionFragment = new IntroductionFragment();
        public MyServiceFragment serviceFragment = new MyServiceFragment();
        public MyRequirementFragment requirementFragment = new MyRequirementFragment();
        public MyTradeFragment tradeFragment = new MyTradeFragment();

        private final Fragment[] SOLD_FRAGMENTS = {serviceFragment, introductionFragment, requirementFragment, tradeFragment};
        String[] names = {"商品", "简介", "需求", "历史交易"};

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return SOLD_FRAGMENTS[position];
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return names[position];
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // After a state restore, FragmentStatePagerAdapter can return a restored fragment
            // instead of the one getItem made. The introduction field is therefore updated to the
            // instance actually shown, which only works while position 1 stays the introduction
            // page.
            if (position == 1) introductionFragment = (IntroductionFragment) item;
            return item;
        }
    }
}
