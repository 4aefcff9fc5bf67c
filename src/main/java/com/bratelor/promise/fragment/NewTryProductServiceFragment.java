/*
 * Shows a two-column grid of products for one zone, with a row of selectable tags and an
 * expandable panel listing all tags. onViewCreated requests the first product page and the tag
 * list. Tag taps and loadProducts share one request object through getHomeRequestParameter, which
 * also advances currentPage. Results pass from the loadProducts callback to
 * updateReceipesListDataOnUI. A separate request saves a conversion price in ZPreference, and
 * MyAdapter divides each product price by it. The inflated view is cached for reuse, and the
 * network observer registered in initViews is removed in onDetach.
 */
package com.bratelor.promise.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.HomeRequestParameter;
import com.bratelor.promise.server.req.base.PaginationRequest;
import com.bratelor.promise.server.resp.CurrentPriceRsp;
import com.bratelor.promise.server.resp.HomeDataResponse;
import com.bratelor.promise.server.resp.PageTitleItem;
import com.bratelor.promise.server.resp.ProductTagsItem;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NetStateReceiver;
import com.bratelor.promise.util.NoDoubleClickUtils;
import com.bratelor.promise.util.SpaceItemDecoration;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class NewTryProductServiceFragment extends Fragment {
    public ImageButton showMoreTagButton;
    public RecyclerView recyclerView;
    public MyAdapter adapter;
    View showMoreTagsLayout;
    /**
     * Tag id to preselect: updateUserTag marks the matching tag as selected and then sets this
     * back to 0.
     */
    public int tagId;
    LinearLayout userTagLayout;
    View closeMoreTagsLayout;
    public View v;
    public int zoneType;
    public boolean tryProduct;
    /**
     * Held weakly, so this fragment does not keep the pager fragment reachable.
     */
    public WeakReference<HomeViewPagerFragment> homeViewPagerFragmentWeakReference;
    public SmartRefreshLayout smartRefreshLayout;
    public TextView errorTextView;
    public View failView;
    TagFlowLayout tagFlowLayout;
    public LoadCircleView loadCircleView;
    /**
     * Tag list with an id-0 entry inserted at index 0; a size of 1 or less makes loadTags fetch
     * again.
     */
    List<ProductTagsItem> productTags;
    boolean loadDataBack;
    /**
     * Next page number to request. getHomeRequestParameter post-increments it, so right after a
     * first-page request it is 2. That is why the callbacks treat currentPage <= 2 as a first-page
     * result.
     */
    public int currentPage = 1;
    /**
     * One-shot tag filter: the next getHomeRequestParameter copies it into the request and resets
     * it to 0.
     */
    public int tagId2;
    public NetStateReceiver.NetChangeObserver observer;
    /**
     * Single request object reused by every product load; its tag id carries over between page
     * loads until another tag is chosen.
     */
    HomeRequestParameter parameter;
    /**
     * The system restores the fragment through this constructor; onCreate reads the zone type
     * back from the arguments.
     */
    public NewTryProductServiceFragment() {
    }

    /**
     * The zone type goes into the arguments as well as the field, so an instance the system
     * recreates through the empty constructor gets it back in onCreate.
     */
    public NewTryProductServiceFragment(int zoneType) {
        this.zoneType = zoneType;
        Bundle arguments = new Bundle();
        arguments.putInt("ZONE_TYPE", zoneType);
        setArguments(arguments);
    }

    public static NewTryProductServiceFragment getInstance(HomeViewPagerFragment homeViewPagerFragment) {
        // Instances made here always use zone type 3.
        NewTryProductServiceFragment newTryProductServiceFragment = new NewTryProductServiceFragment(3);
        newTryProductServiceFragment.homeViewPagerFragmentWeakReference = new WeakReference<>(homeViewPagerFragment);
        return newTryProductServiceFragment;
    }

    private void loadTags() {
        // An empty list, or one holding only the inserted id-0 entry, means no server tags are
        // loaded yet, so fetch; otherwise redraw from the cached list.
        if (productTags == null || productTags.size() <= 1) {
            APIClient.getInstance().queryHomeTagList(zoneType, new ZCallBackWithFail<RespBody<PageTitleItem>>() {
                @Override
                public void callBack(RespBody<PageTitleItem> res) {
                    // On failure the row still shows a single id-0 entry, so the unfiltered choice
                    // stays available.
                    if (fail) {
                        ProductTagsItem allTagsItem = new ProductTagsItem();
                        allTagsItem.setProductTagId(0L);
                        allTagsItem.setProductTagName("全部");
                        productTags = new ArrayList<>();
                        productTags.add(0, allTagsItem);
                        updateUserTag(productTags);
                    } else {
                        productTags = res.data.getProductTags();
                        // When the server returns no tag list, productTags stays null and the row
                        // is left unchanged.
                        if (productTags != null) {
                            ProductTagsItem allTagsItem = new ProductTagsItem();
                            allTagsItem.setProductTagId(0L);
                            allTagsItem.setProductTagName("全部");
                            // The id-0 entry sits at index 0, which is why position 0 is the
                            // default selection in both tag views.
                            productTags.add(0, allTagsItem);
                            updateUserTag(productTags);
                        }
                    }
                }
            });
        } else {
            updateUserTag(productTags);
        }
    }

    /**
     * Fills the expandable all-tags panel; its selection follows lastSelectedTag so the panel and
     * the tag row agree.
     */
    private void updateAllTags(List<ProductTagsItem> productTagItems) {
        tagFlowLayout.setAdapter(new TagAdapter<ProductTagsItem>(productTagItems) {

            @Override
            public View getView(FlowLayout parent, int position, ProductTagsItem tag) {
                if (tag == null) {
                    return null;
                }
                TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.home_tag, tagFlowLayout, false);
                tv.setText(tag.getProductTagName());
                return tv;
            }

            @Override
            public boolean setSelected(int position, ProductTagsItem t) {
                // Selects the previously chosen position, or position 0 when nothing has been
                // chosen yet (lastSelectedTag == -1).
                if (lastSelectedTag == position) {
                    return true;
                } else if (lastSelectedTag == -1 && position == 0) {
                    return true;
                }
                return false;
            }
        });

        tagFlowLayout.setOnTagClickListener(new TryProductTagClickListener(this, productTagItems));
    }

    /**
     * Index of the selected tag in the current tag list; -1 means no choice yet, which both views
     * draw as the first tag selected.
     */
    int lastSelectedTag = -1;

    /**
     * Switches the product filter to the tapped tag. The first getHomeRequestParameter call only
     * ensures parameter exists; its page increment is discarded when currentPage is reset to 1.
     * loadProducts then requests page 1 and leaves currentPage at 2. resetNoMoreData turns
     * load-more back on after an earlier end of list.
     */
    public boolean onTagClick(List productTagItems, View view, int position, FlowLayout parent) {
        lastSelectedTag = position;
        showMoreTagsLayout.setVisibility(View.GONE);
        parameter = getHomeRequestParameter();
        currentPage = 1;
        smartRefreshLayout.resetNoMoreData();
        parameter.setPage(1);
        parameter.setTagId(((ProductTagsItem) productTagItems.get(position)).getProductTagId());
        loadProducts();
        // Redraws the tag row so the new selection is drawn black.
        updateUserTag(productTagItems);
        return true;
    }

    /**
     * Rebuilds the tag row from scratch on every call; a null entry ends the loop early, so tags
     * after it are not drawn.
     */
    private void updateUserTag(List<ProductTagsItem> productTagItems) {
        userTagLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) userTagLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < productTagItems.size(); i++) {
            int usingPosition = i;
            ProductTagsItem productTagItem = productTagItems.get(i);
            if (productTagItem == null)
                return;
            // Once the requested tag is found, tagId is cleared, so later redraws keep the user's
            // own choice.
            if (tagId > 0) {// 假若存在指定标签
                if (tagId == productTagItem.getProductTagId()) {
                    lastSelectedTag = usingPosition;
                    tagId = 0;
                }
            }
            View tagView = inflater.inflate(R.layout.old_home_tag_tv, null);
            TextView tagTv = tagView.findViewById(R.id.tag_tv);
            View rootView = tagView.findViewById(R.id.root_view);
            // With no requested tag and no choice yet, the first tag is drawn black. Otherwise
            // only the selected position is black and the rest are grey.
            if (tagId == 0 && i == 0 && lastSelectedTag == -1)
                tagTv.setTextColor(Color.BLACK);
            else if (i == lastSelectedTag)
                tagTv.setTextColor(Color.BLACK);
            else
                tagTv.setTextColor(ZR.getColor(R.color.color_999999));
            tagTv.setText(productTagItem.getProductTagName());
            // Same reset and reload as onTagClick, but the all-tags panel is left alone; each
            // listener keeps its own usingPosition and productTagItem.
            rootView.setOnClickListener((v) -> {
                lastSelectedTag = usingPosition;
                parameter = getHomeRequestParameter();
                currentPage = 1;
                smartRefreshLayout.resetNoMoreData();
                parameter.setPage(1);
                parameter.setTagId(productTagItem.getProductTagId());
                loadProducts();
                updateUserTag(productTagItems);
            });
            userTagLayout.addView(tagView);
        }
    }


    /**
     * Applies one product page. After a refresh, page 1 was requested and currentPage is 2, so
     * non-empty data replaces the list. During load-more, page 2 was requested and currentPage is
     * 3, so data is appended. An empty page at that point sets currentPage back to 2, so the next
     * load-more asks for page 2 again.
     */
    private void updateReceipesListDataOnUI(RespBody<HomeDataResponse<Product>> res) {
        if (adapter.list == null || adapter.list.isEmpty()) {
            // 如果请求不到列表数据
            if (res.data == null || res.data.getProductList() == null || res.data.getProductList().getData() == null || res.data.getProductList().getData().isEmpty()) {
                currentPage = 1;// 重置回去 下次再来
                errorTextView.setText("没找到商品");
                failView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                return;
            }
        } else if (currentPage <= 2) {
            // 刷新和加载更多
            if (res.data == null || res.data.getProductList() == null || res.data.getProductList().getData() == null || res.data.getProductList().getData().isEmpty()) {
                // 请求失败或者请求数据为空 直接返回
                errorTextView.setText("没找到商品");
                failView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                return;
            }
        }

        // 1 when the response holds no products. Empty first pages have already returned above, so
        // this only matters for load-more.
        int isEnd = (res.data == null || res.data.getProductList() == null || res.data.getProductList().getData() == null || res.data.getProductList().getData().isEmpty()) ? 1 : 0;
        recyclerView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);

        // 刷新以及加载更多
        if (currentPage <= 2) {
            Logger.d(currentPage + "updateReceipesListDataOnUI setDataByRefresh");
            // Replaces the adapter list; only reached with non-empty data, because the empty
            // first-page cases returned earlier.
            adapter.setDataByRefresh(res.data.getProductList().getData());
        } else {
            if (isEnd != 0) {
                currentPage--;
                if (currentPage < 1) {
                    currentPage = 1;
                }
            } else {
                Logger.d(currentPage + "updateReceipesListDataOnUI setData");
                adapter.setData(res.data.getProductList().getData());
            }
        }

    }


    public MyAdapter getAdapter() {
        return new MyAdapter();
    }


    /**
     * Sets the shared parameter's page to currentPage, then increments currentPage. Example: with
     * currentPage 1 it requests page 1 and leaves currentPage at 2. The page size of 10 is set
     * only when the object is first created.
     */
    public HomeRequestParameter getHomeRequestParameter() {
        if (parameter == null)
            parameter = new HomeRequestParameter(10, currentPage++);
        else
            parameter.setPage(currentPage++);
        parameter.setZoneType(zoneType);
        if (tagId2 > 0) {
            parameter.setTagId(tagId2);
            tagId2 = 0;
        }
        return parameter;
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
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        int[] attrs = new int[]{android.R.attr.listDivider};
        TypedArray a = getContext().obtainStyledAttributes(attrs);
        Drawable divider = a.getDrawable(0);
        // The same pixel inset is passed to SpaceItemDecoration as the spacing for the two-column
        // grid.
        int inset = getResources().getDimensionPixelSize(R.dimen.work_title_padding_bottom);
        InsetDrawable insetDivider = new InsetDrawable(divider, inset, 0, inset, 0);
        // The TypedArray must be recycled once the divider drawable has been read from it.
        a.recycle();
        DividerItemDecoration divideItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divideItemDecoration.setDrawable(insetDivider);
        recyclerView.addItemDecoration(new SpaceItemDecoration(inset, 2));
        adapter = getAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setOnFlingListener(null);
        showMoreTagButton.setOnClickListener((view -> {
            // The panel is filled from productTags each time it opens, so it shows the latest
            // loaded tags.
            updateAllTags(productTags);
            showMoreTagsLayout.setVisibility(View.VISIBLE);
        }));
        showMoreTagsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores the tap when NoDoubleClickUtils reports it as a repeated click.
                if (NoDoubleClickUtils.isDoubleClick())
                    return;
                showMoreTagsLayout.setVisibility(View.GONE);
            }
        });
        closeMoreTagsLayout.setOnClickListener(new TryProductMoreTagsHideListener(this));
        failView.setOnClickListener(new ZClickListenerWithInternetCheck() {
            @Override
            public void click(View v) {
                // autoRefresh triggers the refresh listener set in onViewCreated.
                smartRefreshLayout.autoRefresh();
            }
        });
        // Registered once, because initViews runs only when the view is first inflated; it is
        // removed in onDetach.
        setObserver();
    }

    /**
     * Starts two independent requests: the conversion price and a product page. Their callbacks
     * can arrive in either order. The price callback rebinds every row, so the converted amounts
     * are updated whichever arrives last.
     */
    public void loadProducts() {
        APIClient.getInstance().getCurrentPrice(new ZCallBackWithProgress<RespBody<CurrentPriceRsp>>() {
            @Override
            public void callBack(RespBody<CurrentPriceRsp> res) {
                if (!fail) {
                    // Saving the price lets new adapters and later setData calls start from the
                    // last known value instead of the 0.1 default.
                    ZPreference.put("CURRENCY_PRICE", res.data.getCurrentPrice().toString());
                    adapter.currentPrice = res.data.getCurrentPrice();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // currentPage advances before the request is sent, so the callback sees the
        // already-incremented value.
        HomeRequestParameter requestParameter = getHomeRequestParameter();
        if (parameter != null)
            requestParameter.setTagId(parameter.getTagId());
        APIClient.getInstance().getProductList(requestParameter, new ZCallBackWithFail<RespBody<HomeDataResponse<Product>>>() {
            @Override
            public void callBack(RespBody<HomeDataResponse<Product>> res) {
                loadDataBack = true;
                // The spinner and both refresh states are finished whatever the result.
                loadCircleView.setVisibility(View.GONE);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (fail) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else if (res.data == null || res.data.getProductList() == null || res.data.getProductList().getData() == null || res.data.getProductList().getData().size() == 0) {
                    // Above 2 means a load-more request, so the footer switches to its
                    // no-more-data state. An empty first page is instead shown as an error by
                    // updateReceipesListDataOnUI.
                    if (currentPage > 2) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    updateReceipesListDataOnUI(res);
                } else {
                    updateReceipesListDataOnUI(res);
                }
            }
        });
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so an instance
        // needs the int constructor or a ZONE_TYPE argument.
        zoneType = requireArguments().getInt("ZONE_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view kept from an earlier inflation, so views, adapter data and listeners
        // survive and initViews runs once. onViewCreated still runs each time and reloads page 1.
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
        // Unregisters the observer added in initViews, so reconnect events stop reaching this
        // fragment.
        NetStateReceiver.removeRegisterObserver(observer);
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView userIv;
        public TextView userName;
        View rootView;
        public ImageView productImage;
        public TextView titleTv, priceTv, jiyangTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            userIv = itemView.findViewById(R.id.avatar_iv);
            userName = itemView.findViewById(R.id.name_tv);
            rootView = itemView.findViewById(R.id.root_view);
            productImage = itemView.findViewById(R.id.service_image);
            titleTv = itemView.findViewById(R.id.title_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            // The price text is drawn with a strike-through line.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            jiyangTv = itemView.findViewById(R.id.jiyang_tv);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new TryProductRefreshListener(this));
        smartRefreshLayout.setOnLoadMoreListener(new TryProductLoadMoreListener(this));
        currentPage = 1;
        loadProducts();
        loadTags();
    }

    public void setObserver() {
        observer = new NetStateReceiver.NetChangeObserver() {
            @Override
            public void onNetConnected() {
                // Retries only while the error view is showing, that is, after a failed or empty
                // load.
                if (failView != null && failView.getVisibility() == View.VISIBLE) {
                    smartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onNetDisConnect() {

            }
        };
        NetStateReceiver.registerObserver(observer);
    }

    @LayoutRes
    public int getLayout() {
        return R.layout.exchange_service_fragment;
    }


    /**
     * Holds the product list and the conversion price used to work out the second amount on each
     * card.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        List<Product> list = new ArrayList<>();
        /**
         * Starts from the saved price string, or "0.1" when none has been saved yet.
         */
        BigDecimal currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }


        /**
         * Appends a load-more page; if the list is null, it takes the given list itself. Both
         * setters reread the saved price first.
         */
        public void setData(List<Product> receipes) {
            currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));
            if (list != null) {
                list.addAll(receipes);
            } else {
                list = receipes;
            }
            notifyDataSetChanged();
        }

        public void setDataByRefresh(List<Product> receipes) {
            currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));
            // Keeps the caller's list object, so later setData calls append into that same list.
            list = receipes;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            int pos = holder.getAdapterPosition();
            Product product = list.get(pos);
            // set icon image
            if (product.getPictures() != null && !product.getPictures().isEmpty()) {
                ZR.setImageViewWithOutCenterCropAndPreview(holder.productImage, product.getPictures().get(0));
            }

            ZR.setCurrentMoney(holder.priceTv, product.getPrice());

            BaseUser userItem = product.getPublisher();
            holder.userName.setText(userItem.getRealname());
            ZR.setImageViewWithoutPreview(holder.userIv, userItem.getAvatar());
            // Example: price 5 with currentPrice 0.1 gives 50.00, rounded to two decimals
            // half-even. A saved price of zero makes divide throw ArithmeticException.
            holder.jiyangTv.setText(product.getPrice().divide(currentPrice, 2, RoundingMode.HALF_EVEN).toPlainString());
            holder.titleTv.setText(product.getTitle().trim());

            holder.rootView.setOnClickListener(new TryProductClickListener(product, holder));

        }

        public boolean uploadImageButton = true;

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.try_product_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }
    }


}
