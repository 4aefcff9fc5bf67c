/*
 * Shows the products a user has published as a two-column staggered grid inside a UserActivity.
 * initViews builds the grid and the adapter once and copies the host's userId into the adapter.
 * onViewCreated calls loadData, which queries APIClient and either gives the list to MyAdapter or
 * shows the error view. Each row shows the first picture, the title, and either a plain price or a
 * struck-through price with a converted amount. A click opens ProductActivity unless the product's
 * status is negative. The inflated view is cached and reused, so onDestroyView detaches it from
 * its parent.
 */
package com.bratelor.promise.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.activity.UserActivity;
import com.bratelor.promise.listener.ZClickListenerWithInternetCheck;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.callback.ZCallBackWithFail;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.SpaceItemDecoration;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.util.ZToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class MyServiceFragment extends Fragment {

    View contentView;
    RecyclerView recyclerView;
    public TextView errorTextView;
    public View failView;

    MyAdapter myAdapter;

    public static class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        List<Product> list;
        /**
         * Conversion rate, read once when the adapter is created, from the CURRENCY_PRICE
         * preference with "0.1" as the default. The stored string must parse as a decimal, or the
         * BigDecimal constructor throws NumberFormatException. A rate of zero makes the division
         * in onBindViewHolder throw ArithmeticException.
         */
        BigDecimal currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));
        /**
         * Set by initViews from the host activity and passed to ProductActivity as "ShOW_USER_ID".
         */
        public long userId;

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        public void setData(List<Product> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Every bind rewrites the image, texts, visibilities and click listener, because
            // holders are recycled between products.
            Product p = list.get(holder.getAdapterPosition());
            // The first picture is loaded only when the list has one; otherwise the image view
            // is cleared.
            if (p.getPictures() != null && !p.getPictures().isEmpty()) {
                ZR.setImageViewWithoutPreview(holder.productImage, p.getPictures().get(0));
            } else {
                holder.productImage.setImageDrawable(null);
            }
            holder.titleTv.setText(p.getTitle());
            ZR.setCurrentMoney(holder.priceTv, p.getPrice());
            holder.rootView.setOnClickListener(new ZClickListenerWithInternetCheck() {
                @Override
                public void click(View v) {
                    // A negative status blocks navigation and shows the product's status name in a
                    // dialog instead.
                    if (p.getStatus() < 0) {
                        ZToast.alertDialog(p.getStatusName());
                        return;
                    }
                    Intent intent = new Intent(holder.rootView.getContext(), ProductActivity.class);
                    intent.putExtra("PRODUCT_ID", p.getProductId());
                    intent.putExtra("ShOW_USER_ID", userId);
                    intent.putExtra("TRY_PRODUCT", p.isShowDigiccy());
                    holder.rootView.getContext().startActivity(intent);
                }
            });
            // Digital-currency products hide the plain price and show the struck-through price
            // plus the price divided by currentPrice, rounded to two places with HALF_EVEN. For
            // example, price 3 at the default rate 0.1 shows "30.00", and price 0.125 at rate 1
            // shows "0.12".
            if (p.isShowDigiccy()) {
                holder.diccyLayout.setVisibility(View.VISIBLE);
                holder.priceTv.setVisibility(View.GONE);
                ZR.setCurrentMoney(holder.cuccyTextView, p.getPrice());
                holder.jiyangTv.setText(p.getPrice().divide(currentPrice, 2, RoundingMode.HALF_EVEN).toPlainString());
            } else {
                holder.diccyLayout.setVisibility(View.GONE);
                holder.priceTv.setVisibility(View.VISIBLE);
                ZR.setCurrentMoney(holder.priceTv, p.getPrice());
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_service_item, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            return holder;
        }
    }

    private void initViews() {
        errorTextView = contentView.findViewById(R.id.content_tv);
        failView = contentView.findViewById(R.id.ll_error);
        // The error container starts hidden, so the grid is what shows until the first response
        // arrives.
        failView.setVisibility(View.GONE);

        recyclerView = contentView.findViewById(R.id.recycler_view);

        // Two columns with vertical scrolling; each item keeps its own height.
        StaggeredGridLayoutManager layoutM = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutM);

        TypedArray attrs;

        // Reads the theme's list divider and insets it left and right by the
        // work_title_padding_bottom size. The TypedArray is recycled once the drawable has been
        // taken from it.
        attrs = getContext().obtainStyledAttributes(new int[] {
                android.R.attr.listDivider
        });
        Drawable drawable = attrs.getDrawable(0);
        int inset = getResources().getDimensionPixelSize(R.dimen.work_title_padding_bottom);
        Drawable insetDrawables = new InsetDrawable(drawable, inset, 0, inset, 0);
        attrs.recycle();
        DividerItemDecoration divider = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(insetDrawables);
        // SpaceItemDecoration receives the same inset in pixels.
        recyclerView.addItemDecoration(new SpaceItemDecoration(inset, 2));

        myAdapter = new MyAdapter();
        // The cast assumes the fragment is attached to a UserActivity when initViews runs from
        // onCreateView.
        myAdapter.userId = ((UserActivity)getActivity()).userId;
        recyclerView.setAdapter(myAdapter);

    }

    /**
     * Returns without fetching when the fragment is detached. On failure it shows the server error
     * text. On empty or missing data, setData(null) makes getItemCount return 0 before the list is
     * hidden. Otherwise it shows the list and hides the error.
     */
    public void loadData() {
        UserActivity activity = (UserActivity) getActivity();
        if (activity == null) {
            return;
        }

        APIClient.getInstance().queryPublishedProduct(activity.userId, new ZCallBackWithFail<RespBody<List<Product>>>() {
            @Override
            public void callBack(RespBody<List<Product>> body) {
                if (fail) {
                    errorTextView.setText("服务器暂时无法为您提供服务，请稍后再试");
                    failView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else if (body == null || body.data == null || body.data.isEmpty()) {
                    errorTextView.setText("没有发布");
                    failView.setVisibility(View.VISIBLE);
                    myAdapter.setData(null);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    myAdapter.setData(body.data);
                    recyclerView.setVisibility(View.VISIBLE);
                    failView.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view keeps initViews, and the adapter's userId copy, to a single
        // run per fragment instance.
        if (contentView != null) {
            return contentView;
        }

        contentView = inflater.inflate(R.layout.my_service_fragment, container, false);

        initViews();

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // removeAllViews clears the old container, including the cached view, so the same view can
        // be attached to a new parent later.
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView productImage;
        public TextView titleTv;
        public TextView priceTv;
        View rootView;
        /**
         * Container for the converted price pair. It is visible only when isShowDigiccy is true.
         */
        View diccyLayout;
        TextView cuccyTextView;
        TextView jiyangTv;

        public MyViewHolder(View view) {
            super(view);

            rootView = view.findViewById(R.id.root_view);
            productImage = view.findViewById(R.id.image);

            titleTv = view.findViewById(R.id.title_tv);

            priceTv = view.findViewById(R.id.price_tv);

            diccyLayout = view.findViewById(R.id.diccy_layout);
            // Holds the original price shown beside the converted amount.
            cuccyTextView = view.findViewById(R.id.dicc_price_tv);
            cuccyTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            jiyangTv = view.findViewById(R.id.jiyang_tv);


        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each view creation triggers a fresh fetch, even when onCreateView returned the cached
        // view.
        loadData();
    }

}
