/*
 * RecyclerView adapter listing banks as key-value beans, each row with a name and a checkbox. The
 * row whose adapter position equals lastSelect is drawn checked and all others unchecked. Clicks
 * go to a BankSelectClickListener built with the adapter, holder and item. When searchText is set,
 * each of its characters that occurs in a bank name is colored red at that character's first
 * occurrence.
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
 * @Desc: 选择银行
 */
public class ZJSelectBankAdapter extends RecyclerView.Adapter<ZJSelectBankAdapter.MyViewHolder> {

    int type;
    /**
     * Replaced as a whole by setDataByRefresh; getItemCount treats null as empty.
     */
    public List<ZJKeyValueBean> list = new ArrayList<>();
    public String searchText;

    public ZJSelectBankAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setDataByRefresh(List<ZJKeyValueBean> items) {
        // Keeps the caller's list by reference; later changes to it show up after the next notify.
        this.list = items;
        notifyDataSetChanged();
    }

    public ZJKeyValueBean checkBank;
    // 当前被点击的银行索引
    int lastSelect = -1;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Both the item lookup and the selection test use getAdapterPosition rather than the
        // position argument.
        ZJKeyValueBean item = list.get(holder.getAdapterPosition());
        // Both branches reset holder.selected and the checkbox, so a recycled holder does not keep
        // an earlier row's check.
        if (lastSelect == holder.getAdapterPosition()) {
            holder.selected = true;
            holder.deleteButton.setChecked(true);
        } else {
            holder.selected = false;
            holder.deleteButton.setChecked(false);
        }

        // A fresh listener on each bind ties the click to this holder and item.
        holder.rootView.setOnClickListener(new BankSelectClickListener(this, holder, item));


        String bankName = item.getValue();
        holder.bankNameTv.setText(bankName);
        // show search text
        if (!StringUtil.isEmpty(searchText)) {
            SpannableString spannableString = new SpannableString(bankName);
            // Each search character is matched on its own, not the query as a whole. Example: for
            // the name ABCA and search AC, indexes 0 and 2 turn red, while the second A stays
            // plain because indexOf finds only the first.
            for (int i = 0; i < searchText.length(); i++) {
                String searchString = String.valueOf(searchText.charAt(i));
                if (bankName.contains(searchString)) {
                    int start = bankName.indexOf(searchString);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                    // Each span covers exactly one character; setText is called again after each
                    // span so the view shows the latest spannable.
                    spannableString.setSpan(foregroundColorSpan, start, start + searchString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.bankNameTv.setText(spannableString);
                }
            }
        }

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_zj_bank_pay_item, parent, false);
        return new MyViewHolder(view);
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView bankNameTv;
        AppCompatCheckBox deleteButton;
        View rootView;
        /**
         * Mirrors the checkbox state written in onBindViewHolder.
         */
        boolean selected = false;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.root_view);
            this.bankNameTv = itemView.findViewById(R.id.user_name_tv);
            this.deleteButton = itemView.findViewById(R.id.select_checkbox);
        }
    }
}
