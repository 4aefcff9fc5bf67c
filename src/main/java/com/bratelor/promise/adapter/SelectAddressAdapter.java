/*
 * Lists regions for step-by-step address selection inside MyAddressSelectActivity. Tapping a
 * region that has sub-districts opens another MyAddressSelectActivity for a result with request
 * code 2. Tapping one with no sub-districts opens EditorAddressActivity. The GeoInfo passed as
 * "object" carries the region's name joined under the activity's selectAddressInfo name whenever
 * that selection exists.
 */
package com.bratelor.promise.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.EditorAddressActivity;
import com.bratelor.promise.activity.MyAddressSelectActivity;
import com.bratelor.promise.listener.ZClickListenerWithLoginCheck;
import com.bratelor.promise.server.resp.GeoInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressAdapter extends RecyclerView.Adapter<SelectAddressAdapter.MyViewHolder> {
    public List<GeoInfo> list = new ArrayList<>();
    MyAddressSelectActivity myAddressSelectActivity;

    public SelectAddressAdapter(MyAddressSelectActivity myAddressSelectActivity) {
        this.myAddressSelectActivity = myAddressSelectActivity;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Appends to the existing list rather than replacing it; only a null list is swapped for the
     * argument.
     */
    public void setDataByRefresh(List<GeoInfo> array) {
        if (list != null) {
            list.addAll(array);
        } else {
            list = array;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final GeoInfo product = list.get(holder.getAdapterPosition());

        holder.addressTv.setText(product.getName());
        holder.rootView.setOnClickListener(new ZClickListenerWithLoginCheck() {
            @Override
            public void click(View view) {
                Intent newAddressSelectActivity;

                // A null or empty district list marks the last level, which ends the drill-down in
                // the editor.
                if (product.getDistricts() == null || product.getDistricts().isEmpty()) {
                    newAddressSelectActivity = new Intent(myAddressSelectActivity, EditorAddressActivity.class);

                    // At the last level with no parent selection in the activity nothing opens,
                    // since withParentName reads that parent's name.
                    if (myAddressSelectActivity.selectAddressInfo == null) {
                        return;
                    }
                    newAddressSelectActivity.putExtra("object", withParentName(product));
                    myAddressSelectActivity.startActivity(newAddressSelectActivity);

                } else {
                    newAddressSelectActivity = new Intent(myAddressSelectActivity, MyAddressSelectActivity.class);

                    GeoInfo picked = product;
                    // At the top level, with no parent selection, the region itself is passed on
                    // unchanged.
                    if (myAddressSelectActivity.selectAddressInfo != null) {
                        picked = withParentName(product);
                    }

                    newAddressSelectActivity.putExtra("object", picked);
                    myAddressSelectActivity.startActivityForResult(newAddressSelectActivity, 2);
                }

            }
        });


    }


    /**
     * A copy of the region for the next screen, named with the parent selection's name in front;
     * the listed region keeps its own name.
     */
    private GeoInfo withParentName(GeoInfo region) {
        GeoInfo named = new GeoInfo();
        // Names are joined by a newline, so a parent named A and a region named B give "A\nB".
        named.setName(myAddressSelectActivity.selectAddressInfo.getName() + "\n" + region.getName());
        // Only the name and districts are set; other fields keep whatever a new GeoInfo holds.
        named.setDistricts(region.getDistricts());
        return named;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_select_address_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView addressTv;
        View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            addressTv = itemView.findViewById(R.id.address_tv);
            rootView = itemView.findViewById(R.id.root_view);
        }
    }
}
