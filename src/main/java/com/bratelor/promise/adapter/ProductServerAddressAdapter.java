/*
 * Lists service addresses, one row per GeoAddressInfo, showing an optional tag, the name, the full
 * address, the phone number and an optional distance. A row tap goes to OpenMapClickListener
 * together with the tapped item. setDataByRefresh swaps in a new list and redraws every row.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.ProductServerAddressListActivity;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class ProductServerAddressAdapter extends RecyclerView.Adapter<ProductServerAddressAdapter.MyViewHolder> {

    public List<GeoAddressInfo> list = new ArrayList<>();
    public GeoAddressInfo checkBank;
    ProductServerAddressListActivity activity;

    public ProductServerAddressAdapter(ProductServerAddressListActivity activity) {
        this.activity = activity;
    }

    /**
     * A null list shows no rows.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Keeps the caller's list reference. Null is allowed and gives zero rows.
     */
    public void setDataByRefresh(List<GeoAddressInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final GeoAddressInfo bean = list.get(holder.getAdapterPosition());
        // The cast expects shopTv to sit in a FrameLayout. Without a tag, the name gets a 15 dp
        // start margin; with a tag, it sits 4 dp after the tag. Both branches set the margin, so a
        // recycled row never keeps the other case's value.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.shopTv.getLayoutParams();
        if (StringUtil.isEmpty(bean.getTag())) {
            layoutParams.setMarginStart((int) ZR.convertDpToPx(15));
            holder.addressTagTv.setVisibility(View.GONE);
        } else {
            layoutParams.setMarginStart((int) ZR.convertDpToPx(4));
            holder.addressTagTv.setVisibility(View.VISIBLE);
            holder.addressTagTv.setText(bean.getTag());
        }
        holder.shopTv.setText(bean.getName());
        // With a province, the address is built as province, city, district and street joined with
        // no separator. Without one, only the street address is shown.
        if (StringUtil.isEmpty(bean.getProvince())) {
            holder.addressTv.setText(bean.getAddress());
        } else {
            holder.addressTv.setText(bean.getProvince() + bean.getCity() + bean.getDistrict() + bean.getAddress());
        }
        holder.phoneTv.setText(bean.getTel());
        // Distance is hidden when empty, so a recycled row does not show a previous value.
        if (StringUtil.isEmpty(bean.getDistance())) {
            holder.distanceTv.setVisibility(View.GONE);
        } else {
            holder.distanceTv.setVisibility(View.VISIBLE);
            holder.distanceTv.setText(bean.getDistance());
        }

        // Each bind creates a new listener that carries this adapter and the row's item.
        holder.rootView.setOnClickListener(new OpenMapClickListener(this, bean));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_server_address_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView phoneTv;
        TextView distanceTv;
        View rootView;
        TextView shopTv;
        TextView addressTagTv;
        TextView addressTv;

        public MyViewHolder(View view) {
            super(view);

            distanceTv = view.findViewById(R.id.distance);

            rootView = view.findViewById(R.id.root_view);
            addressTagTv = view.findViewById(R.id.address_tag_tv);
            shopTv = view.findViewById(R.id.shop_tv);
            addressTv = view.findViewById(R.id.address_tv);
            phoneTv = view.findViewById(R.id.phone_tv);
        }
    }


}
