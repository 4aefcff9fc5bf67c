/*
 * Shows a paged two-column grid of try products under a header with the user's available balance
 * and its currency value. Pull-to-refresh, load-more, the retry panel and a network-restored
 * callback all lead to loadProducts, which fires three independent requests: balance, current
 * price and one product page. currentPage is shared state: getHomeRequestParameter reads it and
 * advances it, and the product callback uses the advanced value to decide whether to replace or
 * append the adapter's list. The current price is also cached in preferences so the adapter can
 * convert each product's price.
 */
package com.bratelor.promise.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;


import com.bratelor.promise.R;
import com.bratelor.promise.activity.SelectTryProductsActivity;
import com.bratelor.promise.listener.ZClickListenerWithInternetCheck;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.HomeRequestParameter;
import com.bratelor.promise.server.resp.CountResponse;
import com.bratelor.promise.server.resp.CurrentPriceRsp;
import com.bratelor.promise.server.resp.HomeDataResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NetStateReceiver;
import com.bratelor.promise.util.SpaceItemDecoration;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class TryProductServiceFragment extends Fragment {
    /**
     * Next page to request. After a request it already points one past the page in flight, so with
     * page 1 in flight this holds 2.
     */
    public int currentPage = 1;
    public SmartRefreshLayout smartRefreshLayout;
    public RecyclerView recyclerView;
    public MyAdapter adapter;
    View publishTryProductButton;
    /**
     * Optional filter; only its tag id is copied into each product request, and when it is null no
     * tag id is set.
     */
    HomeRequestParameter parameter;
    /**
     * Set once any product response has arrived, whether it succeeded or failed.
     */
    boolean loadDataBack;
    public TextView availableJiyangTv;
    public TextView rmbTv;
    /**
     * Held weakly, so this fragment does not keep the parent fragment alive.
     */
    public WeakReference<HomeViewPagerFragment> homeViewPagerFragmentWeakReference;
    public ImageView userIconIv;
    public TextView errorTextView;
    public LoadCircleView loadCircleView;
    /**
     * Root view kept across view recreation, so onCreateView can return it instead of inflating
     * again.
     */
    public View v;
    public View failView;
    /**
     * Registered in setObserver and removed in onDetach; the same instance must be used for both
     * calls.
     */
    public NetStateReceiver.NetChangeObserver observer;
    public boolean tryProduct;
    public ImageView bannerIv;

    /**
     * Factory that stores the parent fragment as a weak reference on the new instance.
     */
    public static TryProductServiceFragment getInstance(HomeViewPagerFragment homeViewPagerFragment) {
        TryProductServiceFragment fragment = new TryProductServiceFragment();
        fragment.homeViewPagerFragmentWeakReference = new WeakReference<>(homeViewPagerFragment);
        return fragment;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the cached view also skips initViews, which would otherwise register a second
        // network observer and new listeners.
        if (v != null) {
            return v;
        }
        v = inflater.inflate(getLayout(), container, false);
        initViews();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in setObserver, so the receiver stops calling back into a
        // detached fragment.
        NetStateReceiver.removeRegisterObserver(observer);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when onCreateView returned the cached view, so
        // the listeners are set again and the list reloads from page 1.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new TryProductServiceRefreshListener(this));
        smartRefreshLayout.setOnLoadMoreListener(new TryProductServiceLoadMoreListener(this));
        // Reset before loadProducts so the first request is page 1, even if paging had advanced
        // before the view was recreated.
        currentPage = 1;
        loadProducts();
    }

    @LayoutRes
    public int getLayout() {
        return R.layout.try_service_fragment;
    }

    public MyAdapter getAdapter() {
        return new MyAdapter();
    }

    public HomeRequestParameter getHomeRequestParameter() {
        // Page size is 10. The post-increment sends the current page and then advances it; for
        // example, currentPage 1 sends page 1 and leaves 2.
        return new HomeRequestParameter(10, this.currentPage++);
    }

    public void initViews() {
        userIconIv = v.findViewById(R.id.imageView);
        bannerIv = v.findViewById(R.id.banner_iv);
        availableJiyangTv = v.findViewById(R.id.textView2);
        rmbTv = v.findViewById(R.id.textView3);
        errorTextView = v.findViewById(R.id.content_tv);
        loadCircleView = v.findViewById(R.id.lcv_circleload);
        failView = v.findViewById(R.id.ll_error);
        // Hidden until a failed or empty load shows it.
        failView.setVisibility(View.GONE);

        smartRefreshLayout = v.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = v.findViewById(R.id.recycler_view);
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        bannerIv.setOnClickListener(new TryProductServiceInviteClickListener(this));

        //设置分隔线
        int[] attrs = new int[]{android.R.attr.listDivider};
        TypedArray a = getContext().obtainStyledAttributes(attrs);
//获取分隔线Drawable
        Drawable divider = a.getDrawable(0);
        // One dimension serves both as the divider's side inset and as the spacing given to
        // SpaceItemDecoration.
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.work_title_padding_bottom);
//设定左右缩进
        InsetDrawable insetDivider = new InsetDrawable(divider, dividerHeight, 0, dividerHeight, 0);
//释放资源
        a.recycle();
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(insetDivider);
        recyclerView.addItemDecoration(new SpaceItemDecoration(dividerHeight, 2));

        adapter = getAdapter();
        recyclerView.setAdapter(adapter);
        // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so any
        // existing one is cleared first.
        recyclerView.setOnFlingListener(null);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);

        failView.setOnClickListener(new ZClickListenerWithInternetCheck() {
            @Override
            public void click(View view) {
                // Triggers the layout's refresh animation and its registered refresh listener
                // rather than loading directly.
                smartRefreshLayout.autoRefresh();
            }
        });

        setObserver();

        publishTryProductButton = v.findViewById(R.id.publish_try_product);
        publishTryProductButton.setOnClickListener(new ZClickListenerWithLoginCheck() {
            public void click(View v) {
                Intent intent = new Intent(v.getContext(), SelectTryProductsActivity.class);
                v.getContext().startActivity(intent);
            }
        });
    }

    /**
     * The three requests below are independent and may finish in any order. Only the product
     * callback does the paging bookkeeping.
     */
    public void loadProducts() {
        if (ZPreference.isLogin()) {
            // Avatar and balance are fetched only when logged in; otherwise placeholders are
            // shown.
            ZR.setCircleImage(userIconIv, ZPreference.getUserAvarta());
            APIClient.getInstance().getCreditsCount(new ZCallBackWithFail<RespBody<CountResponse>>() {
                @Override
                public void callBack(RespBody<CountResponse> t) {
                    if (!fail) {
                        // Without a price no currency value can be computed, so both labels keep
                        // their previous text.
                        if (t.data.getCurrentPrice() == null) {
                            return;
                        }
                        // Available balance = count + experienceBalance - sellingBalance; for
                        // example, 100 + 20 - 30 = 90.
                        BigDecimal availableJiyang = t.data.getCount().
                                add(t.data.getExperienceBalance()).
                                subtract(t.data.getSellingBalance());
                        availableJiyangTv.setText("可用吉羊：" + availableJiyang);
                        // The currency value is rounded half-up to 2 places; for example, 90 ×
                        // 0.15 = 13.50.
                        rmbTv.setText(new StringBuilder("折算人民币：¥").append(availableJiyang.multiply(t.data.getCurrentPrice()).setScale(2, BigDecimal.ROUND_HALF_UP)).toString());
                    }
                }
            });
        } else {
            availableJiyangTv.setText("可用吉羊：???");
            rmbTv.setText("折算人民币：¥???");
        }
        APIClient.getInstance().getCurrentPrice(new ZCallBackWithProgress<RespBody<CurrentPriceRsp>>() {
            @Override
            public void callBack(RespBody<CurrentPriceRsp> t) {
                if (!fail) {
                    // Cached so that a new adapter, as well as setData and setDataByRefresh, pick
                    // up the newest price.
                    ZPreference.put("CURRENCY_PRICE", t.data.getCurrentPrice().toString());
                    adapter.currentPrice = t.data.getCurrentPrice();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Advances currentPage before the request, so when the callback runs it is one past the
        // page returned.
        HomeRequestParameter homeRequestParameter = getHomeRequestParameter();
        if (parameter != null) {
            // Carries the selected tag over to the fresh parameter object built for this page.
            homeRequestParameter.setTagId(parameter.getTagId());
        }
        APIClient.getInstance().getProductList(homeRequestParameter, new ZCallBackWithProgress<RespBody<HomeDataResponse<Product>>>() {
            @Override
            public void callBack(RespBody<HomeDataResponse<Product>> t) {
                // These steps run on failure too, so the spinner and both refresh indicators stop
                // for every response.
                loadDataBack = true;
                loadCircleView.setVisibility(View.GONE);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // On failure the list is hidden and the error panel shown; the adapter's data is
                // not touched.
                if (fail) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    if (t.data == null || t.data.getProductList() == null || t.data.getProductList().getData() == null || t.data.getProductList().getData().size() == 0) {
                        // currentPage above 2 means a later page was requested; for example,
                        // requesting page 2 leaves 3. An empty later page marks the end of the
                        // data, while an empty first page is handled in
                        // updateReceipesListDataOnUI.
                        if (currentPage > 2) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    updateReceipesListDataOnUI(t);
                }
            }
        });
    }

    private void updateReceipesListDataOnUI(RespBody<HomeDataResponse<Product>> t) {
        // Nothing is shown and nothing was received, so paging restarts at 1 and the empty message
        // is shown.
        if ((adapter.list == null || adapter.list.isEmpty()) && (t.data == null || t.data.getProductList() == null || t.data.getProductList().getData() == null || t.data.getProductList().getData().isEmpty())) {
            currentPage = 1;
            errorTextView.setText("没找到商品");
            failView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        //  第一页没有加载到任何数据时，显示没找到商品
        if (currentPage <= 2 && (t.data == null || t.data.getProductList() == null || t.data.getProductList().getData() == null || t.data.getProductList().getData().isEmpty())) {
            // Unlike the case above, currentPage is left as is, and the adapter keeps its old
            // items behind the hidden list.
            errorTextView.setText("没找到商品");
            failView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        // From here on, the response either fills the list or is an empty later page.
        boolean loadEmpty = t.data == null || t.data.getProductList() == null || t.data.getProductList().getData() == null || t.data.getProductList().getData().isEmpty();
        recyclerView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        // A value of 2 or less means page 1 was just loaded, so the list is replaced rather than
        // appended.
        if (currentPage <= 2) {
            Logger.d(currentPage + "updateReceipesListDataOnUI setDataByRefresh");
            adapter.setDataByRefresh(t.data.getProductList().getData());
        } else {
            if (loadEmpty) {
                // Steps back so the next load-more asks for the same page again. For example, an
                // empty page 3 leaves currentPage at 4, which drops to 3; the value is clamped at
                // 1.
                currentPage--;
                if (currentPage < 1) {
                    currentPage = 1;
                }
            } else {
                Logger.d(currentPage + "updateReceipesListDataOnUI setData");
                adapter.setData(t.data.getProductList().getData());
            }
        }
    }

    public void setObserver() {
        // onNetConnected reloads only when the error panel is visible; losing the connection does
        // nothing.
        observer = new NetStateReceiver.NetChangeObserver() {
            @Override
            public void onNetConnected() {
                //恢复网络时，若正显示失败页面则重新刷新
                if (failView != null && failView.getVisibility() == View.VISIBLE
                ) {
                    smartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onNetDisConnect() {

            }
        };
        NetStateReceiver.registerObserver(observer);
    }

    /**
     * Holds the product list and the price used to convert each product's price into the jiyang
     * figure.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        public boolean uploadImageButton = true;
        List<Product> list = new ArrayList<>();
        /**
         * Read from the cached preference, falling back to 0.1 if nothing has been stored.
         */
        BigDecimal currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return list == null ? 0 : list.size();
        }

        /**
         * Appends a later page, re-reading the cached price first so the rebind uses it.
         */
        public void setData(List<Product> data) {
            currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));
            if (list != null) {
                list.addAll(data);
            } else {
                // If the list was null, the given list itself is adopted rather than copied, so
                // later appends modify it.
                list = data;
            }
            notifyDataSetChanged();
        }

        public void setDataByRefresh(List<Product> data) {
            currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));
            // Replaces the list with the given one for a first-page load.
            list = data;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int adapterPosition) {
            // The parameter is overwritten with the holder's current adapter position.
            adapterPosition = holder.getAdapterPosition();
            Product product = list.get(adapterPosition);
            if (product.getPictures() != null && !product.getPictures().isEmpty()) {
                ZR.setImageViewWithOutCenterCropAndPreview(holder.productImage, product.getPictures().get(0));
            }
            ZR.setCurrentMoney(holder.priceTv, product.getPrice());
            // Price divided by currentPrice to 2 places, rounded half-even; for example, 12.00 /
            // 0.1 = 120.00.
            holder.jiyangTv.setText(product.getPrice().divide(currentPrice, 2, RoundingMode.HALF_EVEN).toPlainString());
            holder.titleTv.setText(product.getTitle().trim());
            // A new click listener is attached on every bind, so it always refers to the product
            // now at this position.
            holder.rootView.setOnClickListener(new TryProductServiceProductClickListener(product, holder));
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.try_product_item, parent, false);
            return new MyViewHolder(view);
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        public ImageView productImage;
        public TextView priceTv;
        public TextView titleTv;
        public TextView jiyangTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            productImage = itemView.findViewById(R.id.service_image);
            titleTv = itemView.findViewById(R.id.title_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            // Draws the price struck through.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            jiyangTv = itemView.findViewById(R.id.jiyang_tv);
        }
    }


}
