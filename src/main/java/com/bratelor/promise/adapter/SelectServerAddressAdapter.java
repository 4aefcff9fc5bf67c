/*
 * Lists service addresses on a selection screen. Each row shows a checkbox from the item's
 * `isMyRecommend` flag, an optional tag label, a name, a joined address line and a phone number.
 * The edit button and row taps go to EditAddressClickListener2 and RecommendToggleClickListener2,
 * both built fresh on each bind with this adapter and the item. Data only arrives through
 * `setDataByRefresh`, which swaps the whole list.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.MyServerAddressListActivity;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;


public class SelectServerAddressAdapter extends RecyclerView.Adapter<SelectServerAddressAdapter.MyViewHolder> {
    /**
     * Can become null through `setDataByRefresh`; `getItemCount` then reports zero.
     */
    public List<GeoAddressInfo> list = new ArrayList();
    MyServerAddressListActivity activity;

    public SelectServerAddressAdapter(MyServerAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * Keeps the caller's list reference, so the adapter and caller share it afterwards.
     */
    public void setDataByRefresh(List<GeoAddressInfo> list1) {
        list = list1;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final GeoAddressInfo item = list.get(holder.getAdapterPosition());

        // Each branch writes back the flag it just read, leaving the model as it was. The checkbox
        // is set in both so a recycled row loses its old check.
        if (item.isMyRecommend()) {
            item.setMyRecommend(true);
            holder.checkBox.setChecked(true);
        } else {
            item.setMyRecommend(false);
            holder.checkBox.setChecked(false);
        }
        // The cast requires shopTv's parent to be a RelativeLayout; any other parent type throws
        // ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.shopTv.getLayoutParams();
        // With no tag, the name is indented 15dp and the tag label hidden. With a tag, the label
        // shows and the name sits 4dp after it. Both branches set the margin because recycled rows
        // reuse the same params object.
        if (StringUtil.isEmpty(item.getTag())) {
            layoutParams.setMarginStart((int) ZR.convertDpToPx(15));
            holder.addressTagTv.setVisibility(View.GONE);
        } else {
            layoutParams.setMarginStart((int) ZR.convertDpToPx(4));
            holder.addressTagTv.setVisibility(View.VISIBLE);
            holder.addressTagTv.setText(item.getTag());
        }
        holder.shopTv.setText(item.getName());

        // Parts are joined with no separator, e.g. "A", "B", "C", "D" give "ABCD"; a null part
        // appears as the text "null".
        holder.addressTv.setText(item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress());
        holder.phoneTv.setText(item.getTel());
        holder.editButton.setOnClickListener(new EditAddressClickListener2(this, item));
        // Listeners are rebuilt on every bind so they point at the item now shown in this holder.
        holder.rootView.setOnClickListener(new RecommendToggleClickListener2(this, item, holder));


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_server_address_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Caches the checkbox, edit button, tag label and text views once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        CheckBox checkBox;
        TextView shopTv;
        TextView addressTv;
        TextView phoneTv;
        View editButton;
        TextView addressTagTv;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.select_checkbox);
            editButton = itemView.findViewById(R.id.edit_button);
            rootView = itemView.findViewById(R.id.root_view);
            addressTagTv = itemView.findViewById(R.id.address_tag_tv);
            shopTv = itemView.findViewById(R.id.shop_tv);
            addressTv = itemView.findViewById(R.id.address_tv);
            phoneTv = itemView.findViewById(R.id.phone_tv);
        }
    }
}
