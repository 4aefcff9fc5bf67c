/*
 * Shows one zone's products as a paged two-column grid, above a row of filter tags and a panel
 * that lists every tag. onCreateView builds and caches the views once. onViewCreated then hooks up
 * pull-to-refresh and load-more and starts loadProducts and loadTags. All requests share one
 * HomeRequestParameter and the currentPage counter, which getHomeRequestParameter post-increments,
 * so each response handler treats currentPage ≤ 2 as "first page just loaded". Choosing a tag in
 * the row or the panel sets lastSelectedTag, resets paging to page 1, reloads and redraws the row;
 * initViews registers a network observer that onDetach removes.
 */
package com.bratelor.promise.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bratelor.promise.R;
import com.bratelor.promise.listener.ZClickListenerWithInternetCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.req.HomeRequestParameter;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.HomeDataResponse;
import com.bratelor.promise.server.resp.PageTitleItem;
import com.bratelor.promise.server.resp.ProductTagsItem;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NetStateReceiver;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.SpaceItemDecoration;
import com.bratelor.promise.util.ZR;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

//提供服务、提供服务标签页
public class NewExchangeProductServiceFragment extends Fragment {
    /**
     * Root view cached by onCreateView, so a recreated view hierarchy reuses the same inflated
     * layout and the same listeners.
     */
    public View v;
    public RecyclerView recyclerView;
    public NetStateReceiver.NetChangeObserver observer;
    public SmartRefreshLayout smartRefreshLayout;
    public LoadCircleView loadCircleView;
    public TextView errorTextView;
    public View failView;
    /**
     * Weak reference to the hosting pager fragment, set by getInstance, so this fragment does not
     * keep it alive.
     */
    public WeakReference<HomeViewPagerFragment> homeViewPagerFragmentWeakReference;

    /**
     * Index into productTags of the chosen tag; -1 means nothing has been chosen yet, and both tag
     * views then treat index 0 ("全部") as selected.
     */
    int lastSelectedTag = -1;
    TagFlowLayout tagFlowLayout;
    /**
     * Consumed by updateUserTag the first time a tag with this id is drawn; after that it stays 0.
     */
    public int tagId;//进来是哪个tag，只有tagid是几，进来就默认选中这个标签
    public int tagId2;//进来是哪个tag
    View closeMoreTagsLayout;

    public int zoneType;
    public ImageButton showMoreTagButton;
    View showMoreTagsLayout;
    /**
     * Always one ahead of the page last requested, because getHomeRequestParameter post-increments
     * it, e.g. after the first request for page 1 it holds 2.
     */
    public int currentPage = 1;
    /**
     * Single request object reused for every load; it keeps the last tag id between pages.
     */
    HomeRequestParameter parameter;
    LinearLayout userTagLayout;

    /**
     * Cached tag list with a synthetic "全部" entry, id 0, at index 0; loadTags refetches while it
     * has at most one entry.
     */
    List<ProductTagsItem> productTags;

    public boolean tryProduct;
    boolean loadDataBack;

    /**
     * Zone type 3 is passed through the constructor that stores it in the arguments.
     */
    public static NewExchangeProductServiceFragment getInstance(HomeViewPagerFragment homeViewPagerFragment) {
        NewExchangeProductServiceFragment exchangeServiceFragment = new NewExchangeProductServiceFragment(3);
        exchangeServiceFragment.homeViewPagerFragmentWeakReference = new WeakReference<>(homeViewPagerFragment);
        return exchangeServiceFragment;
    }


    /**
     * The system restores the fragment through this constructor; onCreate reads the zone type
     * back from the arguments.
     */
    public NewExchangeProductServiceFragment() {
    }

    /**
     * Stores the zone type both in the field and in the arguments bundle, so onCreate can restore
     * it after the system recreates the fragment.
     */
    public NewExchangeProductServiceFragment(int zoneType) {
        this.zoneType = zoneType;
        Bundle arguments = new Bundle();
        arguments.putInt("ZONE_TYPE", zoneType);
        setArguments(arguments);
    }

    /**
     * Skips the request when real tags are already cached, i.e. more than the lone "全部" entry, and
     * redraws the row from the cache.
     */
    private void loadTags() {
        if (productTags == null || productTags.size() <= 1) {
            APIClient.getInstance().queryHomeTagList(zoneType, new ZCallBackWithFail<RespBody<PageTitleItem>>() {
                @Override
                public void callBack(RespBody<PageTitleItem> response) {
                    // On a failed request, or on one with no data, the row still gets a single
                    // "全部" tag so products can be shown unfiltered.
                    if (fail) {
                        ProductTagsItem productTagsItem = new ProductTagsItem();
                        productTagsItem.setProductTagId(0L);
                        productTagsItem.setProductTagName("全部");
                        productTags = new ArrayList<>();
                        productTags.add(0, productTagsItem);
                        updateUserTag(productTags);
                        return;
                    }
                    RespBody<PageTitleItem> body = response;
                    if (body.data == null) {
                        ProductTagsItem productTagsItem = new ProductTagsItem();
                        productTagsItem.setProductTagId(0L);
                        productTagsItem.setProductTagName("全部");
                        productTags = new ArrayList<>();
                        productTags.add(0, productTagsItem);
                        updateUserTag(productTags);
                        return;
                    }
                    // The "全部" entry is inserted into the list returned by the server; if that
                    // list is null, the row is left unchanged.
                    productTags = body.data.getProductTags();
                    if (productTags != null) {
                        ProductTagsItem productTagsItem = new ProductTagsItem();
                        productTagsItem.setProductTagId(0L);
                        productTagsItem.setProductTagName("全部");
                        productTags.add(0, productTagsItem);
                        updateUserTag(productTags);
                    }
                }
            });
        } else {
            updateUserTag(productTags);
        }
    }

    /**
     * Fills the expandable panel with every tag; the same lastSelectedTag drives its highlight, so
     * the panel and the row agree.
     */
    private void updateAllTags(List<ProductTagsItem> products) {
        tagFlowLayout.setAdapter(new TagAdapter<ProductTagsItem>(products) {
            @Override
            public View getView(FlowLayout parent, int position, ProductTagsItem t) {
                if (t != null) {
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.home_tag,
                            tagFlowLayout, false);
                    tv.setText(t.getProductTagName());
                    return tv;
                } else {
                    return null;
                }
            }

            @Override
            public boolean setSelected(int position, ProductTagsItem productTagsItem) {
                // Preselects the chosen tag, or the first tag ("全部") when none has been chosen.
                if (lastSelectedTag == position) {
                    return true;
                }
                if (lastSelectedTag == -1 && position == 0) {
                    return true;
                }
                return false;
            }
        });
        // Tag clicks in the panel go to ExchangeTagClickListener, which gets this fragment and the
        // same list the adapter shows.
        tagFlowLayout.setOnTagClickListener(new ExchangeTagClickListener(this, products));
    }

    /**
     * Decides between the empty view, replacing the list and appending to it, based on the
     * response and on currentPage, which is already one past the requested page.
     */
    private void updateReceipesListDataOnUI(RespBody<HomeDataResponse<Product>> result) {
        // Empty grid plus empty response: reset paging so the next request asks for page 1 again.
        if (adapter.list == null || adapter.list.isEmpty()) {
            if ((result.data == null) || (result.data.getProductList() == null) || result.data.getProductList().getData() == null || result.data.getProductList().getData().isEmpty()) {
                currentPage = 1;//重新来过
                errorTextView.setText("没找到商品");
                failView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                return;
            }
        }
        // currentPage ≤ 2 means page 1 was just requested, so an empty first page shows the "not
        // found" view even when the grid had earlier items.
        if (currentPage <= 2 && ((result.data == null) || (result.data.getProductList() == null) || result.data.getProductList().getData() == null || result.data.getProductList().getData().isEmpty())) {
            errorTextView.setText("没找到商品");
            failView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        // tag becomes 1 when this response carries no products.
        int tag = 0;
        if (result.data == null || result.data.getProductList() == null || result.data.getProductList().getData() == null || result.data.getProductList().getData().isEmpty())
            tag = 1;

        recyclerView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);
        // First page: replace the whole list rather than append, so a refresh or tag change drops
        // old items.
        if (currentPage <= 2) {
            Logger.d(currentPage + "updateReceipesListDataOnUI setDataByRefresh");
            adapter.setDataByRefresh(result.data.getProductList().getData());
            return;
        }
        // Empty later page: step currentPage back so the next load-more asks for the same page
        // again, e.g. a request for page 3 leaves 4, which goes back to 3; the floor of 1 keeps it
        // in range.
        if (tag != 0) {//已经加载完数据了
            currentPage--;
            if (currentPage < 1)
                currentPage = 1;
            return;
        }
        Logger.d(currentPage + "updateReceipesListDataOnUI setData");
        adapter.setData(result.data.getProductList().getData());
    }

    /**
     * Rebuilds the horizontal tag row from scratch each time, so colours always match
     * lastSelectedTag.
     */
    private void updateUserTag(List<ProductTagsItem> productTags) {
        userTagLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) userTagLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < productTags.size(); i++) {
            ProductTagsItem productTagsItem = productTags.get(i);
            // A null entry ends the loop, so tags after it are not drawn.
            if (productTagsItem == null)
                return;
            // Preselection from tagId: the matching index becomes lastSelectedTag, and tagId is
            // cleared so this happens only on the first draw.
            if (tagId > 0) {
                if (tagId == productTagsItem.getProductTagId()) {
                    lastSelectedTag = i;
                    //把tagId设置为0，就是只能进来的门票
                    tagId = 0;
                }
            }
            View v = inflater.inflate(R.layout.old_home_tag_tv, null);
            TextView textView = v.findViewById(R.id.tag_tv);
            View rootView = v.findViewById(R.id.root_view);
            // While tagId is still positive, index 0 is not highlighted by default, e.g. when the
            // entry tag is at index 2, index 0 is drawn grey and index 2 black.
            if (tagId == 0 && i == 0 && lastSelectedTag == -1)
                textView.setTextColor(Color.BLACK);
            else if (i == lastSelectedTag)
                textView.setTextColor(Color.BLACK);
            else
                textView.setTextColor(ZR.getColor(R.color.color_999999));

            textView.setText(productTagsItem.getProductTagName());
            final int position = i;
            // Each row click captures its own index and the list being drawn.
            rootView.setOnClickListener(v1 -> {
                lastSelectedTag = position;
                //将currentPage设置为1，就可以重新加载
                parameter = getHomeRequestParameter();
                currentPage = 1;
                smartRefreshLayout.resetNoMoreData();
                parameter.setPage(1);

                //设置tagId
                parameter.setTagId(productTagsItem.getProductTagId());

                // loadProducts calls getHomeRequestParameter again, which sends page 1 and leaves
                // currentPage at 2, so the response is handled as a first page.
                loadProducts();
                // Redraws the row so the new selection turns black.
                updateUserTag(productTags);
            });

            userTagLayout.addView(v);
        }
    }

    /**
     * Same reset-and-reload as a click in the tag row, plus it closes the panel; position indexes
     * the list shown in the panel.
     */
    public boolean onTagClick(List productTagsItems, View parent, int position, FlowLayout arg3) {
        lastSelectedTag = position;
        showMoreTagsLayout.setVisibility(View.GONE);
        //将currentPage设置为1，就可以重新加载
        parameter = getHomeRequestParameter();
        currentPage = 1;
        smartRefreshLayout.resetNoMoreData();
        parameter.setPage(1);

        //设置tagId
        parameter.setTagId(((ProductTagsItem) productTagsItems.get(position)).getProductTagId());

        loadProducts();
        updateUserTag(productTagsItems);
        return true;
    }

    public MyAdapter getAdapter() {
        return new MyAdapter();
    }

    public MyAdapter adapter;

    /**
     * Holds the product tile views found in exchange_product_item.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView priceTv;
        public ImageView productImage;
        View rootView;

        public MyViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.root_view);
            productImage = view.findViewById(R.id.service_image);
            titleTv = view.findViewById(R.id.title_tv);
            priceTv = view.findViewById(R.id.price_tv);
        }
    }

    /**
     * Lazily creates the shared parameter, stamps it with the next page and the zone, and
     * post-increments currentPage.
     */
    public HomeRequestParameter getHomeRequestParameter() {
        if (parameter == null) {
            // The first constructor argument is 10 and the second is the page, taken before the
            // increment.
            parameter = new HomeRequestParameter(10, currentPage++);
        } else {
            parameter.setPage(currentPage++);
        }
        parameter.setZoneType(zoneType);
        // tagId2 is applied to the request once and then cleared, so later loads keep whatever tag
        // the parameter already holds.
        if (tagId2 > 0) {
            parameter.setTagId(tagId2);
            //把tagId设置为0就不管用了，相当于只能进来时候生效一次
            tagId2 = 0;
        }
        return parameter;
    }

    /**
     * Adapter for the product grid; the list starts empty and non-null.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        List<Product> list = new ArrayList<>();

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        /**
         * Appends a later page to the current list, or adopts the given list if there is none,
         * then redraws everything.
         */
        public void setData(List<Product> str) {
            if (list != null)
                list.addAll(str);
            else
                list = str;
            notifyDataSetChanged();
        }

        public void delete() {
        }

        /**
         * Replaces the list reference itself, so later setData calls append into the list passed
         * here.
         */
        public void setDataByRefresh(List<Product> str) {
            Logger.d("set order list: " + str);
            list = str;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Reads the holder's current adapter position rather than the bound position.
            int pos = holder.getAdapterPosition();

            Product product = list.get(pos);
            // Only the first picture is shown; products without pictures keep whatever image the
            // recycled view had.
            if (product.getPictures() != null && !product.getPictures().isEmpty())
                ZR.setImageViewWithOutCenterCropAndPreview(holder.productImage, product.getPictures().get(0));
            ZR.setCurrentMoney(holder.priceTv, product.getPrice());
            holder.titleTv.setText(product.getTitle());
            holder.rootView.setOnClickListener(new ProductClickListener(product, holder));
        }


        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.exchange_product_item, parent, false);
            return new MyViewHolder(v);
        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if no arguments were set, so instances
        // must come from the zone-type constructor or from system restore.
        zoneType = requireArguments().getInt("ZONE_TYPE");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returning the cached view means initViews, its listeners and the network observer are
        // set up once per fragment instance.
        if (v != null)
            return v;
        v = inflater.inflate(getLayout(), container, false);
        initViews();
        return v;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the observer registered in setObserver from initViews.
        NetStateReceiver.removeRegisterObserver(observer);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs again whenever the cached view is reattached, so paging restarts at
        // page 1 and products and tags reload each time.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new ExchangeProductRefreshListener(this));
        smartRefreshLayout.setOnLoadMoreListener(new ExchangeProductLoadMoreListener(this));
        currentPage = 1;
        loadProducts();
        loadTags();
    }

    public void initViews() {

        closeMoreTagsLayout = v.findViewById(R.id.close_more_tag_button);
        tagFlowLayout = v.findViewById(R.id.flowlayout);
        showMoreTagsLayout = v.findViewById(R.id.show_more_tags_layout);
        showMoreTagButton = v.findViewById(R.id.show_more_tag_button);
        userTagLayout = v.findViewById(R.id.user_tag_layout);
        errorTextView = v.findViewById(R.id.content_tv);
        loadCircleView = v.findViewById(R.id.lcv_circleload);
        failView = v.findViewById(R.id.ll_error);
        failView.setVisibility(View.GONE);
        smartRefreshLayout = v.findViewById(R.id.refreshLayout);
        recyclerView = v.findViewById(R.id.recycler_view);
        // Two-column vertical staggered grid.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        //设置分隔线
        final int[] attrs = new int[]{android.R.attr.listDivider};
        TypedArray a = getContext().obtainStyledAttributes(attrs);
        Drawable divider = a.getDrawable(0);
        int inset = getResources().getDimensionPixelSize(R.dimen.work_title_padding_bottom);
        InsetDrawable insetDivider = new InsetDrawable(divider, inset, 0, inset, 0);
        a.recycle();
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(insetDivider);
        // Spacing between tiles uses the same inset, with 2 passed as the second argument.
        recyclerView.addItemDecoration(new SpaceItemDecoration(inset, 2));

        adapter = getAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnFlingListener(null);
        // Opening the panel refreshes its tags from the cached productTags first.
        showMoreTagButton.setOnClickListener(v -> {
            updateAllTags(productTags);
            showMoreTagsLayout.setVisibility(View.VISIBLE);
        });
        showMoreTagsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps in quick succession are ignored, so one tap closes the panel only once.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                showMoreTagsLayout.setVisibility(View.GONE);
            }
        });
        closeMoreTagsLayout.setOnClickListener(new ExchangeMoreTagsHideListener(this));
        // Tapping the error view triggers a pull-to-refresh, which goes through the refresh
        // listener.
        failView.setOnClickListener(new ZClickListenerWithInternetCheck() {
            @Override
            public void click(View v1) {
                smartRefreshLayout.autoRefresh();
            }
        });
        // Registered here, in the one-time view setup, to pair with the removal in onDetach.
        setObserver();
    }


    /**
     * Sends one product page request; the callback settles the refresh and load-more states before
     * updating the list.
     */
    public void loadProducts() {
        HomeRequestParameter getHomeRequestParameter = getHomeRequestParameter();
        if (parameter != null) {
            getHomeRequestParameter.setTagId(parameter.getTagId());
        }
        APIClient.getInstance().getProductList(getHomeRequestParameter, new ZCallBackWithFail<RespBody<HomeDataResponse<Product>>>() {
            @Override
            public void callBack(RespBody<HomeDataResponse<Product>> parameter) {
                // Every response, failed or not, hides the loading circle and ends any running
                // refresh or load-more.
                loadDataBack = true;
                loadCircleView.setVisibility(View.GONE);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (fail) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // Marks "no more data" only for empty pages after the first; an empty first
                    // page is left to the "not found" view.
                    if (parameter.data == null || parameter.data.getProductList() == null || parameter.data.getProductList().getData() == null || parameter.data.getProductList().getData().size() == 0) {
                        if (currentPage > 2)
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    updateReceipesListDataOnUI(parameter);
                }
            }
        });


    }


    public void setObserver() {
        observer = new NetStateReceiver.NetChangeObserver() {
            @Override
            public void onNetConnected() {
                // Once the connection returns, reloads only when the error view is showing.
                if (failView != null && failView.getVisibility() == View.VISIBLE)
                    smartRefreshLayout.autoRefresh();
            }

            @Override
            public void onNetDisConnect() {
            }

        };
        NetStateReceiver.registerObserver(observer);
    }

    /**
     * Layout inflated by onCreateView.
     */
    @LayoutRes
    public int getLayout() {
        return R.layout.exchange_service_fragment;
    }

}
