/*
 * Lists the user's mail addresses in MyMailAddressListActivity, with the address matching
 * currentAddressId checked. Binding that row also stores it as the activity's currentAddress.
 * Tapping a row makes it current, then returns it to the caller as "selectAddress" with RESULT_OK
 * and finishes the activity. The edit button is handled by EditAddressClickListener.
 */
package com.bratelor.promise.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.MyMailAddressListActivity;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class SelectMailAddressAdapter extends RecyclerView.Adapter<SelectMailAddressAdapter.MyViewHolder> {
    public List<GeoAddressInfo> list = new ArrayList<>();
    MyMailAddressListActivity activity;

    public SelectMailAddressAdapter(MyMailAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Id of the address shown checked; each row's getAddressId is compared with it during binding.
     */
    public long currentAddressId;

    public void setDataByRefresh(List<GeoAddressInfo> array, long currentAddressId) {
        // A null array keeps both the old list and the old current id.
        if (array == null) {
            return;
        }
        // Replaces the list with the caller's object rather than copying it.
        list = array;
        this.currentAddressId = currentAddressId;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final GeoAddressInfo product = list.get(holder.getAdapterPosition());
        if (product.getAddressId() == currentAddressId) {
            holder.checkBox.setChecked(true);
            // The activity's currentAddress is set only when the checked row gets bound, so it
            // stays as it was until that row is bound.
            activity.currentAddress = product;
        } else {
            holder.checkBox.setChecked(false);
        }
        // The layout params are changed in place on the name view, so each bind must set the
        // margin in both branches.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.shopTv.getLayoutParams();

        if (StringUtil.isEmpty(product.getTag())) {
            // With no tag the name starts 15dp in and the tag view is hidden; with a tag the name
            // sits 4dp after the visible tag.
            layoutParams.setMarginStart((int) ZR.convertDpToPx(15.0F));
            holder.addressTagTv.setVisibility(View.GONE);
        } else {
            layoutParams.setMarginStart((int) ZR.convertDpToPx(4.0F));
            holder.addressTagTv.setVisibility(View.VISIBLE);
            holder.addressTagTv.setText(product.getTag());
        }
        holder.shopTv.setText(product.getName());
        // Province, city, district and street are joined with no separator.
        holder.addressTv.setText(product.getProvince() + product.getCity() + product.getDistrict() + product.getAddress());
        holder.phoneTv.setText(product.getTel());
        holder.editButton.setOnClickListener(new EditAddressClickListener(this, product));
        holder.rootView.setOnClickListener(new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View view) {
                // Marks the tapped row as current and redraws before handing the address back and
                // closing.
                currentAddressId = product.getAddressId();
                notifyDataSetChanged();
                Intent intent = new Intent();
                // 设置要返回到前一个Activity的数据
                intent.putExtra("selectAddress", product);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_server_address_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        View editButton;
        View rootView;
        TextView shopTv;
        TextView addressTv;
        TextView addressTagTv;
        TextView phoneTv;

        public MyViewHolder(View itemView) {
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
