/*
 * Feeds a RecyclerView banner with images given as integer resource ids, loading each into the
 * item_image layout through Glide and reporting taps, by list index, to an optional banner click
 * listener.
 */
package com.bratelor.promise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bratelor.promise.R;
import com.bratelor.promise.banner.BannerLayout;

import java.util.List;

public class LocalBannerAdapter extends RecyclerView.Adapter<LocalBannerAdapter.MzViewHolder> {

    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;
    private Context context;
    /**
     * Image resource ids, one per banner page; the list is kept as passed, and a null list counts
     * as zero items.
     */
    private List<Integer> urlList;

    public LocalBannerAdapter(Context context, List<Integer> list) {
        this.context = context;
        this.urlList = list;
    }

    @NonNull
    @Override
    public MzViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        MzViewHolder holder = new MzViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, final int position) {
        // Guards against a null or empty list before the modulo below, which needs a non-zero
        // size.
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        // The modulo maps any adapter position onto the list; since getItemCount returns the list
        // size, positions run from 0 to size-1 and realPosition equals position, e.g. position 2
        // of 3 gives 2.
        final int realPosition = position % urlList.size();
        int resource = urlList.get(realPosition);
        ImageView imageView = holder.imageView;
        Glide.with(context).load(resource).into(imageView);
        // The listener field is read at click time, so a listener set after binding still receives
        // the tap.
        imageView.setOnClickListener(view -> {
            if (onBannerItemClickListener != null) {
                onBannerItemClickListener.onItemClick(realPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return urlList != null ? urlList.size() : 0;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MzViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
