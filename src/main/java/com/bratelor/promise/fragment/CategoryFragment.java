/*
 * Shows a two-pane catalogue: a column of product tags, and a paged product list filtered by the
 * selected tag, both fetched from APIClient with zone type 5. onCreate builds the two adapters,
 * onCreateView inflates and binds the layout, onViewCreated attaches the adapters, and onResume
 * calls loadData until a product page has loaded successfully. Choosing a tag in MyAdapter sets
 * currentTagId, resets currentPage on this fragment and calls loadData again. The refresh layout's
 * gestures are handed to listener classes built with this fragment. Each product row can toggle
 * its collected state on the server and updates its counter in place.
 */
package com.bratelor.promise.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.searchmlist.SearchActivity;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.HomeRequestParameter;
import com.bratelor.promise.server.req.ProductDetailRequestParameter;
import com.bratelor.promise.server.req.ProductIdsRequest;
import com.bratelor.promise.server.resp.HomeDataResponse;
import com.bratelor.promise.server.resp.PageTitleItem;
import com.bratelor.promise.server.resp.ProductTagsItem;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;


import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment implements View.OnClickListener {
    /**
     * Cached root view: onCreateView returns it unchanged while it is set, and onDestroyView
     * clears it.
     */
    View v ;

    @BindView(R.id.recycler_view)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.product_recycler_view)
    public  RecyclerView productRecyclerView;
    MyAdapter categoryAdapter;
    ProductAdapter productAdapter;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Set after the first successful product response and never cleared here, so onResume stops
     * reloading once data has arrived, even after the view is rebuilt.
     */
    boolean dataLoaded;

    @BindView(R.id.search_layout)
    View searchLayout;

    private void setClickListener(){
        searchLayout.setOnClickListener(this);
    }

    /**
     * Public so MyAdapter and the gesture listeners can reset it; loadData's comment describes how
     * it advances.
     */
    public int currentPage = 1;

    /**
     * One request object is reused for every product call; loadData overwrites zone, page and tag
     * each time.
     */
    HomeRequestParameter request = new HomeRequestParameter();

    /**
     * Tag filter sent with each product request; it is 0 until a tag row is clicked.
     */
    long currentTagId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returning the held view skips inflating and binding again while this fragment still has
        // it.
        if (v != null) return v;
        v = inflater.inflate(R.layout.category_fragment, container, false);
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every child of the old parent and drops the cached view, so the next
        // onCreateView inflates and binds a fresh layout; the adapters from onCreate survive and
        // are attached again in onViewCreated.
        if (v != null) {
            if (v.getParent() != null)
                ((ViewGroup) v.getParent()).removeAllViews();
            v = null;
        }
    }

    private void initViews() {
        smartRefreshLayout.setOnLoadMoreListener(new CategoryLoadMoreListener(this));
        smartRefreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adapters are created once per fragment instance, not per view, so their data outlives
        // view recreation.
        categoryAdapter = new MyAdapter(this);
        productAdapter = new ProductAdapter();
    }

    private void loadEdit() {
        // Fetches the tag list for zone 5. A failure changes nothing, and because loadData calls
        // this while the tag list is empty, the next load tries again.
        APIClient.getInstance().queryHomeTagList(5, new ZCallBackWithFail<RespBody<PageTitleItem>>() {
            @Override
            public void callBack(RespBody<PageTitleItem> response) {
                if (!fail) {
                    categoryAdapter.setData(response.data.getProductTags());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded){
            loadData();
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryRecyclerView.setAdapter(categoryAdapter);
        productRecyclerView.setAdapter(productAdapter);
        setClickListener();
    }

    /**
     * currentPage is the page to request next and advances only when that page's response succeeds:
     * starting from 1, the first call sends page 1 and a successful response leaves currentPage at 2.
     */
    public void loadData(){
        if (categoryAdapter.list == null || categoryAdapter.list.isEmpty()){
            loadEdit();
        }

        request.setZoneType(5);
        // Page and tag are captured at call time so the callback can check that the response still
        // matches the fragment's state.
        final int requestedPage = currentPage;
        final long requestedTagId = currentTagId;
        request.setPage(requestedPage);
        request.setTagId(requestedTagId);
        APIClient.getInstance().getProductList(request, new ZCallBackWithProgress<RespBody<HomeDataResponse<Product>>>() {
            @Override
            public void callBack(RespBody<HomeDataResponse<Product>> response) {
                // A response for a page or tag that is no longer the current one is dropped.
                if (requestedPage != currentPage || requestedTagId != currentTagId) return;
                // Both indicators are finished because either a pull-to-refresh or a load-more may
                // be in progress.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // On failure currentPage stays at the requested page, so the next load asks for
                // the same page again.
                if (!fail) {
                    dataLoaded = true;
                    currentPage = requestedPage + 1;
                    if (response.data == null || response.data.getProductList() == null
                            || response.data.getProductList().getData() == null ||
                            response.data.getProductList().getData().size() == 0){
                        // An empty or missing page marks the end of the list, so further load-more
                        // gestures are refused; an empty first page clears the list.
                        if (requestedPage == 1) productAdapter.setDataByRefresh(new ArrayList<>());
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // requestedPage == 1 means page 1 was just loaded, so the list is replaced
                        // rather than appended; a reset of currentPage to 1 before the call is
                        // what makes this a refresh.
                        if (requestedPage == 1){
                            productAdapter.setDataByRefresh(response.data.getProductList().getData());
                        } else {
                            // Later pages are appended, so page 3's items follow those of pages 1
                            // and 2.
                            productAdapter.setData(response.data.getProductList().getData());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == searchLayout){
            startActivity(new Intent(getContext(), SearchActivity.class));
        }
    }

    /**
     * Tag column adapter. The highlighted row is selectedPosition, which starts at 0, so the first
     * tag looks selected before any click.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {
        List<ProductTagsItem> list;
        int selectedPosition = 0;
        /**
         * The weak reference lets the fragment be collected even if this adapter outlives it; a
         * click does nothing once the fragment is gone.
         */
        WeakReference<CategoryFragment> fragmentWeak;

        public MyAdapter(CategoryFragment f){
           this.fragmentWeak  = new WeakReference<>(f);
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The position is read from the holder and captured for the click listener.
            // notifyDataSetChanged after a click rebinds every row, so the captured positions are
            // refreshed.
            final int p = holder.getAdapterPosition();
            final ProductTagsItem data = list.get(p);
            holder.titleTv.setText(data.getProductTagName());
            if (p == selectedPosition){
                holder.rootView.setBackgroundColor(Color.WHITE);
                holder.titleTv.setTextColor(ZR.getColor(R.color.colorPrimary));
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.rootView.setBackgroundColor(ZR.getColor(R.color.color_f3f3f3));
                holder.titleTv.setTextColor(ZR.getColor(R.color.color_666666));
                holder.divider.setVisibility(View.GONE);
            }
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, tapping the row at position 2 turns it white with the primary
                    // text colour and a divider, greys out the old row, and reloads page 1 for
                    // that row's tag id.
                    selectedPosition = p;
                    notifyDataSetChanged();
                    if (fragmentWeak != null){
                        CategoryFragment f = fragmentWeak.get();
                        if (f != null){
                            f.currentTagId = data.getProductTagId();
                            f.currentPage = 1;
                            // resetNoMoreData undoes an earlier finishLoadMoreWithNoMoreData, so
                            // the new tag can page again.
                            f.smartRefreshLayout.resetNoMoreData();
                            f.loadData();
                        }
                    }

                }
            });
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
            return new MyViewHolder(v);
        }

        public void setData(List<ProductTagsItem> list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Product list adapter. Its list starts empty rather than null, so setData can append straight
     * away.
     */
    public static class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder>{
        List<Product> list = new ArrayList<>();
        BigDecimal currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));
        public boolean uploadImageButton = true;

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ProductViewHolder holder, final int p) {
            final int position = holder.getAdapterPosition();
            final Product product = list.get(position);
            // Shows the first picture. With no pictures the image is cleared, so a recycled holder
            // does not keep the previous product's image.
            if (product.getPictures()!=null && !product.getPictures().isEmpty()) {
                ZR.setImageViewWithOutCenterCropAndPreview(holder.productImage, product.getPictures().get(0));
            } else {
                holder.productImage.setImageDrawable(null);
            }
            ZR.setCurrentMoney(holder.priceTv, product.getPrice());
            holder.titleTv.setText(product.getTitle().trim());
            holder.rootView.setOnClickListener(new ProductItemClickListener(product, holder));

            holder.collectTv.setText(new StringBuilder("").append(product.getCollectNum()).toString());

            // The icon follows the product's own collected flag, which the click handlers below
            // change only after a successful call.
            if (product.isMyCollect()){
                holder.collectTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sy_collection1,
                        0, 0, 0);
            } else {
                holder.collectTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_sy_collection,
                        0, 0, 0);
            }
            holder.collectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Already collected: cancelCollect takes a list of ids, here holding only this
                    // product's id.
                    if (product.isMyCollect()){
                        ProductIdsRequest request = new ProductIdsRequest();
                        ArrayList<Long> list = new ArrayList<>(1);
                        list.add(product.getProductId());
                        request.setIds(list);
                        APIClient.getInstance().cancelCollect(request, new ZCallBackWithProgress<RespBody>() {
                            @Override
                            public void callBack(RespBody response) {
                                // Only a successful reply changes state. The product object is
                                // updated so later rebinds agree, and the bound holder is updated
                                // at once; a count of 3 becomes 2.
                                if (!fail){
                                    product.setMyCollect(false);
                                    product.setCollectNum(product.getCollectNum() - 1);
                                    holder.collectTv.setText(new StringBuilder("").append(product.getCollectNum()).toString());
                                    holder.collectTv.setCompoundDrawablesRelativeWithIntrinsicBounds
                                            (R.mipmap.icon_sy_collection, 0, 0, 0);
                                }
                            }
                        });
                    } else {
                        // Not yet collected: addCollect takes the single product id. Success
                        // raises the count by one and switches to the filled icon.
                        ProductDetailRequestParameter p = new ProductDetailRequestParameter(product.getProductId());
                        APIClient.getInstance().addCollect(p, new ZCallBackWithProgress<RespBody>() {
                            @Override
                            public void callBack(RespBody response) {
                                if (!fail){
                                    product.setMyCollect(true);
                                    product.setCollectNum(product.getCollectNum() + 1);
                                    holder.collectTv.setText(new StringBuilder("").append(product.getCollectNum()).toString());
                                    holder.collectTv.setCompoundDrawablesRelativeWithIntrinsicBounds
                                            (R.mipmap.icon_sy_collection1, 0, 0, 0);
                                }
                            }
                        });
                    }
                }
            });
        }

        @NonNull
        @Override
        public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_product_item, parent, false);
            return new ProductViewHolder(v);
        }

        /**
         * Appends to the held list: with 10 items held, a page of 10 gives 20 rows. The held list
         * is whatever setDataByRefresh last stored, so later pages are added into that same list
         * object.
         */
        public void setData(List<Product> list) {
            currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));
            if (this.list != null){
                this.list.addAll(list);
            } else {
                this.list = list;
            }
            notifyDataSetChanged();
        }

        /**
         * Stores the caller's list itself, not a copy, and redraws all rows.
         */
        public void setDataByRefresh(List<Product> list) {
            currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the views of a tag row; the divider is shown only on the selected row.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        View rootView, divider;

        public MyViewHolder(@NonNull View v) {
            super(v);
            rootView = v.findViewById(R.id.root_view);
            titleTv = v.findViewById(R.id.title_tv);
            divider = v.findViewById(R.id.divider);
        }
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView productImage;
        public TextView titleTv;
        public TextView priceTv;
        public TextView collectTv;
        View rootView;

        public ProductViewHolder(View v) {
            super(v);
            rootView = v.findViewById(R.id.root_view);
            productImage = v.findViewById(R.id.service_image);
            titleTv = v.findViewById(R.id.title_tv);
            priceTv = v.findViewById(R.id.price_tv);
            collectTv = v.findViewById(R.id.collect_tv);
        }
    }
}
