/*
 * Shows a product feed in a two-column staggered grid and pages it through the request from
 * getHomeRequestParameter and the API client. loadData first paints any JSON held in
 * cacheProductString, then asks for fresh products. If the adapter does not exist yet, loadData
 * only sets needLoadData, and initViews replays the same steps once the views are built. Each
 * response goes from the loadProducts callback into updateReceipesListDataOnUI, which replaces the
 * list, appends to it or shows failView, and saves first-page responses to preferences. A network
 * observer triggers an auto-refresh when the error view is showing.
 */
package com.bratelor.promise.fragment.base;

import android.annotation.TargetApi;
import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.HomeRequestParameter;
import com.bratelor.promise.server.resp.HomeDataResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.NetStateReceiver;
import com.bratelor.promise.util.SpaceItemDecoration;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.view.pie.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;


import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public abstract class HomeSmartBaseFragment extends Fragment {
    public TextView errorTextView;
    /**
     * Not assigned in this class, yet the loadProducts callback and the network observer call it,
     * so it must be set before either of them runs.
     */
    public SmartRefreshLayout smartRefreshLayout;
    public LoadCircleView loadCircleView;
    public View failView;
    public RecyclerView recyclerView;
    /**
     * Stays null until initViews, and loadData reads that null as the cue to defer loading through
     * needLoadData.
     */
    public MyAdapter adapter;
    /**
     * The inflated root, kept so onCreateView can hand it back; onDestroyView clears it.
     */
    public View v;
    public long tagId;
    public int zoneType;
    /**
     * Read in updateReceipesListDataOnUI: a value of 2 or lower counts as a first-page load that
     * replaces the list, and higher values append. refreshData, loadData and an empty first page
     * reset it to 1; nothing in this class advances it.
     */
    public int currentPage = 1;
    /**
     * Serialized RespBody JSON that is painted before the network answer arrives; while it is
     * empty, each first-page response is written to preferences.
     */
    public String cacheProductString;
    /**
     * False from onCreateView until onDestroyView.
     */
    public boolean viewDestroyed = true;
    /**
     * Set true on each refresh and cleared when a later page comes back empty.
     */
    public boolean canLoadMore = true;
    public NetStateReceiver.NetChangeObserver observer;
    /**
     * Set by loadData when no adapter exists yet; initViews consumes it and clears it.
     */
    boolean needLoadData;
    /**
     * Becomes true at the first network answer, whether it succeeds or fails; from then on
     * onResume no longer reloads.
     */
    boolean loadDataBack;
    public boolean dataLoaded;
    int lastSelectedTag = -1;

    /**
     * Builds the request for every loadProducts call, so the subclass decides which page and which
     * filters each call carries.
     */
    public abstract HomeRequestParameter getHomeRequestParameter();

    @LayoutRes
    public int getLayout() {
        return R.layout.home_product_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume until at least one response has come back.
        if (!loadDataBack) {
            loadData();
        }
    }

    /**
     * Called from initViews; onDetach unregisters the observer held in the field.
     */
    public void setObserver() {
        observer = new NetStateReceiver.NetChangeObserver() {
            @Override
            public void onNetConnected() {
                // Retries only while the error view is visible, so a reconnect does not reload a
                // list that is already on screen.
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

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d(this + "onAttach");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        NetStateReceiver.removeRegisterObserver(observer);

    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(this + "onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewDestroyed = false;
        Logger.d(this + "onCreateView");
        // Hands back the held view while one is still referenced. Because onDestroyView nulls v, a
        // normal recreate inflates a fresh layout and runs initViews again.
        if (v != null) {
            return v;
        }

        v = inflater.inflate(getLayout(), container, false);
        initViews();
        return v;
    }


    public void initViews() {
        errorTextView = v.findViewById(R.id.content_tv);
        loadCircleView = v.findViewById(R.id.lcv_circleload);
        failView = v.findViewById(R.id.ll_error);
        failView.setVisibility(View.GONE);
        recyclerView = v.findViewById(R.id.recycler_view);
        // Temporary, because onViewCreated swaps in a two-column staggered grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = getAdapter();
        recyclerView.setAdapter(adapter);
        setObserver();
        // Replays a loadData call that arrived before the adapter existed.
        if (needLoadData) {
            needLoadData = false;
            if (!StringUtil.isEmpty(cacheProductString)) {
                // The cache is painted only into a non-null, empty list, so it never overwrites
                // products already shown.
                if (null != adapter.list && adapter.list.isEmpty()) {
                    RespBody<HomeDataResponse<Product>> cacheBody = new Gson().fromJson(cacheProductString,
                            new TypeToken<RespBody<HomeDataResponse<Product>>>() {
                            }.getType());
                    updateReceipesListDataOnUI(cacheBody);
                }
            }
            loadProducts();
        }
    }

    /**
     * The fragment's zoneType is copied into the adapter when it is created, so later changes to
     * the field do not reach an adapter that already exists.
     */
    public MyAdapter getAdapter() {
        MyAdapter myAdapter = new MyAdapter();
        myAdapter.zoneType = zoneType;
        return myAdapter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the linear manager set in initViews.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        int[] attrs = {android.R.attr.listDivider};

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        Drawable divider = typedArray.getDrawable(0);
        // The same pixel margin insets the divider and sizes the spacing decoration.
        int margin = getResources().getDimensionPixelSize(R.dimen.work_title_padding_bottom);
        InsetDrawable insetDrawable = new InsetDrawable(divider, margin, 0, margin, 0);
        // Recycled once the drawable has been read, as TypedArray requires.
        typedArray.recycle();

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(insetDrawable);
        recyclerView.addItemDecoration(new SpaceItemDecoration(margin, 2));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed = true;
        // Detaches the held root from its parent and drops the reference, so the next onCreateView
        // inflates a new one.
        if (v != null) {
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
            v = null;
        }
    }

    /**
     * Restarts paging at page 1 without painting the cache, unlike loadData.
     */
    public void refreshData() {
        canLoadMore = true;
        currentPage = 1;
        loadProducts();
    }

    /**
     * Resets paging. It then either defers through needLoadData when there is no adapter, or
     * paints the cached JSON and requests fresh products.
     */
    public void loadData() {
        canLoadMore = true;
        currentPage = 1;
        if (adapter == null) {
            needLoadData = true;
        } else {
            if (!StringUtil.isEmpty(cacheProductString)) {
                RespBody<HomeDataResponse<Product>> cacheBody = new Gson().fromJson(cacheProductString,
                        new TypeToken<RespBody<HomeDataResponse<Product>>>() {
                        }.getType());
                updateReceipesListDataOnUI(cacheBody);
            }
            loadProducts();
        }

    }

    public void loadMoreData() {
        Logger.d("load more");
        loadProducts();
    }

    /**
     * The callback hides the loader and ends both refresh and load-more before it inspects the
     * result, so the pull indicators stop even on failure.
     */
    public void loadProducts() {
        HomeRequestParameter requestParameter = getHomeRequestParameter();
        APIClient.getInstance().getProductList(requestParameter, new ZCallBackWithProgress<RespBody<HomeDataResponse<Product>>>() {
            @Override
            public void callBack(RespBody<HomeDataResponse<Product>> respBody) {
                loadDataBack = true;
                loadCircleView.setVisibility(View.GONE);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // fail comes from the callback base class. On failure the error view appears only
                // when nothing is listed, and products already shown stay visible.
                if (fail) {
                    if (adapter.list == null || adapter.list.isEmpty()) {
                        errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                        failView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    dataLoaded = true;
                    if (null == (respBody.data) || null == (respBody.data.getProductList())
                            || null == (respBody.data.getProductList().getData()) || 0 == respBody.data.getProductList().getData().size()) {
                        // An empty page above page 2 ends load-more. An empty result at page 2 or
                        // lower is left to updateReceipesListDataOnUI.
                        if (currentPage > 2) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            canLoadMore = false;
                        }
                    }
                    updateReceipesListDataOnUI(respBody);
                }
            }
        });
    }

    /**
     * Uses currentPage and the list already shown to choose between the empty message, replacing
     * the list (page 2 or lower), appending (higher pages) and stepping currentPage back when a
     * later page is empty. Example: 20 items are shown, currentPage is 3 and the response is
     * empty. The first check fails because the list is not empty, the second is skipped, isAdd
     * becomes true, the list stays visible and currentPage drops to 2 before the method returns.
     */
    private void updateReceipesListDataOnUI(RespBody<HomeDataResponse<Product>> body) {
        // Nothing is shown and nothing was received: show the empty message and reset paging.
        if ((null == (adapter.list) || adapter.list.isEmpty()) && (null == (body.data)
                || null == (body.data.getProductList()) || null == (body.data.getProductList().getData())
                || body.data.getProductList().getData().isEmpty()
        )) {
            currentPage = 1;
            errorTextView.setText("没找到商品");
            failView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        // A first-page response without products shows the empty message even when older items
        // were listed.
        if (currentPage <= 2) {
            if (null == (body.data)
                    || null == (body.data.getProductList()) || null == (body.data.getProductList().getData())
                    || body.data.getProductList().getData().isEmpty()) {
                errorTextView.setText("没找到商品");
                failView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                return;
            }
        }
        // True when the response carries no products, which can only happen past this point for
        // pages above 2.
        boolean isAdd = false;
        if (null == (body.data)
                || null == (body.data.getProductList()) || null == (body.data.getProductList().getData())
                || body.data.getProductList().getData().isEmpty()) {
            isAdd = true;
        }

        recyclerView.setVisibility(View.VISIBLE);
        failView.setVisibility(View.GONE);

        // For the first page, store the raw response while cacheProductString is empty, then
        // replace the list and scroll to the top. Example key: zoneType 1 and tagId 5 give
        // HOME_DATA_CACHE15.
        if (currentPage <= 2) {
            if (StringUtil.isEmpty(cacheProductString)) {
                Logger.d("HOME_DATA_CACHE" + zoneType + tagId + " :save homeCache: " + ZPreference.pref.getString("HOME_DATA_CACHE" + zoneType + tagId, ""));
                ZPreference.put("HOME_DATA_CACHE" + zoneType + tagId, new Gson().toJson(body));
            }
            Logger.d(currentPage + "updateReceipesListDataOnUI setDataByRefresh");
            adapter.setDataByRefresh(body.data.getProductList().getData());
            recyclerView.scrollToPosition(0);
        } else {
            // An empty later page steps back one page, never below 1, and keeps the current list.
            if (isAdd) {
                currentPage--;
                if (currentPage < 1) {
                    currentPage = 1;
                }
                return;
            }
            Logger.d(currentPage + "updateReceipesListDataOnUI setData" + body.data.getProductList().getData().size());
            adapter.setData(body.data.getProductList().getData());
        }
    }

    /**
     * Holds the product list and the currency rate used to convert prices; setData and
     * setDataByRefresh read the rate from preferences again each time.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        public boolean uploadImageButton = true;
        public int zoneType;
        List<Product> list = new ArrayList<>();
        /**
         * Rate read from the CURRENCY_PRICE preference, defaulting to 0.1; onBindViewHolder
         * divides by it for the converted price. A stored value that BigDecimal cannot parse
         * throws here.
         */
        BigDecimal currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup inflater, int viewType) {
            View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.try_product_item, inflater, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int i) {
            // Takes the holder's current adapter position rather than the parameter i.
            int position = viewHolder.getAdapterPosition();
            Product productInfo = list.get(position);
            if (productInfo.getPictures() != null && !productInfo.getPictures().isEmpty()) {
                // Images load at half the screen width, which is one column of the two-column
                // grid.
                int width = DensityUtils.getScreenWidth(viewHolder.productImage.getContext());

                ZR.setImageViewWithOutCenterCropAndPreview(viewHolder.productImage, productInfo.getPictures().get(0),
                        width / 2);
            } else {
                viewHolder.productImage.setImageDrawable(null);
            }
            ZR.setCurrentMoney(viewHolder.priceTv, productInfo.getPrice());
            // Publisher and title are dereferenced without checks, so both must be non-null.
            BaseUser publisher = productInfo.getPublisher();
            viewHolder.userName.setText(publisher.getRealname());
            ZR.setImageViewWithoutPreview(viewHolder.userIv, publisher.getAvatar());

            viewHolder.collectNumber.setText(new StringBuilder("").append(productInfo.getCollectNum()).toString());
            if (productInfo.isMyCollect()) {
                viewHolder.collectNumber.setCompoundDrawablesRelativeWithIntrinsicBounds
                        (R.mipmap.icon_sy_collection1, 0, 0, 0);
            } else {
                viewHolder.collectNumber.setCompoundDrawablesRelativeWithIntrinsicBounds
                        (R.mipmap.icon_sy_collection, 0, 0, 0);
            }
            //数字货币价格
            if (productInfo.isShowDigiccy()) {
                viewHolder.diccyLayout.setVisibility(View.VISIBLE);
                viewHolder.priceTv.setVisibility(View.GONE);
                ZR.setCurrentMoney(viewHolder.cuccyTextView, productInfo.getPrice());
                // Divides the price by currentPrice and keeps 2 decimals with half-even rounding:
                // a price of 12.35 at a rate of 0.1 gives 123.50. A zero rate makes divide throw.
                viewHolder.jiyangTv.setText(productInfo.getPrice().divide(currentPrice, 2, RoundingMode.HALF_EVEN).toPlainString());
            } else {
                viewHolder.diccyLayout.setVisibility(View.GONE);
                viewHolder.priceTv.setVisibility(View.VISIBLE);
                ZR.setCurrentMoney(viewHolder.priceTv, productInfo.getPrice());
            }
            //数字货币返利
            if (StringUtil.isEmpty(productInfo.getDigiccyRebateRate())) {
                viewHolder.digiccyTextView.setVisibility(View.GONE);
            } else {
                viewHolder.digiccyTextView.setVisibility(View.VISIBLE);
                viewHolder.digiccyTextView.setText(productInfo.getDigiccyRebateRate());
            }
            // The start view is hidden for a null SKU list or exactly one SKU, and shown
            // otherwise, including for an empty list.
            if (productInfo.getSkuInfos() == null || productInfo.getSkuInfos().size() == 1) {
                if (productInfo.getSkuInfos() == null) {
                    Logger.d(new StringBuilder("productInfo sku info is null ")
                            .append(productInfo.getProductId()).toString());
                }
                viewHolder.start.setVisibility(View.GONE);
            } else {
                viewHolder.start.setVisibility(View.VISIBLE);
            }
            viewHolder.titleTv.setText(productInfo.getTitle().trim());
            // Each bind attaches a new listener that carries the adapter, the product and the
            // holder.
            viewHolder.rootView.setOnClickListener(new ProductClickListener(this, productInfo, viewHolder));
        }

        @Override
        public int getItemCount() {
            // Checks for null because setData can install whatever list a caller passes.
            return list == null ? 0 : list.size();
        }

        /**
         * Appends to the current list, or adopts the passed list itself when the current one is
         * null. After setDataByRefresh, appends write into the caller's list object.
         */
        public void setData(List<Product> data) {
            currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));
            if (null != list) {
                list.addAll(data);
            } else {
                list = data;
            }
            notifyDataSetChanged();
        }

        /**
         * Replaces the list with the passed reference rather than a copy.
         */
        public void setDataByRefresh(List<Product> data) {
            currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));
            list = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Looks up the item views of try_product_item once per holder.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView collectNumber;
        public ImageView userIv;
        public TextView userName;
        public ImageView productImage;
        public TextView titleTv;
        public TextView priceTv;
        public TextView jiyangTv;
        public View start;
        View diccyLayout;
        TextView digiccyTextView;
        TextView cuccyTextView;
        View rootView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            start = itemView.findViewById(R.id.start);
            collectNumber = itemView.findViewById(R.id.collect_number);
            userIv = itemView.findViewById(R.id.avatar_iv);
            userName = itemView.findViewById(R.id.name_tv);
            rootView = itemView.findViewById(R.id.root_view);
            productImage = itemView.findViewById(R.id.service_image);
            titleTv = itemView.findViewById(R.id.title_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            jiyangTv = itemView.findViewById(R.id.jiyang_tv);
            diccyLayout = itemView.findViewById(R.id.diccy_layout);
            cuccyTextView = itemView.findViewById(R.id.dicc_price_tv);
            // In digital-currency mode the original price is drawn with strike-through.
            cuccyTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            digiccyTextView = itemView.findViewById(R.id.digiccy_tv);
        }
    }


}
