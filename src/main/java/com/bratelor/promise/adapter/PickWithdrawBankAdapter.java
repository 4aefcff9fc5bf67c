/*
 * Lists quick-pay cards to choose a withdrawal card from. Each row shows the last four characters
 * of the card number and the bank name. Every row gets a ConfirmWithdrawCardClickListener holding
 * the adapter and that row's card, and the adapter also keeps the ZJPickWithdrawCardActivity
 * passed to its constructor. setDataByRefresh replaces the list and rebinds all rows.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.ZJPickWithdrawCardActivity;
import com.bratelor.promise.server.resp.PayzjQuickCard;

import java.util.ArrayList;
import java.util.List;

public class PickWithdrawBankAdapter extends RecyclerView.Adapter<PickWithdrawBankAdapter.MyViewHolder> {

    public List<PayzjQuickCard> list = new ArrayList<>();
    int lastSelect = -1;
    public PayzjQuickCard checkBank;

    ZJPickWithdrawCardActivity zjPickWithdrawCardActivity;

    public PickWithdrawBankAdapter(ZJPickWithdrawCardActivity zjPickWithdrawCardActivity) {
        this.zjPickWithdrawCardActivity = zjPickWithdrawCardActivity;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public void setDataByRefresh(List<PayzjQuickCard> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();
        final PayzjQuickCard card = list.get(pos);
        // A tap makes this row's card checkBank, the one the activity then acts on.
        holder.rootView.setOnClickListener(new ConfirmWithdrawCardClickListener(this, card));
        final String cardNo = card.getCardNo();
        // Keeps only the last four characters; a 16-character number shows characters 12 to 15. A
        // number shorter than four characters throws StringIndexOutOfBoundsException, and a null
        // number throws NullPointerException.
        holder.bankNoTv.setText(cardNo.substring(cardNo.length() - 4));
        final String bankName = card.getBankName();
        holder.bankNameTv.setText(bankName);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_zj_withdraw_bank_pay_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Views are looked up once per holder and reused on every bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageButton deleteBankButon;
        TextView bankNoTv;//银行卡号
        TextView bankNameTv;//银行名称
        View rootView;//内容
        AppCompatCheckBox checkBox;
        boolean selected = false;

        public MyViewHolder(View itemView) {
            super(itemView);
            deleteBankButon = itemView.findViewById(R.id.delete_button);
            bankNoTv = itemView.findViewById(R.id.bank_no_tv);
            bankNameTv = itemView.findViewById(R.id.bank_name_tv);
            rootView = itemView.findViewById(R.id.root_view);
            checkBox = itemView.findViewById(R.id.select_checkbox);
        }

    }

}
