/*
 * Groups coupons by their owner and shows one card per owner. setDataByRefresh rebuilds an
 * insertion-ordered map from user to coupons, so getItemCount counts users rather than coupons.
 * onBindViewHolder finds the user at a position, fills the card's header, and appends one inflated
 * row per coupon below it. Tapping a coupon row opens ProductActivity for that coupon's product.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.ProductActivity;
import com.bratelor.promise.server.bean.BaseUser;
import com.bratelor.promise.server.resp.CouponItem;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MyDiscountCounponAdapter extends RecyclerView.Adapter<MyDiscountCounponAdapter.MyViewHolder> {

    /**
     * Iteration order is the order in which each user first appears in the data, and that order is
     * what gives each adapter position a stable user.
     */
    public LinkedHashMap<BaseUser, List<CouponItem>> list = new LinkedHashMap<>();

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Clears everything before regrouping. A new BaseUser is built for every coupon, so two
     * coupons share a card only if BaseUser's equals and hashCode treat the two copies as equal;
     * otherwise each coupon gets its own card.
     */
    public void setDataByRefresh(List<CouponItem> data) {
        list.clear();
        if (data != null) {
            for (CouponItem couponItem : data) {
                BaseUser user = new BaseUser();
                user.setRealname(couponItem.getUserName());
                user.setAvatar(couponItem.getUserAvatar());
                user.setUserId(couponItem.getUserId());
                if (!list.containsKey(user)) {
                    list.put(user, new ArrayList<>());
                }
                list.get(user).add(couponItem);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        int adapterPosition = holder.getAdapterPosition();
        // The position indexes the key set in insertion order, so position 1 is the second
        // distinct user seen in the data. The key set is copied to an array on every bind.
        final BaseUser user = (BaseUser) list.keySet().toArray()[adapterPosition];
        final List<CouponItem> items = list.get(user);
        holder.userNameTv.setText(user.getRealname());
        ZR.setCircleImage(holder.avart, user.getAvatar());
        final LayoutInflater inflater = LayoutInflater.from(holder.rootView.getContext());
        // Holders are recycled, so rows added for an earlier user would pile up under this one
        // without this removal; the header at child 0 is kept.
        holder.rootView.removeViewsInLayout(1, holder.rootView.getChildCount() - 1);//保留头部的用户信息， 其他的删除
        for (final CouponItem p : items) {
            View view = inflater.inflate(R.layout.packet_coupon_item, null);
            ImageView image = view.findViewById(R.id.image);
            TextView titleTv = view.findViewById(R.id.title);
            TextView desc = view.findViewById(R.id.desc);
            ZR.setImageViewWithoutPreview(image, p.getCouponPic());
            titleTv.setText(p.getTitle());
            desc.setText(p.getValidityTimeStr());
            holder.rootView.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), ProductActivity.class);
                    // Only the product id goes to the next screen, under the "PRODUCT_ID" extra
                    // key.
                    intent.putExtra("PRODUCT_ID", p.getProductId());
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.red_packet_coupon_item, parent, false);
        return new MyViewHolder( v);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView userNameTv;
        LinearLayout rootView;
        ImageView avart;

        /**
         * The three views are found once here and reused on every later bind of this holder.
         */
        public MyViewHolder(View v) {
            super(v);
            rootView = v.findViewById(R.id.root_view);
            userNameTv = v.findViewById(R.id.user_name_tv);
            avart = v.findViewById(R.id.avatar);
        }
    }
}
