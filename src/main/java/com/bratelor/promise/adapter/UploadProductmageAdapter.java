/*
 * Lays out a product's media grid: a first image at position 0, further images, an image-upload
 * button, and either a video-upload button in the last cell or a video item at position 1. The
 * images come from an ArrayMap passed to setData, and its valueAt index decides which picture each
 * cell shows. getItemCount and getItemViewType combine the map size with the uploadImageButton and
 * uploadVideoButton flags to assign types 0 (image), 1 (upload button), 2 (first image), 3 (video
 * button) and 4 (video item). onCreateViewHolder inflates a layout per type, and onBindViewHolder
 * fills it and wires listeners that hold this adapter.
 */
package com.bratelor.promise.adapter;

import android.graphics.Bitmap;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.PublishProductActivity;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;
import com.yanzhenjie.album.AlbumFile;

public class UploadProductmageAdapter extends RecyclerView.Adapter<UploadProductmageAdapter.MyViewHolder> {
    /**
     * When true, the grid includes an upload-button cell after the images.
     */
    public boolean uploadImageButton = true;
    /**
     * When true, a video-upload button takes the last cell; when false, the video item sits at
     * position 1 instead.
     */
    public boolean uploadVideoButton = true;
    public Bitmap bitmap1;
    public AlbumFile albumFile;
    PublishProductActivity activity;

    public UploadProductmageAdapter(PublishProductActivity publishProductActivity) {
        this.activity = publishProductActivity;
    }

    /**
     * Entries are read by index through valueAt. ArrayMap keeps entries ordered by key hash, which
     * for Integer keys is ascending key order.
     */
    public ArrayMap<Integer, String> list;

    /**
     * While the image button is on, two cells are added beyond the images (e.g. 3 images gives 5).
     * With it off, a non-empty map adds one cell, and an empty or null map gives 2.
     */
    public int getItemCount() {
        if (!uploadImageButton) {
            if (this.list != null && !this.list.isEmpty()) {
                return this.list.size() + 1;
            }
        } else if (this.list != null) {
            return 2 + this.list.size();
        }
        return 2;
    }

    public int getItemViewType(int position) {
        Logger.d(uploadVideoButton + "upload image position:" + position + " get item count: " + getItemCount());
         // This check runs first, so the last cell becomes the video button before any image rule
         // applies.
         if (uploadVideoButton && position == getItemCount() - 1) {
            return 3;
        }
        if (!uploadVideoButton && position == 1) {
            return 4;
        }


        // Example with both buttons on and 2 images: the count is 4, position 0 is type 2,
        // position 1 is type 0, position 2 equals the size and becomes the upload button, and
        // position 3 was already the video button. With the video item at position 1 instead, the
        // button moves to size + 1.
        if (uploadImageButton) {
            if (list != null && !list.isEmpty()) {

                if (!uploadVideoButton) {
                    if(position > 0){
                        if(position == list.size() + 1){
                            return 1;
                        }
                    }
                } else {
                    if(position > 0){
                        if(position == list.size()){
                            return 1;
                        }
                    }
                }

                if(position == 0){
                    return 2;
                }
                return 0;
            } else {
                // With no images, every position not already claimed by a video cell is the upload
                // button.
                return 1;
            }
        }


        // Without the image button, position 0 is the first image and every later cell not claimed
        // above is an image.
        if(position == 0){
            return 2;
        }
        return 0;

    }

    public void setData(ArrayMap<Integer, String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Logger.d(holder.getAdapterPosition() + "position: " + position);
        int itemViewType = getItemViewType(holder.getAdapterPosition());
        int adapterPosition = holder.getAdapterPosition();

        if (itemViewType == 0) {
            // without the video button the video item sits at position 1, so later images shift by one
            String imageString = uploadVideoButton ? this.list.valueAt(adapterPosition) : adapterPosition > 1 ? this.list.valueAt(adapterPosition - 1) : this.list.valueAt(adapterPosition);
            // Example without the video button: position 2 reads valueAt(1) and is labelled "1/4".
            // With the video button, position 1 also reads valueAt(1) and shows "1/4".
            int imageNumber =  uploadVideoButton ? adapterPosition : adapterPosition > 1 ? adapterPosition - 1 : adapterPosition;
            ZR.setImageViewWithRoundCorder(holder.serviceImage, imageString, 50);
            holder.numberImageTv.setText(imageNumber + "/4");
            // The delete listener receives the raw adapter position, not the shifted map index.
            holder.deleteButton.setOnClickListener(new RemoveUploadImageClickListener(this, adapterPosition));
        } else if (itemViewType != 1) {
            if(itemViewType == 2){
                String imageString = this.list.valueAt(0);
                Logger.d("imageurl: " + imageString);
                ZR.setImageViewWithRoundCorder(holder.serviceImage, imageString);
                holder.deleteButton.setOnClickListener(new RemoveFirstImageClickListener(this));
            }else if(itemViewType == 4){
                Logger.d("thumnilPath " + activity.product.getThumbnailPath());
                // A thumbnail path starting with "http" takes priority. Otherwise the album file's
                // thumbnail is loaded through Glide, and with neither the image view is left
                // unchanged.
                if(!StringUtil.isEmpty(activity.product.getThumbnailPath()) && activity.product.getThumbnailPath().startsWith("http")){
                    ZR.setImageViewWithRoundCorder(holder.serviceImage, activity.product.getThumbnailPath());
                } else if(albumFile != null){
                    Glide.with(holder.serviceImage.getContext()).load(albumFile.getThumbPath()).into(holder.serviceImage);
                }
                holder.deleteButton.setOnClickListener(new VideoIdsClearClickListener(this));

            }
        }


        // All cells, including both buttons and the video item, get a root click listener carrying
        // their type and position.
        holder.rootView.setOnClickListener(new UploadClickListener(this, itemViewType, adapterPosition));
    }

    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Types 2, 3 and 4 have their own layouts, type 0 uses the image layout, and any other
        // type uses the button layout.
        switch (viewType){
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
                view = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.upload_image_item : R.layout.upload_button_item, parent, false);
                break;
        }

        return new MyViewHolder(view);
    }

    /**
     * Finds the label, image, delete and root views by id. Layouts without one of these ids leave
     * that field null, and onBindViewHolder only touches the label for type 0 cells.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView numberImageTv;
        ImageView serviceImage;
        View deleteButton;
        View rootView;
        public MyViewHolder(View view) {
            super(view);
            numberImageTv = view.findViewById(R.id.number_tv);
            this.rootView = view.findViewById(R.id.root_view);
            serviceImage = view.findViewById(R.id.service_image);
            deleteButton = view.findViewById(R.id.service_image_delete_button);
        }
    }
}
