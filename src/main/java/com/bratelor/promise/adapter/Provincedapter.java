/*
 * Adapter for a province picker in SelectZJBoundBranchBankActivity. It always reports ten rows of
 * the select_province_item layout and writes nothing into them when binding.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.SelectZJBoundBranchBankActivity;

import java.util.List;

public class Provincedapter extends RecyclerView.Adapter<Provincedapter.MyViewHolder> {

    public List<String> list;
    SelectZJBoundBranchBankActivity activity;

    public Provincedapter(SelectZJBoundBranchBankActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the list and refreshes; the row count does not depend on it.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Fixed at 10 whatever the list holds, even when the list is null.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The returned view type is discarded, so binding leaves the inflated row as it is.
        getItemViewType(holder.getAdapterPosition());
    }

    @NonNull
    @Override

    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_province_item, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View view) {
            super(view);
        }
    }


}
