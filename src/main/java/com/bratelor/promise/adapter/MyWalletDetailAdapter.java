/*
 * Shows wallet history as one flat list built from month groups: each group gives a title row
 * followed by one row per detail, and a group with null or empty details gives only its title row.
 * getItemCount, isPositionTitle, getGroupTitle and getChildrenItem each rescan mGroup with this
 * same row arithmetic, so the type chosen for a row and the data bound to it match only while
 * those scans agree. onBindViewHolder asks for the row type, then looks up the group or the detail
 * for that position.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.server.resp.UserWalletDetailGroup;
import com.bratelor.promise.server.resp.WalletDetails;
import com.bratelor.promise.util.DateUtil;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyWalletDetailAdapter extends RecyclerView.Adapter<MyWalletDetailAdapter.MyViewHolder> {

    /**
     * Only source of rows; after setDataByRefresh it is the caller's own list, which setData then
     * appends into.
     */
    public List<UserWalletDetailGroup> mGroup = new ArrayList<>();

    /**
     * Returns the group whose title row is at position, else null. With groups A (2 details) and B
     * (3 details), titles sit at 0 and 3, so position 3 gives B and position 4 gives null.
     */
    public UserWalletDetailGroup getGroupTitle(int position) {
        int count = 0;
        for (UserWalletDetailGroup userWalletDetailGroup : mGroup) {
            if (position == count) {
                return userWalletDetailGroup;
            }
            if (userWalletDetailGroup.getDetails() == null || userWalletDetailGroup.getDetails().isEmpty()) {
                count++;
            } else {
                count += 1 + userWalletDetailGroup.getDetails().size();
            }
        }
        return null;
    }

    /**
     * Finds the first group whose rows end after position, then counts back from that group's last
     * row. With A (2 details) and B (3 details), position 5: A ends at count 3, B at 7, so the
     * index is 3 - (7 - 5 - 1) - 1 = 1, B's second detail.
     */
    public WalletDetails getChildrenItem(int position) {
        int childrenPosition = 0;
        int count = 0;
        for (UserWalletDetailGroup userWalletDetailGroup : mGroup) {
            List<WalletDetails> list = userWalletDetailGroup.getDetails();
            // As in the other walks, a group with null details takes exactly one row.
            if (list == null) {
                count++;
                continue;
            }
            count += list.size() + 1;
            if (position < count) {
                childrenPosition =  list.size() - (count - position - 1) - 1;
                // A title position yields -1 and is clamped to 0, so only content positions give a
                // matching detail.
                childrenPosition = childrenPosition >= 0 ? childrenPosition : 0;
                return list.get(childrenPosition);
            }
        }

        return null;
    }


    static final int TITLE_TYPE = 0;
    static final int CONTENT_TYPE = 1;

    /**
     * With A (2 details) and B (3 details) this counts 3 + 4 = 7 rows.
     */
    @Override
    public int getItemCount() {
        if (mGroup == null) {
            return 0;
        }
        int count = 0;
        for (UserWalletDetailGroup userWalletDetailGroup : mGroup) {
            if (userWalletDetailGroup.getDetails() == null || userWalletDetailGroup.getDetails().isEmpty()) {
                count++;
            } else {
                count += 1 + userWalletDetailGroup.getDetails().size();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionTitle(position)) {
            return TITLE_TYPE;
        }
        return CONTENT_TYPE;
    }

    /**
     * A position is a title when it equals the running row count at the start of some group; 0
     * always is.
     */
    public boolean isPositionTitle(int position) {
        if(position == 0) {
            return true;
        }
        int count = 0;
        for (UserWalletDetailGroup userWalletDetailGroup : mGroup) {
            if (position == count) {
                return true;
            }
            if (userWalletDetailGroup.getDetails() == null || userWalletDetailGroup.getDetails().isEmpty()) {
                count++;
            } else {
                count += userWalletDetailGroup.getDetails().size() + 1;
            }
        }
        return false;
    }

    /**
     * Takes the caller's list itself, not a copy, and redraws every row.
     */
    public void setDataByRefresh(List<UserWalletDetailGroup> walletDetails) {
        mGroup = walletDetails;
        notifyDataSetChanged();
    }

    /**
     * Appends a later page's groups.
     */
    public void setData(List<UserWalletDetailGroup> walletDetails) {
        mGroup.addAll(walletDetails);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Both the type check and the lookup use the holder's current adapter position rather than
        // the position argument.
        int pos = holder.getAdapterPosition();
        Logger.d("get item view type: " + getItemViewType(pos));
        if (getItemViewType(pos) == TITLE_TYPE) {
            UserWalletDetailGroup userWalletDetailGroup = getGroupTitle(pos);
            holder.dateRangeTv.setText(userWalletDetailGroup.getMonthName());
            holder.walletSummaryTv.setText("支出¥" + ZR.getMoneyString(userWalletDetailGroup.getOut()) + "收入¥" + ZR.getMoneyString(userWalletDetailGroup.getIn()));

        } else {
            //title为空说明,是孩子的位置。
            WalletDetails walletDetails = getChildrenItem(pos);
            if (StringUtil.isEmpty(walletDetails.getIcon())) {
                ZR.setImageViewWithRoundCorder(holder.productIv, R.mipmap.ic_launcher);
            } else {
                ZR.setImageViewWithRoundCorder(holder.productIv, walletDetails.getIcon());
            }
            holder.productNameTv.setText(walletDetails.getName());
            holder.productTypeTv.setText(walletDetails.getType());
            holder.timeTv.setText(DateUtil.getTime(walletDetails.getTimestamp(), "yyyy-MM-dd HH:mm:ss"));
            // compareTo below 1 means zero or negative, so zero gets the minus sign; the absolute
            // value is formatted after the sign, e.g. -12.5 shows as "- " plus the formatted 12.5.
            if (walletDetails.getAmount().compareTo(BigDecimal.ZERO) < 1) {
                holder.priceTv.setText("- " + ZR.getMoneyString(walletDetails.getAmount().abs()));
            } else {
                holder.priceTv.setText("+ " + ZR.getMoneyString(walletDetails.getAmount().abs()));
            }
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == TITLE_TYPE ? R.layout.wallet_title_item : R.layout.my_wallet_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Serves both layouts; views a layout lacks stay null, and each bind branch touches only its
     * own layout's views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView dateRangeTv;
        TextView walletSummaryTv;
        ImageView productIv;
        TextView productNameTv;
        TextView productTypeTv;
        TextView priceTv;
        View rootView;
        TextView timeTv;

        public MyViewHolder(View view) {
            super(view);
            dateRangeTv = view.findViewById(R.id.date_range_tv);
            walletSummaryTv = view.findViewById(R.id.wallet_summary_tv);
            productIv = view.findViewById(R.id.product_iv);
            productNameTv = view.findViewById(R.id.product_name_tv);
            productTypeTv = view.findViewById(R.id.product_tye_tv);
            priceTv = view.findViewById(R.id.price_tv);
            rootView = view.findViewById(R.id.root_view);
            timeTv = view.findViewById(R.id.time_tv);
        }
    }
}
