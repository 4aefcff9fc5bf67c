/*
 * Shows a list of address records as rows. setDataByRefresh swaps in a whole new list and redraws.
 * onCreateViewHolder inflates main_address_item, and onBindViewHolder fills each row's tag, name,
 * full address and phone, then attaches a click listener built from the adapter and that record.
 * The list may be replaced with null, in which case getItemCount reports no rows instead of
 * failing.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.fragment.ServerAddressFragment;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class ServerAddressAdapter extends RecyclerView.Adapter<ServerAddressAdapter.MyViewHolder> {
    public List<GeoAddressInfo> list = new ArrayList<>();
    ServerAddressFragment fragment;

    public ServerAddressAdapter(ServerAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Stores the caller's list object itself by plain assignment and redraws every row. Passing
     * null leaves the view empty.
     */
    public void setDataByRefresh(List<GeoAddressInfo> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int pos) {
        // The holder's adapter position is used to pick the record instead of the pos argument.
        final int position = holder.getAdapterPosition();
        GeoAddressInfo addressInfo = list.get(position);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.shopTv.getLayoutParams();
        // Both branches set the margin and the tag visibility, because a recycled row may still
        // carry the other state. With no tag, the name gets a start margin from an argument of 15,
        // which leaves room where the tag would be. With a tag, the argument is only 4, so the
        // name sits next to the label.
        if(StringUtil.isEmpty(addressInfo.getTag())) {
            layoutParams.setMarginStart((int) ZR.convertDpToPx(15));
            holder.addressTagTv.setVisibility(View.GONE);
        } else {
            layoutParams.setMarginStart((int) ZR.convertDpToPx(4));
            holder.addressTagTv.setVisibility(View.VISIBLE);
            holder.addressTagTv.setText(addressInfo.getTag());
        }
        holder.shopTv.setText(addressInfo.getName());
        // The four parts are joined with no separator, and any null part becomes the text "null"
        // through string concatenation.
        holder.addressTv.setText(addressInfo.getProvince() + addressInfo.getCity() + addressInfo.getDistrict()
                + addressInfo.getAddress());
        holder.phoneTv.setText(addressInfo.getTel());
        holder.rootView.setOnClickListener(new ServerAddressEditClickListener(this, addressInfo));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_address_item, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView addressTagTv;
        TextView shopTv;
        TextView addressTv;
        TextView phoneTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            addressTagTv = itemView.findViewById(R.id.address_tag_tv);;
            shopTv = itemView.findViewById(R.id.shop_tv);
            addressTv = itemView.findViewById(R.id.address_tv);;
            phoneTv = itemView.findViewById(R.id.phone_tv);;
        }

    }

}
