/*
 * Shows the products of one order in a RecyclerView, one row per product with image, title, line
 * total, unit price times quantity, coupon and SKU label. The list comes from setData, which
 * appends, or setDataByRefresh, which replaces. The order-wide info must be assigned before any
 * row binds, because every bind reads its flags. The first matching flag picks the tag text and
 * decides whether the price is struck through and a jiyangTv amount is shown, derived from the
 * order's total fee and a digiccy price. Tapping a row opens ProductActivity for that product.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.server.bean.Product;
import com.bratelor.promise.server.bean.SKU;
import com.bratelor.promise.server.resp.OrderResponse;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZPreference;
import com.bratelor.promise.util.ZR;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.MyViewHolder> {

    public List<Product> list = new ArrayList<>();
    public int type;
    /**
     * Read once when the adapter is built, so later preference changes are not seen here; the
     * default string parses to 0.1. A stored value that is not a number makes construction throw.
     */
    BigDecimal currentPrice = new BigDecimal(ZPreference.pref.getString("CURRENCY_PRICE", "0.1"));
    /**
     * Order-level data shared by every row; onBindViewHolder dereferences it without a null check.
     */
    public OrderResponse info;

    public OrderProductAdapter(int type) {
        this.type = type;
    }

    public OrderProductAdapter(int type, boolean flag) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Appends to the current list. The given list becomes the backing list only when the current
     * one is null, and passing null while a list exists throws from addAll.
     */
    public void setData(List<Product> list) {

        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Shares the caller's list instead of copying it, so later changes the caller makes appear on
     * the next bind.
     */
    public void setDataByRefresh(List<Product> list) {
        Logger.d("set order list: " + list);
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();
        final Product product = list.get(pos);

        // Only the first picture is shown, and an empty picture list throws here.
        ZR.setImageViewWithoutPreview(holder.imageView, product.getPictures().get(0));

        // The line total is unit price times quantity, for example 12.50 x 3 = 37.50.
        ZR.setCurrentMoney(holder.priceTv, product.getPrice().multiply(BigDecimal.valueOf(product.getQuantity())));
        holder.usernameTv.setText(product.getTitle());
        // The flags are checked in order and the first true one wins. Each branch sets colour,
        // paint flags and visibility again, because a recycled holder may still carry the
        // struck-through state of a digiccy row.
        if (info.isExchange()) {
            holder.priceTv.setTextColor(ZR.getColor(R.color.color_333333));
            holder.priceTv.getPaint().setFlags(0);
            holder.jiyangTv.setVisibility(View.GONE);
            holder.iconMardTv.setVisibility(View.VISIBLE);
            holder.iconMardTv.setText("诺券订单");
        }
        else if (info.isTicket()) {
            holder.priceTv.setTextColor(ZR.getColor(R.color.color_333333));
            holder.priceTv.getPaint().setFlags(0);
            holder.jiyangTv.setVisibility(View.GONE);
            holder.iconMardTv.setVisibility(View.VISIBLE);
            holder.iconMardTv.setText("交换订单");
        } else if (info.isDigiccy()) {
            holder.iconMardTv.setVisibility(View.VISIBLE);
            holder.iconMardTv.setText("吉羊订单");
            holder.priceTv.setTextColor(ZR.getColor(R.color.color_999999));
            holder.jiyangTv.setVisibility(View.VISIBLE);
            holder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // 吉羊费用 = info.getTotalFee() / Digiccy价格
            // 订单的Digiccy价格不大于0时用当前Digiccy价格计算
            if (info.getDigiccyPrice().compareTo(BigDecimal.ZERO) > 0) {
                // Rounded to two places with HALF_EVEN, for example 10.00 / 0.25 = 40.00 and 10 /
                // 3 = 3.33.
                holder.jiyangTv.setText(info.getTotalFee().divide(info.getDigiccyPrice(), 2, RoundingMode.HALF_EVEN).toPlainString());
            } else {
                // With the default 0.1, a total fee of 5 shows 50.00. A stored price of zero would
                // make divide throw ArithmeticException.
                holder.jiyangTv.setText(info.getTotalFee().divide(currentPrice, 2, RoundingMode.HALF_EVEN).toPlainString());
            }
        } else {
            holder.priceTv.setTextColor(ZR.getColor(R.color.color_333333));
            holder.priceTv.getPaint().setFlags(0);
            holder.jiyangTv.setVisibility(View.GONE);
            holder.iconMardTv.setVisibility(View.GONE);
        }
        // Builds the unit-price line, for example price 12.50 and quantity 3 give "¥12.50 x3".
        holder.countTv.setText(new StringBuilder("¥").append(product.getPrice()).append(" x").append(product.getQuantity()).toString());
        // A new listener replaces the one from the holder's previous row and captures this row's
        // product.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), ProductActivity.class);
                intent.putExtra("PRODUCT_ID", product.getProductId());
                view.getContext().startActivity(intent);

            }
        });

        // An empty coupon title hides the label, so a recycled row cannot show the coupon of an
        // earlier product.
        if (StringUtil.isEmpty(product.getCouponTitle())) {
            holder.coupon_title_tv.setVisibility(View.GONE);
        } else {
            holder.coupon_title_tv.setVisibility(View.VISIBLE);
            holder.coupon_title_tv.setText(product.getCouponTitle());
        }

        // The label appears only when the current SKU has at least one prop, and only the first
        // prop's value name is shown.
        if (product.getCurrentSku() != null && product.getCurrentSku().getProps() != null && !product.getCurrentSku().getProps().isEmpty()) {
            holder.sku_title.setVisibility(View.VISIBLE);
            String text = ((SKU) product.getCurrentSku().getProps().get(0)).getAttributeValueName();
            holder.sku_title.setText(new StringBuilder("规格：").append(text).toString());
        } else {
            holder.sku_title.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_deteail_product_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Fields stay package-private so the generated binding class can assign them directly.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_icon_iv)
        ImageView imageView;
        @BindView(R.id.user_name_tv)
        TextView usernameTv;
        @BindView(R.id.icon_mark_tag)
        TextView iconMardTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.jiyang_tv)
        TextView jiyangTv;
        @BindView(R.id.count_tv)
        TextView countTv;
        @BindView(R.id.root_view)
        View rootView;
        @BindView(R.id.coupon_title_tv)
        TextView coupon_title_tv;
        @BindView(R.id.sku_title)
        TextView sku_title;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through OrderProductAdapter$MyViewHolder_ViewBinding; any
            // missing id throws here, when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }

}
