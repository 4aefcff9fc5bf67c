/*
 * Toggles whether an address in SelectServerAddressAdapter is marked as recommended, keeping the
 * row's checkbox in step with the address flag and refreshing the activity's count label after
 * each accepted change.
 */
package com.bratelor.promise.adapter;

import android.view.View;

import com.bratelor.promise.server.resp.GeoAddressInfo;
import com.bratelor.promise.util.ZToast;

import java.util.ArrayList;
import java.util.Objects;

public final class RecommendToggleClickListener2 implements View.OnClickListener {
    public final SelectServerAddressAdapter adapter;
    public final GeoAddressInfo address;
    public final SelectServerAddressAdapter.MyViewHolder holder;

    @Override
    public final void onClick(View view) {
        SelectServerAddressAdapter adapter = this.adapter;
        GeoAddressInfo address = this.address;
        SelectServerAddressAdapter.MyViewHolder holder = this.holder;
        Objects.requireNonNull(adapter);
        // Unmarking is always allowed; marking is refused once the activity's selectAddress list
        // holds 10 entries, and a null list counts as having room.
        if (address.isMyRecommend()) {
            address.setMyRecommend(false);
            holder.checkBox.setChecked(false);
        } else {
            ArrayList<GeoAddressInfo> arrayList = adapter.activity.selectAddress;
            if (arrayList == null || arrayList.size() < 10) {
                holder.checkBox.setChecked(true);
                address.setMyRecommend(true);
            } else {
                ZToast.toast("最多添加10个");
                // Returns before setNumberTv, so a refused tap leaves both the flag and the count
                // label unchanged.
                return;
            }
        }
        adapter.activity.setNumberTv();
    }

    public RecommendToggleClickListener2(SelectServerAddressAdapter adapter, GeoAddressInfo address, SelectServerAddressAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.address = address;
        this.holder = holder;
    }
}
