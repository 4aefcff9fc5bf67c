/*
 * Shows a product's description images in a RecyclerView grid, followed by an optional
 * upload-button cell. setData replaces the list of ImageString entries and redraws every cell.
 * getItemCount and getItemViewType use that list and the uploadImageButton flag to decide which
 * positions are image cells (type 0) and which is the button cell (type 1). onCreateViewHolder
 * inflates a square layout for each type, and onBindViewHolder fills image cells and attaches
 * listeners that receive this adapter with the item or position.
 */
package com.bratelor.promise.adapter;

import android.graphics.Bitmap;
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
import com.bratelor.promise.activity.PublishProductActivity;
import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ScreenUtils;
import com.bratelor.promise.util.ZR;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;
import com.yanzhenjie.album.AlbumFile;

import java.util.List;

public class UploadProductDescImageAdapter extends RecyclerView.Adapter<UploadProductDescImageAdapter.MyViewHolder> {
    public List<ImageString> list;
    public long uploadedSize;
    public long totalSize;
    /**
     * When true, a button cell is appended after the images; when false and the list has entries,
     * only images are shown.
     */
    public boolean uploadImageButton = true;
    public Bitmap bitmap1;
    public AlbumFile albumFile;
    PublishProductActivity activity;

    public UploadProductDescImageAdapter(PublishProductActivity publishProductActivity) {
        this.activity = publishProductActivity;
    }

    /**
     * Example: three images with the button on gives 4 cells, and with it off gives 3. A null or
     * empty list still yields 1, so the grid never has zero cells, and getItemViewType makes that
     * lone cell the button.
     */
    @Override
    public int getItemCount() {
        if (uploadImageButton) {
            if (list != null) {
                return list.size() + 1;
            } else {
                return 1;
            }
        } else if (list != null && !list.isEmpty()) {
            return list.size();
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a non-empty list every cell is an image except the final one while the button is
        // on; e.g. 3 images gives positions 0 to 2 as type 0 and position 3 as type 1.
        if (this.list != null && !this.list.isEmpty()) {
            // the upload button is the last item
            if (this.uploadImageButton && position == getItemCount() - 1) {
                return 1;
            }
        } else if (position == 0) {
            return 1;
        }
        return 0;
    }

    public void setData(List<ImageString> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Logger.d(holder.getAdapterPosition() + "position: " + position);
        // Both the type and the list index come from the holder's adapter position rather than the
        // position argument, so a type 0 cell reads the list entry at that index.
        int itemViewType = getItemViewType(holder.getAdapterPosition());
        int adapterPosition = holder.getAdapterPosition();
        if (itemViewType == 0) {
            ImageString imageString = this.list.get(adapterPosition);
            // A loading item shows the spinner and hides delete, and a finished one does the
            // reverse.
            if (imageString.isLoading()) {
                holder.loadCircleView.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }

            // A local Uri is loaded through Glide. Without one, the item's URL is used instead,
            // and the spinner is forced off and delete shown even if isLoading is true.
            if (imageString.getImageUri() != null) {
                Glide.with(holder.serviceImage.getContext()).load(imageString.getImageUri()).into(holder.serviceImage);
            } else {
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                ZR.setImageViewWithRoundCorder(holder.serviceImage, imageString.getImageUrl(), 100);
            }
            // The label counts from 1, so index 0 reads "1/20".
            holder.numberImageTv.setText(adapterPosition + 1 + "/20");
            holder.deleteButton.setOnClickListener(new RemoveDescImageClickListener(this, imageString));
        }

        // Every cell, the button included, gets a root click listener that is told the cell type
        // and position.
        holder.rootView.setOnClickListener(new ProductDescImageClickListener(this, itemViewType, adapterPosition));
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.upload_image_item : R.layout.upload_button_item, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // four square items per row
        int i = (int) ((ScreenUtils.getScreenWidth(view.getContext()) - ZR.convertDpToPx(30.0F)) / 4.0F);
        // Width and height are set to the same value so cells are square; e.g. a 1080-pixel screen
        // with ZR.convertDpToPx(30.0F) returning 90 gives (1080 - 90) / 4 = 247.5, truncated to
        // 247.
        layoutParams.height = i;
        layoutParams.width = i;
        view.setLayoutParams(layoutParams);
        return new MyViewHolder(view);
    }

    /**
     * Looks up child views once per holder. An id absent from the inflated layout leaves its field
     * null, and only image cells use the spinner, label and delete view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View deleteButton;
        TextView numberImageTv;
        LoadCircleView loadCircleView;
        ImageView serviceImage;
        View rootView;
        ProgressBar progressBar;
        View videoIcon;

        public MyViewHolder(View view) {
            super(view);
            this.videoIcon = view.findViewById(R.id.video_icon);
            progressBar = view.findViewById(R.id.progress_bar);
            loadCircleView = view.findViewById(R.id.lcv_circleload);
            numberImageTv = view.findViewById(R.id.number_tv);
            rootView = view.findViewById(R.id.root_view);
            serviceImage = view.findViewById(R.id.service_image);
            deleteButton = view.findViewById(R.id.service_image_delete_button);
        }
    }
}
