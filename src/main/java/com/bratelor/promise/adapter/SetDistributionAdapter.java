/*
 * Lists distributors with avatar, name and trust level, plus a checkbox showing selection. The
 * public selectAll flag turns every row's box on; otherwise each row follows its distributor's own
 * selected flag. Row clicks go to a listener given the adapter, the distributor and the holder.
 * setData appends a page, while setDataByRefresh replaces the list.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.server.resp.Distributor;
import com.bratelor.promise.util.NumberFormatUtil;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class SetDistributionAdapter extends RecyclerView.Adapter<SetDistributionAdapter.MyViewHolder> {
    public List<Distributor> list = new ArrayList<>();
    /**
     * When true, this overrides each distributor's own flag during binding. A change shows only
     * after the rows are rebound, for example through notifyDataSetChanged.
     */
    public boolean selectAll = false;

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Appends into the current list object, which may be one a caller passed to setDataByRefresh.
     * If the list is null, the new data becomes the list itself.
     */
    public void setData(List<Distributor> data) {
        if(list != null) {
            list.addAll(data);
        } else {
            list = data;
        }
        notifyDataSetChanged();
    }

    public void setDataByRefresh(List<Distributor> data) {
        // Stores the caller's list object itself; a null argument leaves the view empty.
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int pos) {
        final int position = holder.getAdapterPosition();

        Distributor distributor = list.get(position);
        ZR.setCircleImageWithOutPreview(holder.userIconIv, distributor.getAvatar());
        holder.userNameTv.setText(distributor.getRealname());
        // Shows the formatted level followed by "诺".
        holder.trustLevelTv.setText(NumberFormatUtil.formatInteger(distributor.getTrustLevel()) + "诺");

        // The box is always set one way or the other, so a recycled row never keeps a stale check.
        // With selectAll off, a row is checked exactly when its distributor reports being
        // selected.
        if(selectAll) {
            holder.deleteButton.setChecked(true);
        } else {
            if(distributor.isSpecialDestributorsSelected()) {
                holder.deleteButton.setChecked(true);
            } else {
                holder.deleteButton.setChecked(false);
            }
        }

        // Built from the adapter, the distributor and this holder, so a click handler can reach
        // both the data and the row's views.
        holder.rootView.setOnClickListener(new DistributorSelectListener(this, distributor, holder));

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.set_distribution_item, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView userIconIv;
        TextView userNameTv;
        TextView trustLevelTv;
        AppCompatCheckBox deleteButton;
        boolean selected = false;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            userIconIv = itemView.findViewById(R.id.user_icon_iv);
            userNameTv = itemView.findViewById(R.id.user_name_tv);
            trustLevelTv = itemView.findViewById(R.id.trust_grade_tv);
            deleteButton = itemView.findViewById(R.id.select_checkbox);
        }

    }

}
