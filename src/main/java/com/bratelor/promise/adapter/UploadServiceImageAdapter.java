/*
 * Lays out a service's media grid: a first image at position 0, further images, an image-upload
 * button, and either a video-upload button in the last cell or a video item at position 1. setData
 * stores an ArrayMap of image strings and redraws, and valueAt indexes into it for each cell.
 * getItemCount and getItemViewType combine the map size with the uploadImageButton and
 * uploadVideoButton flags to assign types 0 (image), 1 (upload button), 2 (first image), 3 (video
 * button) and 4 (video item). onCreateViewHolder picks a layout per type, and onBindViewHolder
 * fills it and wires listeners built with this adapter.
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

import com.bratelor.promise.R;
import com.bratelor.promise.activity.PublishServerActivity;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.StringUtil;
import com.bratelor.promise.util.ZR;

public class UploadServiceImageAdapter extends RecyclerView.Adapter<UploadServiceImageAdapter.MyViewHolder> {
    /**
     * When true, an upload-button cell follows the images.
     */
    public boolean uploadImageButton = true;
    /**
     * When true, the last cell is a video-upload button; when false, position 1 holds the video
     * item.
     */
    public boolean uploadVideoButton = true;
    /**
     * Shown in the video item when the activity's thumbnail path is empty or does not start with
     * "http".
     */
    public Bitmap bitmap1;
    PublishServerActivity activity;

    public UploadServiceImageAdapter(PublishServerActivity publishServerActivity) {
        this.activity = publishServerActivity;
    }

    /**
     * Read by index through valueAt, in ArrayMap order, which for Integer keys follows ascending
     * key value.
     */
    public ArrayMap<Integer, String> list;

    /**
     * Example: 3 images with the image button on gives 5 cells, and the same map with it off gives
     * 4. A null map, or an empty one with the button off, gives 2.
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
         // The video-button rule is checked first, so it claims the last cell ahead of every image
         // rule.
         if (uploadVideoButton && position == getItemCount() - 1) {
            return 3;
        }
        if (!uploadVideoButton && position == 1) {
            return 4;
        }


        // Example with the video item at position 1 and 2 images: the count is 4, position 0 is
        // type 2, position 1 is type 4, position 2 is type 0, and position 3 equals size + 1 and
        // becomes the upload button.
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
                // An empty map turns every position not taken by a video cell into the upload
                // button.
                return 1;
            }
        }


        // With the image button off, position 0 is the first image and later unclaimed positions
        // are images.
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
            // Example with the video button on: position 2 reads valueAt(2) and is labelled "2/4".
            // Without it, position 2 reads valueAt(1) and is labelled "1/4".
            int imageNumber =  uploadVideoButton ? adapterPosition : adapterPosition > 1 ? adapterPosition - 1 : adapterPosition;
            ZR.setImageViewWithRoundCorder(holder.serviceImage, imageString, 50);
            holder.numberImageTv.setText(imageNumber + "/4");
            // The listener is given the adapter position, not the map index used above.
            holder.deleteButton.setOnClickListener(new UploadImageRemoveListener(this, adapterPosition));
        } else if (itemViewType != 1) {
            if(itemViewType == 2){
                String imageString = this.list.valueAt(0);
                Logger.d("imageurl: " + imageString);
                ZR.setImageViewWithRoundCorder(holder.serviceImage, imageString);
                holder.deleteButton.setOnClickListener(new UploadFirstImageRemoveListener(this));
            }else if(itemViewType == 4){
                Logger.d("thumnilPath " + activity.product.getThumbnailPath());
                // A thumbnail path beginning with "http" is shown directly. Otherwise bitmap1 is
                // shown if set, and if it is not, the view keeps whatever it held.
                if(!StringUtil.isEmpty(activity.product.getThumbnailPath()) && activity.product.getThumbnailPath().startsWith("http")){
                    ZR.setImageViewWithRoundCorder(holder.serviceImage, activity.product.getThumbnailPath());
                } else {
                    if(bitmap1 != null){
                        ZR.setImageViewWithRoundCorder(holder.serviceImage, bitmap1);
                    }
                }

                holder.deleteButton.setOnClickListener(new UploadVideoClearListener(this));

            }
        }


        // Every cell, buttons and video item included, gets a root click listener carrying its
        // type and position.
        holder.rootView.setOnClickListener(new UploadMediaClickListener(this, itemViewType, adapterPosition));
    }

    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Types 2, 3 and 4 each inflate their own layout; type 0 gets the image layout and
        // anything else the button layout.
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
     * Caches the four child views by id. An id the inflated layout lacks leaves that field null.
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
