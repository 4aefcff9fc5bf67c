/*
 * Lists order-progress entries in a RecyclerView. Each row shows the product image, title, price,
 * buyer name and a state, which is a text label or, for finished entries, an image background.
 * setData appends and setDataByRefresh replaces the list, and both then refresh every row.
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
import com.bratelor.promise.server.resp.ProductOrderInfo;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class OrderProgressAdapter extends RecyclerView.Adapter<OrderProgressAdapter.MyViewHolder> {

    public List<ProductOrderInfo> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Appends to the current list, and adopts the given list only when the current one is null.
     * Passing null while a list exists throws from addAll.
     */
    public void setData(List<ProductOrderInfo> list) {
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        this.notifyDataSetChanged();
    }

    public void setDataByRefresh(List<ProductOrderInfo> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();
        final ProductOrderInfo info = list.get(pos);
        ZR.setImageViewWithRoundCorder(holder.productIv, info.getProductPic());
        // Exactly "finish" clears the text and shows the image; a null state throws here.
        if (info.getState().equals("finish")) {
            holder.stateNameTv.setText("");
            holder.stateNameTv.setBackground(ZR.getDrawable(R.mipmap.img_ddjd_gz));
        } else {
            // Removing the background keeps a recycled holder from showing the finished image on
            // an unfinished row.
            holder.stateNameTv.setBackground(null);
            holder.stateNameTv.setText(info.getStateName());
        }
        holder.productTitleTv.setText(info.getProductTitle());
        ZR.setCurrentMoney(holder.priceTv,info.getProductPrice());
        // StringBuilder writes a null buyer name as the text "null" after the prefix.
        holder.clientNameTv.setText(new StringBuilder("购诺人: ").append(info.getBuyerName()).toString());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_progress_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Views are looked up once per holder. findViewById returns null for an id absent from the
     * layout, and that only fails when bind uses the field.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView clientNameTv;// 客户名称
        TextView priceTv;// 商品价格
        TextView stateNameTv;// 状态名
        public View rootView;
        View userLayout;//用户
        TextView trustLevelTv;//信任等级
        ImageView productIv;
        TextView productTitleTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            clientNameTv = itemView.findViewById(R.id.client_name_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            stateNameTv = itemView.findViewById(R.id.state_name_tv);
            rootView = itemView.findViewById(R.id.root_view);
            userLayout = itemView.findViewById(R.id.user_icon_layout);
            trustLevelTv = itemView.findViewById(R.id.trust_grade_tv);
            productIv = itemView.findViewById(R.id.image_iv);
            productTitleTv = itemView.findViewById(R.id.title_tv);
        }

    }

}
