/*
 * RecyclerView adapter for choosing among already bound banks, one checkable row per key-value
 * bean. Binding checks only the row at lastSelect and unchecks the rest, then attaches a
 * BankSelectClickListener2 holding the adapter, holder and item. A non-empty searchText colors red
 * the first occurrence of each of its characters found in the bank name.
 */
package com.bratelor.promise.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.server.resp.zj.ZJKeyValueBean;
import com.bratelor.promise.util.StringUtil;

import java.util.ArrayList;
import java.util.List;


/**
 * @Desc: 选择已绑定的银行
 */
public class ZJSelectBoundBankAdapter extends RecyclerView.Adapter<ZJSelectBoundBankAdapter.MyViewHolder> {

    /**
     * Swapped as a whole by setDataByRefresh; a null list counts as empty.
     */
    public List<ZJKeyValueBean> list = new ArrayList<>();
    public String searchText;

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setDataByRefresh(List<ZJKeyValueBean> items) {
        // Stores the given list itself, not a copy, then rebinds every row.
        this.list = items;
        notifyDataSetChanged();
    }

    public ZJKeyValueBean checkBank;
    // 当前被点击的银行索引
    int lastSelect = -1;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The item and the selection test both use getAdapterPosition rather than the position
        // argument.
        ZJKeyValueBean item = list.get(holder.getAdapterPosition());
        // Setting both states in each branch keeps a recycled holder from showing a stale check.
        if (lastSelect == holder.getAdapterPosition()) {
            holder.selected = true;
            holder.deleteButton.setChecked(true);
        } else {
            holder.selected = false;
            holder.deleteButton.setChecked(false);
        }

        // A new listener per bind binds the click to this holder and bean.
        holder.rootView.setOnClickListener(new BankSelectClickListener2(this, holder, item));


        String bankName = item.getValue();
        holder.bankNameTv.setText(bankName);
        // show search text
        if (!StringUtil.isEmpty(searchText)) {
            SpannableString spannableString = new SpannableString(bankName);
            // Characters are matched one by one; for the name ABCA and search CA, index 2 and then
            // index 0 turn red, and only the first A is ever marked.
            for (int i = 0; i < searchText.length(); i++) {
                String searchString = String.valueOf(searchText.charAt(i));
                if (bankName.contains(searchString)) {
                    int start = bankName.indexOf(searchString);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                    // The span spans one character, and the text is reset after each span is
                    // added.
                    spannableString.setSpan(foregroundColorSpan, start, start + searchString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.bankNameTv.setText(spannableString);
                }
            }
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses its own bound-bank row layout, whose name view id differs from that of the
        // bank-selection adapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_zj_bank_bound_item, parent, false);
        return new MyViewHolder(view);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView bankNameTv;
        AppCompatCheckBox deleteButton;
        View rootView;
        boolean selected = false;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.root_view);
            this.bankNameTv = itemView.findViewById(R.id.title_tv);
            this.deleteButton = itemView.findViewById(R.id.select_checkbox);
        }
    }
}
