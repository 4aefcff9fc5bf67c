/*
 * Drives the product publishing media grid: picked images, an add-image tile, and a last tile that
 * is either an add-video button or the chosen video with its upload state. getItemCount and
 * getItemViewType derive the layout from list and the uploadImageButton and uploadVideoButton
 * flags, so changing any of them needs a notifyDataSetChanged to keep RecyclerView in step.
 * onBindViewHolder fills each type from list, albumFile, the upload counters and the activity's
 * product, and hands clicks and deletions to listener objects that receive this adapter.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.PublishProductActivity;
import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ScreenUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;
import com.yanzhenjie.album.AlbumFile;

import java.util.List;

public class NewUploadProductmageAdapter extends RecyclerView.Adapter<NewUploadProductmageAdapter.MyViewHolder> {

    /**
     * Read only for the product's video thumbnail path.
     */
    PublishProductActivity activity;

    public NewUploadProductmageAdapter( PublishProductActivity activity) {
        this.activity = activity;
    }

    /**
     * Chosen local video; while null and without an http thumbnail the video tile shows upload
     * progress.
     */
    public AlbumFile albumFile;

    public List<ImageString> list;
    public Bitmap bitmap1;
    public boolean uploadImageButton = true;

    /**
     * Picks the last tile: add-video button (type 3) while true, video preview (type 4) once
     * false.
     */
    public boolean uploadVideoButton = true;

    /**
     * With uploadImageButton on, three images give 3 + 2 = 5 tiles and a null list gives 2. With
     * it off, three images give 4, and an empty or null list still gives 2, the first becoming the
     * add-image button.
     */
    @Override
    public int getItemCount() {
        if (uploadImageButton) {
            return list != null ? (2 + list.size()) : 2;
        } else {
            return (list != null && !list.isEmpty()) ? list.size() + 1 : 2;
        }
    }

    /**
     * Types: 0 later image, 1 add-image button, 2 first image, 3 add-video button, 4 video
     * preview. The last position is settled first, so the video tile always wins. With three
     * images and both flags on, position 4 is 3, 3 is 1, 0 is 2, and 1 and 2 are 0.
     */
    @Override
    public int getItemViewType(int position) {
        Logger.d(uploadVideoButton + "upload image position:" + position + " get item count: " + getItemCount());
        if (uploadVideoButton && position == getItemCount() - 1) {
            return 3;
        }
        if (!uploadVideoButton && position == getItemCount() - 1) {
            return 4;
        }
        if (list == null || list.isEmpty()) {
            if (position == 0) {
                return 1;
            }
        } else {
            if(position == 0) {
                return 2;
            }
            if(uploadImageButton && position == getItemCount() - 2) {
                return 1;
            }
        }
        return 0;
    }

    public void setData(List<ImageString> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Upload byte counters, shown only while the video tile has its progress bar; rebinding is
     * needed to move the bar.
     */
    public long uploadedSize, totalSize;

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Logger.d(holder.getAdapterPosition() + "position: " + position);
        // For image tiles this position is also the list index, because the first image sits at
        // position 0.
        int type = getItemViewType(holder.getAdapterPosition());
        int pos = holder.getAdapterPosition();
        if(type == 0) {
            ImageString imageUrl = list.get(pos);

            // While loading, the spinner replaces the delete button.
            if (imageUrl.isLoading()) {
                holder.loadCircleView.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            if (imageUrl.getImageUri() != null) {
                Glide.with(holder.serviceImage.getContext()).load(imageUrl.getImageUri()).into(holder.serviceImage);
            } else {
                // Without a local Uri the spinner is hidden whatever isLoading said, and the
                // picture comes from its URL through ZR.
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                ZR.setImageViewWithRoundCorder(holder.serviceImage, imageUrl.getImageUrl(), 100);
            }
            // Reads as the tile index over nine, e.g. 3/9 at position 3; the first image is type 2
            // and has no counter.
            holder.numberImageTv.setText(pos + "/9");
            holder.deleteButton.setOnClickListener(new RemoveImageClickListener(this, imageUrl));
        } else if(type == 1) {

        } else if(type == 2) {
            //第一个填充头像
            ImageString image = list.get(0);
            // Only the first image gets Glide's center crop and rounded corners of 10, and its
            // delete goes through ProductImageRemoveFirstListener.
            RequestOptions requestOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transforms(new CenterCrop(), new RoundedCorners(10));

            if (image.isLoading()) {
                holder.loadCircleView.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            Logger.d("imageurl: " + image);
            if (image.getImageUri() != null) {

                Glide.with(holder.serviceImage)
                        .load(image.getImageUri())
                        .apply(requestOptions)
                        .into(holder.serviceImage);
            } else {
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                ZR.setImageViewWithRoundCorder(holder.serviceImage, image.getImageUrl());
            }
            holder.deleteButton.setOnClickListener(new ProductImageRemoveFirstListener(this));
        } else if(type == 4) {
            Logger.d("thumnilPath " + activity.product.getThumbnailPath());
            // A thumbnail path starting with http wins over albumFile and is loaded through ZR.
            if (!StringUtil.isEmpty(activity.product.getThumbnailPath()) && activity.product.getThumbnailPath().startsWith("http")) {
                holder.progressBar.setVisibility(View.GONE);
                holder.serviceImage.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.videoIcon.setVisibility(View.VISIBLE);
                ZR.setImageViewWithRoundCorder(holder.serviceImage,  activity.product.getThumbnailPath());
            } else if (albumFile == null) {
                Logger.d("albumFile == null ");
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.serviceImage.setVisibility(View.GONE);
                holder.videoIcon.setVisibility(View.GONE);
                holder.progressBar.setProgress((int) uploadedSize);
                holder.progressBar.setMax((int) totalSize);
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.serviceImage.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.videoIcon.setVisibility(View.VISIBLE);
                Glide.with(holder.serviceImage.getContext()).load(albumFile.getThumbPath()).into(holder.serviceImage);

            }
            holder.deleteButton.setOnClickListener(new ClearVideoClickListener(this));
        }


        // Every tile, add buttons included, gets a fresh click listener carrying its type and
        // position.
        holder.rootView.setOnClickListener(new ProductImageClickListener(this, type, pos));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_button_item, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_profile_image_item, parent, false);
        } else if (viewType == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_video_button, parent, false);
        } else if (viewType == 4) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_video_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_image_item, parent, false);
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Squares each tile at a quarter of the screen width left after ZR.convertDpToPx(30): if
        // that gives 90 on a 1080-pixel screen, (1080 - 90) / 4 = 247.5, truncated to 247.
        layoutParams.width = (int) ((ScreenUtils.getScreenWidth(view.getContext()) - ZR.convertDpToPx(30.0F)) / 4.0F);
        layoutParams.height = layoutParams.width;
        view.setLayoutParams(layoutParams);
        return new MyViewHolder(view);
    }

    /**
     * Shared by all five layouts; ids a layout lacks leave their field null, and each bind branch
     * uses only its own type's views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        View videoIcon;
        ProgressBar progressBar;
        LoadCircleView loadCircleView;
        TextView numberImageTv;
        View rootView;
        ImageView serviceImage;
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
