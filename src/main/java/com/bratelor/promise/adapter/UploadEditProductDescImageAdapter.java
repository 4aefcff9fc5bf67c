/*
 * Shows a grid of product description images being edited, with an optional trailing upload cell.
 * When uploadImageButton is true, an extra last position of view type 1 is the add-image cell. A
 * null or empty list always shows exactly one such cell. Each image cell shows a spinner or a
 * delete button depending on its loading state, loads a local URI with Glide or a URL through ZR,
 * and labels itself out of 20. Every cell's tap goes to DescImageClickListener with its type and
 * position.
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
import com.bratelor.promise.activity.ReEditProductActivity;
import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.util.Logger;
import com.bratelor.promise.util.ScreenUtils;
import com.bratelor.promise.util.ZR;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;
import com.yanzhenjie.album.AlbumFile;

import java.util.List;

public class UploadEditProductDescImageAdapter extends RecyclerView.Adapter<UploadEditProductDescImageAdapter.MyViewHolder> {
    ReEditProductActivity activity;
    public List<ImageString> list;
    /**
     * Decides whether an extra upload cell follows the images.
     */
    public boolean uploadImageButton = true;
    public Bitmap bitmap1;
    public AlbumFile albumFile;
    public long uploadedSize;
    public long totalSize;

    public UploadEditProductDescImageAdapter(ReEditProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        if (uploadImageButton) {
            // With 3 images the count is 4 with the button on and 3 with it off; a null or empty
            // list gives 1 either way.
            return list != null ? list.size() + 1 : 1;
        } else {
            return list != null && !list.isEmpty() ? list.size() : 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list always makes position 0 the upload cell, even with the flag off, matching
        // the count of 1.
        if (list == null || list.isEmpty()) {
            if (position == 0) return 1;
        } else if (uploadImageButton && position == getItemCount() - 1) {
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
        // The type is recomputed from the holder's current position rather than taken from the
        // parameter.
        int type = getItemViewType(holder.getAdapterPosition());
        int adapterPosition = holder.getAdapterPosition();
        if (type == 0) {
            ImageString imageString = list.get(adapterPosition);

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
                // Images loaded by URL never show the spinner, whatever the loading flag set above
                // said.
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                ZR.setImageViewWithRoundCorder(holder.serviceImage, imageString.getImageUrl(), 100);
            }

            // Shows a 1-based index over 20, so the first image reads 1/20.
            holder.numberImageTv.setText((adapterPosition + 1) + "/20");
            holder.deleteButton.setOnClickListener(new DescImageRemoveClickListener(this, imageString));
        }

        // Set for both cell types, with the computed type and position passed along.
        holder.rootView.setOnClickListener(new DescImageClickListener(this, type, adapterPosition));
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.upload_image_item : R.layout.upload_button_item, parent, false);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Each cell is a square a quarter of the screen width after subtracting 30dp. At 3x
        // density on a 1080px screen, (1080 − 90) / 4 = 247px after truncation.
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
        View videoIcon;
        TextView numberImageTv;
        ProgressBar progressBar;
        View rootView, deleteButton;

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
