/*
 * Shows the feedback screen's image grid, with an add-image cell after the images. Each
 * ImageString becomes an image cell with a spinner or delete button and an n/4 counter. Deleting
 * goes through FeedBackImageDeleteListener, which edits the activity's list and refreshes this
 * adapter. The add cell's tap goes to UploadImageClickListener. setData replaces the list and
 * rebinds everything.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bratelor.promise.R;
import com.bratelor.promise.activity.FeedBackActivity;
import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ScreenUtils;
import com.bratelor.promise.util.ZR;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

import java.util.List;

public class UploadFeedBackImageAdapter extends RecyclerView.Adapter<UploadFeedBackImageAdapter.MyViewHolder> {
    FeedBackActivity activity;
    public List<ImageString> list;
    public boolean uploadImageButton = true;

    public UploadFeedBackImageAdapter(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return 1 + list.size();
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (list != null && !list.isEmpty()) {
            // With 2 images and the flag on, positions 0 and 1 are images and 2 is the upload
            // cell.
            if (uploadImageButton && position == getItemCount() - 1) {
                return 1;
            }
        } else {
            // A null or empty list leaves a single slot, which is the upload cell.
            if (position == 0) return 1;
        }
        return 0;
    }

    public void setData(List<ImageString> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        int adapterPosition = holder.getAdapterPosition();
        // The type is recomputed from the holder's current position, the same index used for
        // list.get.
        int type = getItemViewType(holder.getAdapterPosition());
        if (type == 0) {
            ImageString imageString = list.get(adapterPosition);
            Logger.d("imageurl: " + imageString);


            if (imageString.isLoading()) {
                holder.loadCircleView.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.GONE);
            } else {
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            }
            if (imageString.getImageUri() != null) {
                Glide.with(holder.serviceImage.getContext()).load(imageString.getImageUri()).into(holder.serviceImage);
            } else {
                // Images loaded by URL always hide the spinner and show the delete button,
                // overriding the loading branch above.
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                ZR.setImageViewWithRoundCorder(holder.serviceImage, imageString.getImageUrl(), 100);
            }

            // A 1-based counter out of 4, so the third image reads 3/4.
            holder.numberImageTv.setText((adapterPosition + 1) + "/4");
            holder.deleteButton.setOnClickListener(new FeedBackImageDeleteListener(this, imageString));
        } else {
            // Only the upload cell's root gets a tap listener; image cells respond through their
            // delete button alone.
            holder.rootView.setOnClickListener(new UploadImageClickListener(this));
        }

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.upload_image_item : R.layout.upload_button_item, parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The same square sizing as the description grid: a quarter of the screen width minus
        // 30dp, so 247px on a 1080px screen at 3x density.
        int viewH = (int) ((ScreenUtils
                .getScreenWidth(view.getContext()) - ZR.convertDpToPx(30)) / 4f);
        lp.height = viewH;
        lp.width = viewH;
        view.setLayoutParams(lp);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView serviceImage;
        LoadCircleView loadCircleView;
        TextView numberImageTv;
        View rootView, deleteButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.root_view);
            serviceImage = itemView.findViewById(R.id.service_image);
            deleteButton = itemView.findViewById(R.id.service_image_delete_button);
            loadCircleView = itemView.findViewById(R.id.lcv_circleload);
            numberImageTv = itemView.findViewById(R.id.number_tv);
        }


    }
}
