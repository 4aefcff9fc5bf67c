/*
 * Shows up to three user images in a grid, plus an add cell while fewer than three are present.
 * setData replaces the ImageString list and redraws. getItemCount caps the cell count at three,
 * and getItemViewType turns the last cell into the button (type 1) only while there is room.
 * onCreateViewHolder sizes each cell square, and onBindViewHolder fills image cells and attaches
 * listeners built with this adapter and the holder or position.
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
import com.bratelor.promise.activity.EditorPersionIntroductionActivity;
import com.bratelor.promise.server.bean.ImageString;
import com.bratelor.promise.util.ScreenUtils;
import com.bratelor.promise.util.ZR;
import com.xiasuhuei321.loadingdialog.view.LoadCircleView;

import java.util.List;

public class UploadUserImageAdapter extends RecyclerView.Adapter<UploadUserImageAdapter.MyViewHolder> {
    public List<ImageString> list;
    EditorPersionIntroductionActivity activity;


    public UploadUserImageAdapter(EditorPersionIntroductionActivity editorPersionIntroductionActivity) {
        this.activity = editorPersionIntroductionActivity;
    }

    @NonNull
    public UploadUserImageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.upload_image_item : R.layout.upload_button_item, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // four square items per row
        int i = (int) ((ScreenUtils.getScreenWidth(view.getContext()) - ZR.convertDpToPx(30.0F)) / 4.0F);
        // Width and height share one value; e.g. a 720-pixel screen with ZR.convertDpToPx(30.0F)
        // returning 60 gives (720 - 60) / 4 = 165 pixels per side.
        layoutParams.height = i;
        layoutParams.width = i;
        view.setLayoutParams(layoutParams);
        return new MyViewHolder(view);
    }

    public void onBindViewHolder(@NonNull UploadUserImageAdapter.MyViewHolder holder, int position) {
        int adapterPosition = holder.getAdapterPosition();
        // The type is computed from the holder's adapter position, so it matches the index used to
        // read the list below.
        int itemViewType = getItemViewType(adapterPosition);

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

            // Glide loads the local Uri when present. Otherwise the item's URL is used, and the
            // spinner is forced off and delete shown even for a loading item.
            if (imageString.getImageUri() != null) {
                Glide.with(holder.serviceImage.getContext()).load(imageString.getImageUri()).into(holder.serviceImage);
            } else {
                holder.loadCircleView.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.VISIBLE);
                ZR.setImageViewWithRoundCorder(holder.serviceImage, imageString.getImageUrl(), 100);
            }
            // The label counts from 1 against a cap of 3, so index 2 reads "3/3".
            holder.numberImageTv.setText(adapterPosition + 1 + "/3");
            // The remove listener gets the holder itself rather than a fixed position.
            holder.deleteButton.setOnClickListener(new UserImageRemoveListener(this, holder));
        }
        holder.rootView.setOnClickListener(new UserImageClickListener(this, itemViewType, adapterPosition));
    }

    /**
     * Once three or more images exist every cell is an image. Otherwise the last cell is the
     * button; e.g. 2 images gives positions 0 and 1 as type 0 and position 2 as type 1. A null or
     * empty list makes the single cell the button.
     */
    public int getItemViewType(int position) {
        if (this.list != null && !this.list.isEmpty()) {
            if (this.list.size() >= 3) {
                return 0;
            }
            if (position == getItemCount() - 1) {
                return 1;
            }
            return 0;
        }
        return 1;
    }

    public void setData(List<ImageString> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Examples: null gives 1, 2 images give 3, and 3 or 5 images give 3, so entries past the third
     * are never shown.
     */
    public int getItemCount() {
        if (this.list != null) {
            return this.list.size() < 3 ? this.list.size() + 1 : 3;
        }
        return 1;
    }

    /**
     * Declared static, so the holder keeps no reference to the adapter. It caches the views by id,
     * and ids absent from the button layout leave their fields null.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView serviceImage;
        View deleteButton;
        View rootView;
        LoadCircleView loadCircleView;
        TextView numberImageTv;
        public MyViewHolder(View view) {
            super(view);
            this.rootView = view.findViewById(R.id.root_view);
            numberImageTv = view.findViewById(R.id.number_tv);
            loadCircleView = view.findViewById(R.id.lcv_circleload);
            serviceImage = view.findViewById(R.id.service_image);
            deleteButton = view.findViewById(R.id.service_image_delete_button);
        }
    }
}
