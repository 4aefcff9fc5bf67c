/*
 * Binds the user's own published products into a RecyclerView list, one row per ProductMyListItem,
 * showing title, price, turnover against total amount, stock, creation time and status. Which
 * action buttons a row shows is decided by the keys in that item's action buttons list. Button
 * taps go to listener classes that receive this adapter, the item and sometimes the row. Callbacks
 * such as OffShelfCallback and RepurchaseSuccessCallback can then change list and use the refresh
 * layout after a server reply.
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
import com.bratelor.promise.server.resp.ButtonItem;
import com.bratelor.promise.server.resp.ProductMyListItem;
import com.bratelor.promise.util.CONST;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyPublishHistoryAdapter extends RecyclerView.Adapter<MyPublishHistoryAdapter.MyViewHolder> {

    /**
     * Public and changed directly by the callbacks; it starts empty so the first setData call
     * appends into it.
     */
    public List<ProductMyListItem> list = new ArrayList<>();

    /**
     * Kept so a callback can trigger a full reload through autoRefresh after a repurchase
     * succeeds.
     */
    RefreshLayout smartRefreshLayout;
    public MyPublishHistoryAdapter(RefreshLayout smartRefreshLayout) {
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Appends a further page to the current list; the incoming list becomes the backing list only
     * when the field had been set to null. The whole list is redrawn, not just the new range.
     */
    public void setData(List<ProductMyListItem> list) {
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the backing list with the given reference for a reload from the first page; a null
     * list makes getItemCount return 0.
     */
    public void setDataByRefresh(List<ProductMyListItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Reads the item by the holder's adapter position rather than by the position argument.
        final ProductMyListItem item = list.get(holder.getAdapterPosition());
        holder.itemView.setOnClickListener(new PublishHistoryItemClickListener(item, holder));
        // Only the first picture is shown; with no pictures the image view is left as it was.
        if (item.getPictures() != null && !item.getPictures().isEmpty()) {
            ZR.setImageView(holder.imageView, item.getPictures().get(0));
        }

        holder.usernameTv.setText(item.getTitle());
        ZR.setCurrentMoney(holder.priceTv, item.getPrice());
        // Shows turnover over total amount, so values 3 and 10 give "成交额：3/10".
        holder.trustGradeTv.setText("成交额：" + item.getTurnover() + "/" + item.getTotalAmount());
        holder.storageTv.setText("库存：" + item.getBalance());
        holder.publishTimeTv.setText(item.getCreatedTime());
        holder.publishStatusTv.setText(item.getStatusName());

        if (item.getStatus() < 0) {
            holder.productDownButton.setVisibility(View.GONE);
        } else {
            holder.productDownButton.setVisibility(View.VISIBLE);
        }

        // Every action button starts hidden so a recycled row never keeps buttons from its
        // previous item, and only keys listed for this item turn buttons back on. For example,
        // keys productUpdate and productDown show the edit and off-shelf buttons and leave the
        // rest hidden.
        holder.productDownButton.setVisibility(View.GONE);
        holder.productRepurchaseButton.setVisibility(View.GONE);
        holder.productUpButton.setVisibility(View.GONE);
        holder.editProductButton.setVisibility(View.GONE);
        holder.deleteProductButton.setVisibility(View.GONE);
        for (ButtonItem buttonItem: item.getActionButtons()) {
            // A key with no matching constant, or a null key, is skipped.
            CONST.ButtonType buttonType;
            try {
                buttonType = CONST.ButtonType.valueOf(buttonItem.getKey());
            } catch (IllegalArgumentException | NullPointerException e) {
                continue;
            }
            switch (buttonType) {
                case productEdit:
                // Both edit keys map to the same edit button.
                case productUpdate:
                    holder.editProductButton.setVisibility(View.VISIBLE);
                    break;
                case productUp:
                    holder.productUpButton.setVisibility(View.VISIBLE);
                    break;
                case productDown:
                    holder.productDownButton.setVisibility(View.VISIBLE);
                    break;
                case productDelete:
                    holder.deleteProductButton.setVisibility(View.VISIBLE);
                    break;
                case productRepurchaseList:
                    holder.productRepurchaseButton.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Listeners are rebound on every bind so each one carries the item now shown in this row.
        holder.editProductButton.setOnClickListener(new EditProductClickListener(item));
        holder.productDownButton.setOnClickListener(new OffShelfClickListener(this, item));
        holder.productUpButton.setOnClickListener(new OnShelfClickListener(this, item, holder));

        // One shared listener instance serves every row, so it holds no per-row state.
        holder.productRepurchaseButton.setOnClickListener(RepurchaseOpenClickListener.INSTANCE);

        // The reason line shows only when the item has a status message; otherwise it is hidden so
        // a recycled row loses an older reason.
        if (StringUtil.isEmpty(item.getStatusMessage())) {
            holder.statusMessageTv.setVisibility(View.GONE);
        } else {
            holder.statusMessageTv.setVisibility(View.VISIBLE);
            holder.statusMessageTv.setText("原因：" + item.getStatusMessage());
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_publish_history_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Holds the row's views, looked up once per inflated row; it is package-visible so the
     * callbacks in this package can reach its buttons.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView publishStatusTv;
        TextView usernameTv;
        TextView priceTv;

        TextView trustGradeTv;
        TextView storageTv;
        ImageView imageView;

        TextView publishTimeTv;
        View editProductButton;
        View productDownButton;
        View productUpButton;
        View deleteProductButton;
        View productRepurchaseButton;

        TextView statusMessageTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            productDownButton = itemView.findViewById(R.id.product_down_button);
            productUpButton = itemView.findViewById(R.id.product_up_button);
            editProductButton = itemView.findViewById(R.id.product_edit_button);
            statusMessageTv = itemView.findViewById(R.id.status_desc_tv);
            productRepurchaseButton = itemView.findViewById(R.id.product_repurchase_button);
            deleteProductButton = itemView.findViewById(R.id.delete_product_button);

            publishStatusTv = itemView.findViewById(R.id.publish_status_tv);
            storageTv = itemView.findViewById(R.id.storage_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            trustGradeTv = itemView.findViewById(R.id.trust_grade_tv);
            imageView = itemView.findViewById(R.id.user_icon_iv);
            usernameTv = itemView.findViewById(R.id.user_name_tv);
            publishTimeTv = itemView.findViewById(R.id.public_time_tv);
        }
    }
}
