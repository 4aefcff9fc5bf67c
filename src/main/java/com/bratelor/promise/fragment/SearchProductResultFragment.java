/*
 * Shows product search results in a grid with pull-to-refresh and load-more, taking the search
 * condition from the host activity, which must be a NewSearchResultActivity. loadData asks for 10
 * items of page currentPage and post-increments the counter. The callback reads the counter to
 * tell the first page (counter now 2) from later ones. It replaces the adapter list on the first
 * page, appends on later pages, and steps the counter back on failure or on an empty later page.
 * The root view is cached, so setup and the first load run once per fragment instance.
 */
package com.bratelor.promise.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.NewSearchResultActivity;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithProgress;
import com.bratelor.promise.server.req.SearchProductRequestParameter;
import com.bratelor.promise.server.resp.PaginationResponse;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面结果fragment，搜索条件直接使用NewSearchResultActivity的
 */
public class SearchProductResultFragment extends Fragment {

    /**
     * Filled by ButterKnife.bind in onCreateView; the load callback uses these to show error and
     * empty-result messages.
     */
    @BindView(R.id.content_tv)
    public TextView errorTextView;
    @BindView(R.id.ll_error)
    public View failView;
    /**
     * Root view kept after the first inflation and handed back by later onCreateView calls.
     */
    View v;
    public SmartRefreshLayout smartRefreshLayout;
    GridView recyclerView;
    ImageAdapter adapter;
    /**
     * Next page to request, starting at 1; once a request is sent it is one past the requested
     * page.
     */
    int currentPage = 1;

    private void initViews() {
        smartRefreshLayout = v.findViewById(R.id.refreshLayout);
        recyclerView = v.findViewById(R.id.gridview);
        setRecyclerView();
    }

    private void setRecyclerView() {
        // Without an activity nothing is set up, the adapter stays null and no load starts.
        if (getActivity() == null) return;
        Logger.d("create the sold adapter");
        adapter = new ImageAdapter(getContext());
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(new SearchProductResultLoadMoreListener(this));
        smartRefreshLayout.setOnRefreshListener(new SearchProductResultRefreshListener(this));
        loadData();
    }


    public void loadData() {
        FragmentActivity activity = this.getActivity();
        if (activity == null) return;
        // Throws ClassCastException if the host is any other activity type.
        NewSearchResultActivity searchResultActivity = (NewSearchResultActivity) activity;
        // Sends the current page, then increments: the first call asks for page 1 with 10 items
        // and leaves currentPage at 2.
        APIClient.getInstance().searchProductList(new SearchProductRequestParameter(10L, currentPage++, searchResultActivity.condition), new ZCallBackWithProgress<RespBody<PaginationResponse<Product>>>() {

            @Override
            public void callBack(RespBody<PaginationResponse<Product>> resource) {
                // Both indicators are stopped whichever gesture started the load, so neither keeps
                // spinning.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // fail is inherited from the callback class; stepping the counter back makes the
                // next load ask for the same page again.
                if (fail) {
                    currentPage--;
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else if (resource != null) {
                    if (resource.data == null || resource.data.getData().size() == 0) {
                        // A counter of 2 means page 1 was requested, so an empty first page means
                        // no matches: reset to 1 and show the message.
                        if (currentPage == 2) {
                            currentPage = 1;
                            errorTextView.setText("没有搜到任何结果");
                            failView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            // An empty later page leaves the loaded items showing; the counter
                            // steps back so another load-more retries that page.
                            currentPage--;
                            recyclerView.setVisibility(View.VISIBLE);
                            failView.setVisibility(View.GONE);
                        }
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        failView.setVisibility(View.GONE);
                        // Page 1 replaces the list and later pages are appended: the second load
                        // sends page 2, leaves the counter at 3, and appends.
                        if (currentPage == 2) {
                            adapter.setDataByRefresh(resource.data.getData());
                        } else {
                            adapter.setData(resource.data.getData());
                        }
                    }
                } else {
                    // A null body is handled like a failed call.
                    currentPage--;
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }


            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // currentPage is not reset here, so the reload asks for the page after the last one loaded
        // and appends it.
        if (resultCode == Activity.RESULT_OK) {
            loadData();
        }
    }

    /**
     * Grid adapter over a product list; getItem returns null and getItemId 0, so cells are filled
     * straight from list by position.
     */
    public class ImageAdapter extends BaseAdapter {
        public List<Product> list = new ArrayList<>();

        /**
         * Conversion rate read once per adapter from preferences, defaulting to "0.1", and used as
         * the divisor for the second price.
         */
        BigDecimal currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));

        public ImageAdapter(Context c) {
            super();
            this.mContext = c;
        }

        @Override
        public int getCount() {
            // Guards against a null list, which setDataByRefresh would accept.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        private Context mContext;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused; only new cells are inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.search_result_item, null);
            }

            ImageView imageview = convertView.findViewById(R.id.image);
            TextView title_tv = convertView.findViewById(R.id.title_tv);
            TextView price_tv = convertView.findViewById(R.id.price_tv);
            View diccy_layout = convertView.findViewById(R.id.diccy_layout);
            TextView digiccy_tv = convertView.findViewById(R.id.dicc_price_tv);
            digiccy_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
            TextView jiyang_tv = convertView.findViewById(R.id.jiyang_tv);

            Product product = list.get(position);
            // The image is set only when at least one picture exists. Otherwise the cell's image is
            // cleared, so a recycled view does not keep the last image.
            if (product.getPictures() != null && !product.getPictures().isEmpty()) {
                ZR.setImageViewWithoutPreview(imageview, product.getPictures().get(0));
            } else {
                imageview.setImageDrawable(null);
            }


            title_tv.setText(product.getTitle());

            // In this mode the plain price is hidden and the cell shows the price plus price
            // divided by the rate at scale 2, HALF_EVEN: a price of 5.00 with rate 0.1 shows
            // 50.00.
            if (product.isShowDigiccy()) {
                diccy_layout.setVisibility(View.VISIBLE);
                price_tv.setVisibility(View.GONE);
                ZR.setCurrentMoney(digiccy_tv, product.getPrice());
                jiyang_tv.setText(product.getPrice().divide(currentPrice, 2, RoundingMode.HALF_EVEN).toPlainString());
            } else {
                diccy_layout.setVisibility(View.GONE);
                price_tv.setVisibility(View.VISIBLE);
                ZR.setCurrentMoney(price_tv, product.getPrice());
            }

            return convertView;
        }


        /**
         * Appends at the end, keeping items from earlier pages.
         */
        public void setData(List<Product> list) {
            int size = this.list.size();
            this.list.addAll(size,list);
            this.notifyDataSetChanged();
        }

        /**
         * The caller's list becomes the backing list itself, so later setData calls add to that
         * same list.
         */
        public void setDataByRefresh(List<Product> list) {
            this.list = list;
            this.notifyDataSetChanged();
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A cached view skips rebinding, initViews and the initial load.
        if (v != null) {
            return v;
        }

        v = inflater.inflate(R.layout.search_result_fragment, container, false);
        // Binding precedes initViews, so the error views are assigned before the first request is
        // sent.
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including when the cached view is returned, and sets a new
        // item click listener each time.
        recyclerView.setOnItemClickListener(new SearchProductResultItemClickListener(this));
    }


}
