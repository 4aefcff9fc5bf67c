/*
 * Lists saved addresses for a MailAddressFragment: each row shows an optional tag, the name, the
 * joined address and the phone number, and a tap on the row goes to an EditAddressClickListener3
 * built from this adapter and that row's GeoAddressInfo. Data arrives only through
 * setDataByRefresh, which swaps in the whole list and rebinds every row.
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
import com.bratelor.promise.fragment.MailAddressFragment;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class MainAddressAdapter extends RecyclerView.Adapter<MainAddressAdapter.MyViewHolder> {
    /**
     * Replaced wholesale by setDataByRefresh; getItemCount reports 0 rows when it is null.
     */
    public List<GeoAddressInfo> list = new ArrayList<>();
    MailAddressFragment fragment;

    public MainAddressAdapter(MailAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0:list.size();
    }

    public void setDataByRefresh(List<GeoAddressInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The row is looked up by the holder's current adapter position rather than by the
        // position argument.
        GeoAddressInfo geoAddressInfo = list.get(holder.getAdapterPosition());
        RelativeLayout.LayoutParams shopTvLayoutParams = (RelativeLayout.LayoutParams) holder.shopTv.getLayoutParams();
        // An empty tag hides the tag label and sets the name's start margin to 15dp; a present tag
        // is shown and the margin drops to 4dp.
        if (StringUtil.isEmpty(geoAddressInfo.getTag())){
            shopTvLayoutParams.setMarginStart((int) ZR.convertDpToPx(15));
            holder.addressTagTv.setVisibility(View.GONE);
        }else {
            shopTvLayoutParams.setMarginStart((int) ZR.convertDpToPx(4));
            holder.addressTagTv.setVisibility(View.VISIBLE);
            holder.addressTagTv.setText(geoAddressInfo.getTag());
        }
        holder.shopTv.setText(geoAddressInfo.getName());
        // Province, city, district and street are concatenated with no separator between them.
        holder.addressTv.setText(geoAddressInfo.getProvince() + geoAddressInfo.getCity() + geoAddressInfo.getDistrict() + geoAddressInfo.getAddress());
        holder.phoneTv.setText(geoAddressInfo.getTel());

        // A fresh listener is set on every bind, so a recycled row always points at the address it
        // currently shows.
        holder.rootView.setOnClickListener(new EditAddressClickListener3(this,geoAddressInfo));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_address_item,parent,false));
        return viewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView addressTagTv;
        TextView shopTv;
        TextView addressTv;
        TextView phoneTv;
        View rootView;

        public MyViewHolder(View view){
            super(view);
            rootView = view.findViewById(R.id.root_view);
            addressTagTv = view.findViewById(R.id.address_tag_tv);
            shopTv = view.findViewById(R.id.shop_tv);
            addressTv = view.findViewById(R.id.address_tv);
            phoneTv = view.findViewById(R.id.phone_tv);
        }
    }
}
