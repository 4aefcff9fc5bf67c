/*
 * RecyclerView adapter that shows Evaluation entries as comment rows with avatar, publisher name,
 * text, creation time, an optional row of picture thumbnails and a five-star score. The owner
 * either replaces the data with setDataByRefresh or appends to it with setData, and both call
 * notifyDataSetChanged so every visible row is rebound. onBindViewHolder reads everything from the
 * Evaluation at the holder's adapter position and rebuilds the picture row from scratch, because
 * holders are recycled between evaluations.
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


public class AllCommentAdapter extends RecyclerView.Adapter<AllCommentAdapter.MyViewHolder> {
    /**
     * Starts as an empty list, but setDataByRefresh can store null; getItemCount and setData both
     * allow for a null list.
     */
    public List<Evaluation> list = new ArrayList<>();

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_comment_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Takes the index from the holder rather than from the position parameter and indexes list
        // directly, so the list must still contain that many items at bind time.
        int index = holder.getAdapterPosition();
        final Evaluation evaluation = list.get(index);


        // getPublisher() is dereferenced for the avatar and the name without a check, so each
        // evaluation needs a publisher.
        ZR.setCircleImage(holder.userIconIv, evaluation.getPublisher().getAvatar()); // 设置圆形图片
        holder.userNameTv.setText(evaluation.getPublisher().getRealname());
        holder.commentTv.setText(evaluation.getText());
        holder.timeTv.setText(evaluation.getCreatedTime());


        // A null or empty picture list hides the whole scroll area; any other list shows it and
        // fills it with one thumbnail per URL.
        if (evaluation.getPictures() != null && !evaluation.getPictures().isEmpty()) {


            holder.scroll.setVisibility(View.VISIBLE);

            LayoutInflater inflater = (LayoutInflater) holder.imageLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Clears the thumbnails left by whichever evaluation this recycled holder showed
            // before; without this, pictures would pile up across binds.
            holder.imageLayout.removeAllViews();

            for (int i = 0; i < evaluation.getPictures().size(); i++) {
                String picUrl = evaluation.getPictures().get(i);
                // Inflated without a parent, so image_item's root layout attributes are dropped
                // and addView gives the view LinearLayout's default layout params.
                View view = inflater.inflate(R.layout.image_item, null);

                ImageView imageView = view.findViewById(R.id.user_icon1);
                ZR.setImageViewWithRoundCorderAndPreview(imageView, picUrl, 200);
                holder.imageLayout.addView(view);
            }

        } else {
            holder.scroll.setVisibility(View.GONE);
        }


        // Score n fills the first n stars with icon_pj_xx03 and leaves the rest as icon_pj_xx04,
        // so a score of 3 gives three filled stars and two empty ones. A score outside 0 to 5
        // matches no case, and the five stars keep whatever images the holder's previous bind set.
        switch (evaluation.getCompositeScore()) {//用户给几颗星星----展示
            case 5:
                holder.star1.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star2.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star3.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star4.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star5.setImageResource(R.mipmap.icon_pj_xx03);
                break;
            case 4:
                holder.star1.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star2.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star3.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star4.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star5.setImageResource(R.mipmap.icon_pj_xx04);
                break;
            case 3:
                holder.star1.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star2.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star3.setImageResource(R.mipmap.icon_pj_xx03);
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
            case 1:
                holder.star1.setImageResource(R.mipmap.icon_pj_xx03);
                holder.star2.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star3.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star4.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star5.setImageResource(R.mipmap.icon_pj_xx04);
                break;
            case 0:
                holder.star1.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star2.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star3.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star4.setImageResource(R.mipmap.icon_pj_xx04);
                holder.star5.setImageResource(R.mipmap.icon_pj_xx04);
                break;
        }
    }

    /**
     * Stores the caller's list by reference with no copy, so later changes to that list show up
     * here once the adapter is notified.
     */
    public void setDataByRefresh(List<Evaluation> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page to the current list, or adopts list1 when the current list is null;
     * in the append branch list1 must not be null, because addAll(null) throws.
     */
    public void setData(List<Evaluation> list1) {
        if (list != null) {
            list.addAll(list1);
        } else {
            list = list1;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds each row's child views, looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView commentTv;
        TextView lastPurchaseTimeTv;
        ImageView userIconIv;
        TextView userNameTv;
        TextView timeTv;
        ImageView star1;
        ImageView star2;
        ImageView star3;
        ImageView star4;
        ImageView star5;
        LinearLayout imageLayout;
        View scroll;

        public MyViewHolder(View view) {
            super(view);
            commentTv = view.findViewById(R.id.comment_tv);
            lastPurchaseTimeTv = view.findViewById(R.id.last_purchase_time_tv);
            userIconIv = view.findViewById(R.id.user_icon_iv);//用户头像
            userNameTv = view.findViewById(R.id.user_name_tv);
            // The creation time is written into the view with id price_benifit_tv.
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
