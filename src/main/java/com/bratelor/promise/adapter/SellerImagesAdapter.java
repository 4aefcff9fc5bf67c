/*
 * Draws a fixed row of six overlapping avatar views for the seller screen. `getItemCount` returns
 * 6 whatever `setData` stored. Binding only sets each view's start margin, so the images shown are
 * those from the item layout.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.activity.SellerActivity;
import com.bratelor.promise.util.ZR;

import java.util.List;


public class SellerImagesAdapter extends RecyclerView.Adapter<SellerImagesAdapter.MyViewHolder> {
    public List<String> list;
    /**
     * A negative start margin of 5dp, converted once per adapter, pulls each later avatar left
     * over the one before it.
     */
    int marginStart = -(int) ZR.convertDpToPx(5);
    SellerActivity activity;

    public SellerImagesAdapter(SellerActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list reference and redraws; the row count stays 6 regardless of its size.
     */
    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Avatars after the first overlap the previous one
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) holder.avatarImg.getLayoutParams();
        // The cast above works only when the avatar view is the row's root, so its params are
        // RecyclerView.LayoutParams. Position 0 gets margin 0 so the row starts flush, and both
        // branches set a value because recycled views keep old params.
        if (position == 0) {
            marginLayoutParams.setMarginStart(0);
        } else {
            marginLayoutParams.setMarginStart(marginStart);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_image_icon, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Fixed count, so six avatars are drawn even when `list` is null or has another size.
        return 6;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarImg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImg = itemView.findViewById(R.id.avatar_iv);
        }
    }
}
