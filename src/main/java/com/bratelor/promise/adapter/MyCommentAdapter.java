/*
 * Lists the user's own evaluations: each row shows the evaluated product's picture and name, the
 * comment text, its creation time, a strip of attached pictures and a five-star rating drawn from
 * the composite score. setData appends a page of evaluations and setDataByRefresh replaces the
 * list; both rebind every row.
 */
package com.bratelor.promise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.server.req.Evaluation;
import com.bratelor.promise.util.ZR;

import java.util.ArrayList;
import java.util.List;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.MyViewHolder> {
    /**
     * Starts empty; getItemCount reads a null list as zero rows.
     */
    public List<Evaluation> list = new ArrayList<>();

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Adds into the existing list object, or takes the given list when there is none, then rebinds
     * all rows.
     */
    public void setData(List<Evaluation> list) {
        if (this.list != null) {
            this.list.addAll(list);
        } else {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    public void setDataByRefresh(List<Evaluation> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Evaluation comment = list.get(holder.getAdapterPosition());
        // userIconIv and userNameTv show the evaluated product's picture and name, not a user's.
        ZR.setCircleImage(holder.userIconIv, comment.getProductPic());
        holder.userNameTv.setText(comment.getProductName());
        holder.commentTv.setText(comment.getText());
        holder.timeTv.setText(comment.getCreatedTime());
        // Without pictures the whole scroll container is hidden; otherwise it is shown and
        // refilled.
        if (comment.getPictures() == null || comment.getPictures().isEmpty()) {
            holder.scroll.setVisibility(View.GONE);
        } else {
            holder.scroll.setVisibility(View.VISIBLE);
            LayoutInflater layoutInflater = (LayoutInflater) holder.imageLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Clearing first is needed because holders are recycled: without it a row would keep
            // the previous comment's thumbnails and add these after them.
            holder.imageLayout.removeAllViews();
            for (int i = 0; i < comment.getPictures().size(); i++) {
                String path = comment.getPictures().get(i);
                // Inflated with a null parent, so the image_item root's layout attributes are not
                // applied; addView then gives it the container's default layout params.
                View imageView = layoutInflater.inflate(R.layout.image_item, null);
                ZR.setImageViewWithRoundCorderAndPreview((ImageView) imageView.findViewById(R.id.user_icon1), path, 200);
                holder.imageLayout.addView(imageView);
            }
        }
        // The score sets how many leading stars get icon_pj_xx03, with the rest getting
        // icon_pj_xx04; for example a score of 3 gives star1 to star3 xx03 and star4 and star5
        // xx04. A score outside 0 to 5 matches no case, so the stars keep the images last set on
        // this holder.
        switch (comment.getCompositeScore()) {
            case 0:
                holder.star1.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star2.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star3.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star4.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star5.setImageResource(R.mipmap.icon_pj_xx04);
                break;
            case 1:
                holder.star1.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star2.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star3.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star4.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star5.setImageResource(R.mipmap.icon_pj_xx04);
                break;
            case 2:
                holder.star1.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star2.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star3.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star4.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star5.setImageResource(R.mipmap.icon_pj_xx04);
                break;
            case 3:
                holder.star1.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star2.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star3.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star4.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star5.setImageResource(R.mipmap.icon_pj_xx04);
                break;
            case 4:
                holder.star1.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star2.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star3.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star4.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star5.setImageResource(R.mipmap.icon_pj_xx04);
                break;
            case 5:
                holder.star1.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star2.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star3.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star4.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star5.setImageResource(R.mipmap.icon_pj_xx03);
                break;

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_comment_item,parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Holds the row's views, found once at creation and reused on every rebind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView commentTv;
        TextView lastPurchaseTimeTv;
        ImageView userIconIv;
        TextView userNameTv;
        /**
         * Found by the id price_benifit_tv and filled with the evaluation's creation time.
         */
        TextView timeTv;
        LinearLayout imageLayout;

        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
        /**
         * Hidden when a comment has no pictures, shown otherwise.
         */
        View scroll;

        public MyViewHolder(View view) {
            super(view);
            commentTv = view.findViewById(R.id.comment_tv);
            lastPurchaseTimeTv = view.findViewById(R.id.last_purchase_time_tv);
            userIconIv = view.findViewById(R.id.user_icon_iv);
            userNameTv = view.findViewById(R.id.user_name_tv);
            timeTv = view.findViewById(R.id.price_benifit_tv);
            star1 = view.findViewById(R.id.star1);
            star2 = view.findViewById(R.id.star2);
            star3 = view.findViewById(R.id.star3);
            star4 = view.findViewById(R.id.star4);
            star5 = view.findViewById(R.id.star5);
            imageLayout = view.findViewById(R.id.image_layout);
            scroll = view.findViewById(R.id.scroll);

        }
    }
}
