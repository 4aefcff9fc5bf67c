package com.bratelor.promise.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.AuthenticationActivity;
import com.bratelor.promise.activity.DistributorActivity;
import com.bratelor.promise.activity.FansActivity;
import com.bratelor.promise.activity.FeedBackActivity;
import com.bratelor.promise.activity.FollowingActivity;
import com.bratelor.promise.activity.InviteFriendsForJiYangActivity;
import com.bratelor.promise.activity.LoginActivity;
import com.bratelor.promise.activity.MainActivity;
import com.bratelor.promise.activity.MyCollectionActivity;
import com.bratelor.promise.activity.MyCommentsActivity;
import com.bratelor.promise.activity.MyCreditsActivity;
import com.bratelor.promise.activity.MyDiscountCouponActivity;
import com.bratelor.promise.activity.MyFootPrintActivity;
import com.bratelor.promise.activity.MyOrderActivity;
import com.bratelor.promise.activity.MyRequirementHistoryActivity;
import com.bratelor.promise.activity.MyZJWalletActivity;
import com.bratelor.promise.activity.NewExchangeShangChengActivity;
import com.bratelor.promise.activity.PersonAuthenticationActivity;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.activity.RedPacketActivity;
import com.bratelor.promise.activity.SellerActivity;
import com.bratelor.promise.activity.ShangChengActivity;
import com.bratelor.promise.activity.TradeShangChengActivity;
import com.bratelor.promise.activity.TryShangChengActivity;
import com.bratelor.promise.activity.UserActivity;
import com.bratelor.promise.activity.WebviewActivity;
import com.bratelor.promise.app.ZApplication;
import com.bratelor.promise.listener.ZClickListenerWithInternetCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.AdDataRsp;
import com.bratelor.promise.server.resp.CountResponse;
import com.bratelor.promise.server.resp.User;
import com.bratelor.promise.server.resp.ZJAccountCheckRsp;
import com.bratelor.promise.server.resp.base.AdvertisementImage;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.server.resp.zj.ZJPayBalanceRsp;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NetStateReceiver;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;
import com.qfxl.view.banner.Banner;
import com.qfxl.view.banner.BannerDefaultAdapter;
import com.qfxl.view.banner.IBannerImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

public class MeFragment extends Fragment implements View.OnClickListener {
    private ImageView avatarIv;
    private View myCommentsLayout;
    private View myCollectLayout;
    private View followingLayout;
    private View fansLayout;
    private View footPrintLayout;
    private View purchaseLayout;
    private View waitPayView;
    private View waitConfirmView;
    private View refundingView;
    private View orderView;
    private Banner bannerViewPager;
    private View distributorLayout;
    private View enterpriceProductLayout;
    private TextView footPrintNumTv;
    private TextView fansNumTv;
    private TextView followNumTv;
    private TextView collectNumTv;
    private View myEnterpriseLayout;
    private TextView userNameTv;
    private TextView userNameDesTv;
    private View customerServiceLayout;
    private View myCreditsLayout;
    private View myWalletLayout;
    private View authenticatinoLayout;
    private View buyerLayout;
    private View sellerLayout;
    private TextView buyerTv;
    private TextView sellerTv;
    private View buyerPartLayout;
    private View sellerPartLayout;
    private View buyerDivider;
    private View sellerDivider;
    private View dividerIv;
    private TextView countMoneyTv;
    private TextView creditsTv;
    public TextView redPoint;
    private View wechatIv;
    private View loginOut;
    private View setIv;
    private static WeakReference<MeFragment> weakReferenceF;
    private WeakReference<MainActivity> weakF;
    private View v;
    public static final int zeroValue = 0;
    private SmartRefreshLayout smartRefreshLayout;
    private View messageLayout;
    private View myRequirementLayout;
    View noticeLayout;
    private View myCouponLayout;
    private View redPacketLayout;
    private View aboutIv;
    private String adUrls;

    private View sellerCenterLayout;
    private View meLayout;
    private TextView levelTv;
    private LinearLayout placeHolderLayout;
    private NetStateReceiver.NetChangeObserver observer;
    /**
     * These conversation types are used both to register for unread-count changes and to query the
     * unread count on resume.
     */
    private final Conversation.ConversationType[] conversationTypes = {
            Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP,
            Conversation.ConversationType.SYSTEM, Conversation.ConversationType.PUBLIC_SERVICE,
            Conversation.ConversationType.APP_PUBLIC_SERVICE
    };
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private View.OnClickListener onClickListener;

    /**
     * The MainActivity reference is weak so this fragment does not hold the activity alive. It is
     * used to reach the badges on both fragments.
     */
    public MeFragment(WeakReference<MainActivity> weakF) {
        this.weakF = weakF;
    }

    private void initViews() {
        myCouponLayout = v.findViewById(R.id.my_coupon_layout);
        placeHolderLayout = v.findViewById(R.id.place_holder_layout);
        noticeLayout = v.findViewById(R.id.notice_layout);
        // the notice entry is only shown during the first 60 days of the year
        int dayOfYear = DateTime.now().dayOfYear().get();
        if (dayOfYear < 61) {
            noticeLayout.setVisibility(View.VISIBLE);
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
        redPacketLayout = v.findViewById(R.id.red_packet_layout);
        myCommentsLayout = v.findViewById(R.id.my_comments_layout);
        followingLayout = v.findViewById(R.id.my_following_layout);
        fansLayout = v.findViewById(R.id.my_fans_layout);
        footPrintLayout = v.findViewById(R.id.my_foot_print_layout);
        buyerPartLayout = v.findViewById(R.id.buyer_center_layout);
        sellerPartLayout = v.findViewById(R.id.seller_layout);
        distributorLayout = v.findViewById(R.id.distributer_layout);
        enterpriceProductLayout = v.findViewById(R.id.enterprise_product_layout);
        footPrintNumTv = v.findViewById(R.id.footprint_num_tv);
        fansNumTv = v.findViewById(R.id.fans_num_tv);
        followNumTv = v.findViewById(R.id.follow_num);
        collectNumTv = v.findViewById(R.id.collect_number_tv);
        buyerLayout = v.findViewById(R.id.buyer_layout);
        sellerLayout = v.findViewById(R.id.sell_layout);
        buyerTv = v.findViewById(R.id.buyer_tv);
        sellerTv = v.findViewById(R.id.seller_tv);
        buyerDivider = v.findViewById(R.id.buyer_divider);
        sellerDivider = v.findViewById(R.id.seller_divider);
        dividerIv = v.findViewById(R.id.divider_iv);
        waitPayView = v.findViewById(R.id.wait_pay_layout);
        waitConfirmView = v.findViewById(R.id.wait_confirm_layout);
        refundingView = v.findViewById(R.id.refunding_layout);
        orderView = v.findViewById(R.id.order_done_layout);
        myCollectLayout = v.findViewById(R.id.my_collect_layout);
        bannerViewPager = v.findViewById(R.id.banner);
        myEnterpriseLayout = v.findViewById(R.id.my_enterprise_iv);
        loginOut = v.findViewById(R.id.login_out);
        wechatIv = v.findViewById(R.id.we_chat_iv);
        setIv = v.findViewById(R.id.set_iv);
        aboutIv = v.findViewById(R.id.about_iv);
        purchaseLayout = v.findViewById(R.id.purchase_layout);
        redPoint = v.findViewById(R.id.red_point_tv);
        meLayout = v.findViewById(R.id.user_icon_layout);
        userNameDesTv = v.findViewById(R.id.user_name_description_tv);
        levelTv = v.findViewById(R.id.level_tv);
        sellerCenterLayout = v.findViewById(R.id.seller_center_layout);
        countMoneyTv = v.findViewById(R.id.count_money_tv);
        creditsTv = v.findViewById(R.id.credits_tv);
        smartRefreshLayout = v.findViewById(R.id.refreshLayout);
        customerServiceLayout = v.findViewById(R.id.customer_service_layout);
        myRequirementLayout = v.findViewById(R.id.my_requirement_layout);
        myCreditsLayout = v.findViewById(R.id.my_credits_linear_layout);
        myWalletLayout = v.findViewById(R.id.my_wallet_linear_layout);
        authenticatinoLayout = v.findViewById(R.id.authentication_layout);
        messageLayout = v.findViewById(R.id.message_layout);
        userNameTv = v.findViewById(R.id.user_name_tv);

        avatarIv = v.findViewById(R.id.avatar);


    }




    private void loadBanner() {
        if (!StringUtil.isEmpty(adUrls)) {
            Type type = new TypeToken<List<AdvertisementImage>>() {
            }.getType();
            final List<AdvertisementImage> shareADs = new Gson().fromJson(adUrls, type);
            List<String> localUrls = new ArrayList<>();
            for (AdvertisementImage sAD : shareADs) {
                localUrls.add(sAD.getImage());
            }
            setAdUrls(localUrls, shareADs);
        }
        APIClient.getInstance().getAdvertisementListOfMe(new ZCallBackWithFail<RespBody<AdDataRsp>>() {
            @Override
            public void callBack(RespBody<AdDataRsp> bodyRsp) {
                // fail is set by ZCallBackWithFail. On failure the banner stays visible only if
                // cached entries exist to show. Otherwise it is hidden so an empty slot is not
                // displayed.
                if (fail) {
                    if (!StringUtil.isEmpty(adUrls)) {
                        bannerViewPager.setVisibility(View.VISIBLE);
                    } else {
                        bannerViewPager.setVisibility(View.GONE);
                    }
                } else {
                    // Only a non-empty list is shown and written back to the cache. A null or
                    // empty list hides the banner but leaves the old cache in place, so cached
                    // entries come back on the next onViewCreated.
                    if (bodyRsp.data != null && bodyRsp.data.getAdList() != null && !bodyRsp.data.getAdList().isEmpty()) {
                        bannerViewPager.setVisibility(View.VISIBLE);
                        //load ad
                        List<String> localUrls = new ArrayList<>();
                        for (AdvertisementImage sAD : bodyRsp.data.getAdList()) {
                            localUrls.add(sAD.getImage());
                        }
                        Type type = new TypeToken<List<AdvertisementImage>>() {
                        }.getType();
                        ZPreference.put("ADS_LIST_ME", new Gson().toJson(bodyRsp.data.getAdList(), type));
                        setAdUrls(localUrls, bodyRsp.data.getAdList());
                    } else {
                        bannerViewPager.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void setAdUrls(List<String> localUrls, final List<AdvertisementImage> list) {
        bannerViewPager.setImageResources(localUrls);
        bannerViewPager.setImageLoader(new IBannerImageLoader() {
            @Override
            public void displayImage(Context context, ImageView imageView, Object url) {
                // Banner images are center-cropped and then rounded with a 10-pixel corner radius.
                // A failed load shows default_icon, and the color is shown while loading.
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(10)).error(R.drawable.default_icon).placeholder(R.color.f8f8f8)).load(url).into(imageView);

            }

            @Override
            public ImageView createImageViewView(Context context) {
                return null;
            }
        });
        bannerViewPager.setBannerCLickListener(new BannerDefaultAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(int position, Object imageUrl) {
                // position indexes into list. This lines up with the images because localUrls was
                // built from the same list in the same order.
                String linkUrl = list.get(position).getLink();
                if (!StringUtil.isEmpty(linkUrl)) {
                    try {
                        Uri uri = Uri.parse(linkUrl);
                        String path = uri.getLastPathSegment();
                        Logger.d("lastPathSegment " + path);
                        // A link is handled inside the app only if it contains "shopapp" anywhere
                        // in its text. Every other link goes to an ACTION_VIEW intent, which lets
                        // the system choose the handler.
                        if (!linkUrl.contains("shopapp")) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(uri);
                            startActivity(intent);
                            return;
                        }
                        // An empty last path segment means a zone link whose target is carried in
                        // query parameters. A missing zoneType defaults to 0, and 0 matches no
                        // case below, so the click then opens nothing.
                        if (StringUtil.isEmpty(path)) {
                            String zoneTypeString = uri.getQueryParameter("zoneType");
                            int zoneType;
                            if (StringUtil.isEmpty(zoneTypeString)) {
                                zoneType = 0;
                            } else {
                                zoneType = Integer.parseInt(zoneTypeString);
                            }
                            // productType and tagId are required here. If either is missing or not
                            // a number, parseInt throws, the catch below ends the click, and
                            // nothing opens.
                            int productType = Integer.parseInt(uri.getQueryParameter("productType"));
                            int tagId = Integer.parseInt(uri.getQueryParameter("tagId"));
                            switch (zoneType) {
                                case 1:
                                    Intent intent = new Intent(getContext(), TradeShangChengActivity.class);
                                    // The ZONE_TYPE extra carries productType, not zoneType.
                                    // zoneType only picks which activity is opened.
                                    intent.putExtra("ZONE_TYPE", productType);
                                    intent.putExtra("TAG_ID", tagId);
                                    startActivity(intent);
                                    break;
                                case 2:
                                    Intent intent1 = new Intent(getContext(), TryShangChengActivity.class);
                                    intent1.putExtra("ZONE_TYPE", productType);
                                    intent1.putExtra("TAG_ID", tagId);
                                    startActivity(intent1);
                                    break;
                                case 3:
                                    Intent intent2 = new Intent(getContext(), ShangChengActivity.class);
                                    intent2.putExtra("ZONE_TYPE", productType);
                                    intent2.putExtra("TAG_ID", tagId);
                                    startActivity(intent2);
                                    break;
                                case 4:
                                    Intent intent3 = new Intent(getContext(), NewExchangeShangChengActivity.class);
                                    intent3.putExtra("ZONE_TYPE", productType);
                                    intent3.putExtra("TAG_ID", tagId);
                                    startActivity(intent3);
                                    break;
                            }
                        } else {
                            if (path.equals("product")) {
                                // The check for "productId" looks at the whole link text, so the
                                // query parameter itself can still be absent. In that case
                                // Long.parseLong throws and the click ends in the catch below.
                                if (linkUrl.contains("productId")) {
                                    String productId = uri.getQueryParameter("productId");
                                    String zoneTypeS = uri.getQueryParameter("zoneType");
                                    Intent intent = new Intent(getContext(), ProductActivity.class);
                                    intent.putExtra("PRODUCT_ID", Long.parseLong(productId));
                                    int zoneType = Integer.parseInt(zoneTypeS);
                                    // zoneType 4 opens the product as an exchange item and 3 as a
                                    // try item. Any other value opens a plain product page. A
                                    // missing zoneType here makes parseInt throw.
                                    if (zoneType == 4) {
                                        intent.putExtra("IS_EXCHANGE", true);
                                    } else if (zoneType == 3) {
                                        intent.putExtra("TRY_PRODUCT", true);
                                    }
                                    getContext().startActivity(intent);
                                } else {
                                    linkUrl = appendAppParams(linkUrl, uri);
                                    Intent intent = new Intent(getContext(), WebviewActivity.class);
                                    intent.putExtra("WEB_URL", linkUrl);
                                    startActivity(intent);
                                }
                            } else {
                                linkUrl = appendAppParams(linkUrl, uri);
                                Intent intent = new Intent(getContext(), WebviewActivity.class);
                                intent.putExtra("WEB_URL", linkUrl);
                                startActivity(intent);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        // ready is called only after the images, loader and click listener are set, so the banner
        // starts with all three in place.
        bannerViewPager.ready();
    }

    private static String appendAppParams(String linkUrl, Uri uri) {
        String params = "app=android";
        String host = uri.getHost();
        if (host != null) {
            host = host.toLowerCase(Locale.ROOT);
            // The host is lower-cased first, so matching ignores case. The leading dot in
            // ".shopapp.example" means a host such as "xshopapp.example" does not match.
            if (host.equals("shopapp.example") || host.endsWith(".shopapp.example")) {
                params += "&userId=" + ZPreference.getUserId() + "&token=" + ZPreference.getUserToken();
            }
        }
        // The separator is "&" if the link already contains a "?" and "?" otherwise. The check
        // ignores any "#" fragment, so text appended after a fragment ends up inside the fragment.
        return linkUrl + (linkUrl.contains("?") ? "&" : "?") + params;
    }

    private void setClickListener() {
        noticeLayout.setOnClickListener(this);
        redPacketLayout.setOnClickListener(this);
        myCommentsLayout.setOnClickListener(this);
        followingLayout.setOnClickListener(this);
        fansLayout.setOnClickListener(this);
        footPrintLayout.setOnClickListener(this);
        enterpriceProductLayout.setOnClickListener(this);
        distributorLayout.setOnClickListener(this);
        buyerLayout.setOnClickListener(this);
        sellerLayout.setOnClickListener(this);
        waitPayView.setOnClickListener(this);
        waitConfirmView.setOnClickListener(this);
        refundingView.setOnClickListener(this);
        orderView.setOnClickListener(this);
        myCollectLayout.setOnClickListener(this);
        myEnterpriseLayout.setOnClickListener(this);
        loginOut.setOnClickListener(this);
        aboutIv.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        wechatIv.setOnClickListener(this);
        avatarIv.setOnClickListener(this);
        myCreditsLayout.setOnClickListener(this);
        setIv.setOnClickListener(this);
        sellerCenterLayout.setOnClickListener(this);
        myRequirementLayout.setOnClickListener(this);
        myWalletLayout.setOnClickListener(this);
        authenticatinoLayout.setOnClickListener(this);
        meLayout.setOnClickListener(this);
        userNameTv.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        purchaseLayout.setOnClickListener(this);
        myCouponLayout.setOnClickListener(this);
        setSmartRefreshLayout();
        setMessageListener();
        setObserver();
    }

    private void setMessageListener() {
        // The unread-count observer can be called off the main thread, so the badge updates are
        // posted through runOnUiThread. It updates the red point on both this fragment and
        // homeFragment, reaching both through the MainActivity held by weakF.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(count -> {
            Activity activity = this.weakF.get();
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    // The activity is looked up again inside the posted Runnable because it may
                    // have been collected between posting and running.
                    if (this.weakF.get() != null) {
                        if (ZPreference.isLogin()) {
                            // A count of zero or less hides both badges. A positive count shows
                            // the exact number, with no upper cap.
                            if (count <= zeroValue) {
                                Logger.d("set gone on unread count");
                                if (this.weakF.get().meFragment.redPoint != null) {
                                    this.weakF.get().meFragment.redPoint.setVisibility(View.GONE);
                                }
                                if (this.weakF.get().homeFragment.redPoint != null) {
                                    this.weakF.get().homeFragment.redPoint.setVisibility(View.GONE);
                                }

                            } else {
                                Logger.d("set visible on unread count");
                                if (this.weakF.get().meFragment.redPoint != null) {
                                    this.weakF.get().meFragment.redPoint.setVisibility(View.VISIBLE);
                                    this.weakF.get().meFragment.redPoint.setText(String.valueOf(count));
                                }
                                if (this.weakF.get().homeFragment.redPoint != null) {
                                    this.weakF.get().homeFragment.redPoint.setVisibility(View.VISIBLE);
                                    this.weakF.get().homeFragment.redPoint.setText(String.valueOf(count));
                                }
                            }
                        } else {
                            // While logged out, the badges stay hidden whatever count the IM
                            // library reports.
                            Logger.d("set gone on login out");
                            if (this.weakF.get().meFragment.redPoint != null) {
                                this.weakF.get().meFragment.redPoint.setVisibility(View.GONE);
                            }
                            if (this.weakF.get().homeFragment.redPoint != null) {
                                this.weakF.get().homeFragment.redPoint.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }

        }, this.conversationTypes);
    }

    /**
     * Each time the network comes back, this reloads the balance, login state and, when nothing is
     * cached, the banner. Losing the network does nothing.
     */
    private void setObserver() {
        observer = new NetStateReceiver.NetChangeObserver() {
            @Override
            public void onNetConnected() {
                loadData();
            }

            @Override
            public void onNetDisConnect() {

            }
        };
        NetStateReceiver.registerObserver(observer);
    }

    private void setSmartRefreshLayout() {
        // The refresh listener is given this fragment. That listener class decides what a
        // pull-to-refresh does.
        smartRefreshLayout.setOnRefreshListener(new MeFragmentRefreshListener(MeFragment.this));
    }

    /**
     * This reads the user from ZPreference, which checkLoginStatus has just updated, so the level
     * shown matches the fresh server data.
     */
    private void setTrustLevel() {
        User user = ZPreference.getUser();

        // The trust level is shown as the number followed by the character "诺", for example 3
        // becomes "3诺".
        levelTv.setText(user.getTrustLevel() + "诺");
        levelTv.setOnClickListener(new ZClickListenerWithInternetCheck() {
            @Override
            public void click(View view) {
                Intent intent = new Intent(view.getContext(), WebviewActivity.class);
                // Two ids go into this page URL. userId is the user whose level is shown, taken
                // from the user read above. myId is the logged-in user's id from ZPreference.
                String url = "https://h5.shopapp.example/all/cignoData?app=android&userId=" + user.getUserId() + "&myId=" + ZPreference.getUserId();
                Logger.d("chat url: " + url);
                intent.putExtra("WEB_URL", url);
                intent.putExtra("ACTIVITY_NAME", "关于诺级");
                view.getContext().startActivity(intent);
            }
        });
    }

    /**
     * This returns early until initViews has run, because the refresh layout and text views are
     * still null at that point. Calls that arrive before the view exists are dropped.
     */
    public void checkLoginStatus() {
        if (smartRefreshLayout == null) {
            return;
        }
        Logger.d("checkLoginStatus");
        if (ZPreference.isLogin()) {
            APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
                @Override
                public void callBack(RespBody<User> userRespBody) {
                    // The refresh and load-more spinners are stopped before fail is checked, so
                    // they end on both success and failure.
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                    if (!fail) {
                        // The response is saved first and then read back through
                        // ZPreference.getUser. Everything below therefore shows the stored copy.
                        ZPreference.saveUser(userRespBody.data);
                        User user = ZPreference.getUser();
                        // The distributor entry is shown only when the user has a distributor
                        // code.
                        if (StringUtil.isEmpty(user.getDistributorCode())) {
                            distributorLayout.setVisibility(View.GONE);
                        } else {
                            distributorLayout.setVisibility(View.VISIBLE);
                        }
                        placeHolderLayout.setVisibility(View.GONE);
                        loginOut.setVisibility(View.VISIBLE);
                        levelTv.setVisibility(View.VISIBLE);
                        String headImageUrl = user.getAvatar();
                        ZR.setImageViewWithoutPreview(avatarIv, headImageUrl);
                        userNameTv.setText(user.getRealname());
                        wechatIv.setVisibility(View.VISIBLE);
                        // Each count getter is passed to setText directly.
                        footPrintNumTv.setText(user.getHistoryNum());
                        fansNumTv.setText(user.getFansNum());
                        followNumTv.setText(user.getFollowNum());
                        collectNumTv.setText(user.getCollectNum());
                        userNameDesTv.setText("查看个人主页>");
                        setTrustLevel();
                    }
                }
            });
        } else {
            // For a logged-out user, every counter goes back to "0", balance and credits show "—",
            // and the name area invites the user to log in.
            placeHolderLayout.setVisibility(View.VISIBLE);
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            footPrintNumTv.setText("0");
            fansNumTv.setText("0");
            followNumTv.setText("0");
            collectNumTv.setText("0");
            loginOut.setVisibility(View.GONE);
            ZR.setCurrentMoney(countMoneyTv, "—");
            creditsTv.setText("—");
            wechatIv.setVisibility(View.GONE);
            ZR.setImageViewWithoutPreview(avatarIv, R.drawable.default_icon);
            userNameTv.setText("立即登录");
            userNameDesTv.setText("寻找您的高端生活");
            userNameTv.setVisibility(View.VISIBLE);
            levelTv.setVisibility(View.GONE);

        }

    }

    /**
     * Nothing is done while the fragment is not the visible page, before the view exists, or while
     * logged out.
     */
    public void getBalance() {
        Logger.d("getUserVisibleHint" + getUserVisibleHint());
        if (getUserVisibleHint() == false) {
            return;
        }
        if (countMoneyTv == null) {
            return;
        }
        if (!ZPreference.isLogin()) {
            return;
        }
        APIClient.getInstance().getCreditsCount(new ZCallBackWithFail<RespBody<CountResponse>>() {
            @Override
            public void callBack(RespBody<CountResponse> responseBody) {
                if (!fail) {
                    // A null lockBalance skips the update, and credits keep their previous text.
                    // When present, the shown value is lock + experience + count + frozen, for
                    // example 1 + 2 + 3 + 4 = 10. The other three must be non-null when
                    // lockBalance is.
                    if (responseBody.data.getLockBalance() != null) {
                        creditsTv.setText(ZR.getMoneyString(responseBody.data.getLockBalance().add(responseBody.data.getExperienceBalance()).add(responseBody.data.getCount()).add(responseBody.data.getFrozenBalance())));
                    }

                }
            }
        });
        // A status of 0 or below means no wallet is known locally, so the account is checked
        // remotely before a balance is shown. Any positive status goes straight to the balance
        // request.
        if (ZPreference.personAuthenticationStatus() <= 0) {
            APIClient.getInstance().checkAccount(new ZCallBackWithProgress<RespBody<ZJAccountCheckRsp>>() {
                @Override
                public void callBack(RespBody<ZJAccountCheckRsp> balanceRsp) {
                    if (!fail) {
                        ZJAccountCheckRsp data = balanceRsp.data;
                        // State 10 causes the user to be fetched again. The balance is requested
                        // only if the refreshed user's verify identity is above 0. Otherwise "—"
                        // is shown.
                        if (data.getState() == 10) {
                            APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
                                @Override
                                public void callBack(RespBody<User> userRespBody) {
                                    if (!fail) {
                                        ZPreference.saveUser(userRespBody.data);
                                        if (userRespBody.data.getVerify().getIdentity() > 0) {
                                            APIClient.getInstance().zjBalance(new ZCallBackWithFail<RespBody<ZJPayBalanceRsp>>() {
                                                @Override
                                                public void callBack(RespBody<ZJPayBalanceRsp> bodyRsp) {
                                                    if (!fail) {
                                                        ZR.setCurrentMoney(countMoneyTv, bodyRsp.data.getTotal());
                                                    }
                                                }
                                            });
                                        } else {
                                            ZR.setCurrentMoney(countMoneyTv, "—");
                                            smartRefreshLayout.finishRefresh();
                                            smartRefreshLayout.finishLoadMore();
                                        }
                                    }
                                }
                            });
                        } else {
                            // State -1 shows "—". Any other state shows the server's tips text and
                            // leaves the balance as it was.
                            if (data.getState() == -1) {
                                ZR.setCurrentMoney(countMoneyTv, "—");
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();
                            } else {
                                ZToast.toast(data.getTips());
                            }
                        }
                    }
                }
            });
        } else {
            APIClient.getInstance().zjBalance(new ZCallBackWithFail<RespBody<ZJPayBalanceRsp>>() {
                @Override
                public void callBack(RespBody<ZJPayBalanceRsp> bodyRsp) {
                    if (!fail) {
                        ZR.setCurrentMoney(countMoneyTv, bodyRsp.data.getTotal());
                    }
                }
            });
        }

    }

    public void loadData() {
        // Here the banner is fetched only while nothing is cached. Once a list has been saved,
        // refreshes and reconnects skip the banner request, and only onViewCreated fetches it
        // again.
        if (StringUtil.isEmpty(adUrls)) {
            loadBanner();
        }
        Logger.d("onRefresh");
        if (ZPreference.isLogin()) {
            getBalance();
        }
        checkLoginStatus();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated taps are ignored before any branch runs, so a double tap cannot open a
        // screen twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        // The login-prompt listener is created on the first click and then reused for every dialog
        // below.
        if (onClickListener == null) {
            onClickListener = new LoginClickListener(this);
        }
        switch (id) {
            case R.id.notice_layout:
                Intent intent1 = new Intent(getContext(), WebviewActivity.class);
                // This notice URL ends in "&userId=" with no value appended.
                intent1.putExtra("WEB_URL", "https://h5.shopapp.example/notice?app=android" + "&userId=");
                intent1.putExtra("ACTIVITY_NAME", "公告");
                startActivity(intent1);
                break;
            case R.id.about_iv:
                Intent intent = new Intent(getContext(), WebviewActivity.class);
                intent.putExtra("WEB_URL", "https://h5.shopapp.example/set/aboutUs" + "?app=android" + "&userId=" + ZPreference.getUserId());
                intent.putExtra("ACTIVITY_NAME", "关于我们");
                startActivity(intent);

                break;
            case R.id.red_packet_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                    return;
                }
                startActivity(new Intent(getContext(), RedPacketActivity.class));
                break;
            case R.id.wait_confirm_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                 return;
                }                Intent intent3 = new Intent(getContext(), MyOrderActivity.class);
                intent3.putExtra("SOLD_BY_ME", false);
                intent3.putExtra("ORDERTYPE", 3);
                startActivity(intent3);
                break;
            case R.id.wait_pay_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                  return;
                }                Intent intent2 = new Intent(getContext(), MyOrderActivity.class);
                intent2.putExtra("SOLD_BY_ME", false);
                intent2.putExtra("ORDERTYPE", 1);
                startActivity(intent2);
                break;
            case R.id.distributer_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                  return;
                }                startActivity(new Intent(getContext(), DistributorActivity.class));
                break;
            case R.id.order_done_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                  return;
                }                Intent intent4 = new Intent(getContext(), MyOrderActivity.class);
                intent4.putExtra("SOLD_BY_ME", false);
                intent4.putExtra("ORDERTYPE", 4);
                startActivity(intent4);
                break;
            case R.id.customer_service_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                   return;
                }                User user = ZPreference.getUser();
                // If the IM client is already connected, the chat opens at once. Otherwise a
                // connection is made first with the stored IM token, and the chat opens in
                // onSuccess.
                if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    RongIM.getInstance().startPrivateChat(this.requireContext(), "service_1", "客服");
                } else {
                    RongIM.connect(user.getRcToken(), new RongIMClient.ConnectCallback() {
                        @Override
                        public void onSuccess(String s) {
                            RongIM.getInstance().startPrivateChat(MeFragment.this.requireContext(), "service_1", "客服");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                           ZToast.toast("onError" + e);
                        }

                        @Override
                        public void onTokenIncorrect() {
                            Logger.d("onTokenIncorrect");
                        }
                    });

                }
                break;
            case R.id.we_chat_iv:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                  return;
                }                startActivity(new Intent(getContext(), InviteFriendsForJiYangActivity.class));
                break;
            case R.id.message_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                   return;
                }                User userMessage = ZPreference.getUser();
                if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    // These are the same five conversation types that conversationTypes uses for
                    // the unread badge, so the list matches what the badge counts.
                    Map<String, Boolean> supportedConversation = new HashMap<>();
                    supportedConversation.put(Conversation.ConversationType.PRIVATE.getName(), true);
                    supportedConversation.put(Conversation.ConversationType.GROUP.getName(), true);
                    supportedConversation.put(Conversation.ConversationType.PUBLIC_SERVICE.getName(), true);
                    supportedConversation.put(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), true);
                    supportedConversation.put(Conversation.ConversationType.SYSTEM.getName(), true);
                    RongIM.getInstance().startConversationList(this.requireContext(),     supportedConversation
                    );
                } else {
                    RongIM.connect(userMessage.getRcToken(), new RongIMClient.ConnectCallback() {
                        @Override
                        public void onSuccess(String s) {
                            Logger.d("onSuccess" + s);
                            Map<String, Boolean> supportedConversation = new HashMap<>();
                            supportedConversation.put(Conversation.ConversationType.PRIVATE.getName(), true);
                            supportedConversation.put(Conversation.ConversationType.GROUP.getName(), true);
                            supportedConversation.put(Conversation.ConversationType.PUBLIC_SERVICE.getName(), true);
                            supportedConversation.put(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), true);
                            supportedConversation.put(Conversation.ConversationType.SYSTEM.getName(), true);
                            RongIM.getInstance().startConversationList(MeFragment.this.requireContext(),     supportedConversation);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode e) {
                            ZToast.toast("onError" + e);
                        }

                        @Override
                        public void onTokenIncorrect() {
                            Logger.d("onTokenIncorrect");
                        }
                    });

                }
                break;
            case R.id.set_iv:
                Logger.d("onClick setting");
                if (ZPreference.isLogin()) {
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                } else {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                    return;
                }
                break;
            case R.id.refunding_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                    return;
                }
                Intent intent5 = new Intent(getContext(), MyOrderActivity.class);
                intent5.putExtra("SOLD_BY_ME", false);
                intent5.putExtra("ORDERTYPE", 6);
                startActivity(intent5);
                break;
            case R.id.avatar:
            case R.id.user_icon_layout:
            case R.id.user_name_tv:
                if (!ZPreference.isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    Intent userIntent = new Intent(view.getContext(), UserActivity.class);
                    userIntent.putExtra("USER_ID", ZPreference.getUserId());
                    Logger.d("userId " + ZPreference.getUserId());
                    startActivity(userIntent);
                }
                break;
            case R.id.my_collect_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                    return;
                }
                startActivity(new Intent(getContext(), MyCollectionActivity.class));
                break;
            // The buyer tab is switched without any login check. The seller tab needs login and a
            // wallet check.
            case R.id.buyer_layout:
                buyerPartLayout.setVisibility(View.VISIBLE);
                sellerPartLayout.setVisibility(View.GONE);
                buyerDivider.setVisibility(View.VISIBLE);
                buyerLayout.setBackgroundResource(R.drawable.rounded_white_background);
                // dividerIv is mirrored with rotationY: 0 for the buyer tab and 180 for the seller
                // tab.
                dividerIv.setRotationY(0f);
                sellerDivider.setVisibility(View.GONE);
                sellerTv.setTextColor(ZR.getColor(R.color.color_333333));
                buyerTv.setTextColor(ZR.getColor(R.color.colorPrimary));
                sellerLayout.setBackgroundResource(R.drawable.rounded_eeeeee_background);
                break;
            case R.id.sell_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                    return;
                }

                // personAuthenticationStatus 0 shows the under-review message and stays on the
                // buyer tab. Any negative value checks the account remotely first. Any positive
                // value switches to the seller tab immediately.
                int personAuthenticationStatus = ZPreference.personAuthenticationStatus();
                if (personAuthenticationStatus == 0) {
                    ZToast.alertDialog("审核中，创建钱包成功后方可发布服务");
                    return;
                } else if (personAuthenticationStatus < 0) {
                    APIClient.getInstance().checkAccount(new ZCallBackWithProgress<RespBody<ZJAccountCheckRsp>>() {
                        @Override
                        public void callBack(RespBody<ZJAccountCheckRsp> zjAccountCheckRsp) {
                            if (fail) {
                                Intent intent = new Intent(MeFragment.this.getContext(), PersonAuthenticationActivity.class);
                                ZToast.showDialog("您还没有钱包，需要创建您的钱包",new StartActivityClickListener(MeFragment.this, intent));
                            } else {
                                ZJAccountCheckRsp data = zjAccountCheckRsp.data;
                                // State 10 re-fetches the user before switching tabs, so that
                                // identity comes from the server rather than from the stale stored
                                // status.
                                if (data.getState() == 10) {
                                    APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
                                        @Override
                                        public void callBack(RespBody<User> userRespBody) {
                                            smartRefreshLayout.finishRefresh();
                                            smartRefreshLayout.finishLoadMore();
                                            ZPreference.saveUser(userRespBody.data);
                                            if (userRespBody.data.getVerify().getIdentity() > 0) {
                                                sellerTv.setTextColor(ZR.getColor(R.color.colorPrimary));
                                                buyerTv.setTextColor(ZR.getColor(R.color.color_333333));
                                                buyerPartLayout.setVisibility(View.GONE);
                                                sellerPartLayout.setVisibility(View.VISIBLE);
                                                buyerDivider.setVisibility(View.GONE);
                                                sellerLayout.setBackgroundResource(R.drawable.rounded_white_background);
                                                dividerIv.setRotationY(180f);
                                                sellerDivider.setVisibility(View.VISIBLE);
                                                buyerLayout.setBackgroundResource(R.drawable.rounded_eeeeee_top_left_background);
                                            } else {
                                                Intent intent = new Intent(MeFragment.this.getContext(), PersonAuthenticationActivity.class);
                                                ZToast.showDialog("您还没有钱包，需要创建您的钱包",new MeFragmentIntentClickListener(MeFragment.this, intent));
                                            }
                                        }
                                    });
                                } else {
                                    if (data.getState() == -1) {
                                        Intent intent = new Intent(MeFragment.this.getContext(), PersonAuthenticationActivity.class);
                                        ZToast.showDialog("您还没有钱包，需要创建您的钱包",new MeFragmentProgressIntentClickListener(MeFragment.this, intent));
                                    } else {
                                        ZToast.toast(data.getTips());
                                    }

                                }
                            }
                        }
                    });
                    // This returns after the check is started. The tab switch, if any, happens
                    // later in the callbacks.
                    return;
                } else {
                    sellerTv.setTextColor(ZR.getColor(R.color.colorPrimary));
                    buyerTv.setTextColor(ZR.getColor(R.color.color_333333));
                    buyerPartLayout.setVisibility(View.GONE);
                    sellerPartLayout.setVisibility(View.VISIBLE);
                    buyerDivider.setVisibility(View.GONE);
                    sellerLayout.setBackgroundResource(R.drawable.rounded_white_background);
                    dividerIv.setRotationY(180f);
                    sellerDivider.setVisibility(View.VISIBLE);
                    buyerLayout.setBackgroundResource(R.drawable.rounded_eeeeee_top_left_background);
                }

                break;
            case R.id.my_comments_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                  return;
                }                Intent intent11 = new Intent(getContext(), MyCommentsActivity.class);
                intent11.putExtra("USER_ID", ZPreference.getUserId());
                startActivity(intent11);
                break;
            case R.id.my_requirement_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                    return;
                }
                startActivity(new Intent(getContext(), MyRequirementHistoryActivity.class));
                break;
            case R.id.enterprise_product_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                  return;
                }                Intent intent10 = new Intent(getContext(), WebviewActivity.class);
                intent10.putExtra("WEB_URL", "https://h5.shopapp.example/consignment?app=android" + "&userId=" + ZPreference.getUserId() + "&token=" + ZPreference.getUserToken());
                startActivity(intent10);
                break;
            case R.id.my_following_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                  return;
                }                Intent intent6 = new Intent(getContext(), FollowingActivity.class);
                intent6.putExtra("USER_ID", ZPreference.getUserId());
                startActivity(intent6);
                break;
            case R.id.my_fans_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                   return;
                }                Intent intent7 = new Intent(getContext(), FansActivity.class);
                intent7.putExtra("USER_ID", ZPreference.getUserId());
                startActivity(intent7);
                break;
            case R.id.my_foot_print_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                    return;
                }                startActivity(new Intent(getContext(), MyFootPrintActivity.class));
                break;
            case R.id.my_credits_linear_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                  return;
                }                startActivity(new Intent(getContext(), MyCreditsActivity.class));
                break;
            case R.id.login_out:
                // Local state is cleared only after the server confirms logout. An error is only
                // logged and leaves the user logged in locally.
                ZToast.showDialog("确定退出登录？", view1 -> mCompositeDisposable.add(APIClient.getInstance().logOut().subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(stringRespBody -> {
                            ZToast.toast("登出成功");
                            // Clicking the buyer tab through performClick resets the page to the
                            // buyer view before the stored data is wiped.
                            buyerLayout.performClick();

                            AsyncTask.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing preferences, re-initialising ZPreference and
                                    // disconnecting from IM all run on a background thread. commit
                                    // is synchronous there, so init reads the emptied preferences.
                                    SharedPreferences sharedPreferences = ZPreference.pref;
                                    SharedPreferences.Editor edit = sharedPreferences.edit();
                                    edit.clear().commit();
                                    ZPreference.getInstance().init();
                                    RongIM.getInstance().disconnect(true);
                                    LocalBroadcastManager.getInstance(ZApplication.APP.get()).sendBroadcast(new Intent("android.intent.action.MY_BROADCAST"));
                                }
                            });
                        }, throwable -> Logger.d("accept" + throwable))));

                break;
            case R.id.my_coupon_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                    return;
                }
                startActivity(new Intent(getContext(), MyDiscountCouponActivity.class));
                break;
            case R.id.purchase_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                   return;
                }                Intent intent8 = new Intent(getContext(), MyOrderActivity.class);
                intent8.putExtra("SOLD_BY_ME", false);
                startActivity(intent8);
                break;
            case R.id.my_wallet_linear_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                    return;
                }
                // The wallet entry follows the same status rules as the seller tab. A positive
                // status falls through and opens the wallet directly.
                int personAuthenticationStatus1 = ZPreference.personAuthenticationStatus();
                if (personAuthenticationStatus1 == 0) {
                    ZToast.alertDialog("审核中，创建钱包成功后方可查看");
                    return;
                } else if (personAuthenticationStatus1 < 0) {
                    APIClient.getInstance().checkAccount(new ZCallBackWithProgress<RespBody<ZJAccountCheckRsp>>() {
                        @Override
                        public void callBack(RespBody<ZJAccountCheckRsp> listRespBody) {
                            if (fail) {
                                Intent intent = new Intent(MeFragment.this.getContext(), PersonAuthenticationActivity.class);
                                ZToast.showDialog("您还没有钱包，需要创建您的钱包",new MeIntentClickListener(MeFragment.this, intent));
                            } else {
                                ZJAccountCheckRsp data = listRespBody.data;
                                if (data.getState() == 10) {
                                    APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
                                        @Override
                                        public void callBack(RespBody<User> userRespBody) {
                                            if (!fail) {
                                                ZPreference.saveUser(userRespBody.data);
                                                if (userRespBody.data.getVerify().getIdentity() > 0) {
                                                    startActivity(new Intent(getContext(), MyZJWalletActivity.class));
                                                } else {
                                                    Intent intent = new Intent(MeFragment.this.getContext(), PersonAuthenticationActivity.class);
                                                    ZToast.showDialog("您还没有钱包，需要创建您的钱包",new MeIntentClickListenerAlt(MeFragment.this, intent));
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    if (data.getState() == -1) {
                                        Intent intent = new Intent(MeFragment.this.getContext(), PersonAuthenticationActivity.class);
                                        ZToast.showDialog("您还没有钱包，需要创建您的钱包",new NestedIntentClickListener(MeFragment.this, intent));
                                    } else {
                                        ZToast.toast(data.getTips());
                                    }
                                }
                            }
                        }
                    });
                    // This returns so the direct wallet launch below runs only when the status is
                    // positive.
                    return;
                }
                startActivity(new Intent(getContext(), MyZJWalletActivity.class));
                break;
            case R.id.seller_center_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                    return;
                }
                // The seller center applies the same status rules. The seller screen opens
                // directly only when the status is positive, or after the remote checks confirm an
                // identity above 0.
                int personAuthenticationStatus2 = ZPreference.personAuthenticationStatus();
                if (personAuthenticationStatus2 == 0) {
                    ZToast.alertDialog("审核中，创建钱包成功后方可发布服务");
                    return;
                } else if (personAuthenticationStatus2 < 0) {
                    APIClient.getInstance().checkAccount(new ZCallBackWithProgress<RespBody<ZJAccountCheckRsp>>() {
                        @Override
                        public void callBack(RespBody<ZJAccountCheckRsp> listRespBody) {
                            if (fail) {

                                Intent intent = new Intent(MeFragment.this.getContext(), PersonAuthenticationActivity.class);
                                ZToast.showDialog("您还没有钱包，需要创建您的钱包",new IntentStartClickListener(MeFragment.this, intent));
                            } else {
                                ZJAccountCheckRsp data = listRespBody.data;
                                if (data.getState() == 10) {
                                    APIClient.getInstance().getUser(new ZCallBackWithFail<RespBody<User>>() {
                                        @Override
                                        public void callBack(RespBody<User> userRespBody) {
                                            if (!fail) {
                                                ZPreference.saveUser(userRespBody.data);
                                                if (userRespBody.data.getVerify().getIdentity() > 0) {
                                                    startActivity(new Intent(getContext(), SellerActivity.class));
                                                } else {
                                                    Intent intent = new Intent(MeFragment.this.getContext(), PersonAuthenticationActivity.class);
                                                    ZToast.showDialog("您还没有钱包，需要创建您的钱包",new StartActivityFailClickListener(MeFragment.this, intent));
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    if (data.getState() == -1) {
                                        Intent intent = new Intent(MeFragment.this.getContext(), PersonAuthenticationActivity.class);
                                        ZToast.showDialog("您还没有钱包，需要创建您的钱包", new StartActivityProgressClickListener(MeFragment.this, intent));
                                    } else {
                                        ZToast.toast(data.getTips());
                                    }
                                }
                            }
                        }
                    });
                    return;
                }
                startActivity(new Intent(getContext(), SellerActivity.class));
                break;
            case R.id.authentication_layout:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                    return;
                }
                startActivity(new Intent(getContext(), AuthenticationActivity.class));
                break;
            case R.id.my_enterprise_iv:
                if (!ZPreference.isLogin()) {
                    ZToast.showDialog("您还没有登录，是否立即登录！", onClickListener);
                    return;
                }
                Intent intent9 = new Intent(view.getContext(), WebviewActivity.class);
                intent9.putExtra("WEB_URL", "https://h5.shopapp.example/business/list?app=android&userId=" + ZPreference.getUserId() + "&token=" + ZPreference.getUserToken());
                intent9.putExtra("ACTIVITY_NAME", "我的企业列表");
                view.getContext().startActivity(intent9);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This static weak reference points at the latest MeFragment created. It does not keep the
        // fragment alive after it is destroyed.
        weakReferenceF = new WeakReference<>(this);
        // These are the cached banner entries that loadBanner saved under "ADS_LIST_ME" as a JSON
        // array of AdvertisementImage. The default is "", so on a first run the cache is empty and
        // the banner waits for the network.
        adUrls = ZPreference.pref.getString("ADS_LIST_ME","");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in v and handed back on later calls, so the layout is inflated
        // and initViews runs only once per fragment instance. The view references found in
        // initViews therefore stay valid across view recreation.
        if (v != null) {
            return v;
        }
        v = inflater.inflate(R.layout.me_fragment, container, false);
        initViews();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (v != null) {
            // Because the same v is returned again by onCreateView, it has to be detached from its
            // old parent here. A View that still has a parent cannot be added to a new container.
            // Note that removeAllViews clears every child of that parent, not just v.
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The network observer is removed here, in onDetach. setObserver creates and registers a
        // new observer on every onViewCreated, but only the most recent one is stored in the
        // field.
        NetStateReceiver.removeRegisterObserver(observer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While logged in, every resume reloads data and re-reads the unread count. While logged
        // out, only the logged-out layout is reset.
        if (ZPreference.isLogin()) {
            loadData();
            RongIM.getInstance().getUnreadCount(conversationTypes, new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    if (ZPreference.isLogin()) {
                        // This uses the same badge rule as the observer: zero or below hides the
                        // badges on both fragments, and a positive count shows the number.
                        if (integer <= zeroValue) {
                            if (weakF.get().meFragment.redPoint != null) {
                                weakF.get().meFragment.redPoint.setVisibility(View.GONE);
                            }
                            if (weakF.get().homeFragment.redPoint != null) {
                                weakF.get().homeFragment.redPoint.setVisibility(View.GONE);
                            }

                        } else {
                            if (weakF.get().meFragment.redPoint != null) {
                                weakF.get().meFragment.redPoint.setVisibility(View.VISIBLE);
                                weakF.get().meFragment.redPoint.setText(String.valueOf(integer));
                            }
                            if (weakF.get().homeFragment.redPoint != null) {
                                weakF.get().homeFragment.redPoint.setVisibility(View.VISIBLE);
                                weakF.get().homeFragment.redPoint.setText(String.valueOf(integer));
                            }
                        }
                    } else {
                        if (weakF.get().meFragment.redPoint != null) {
                            weakF.get().meFragment.redPoint.setVisibility(View.GONE);
                        }
                        if (weakF.get().homeFragment.redPoint != null) {
                            weakF.get().homeFragment.redPoint.setVisibility(View.GONE);
                        }
                    }

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

        } else {
            checkLoginStatus();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setClickListener();
        // Cached banner entries are shown straight away, and loadBanner then replaces them with
        // fresh server data. loadBanner also repeats the cache step, so with a non-empty cache
        // setAdUrls runs more than once.
        if (!StringUtil.isEmpty(adUrls)) {
            Type type = new TypeToken<List<AdvertisementImage>>() {
            }.getType();
            final List<AdvertisementImage> shareADs = new Gson().fromJson(adUrls, type);
            List<String> localUrls = new ArrayList<>();
            for (AdvertisementImage sAD : shareADs) {
                localUrls.add(sAD.getImage());
            }
            setAdUrls(localUrls, shareADs);
        }
        // The banner is always fetched when the view is created, even when cached entries were
        // just shown.
        loadBanner();
    }

}
