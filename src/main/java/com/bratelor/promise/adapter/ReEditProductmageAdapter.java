/*
 * Shows the product re-edit grid of images plus one video slot, picking one of five layouts per
 * cell from the ImageString list and two flags. The first list entry is a cover cell with its own
 * delete listener, and later entries are numbered thumbnails. An optional add-image cell follows
 * them, and the last cell is always the video slot: an add-video button or the current video.
 * setData replaces the list, but albumFile, the two progress fields and both flags are public
 * state read during binding, so a change to them shows only after the adapter is notified. Click
 * handling goes to separate listener classes that each receive this adapter.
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
import com.bratelor.promise.activity.ReEditProductActivity;
import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ScreenUtils;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;
import com.yanzhenjie.album.AlbumFile;

import java.util.List;

public class ReEditProductmageAdapter extends RecyclerView.Adapter<ReEditProductmageAdapter.MyViewHolder> {


    /**
     * Entries shown in order: entry 0 is bound as the cover cell and the rest as numbered images.
     * A null list is treated like an empty one.
     */
    public List<ImageString> list;
    public Bitmap bitmap1;
    /**
     * Max and value of the video slot's progress bar while it has no thumbnail; both are cast to
     * int on bind, so values above Integer.MAX_VALUE wrap.
     */
    public long totalSize;
    public long uploadedSize;
    /**
     * Locally picked video; if it is set and the product has no http thumbnail, its thumbnail path
     * fills the video cell.
     */
    public AlbumFile albumFile;
    /**
     * While true, an add-image cell sits directly before the video slot.
     */
    public boolean uploadImageButton = true;
    /**
     * While true, the last cell is the add-video button instead of the video preview.
     */
    public boolean uploadVideoButton = true;
    ReEditProductActivity activity;

    public ReEditProductmageAdapter(ReEditProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {

        if (uploadImageButton) {
            return list != null ? (list.size() + 2) : 2;
        } else {
            return list != null && !list.isEmpty() ? (list.size() + 1) : 2;
        }
    }


    @Override
    public int getItemViewType(int position) {
        Logger.d(uploadVideoButton + "upload image position:" + position + " get item count: " + getItemCount());
        if (uploadVideoButton && position == getItemCount() - 1) {
            return 3;
        } else if (!uploadVideoButton && position == getItemCount() - 1) {
            return 4;
        }

        // With no entries, position 0 is the add-image button whatever uploadImageButton says,
        // which matches the count of 2 above.
        if (list == null || list.isEmpty()) {
            if (position == 0) {
                return 1;
            }
        } else {
            if (position == 0) {
                return 2;
            }

            if (uploadImageButton && (position == getItemCount() - 2)) {
                return 1;
            }
        }

        // Positions reaching here index straight into list, because entry 0 occupies position 0.
        return 0;
    }

    /**
     * Keeps the caller's list by reference and redraws every cell.
     */
    public void setData(List<ImageString> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    @NonNull
    public ReEditProductmageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // One layout per type; any unknown type falls back to the add-image button layout.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_image_item, parent, false);

                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_button_item, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_profile_image_item, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_video_button, parent, false);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_video_item, parent, false);
                break;
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_button_item, parent, false);

                break;
        }

        // four square items per row
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Side length is (screen width − 30 dp) / 4, with height set equal. For example, a 1080 px
        // screen where 30 dp converts to 90 px gives 990 / 4 = 247 px, using integer division.
        lp.height = lp.width = (int) ((ScreenUtils.getScreenWidth(view.getContext()) - ZR.convertDpToPx(30.0F)));
        lp.width = lp.width / 4;
        lp.width = lp.height = lp.width;


        view.setLayoutParams(lp);
        return new ReEditProductmageAdapter.MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ReEditProductmageAdapter.MyViewHolder holder, int position) {
        Logger.d(holder.getAdapterPosition() + "position: " + position);
        // Both the type and the index come from the holder's current adapter position, not from
        // the position parameter.
        final int viewType = this.getItemViewType(holder.getAdapterPosition());
        position = holder.getAdapterPosition();

        if (viewType == 0) {
            // The adapter position is also the list index, since the cover takes index 0.
            ImageString imageString = list.get(position);

            // While an entry is loading, the spinner shows and the delete button is hidden.
            if (imageString.isLoading()) {
                holder.loadCircleView.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }

            // A local URI loads directly through Glide; otherwise the remote URL goes through ZR
            // with the value 100.
            if (imageString.getImageUri() != null) {
                Glide.with(holder.serviceImage.getContext())//调用上下文
                        .load(imageString.getImageUri())//加载图片
                        .into(holder.serviceImage);

            } else {
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);

                ZR.setImageViewWithRoundCorder(holder.serviceImage, imageString.getImageUrl(), 100);
            }
            // Label is the position over 9, so the entry at position 1 shows "1/9"; the cover cell
            // has no label.
            holder.numberImageTv.setText(position + "/9");
            holder.deleteButton.setOnClickListener(new RemoveReEditImageClickListener(this, imageString));

        } else if (viewType == 1) {


        } else if (viewType == 2) {

            // The cover cell always reads entry 0. Its Glide request center-crops and rounds the
            // corners with a radius of 10 px.
            ImageString imageString = list.get(0);

            if (imageString.isLoading()) {
                holder.loadCircleView.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            Logger.d("imageurl: " + imageString);
            if (imageString.getImageUri() != null) {
                Glide.with(holder.serviceImage)
                        .load(imageString.getImageUri())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .transforms(new CenterCrop(), new RoundedCorners(10))
                        ).into(holder.serviceImage);

            } else {
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);

                ZR.setImageViewWithRoundCorder(holder.serviceImage, imageString.getImageUrl());
            }

            // Deleting the cover uses a listener that is given only the adapter, not the entry.
            holder.deleteButton.setOnClickListener(new RemoveFirstReEditImageClickListener(this));
        } else if (viewType == 3) {


        } else if (viewType == 4) {
            Logger.d("thumnilPath " + activity.product.getThumbnailPath());
            // Order of choice: a thumbnail path starting with "http" first, then upload progress
            // when albumFile is null, then the local album thumbnail.
            if (!StringUtil.isEmpty(activity.product.getThumbnailPath()) && activity.product.getThumbnailPath().startsWith("http")) {
                holder.progressBar.setVisibility(View.GONE);
                holder.serviceImage.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.videoIcon.setVisibility(View.VISIBLE);
                ZR.setImageViewWithRoundCorder(holder.serviceImage, activity.product.getThumbnailPath());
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
                Glide.with(holder.serviceImage.getContext())//调用上下文
                        .load(albumFile.getThumbPath())//加载图片
                        .into(holder.serviceImage);
            }
            holder.deleteButton.setOnClickListener(new ClearReEditVideoClickListener(this));
        }


        // Every cell type, buttons included, gets the preview listener with its type and position,
        // and that listener decides the action.
        holder.rootView.setOnClickListener(new PreviewReEditImageClickListener(this, viewType, position));
    }

    /**
     * The holder looks up ids from all five layouts. findViewById leaves a field null when the
     * inflated layout lacks that id, so each bind branch may only touch views its layout contains.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView serviceImage;
        TextView numberImageTv;
        View deleteButton;
        LoadCircleView loadCircleView;
        View rootView;
        ProgressBar progressBar;
        View videoIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            videoIcon = itemView.findViewById(R.id.video_icon);
            progressBar = itemView.findViewById(R.id.progress_bar);
            loadCircleView = itemView.findViewById(R.id.lcv_circleload);
            numberImageTv = itemView.findViewById(R.id.number_tv);

            rootView = itemView.findViewById(R.id.root_view);
            serviceImage = itemView.findViewById(R.id.service_image);
            deleteButton = itemView.findViewById(R.id.service_image_delete_button);
        }

    }


}
