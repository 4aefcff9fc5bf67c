/*
 * Shows refund progress traces as a timeline: position 0 uses a title layout and every later entry
 * a content layout, both bound with the entry's message and time. setData stores the list at once
 * but posts the refresh to the main looper, so it can be called off the main thread and the redraw
 * happens on a later main-thread pass.
 */
package com.bratelor.promise.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.promise.R;
import com.bratelor.promise.server.resp.TracesItem;

import java.util.List;

public class RefundDetailAdapter extends RecyclerView.Adapter<RefundDetailAdapter.MyViewHolder> {

    final static int TITLE_TYPE = 0;
    final static int CONTENT_TYPE = 1;
    List<TracesItem> list;

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<TracesItem> list) {
        this.list = list;

        // The refresh is posted even when already on the main thread, so it always runs later.
        new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
    }


    @Override
    @NonNull
    public RefundDetailAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == TITLE_TYPE ? R.layout.server_progress_title_item : R.layout.server_progress_content_item, parent, false);


        return new RefundDetailAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RefundDetailAdapter.MyViewHolder holder, int position) {


        position = holder.getAdapterPosition();

        TracesItem item = list.get(position);

        holder.progressTitleTv.setText(item.getMessage());

        holder.timeTv.setText(item.getCreatedTime());


    }


    @Override
    public int getItemViewType(int position) {

        // Three entries give types 0, 1, 1; only the first row is a title.
        return position == 0 ? TITLE_TYPE : CONTENT_TYPE;
    }


    /**
     * Both layouts must contain progress_title_tv and time_tv, because every row sets both.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        TextView progressTitleTv;
        TextView timeTv;

        public MyViewHolder(View itemView) {
            super(itemView);

            progressTitleTv = itemView.findViewById(R.id.progress_title_tv);

            timeTv = itemView.findViewById(R.id.time_tv);
        }

    }


}
