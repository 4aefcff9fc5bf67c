/*
 * Shows square thumbnails for images attached to a product comment, optionally followed by an
 * upload button cell. Each image cell shows a loading indicator or a delete control depending on
 * the image's loading flag. It loads from a local Uri through Glide, or from a URL, and numbers
 * itself out of 4. Taps on any cell, image or button, go to PreviewCommentImageClickListener with
 * the cell type and position. Deletes go to RemoveCommentImageClickListener.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.PublishProductCommentActivity;
import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ScreenUtils;
import com.bratelor.promise.util.ZR;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

import java.util.List;

public class PublishProductCommentImageAdapter extends RecyclerView.Adapter<PublishProductCommentImageAdapter.MyViewHolder> {
    public List<ImageString> list;
    /**
     * When true, an extra button cell follows the images; getItemCount and getItemViewType both
     * read this flag.
     */
    public boolean uploadImageButton = true;
    PublishProductCommentActivity activity;

    public PublishProductCommentImageAdapter(PublishProductCommentActivity activity) {
        this.activity = activity;
    }

    /**
     * With the button, 2 images give 3 cells and a null list gives 1. Without it, an empty or null
     * list still gives one cell, which getItemViewType makes a button cell.
     */
    @Override
    public int getItemCount() {
        if (uploadImageButton) {
            return list == null ? 1 : list.size() + 1;
        }
        return list == null || list.isEmpty() ? 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the upload button and type 0 is an image. An empty list yields a single button
        // cell at position 0, whatever uploadImageButton says.
        if (list == null || list.isEmpty()) {

            if (position == 0) {
                return 1;
            } else {
                return 0;
            }
        }

        // With the button on, it is the last cell: for 2 images, positions 0 and 1 are images and
        // position 2 is the button.
        if (uploadImageButton && position == (getItemCount() - 1)) {
            return 1;
        }
        return 0;
    }

    public void setData(List<ImageString> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        Logger.d(holder.getAdapterPosition() + "position: " + position);
        // Type and index come from the holder's adapter position and are captured as finals for
        // the listeners.
        final int type = getItemViewType(holder.getAdapterPosition());
        final int itemIndex = holder.getAdapterPosition();
        if (type == 0) {
            ImageString bean = list.get(itemIndex);
            if (bean.isLoading()) {
                holder.loadCircleView.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }

            if (bean.getImageUri() != null) {
                Glide.with(holder.serviceImage.getContext()).load(bean.getImageUri())
                        .into(holder.serviceImage);
            } else {

                // An image without a Uri is treated as loaded, so the indicator is hidden and
                // delete is shown even if the loading flag is set.
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                ZR.setImageViewWithRoundCorder(holder.serviceImage, bean.getImageUrl(), 100);
            }
            // The label counts from 1, so the third image reads 3/4.
            holder.numberImageTv.setText((itemIndex + 1) + "/4");
            holder.deleteButton.setOnClickListener(new RemoveCommentImageClickListener(this, bean));
        }

        // Set for both cell types, so the button cell also gets a listener, one that carries type
        // 1.
        holder.rootView.setOnClickListener(new PreviewCommentImageClickListener(this, type, itemIndex));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate((viewType == 0) ? R.layout.upload_image_item : R.layout.upload_button_item, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Cells are square, each side a quarter of the screen width minus 30 dp. If the width is
        // 1080 and 30 dp converts to 90, each side is (1080 - 90) / 4 = 247 after truncation.
        layoutParams.width = layoutParams.height = (int) ((ScreenUtils.getScreenWidth(view.getContext()) - ZR.convertDpToPx(15 * 2)) / 4);
        view.setLayoutParams(layoutParams);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    /**
     * Holds the views of both layouts. findViewById returns null for ids a layout lacks, and
     * binding reads the image views only for type 0 cells.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View videoIcon;
        ProgressBar progressBar;
        TextView numberImageTv;
        View rootView;
        ImageView serviceImage;
        LoadCircleView loadCircleView;
        View deleteButton;
        public MyViewHolder(View view) {
            super(view);
            videoIcon = view.findViewById(R.id.video_icon);
            progressBar = view.findViewById(R.id.progress_bar);
            loadCircleView = view.findViewById(R.id.lcv_circleload);
            numberImageTv = view.findViewById(R.id.number_tv);
            rootView = view.findViewById(R.id.root_view);
            serviceImage = view.findViewById(R.id.service_image);
            deleteButton = view.findViewById(R.id.service_image_delete_button);
        }
    }


}
