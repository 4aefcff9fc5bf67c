/*
 * Shows progress trace entries in a list whose first row uses a title layout and whose later rows
 * use a content layout. setData may be called from any thread, because it posts both the list swap
 * and the refresh to the main looper. After that, getItemCount, getItemViewType and
 * onCreateViewHolder choose each row's layout, and onBindViewHolder writes the item's message and
 * created time.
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
import com.bratelor.promise.util.Logger;

import java.util.List;

public class ServerProgressAdapter extends RecyclerView.Adapter<ServerProgressAdapter.MyViewHolder> {
    List<TracesItem> list;
    /**
     * View type values. TITLE_TYPE is also the row index that getItemViewType compares against.
     */
    final static int TITLE_TYPE = 0;
    final static int CONTENT_TYPE = 1;

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setData(List<TracesItem> data) {
        // The notify is posted to the main looper so setData can be called from a network thread.
        // The list reference is swapped on the main thread together with the refresh.
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(() -> {
            this.list = data;
            notifyDataSetChanged();
        });
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int pos) {
        final int position = holder.getAdapterPosition();

        // The type is only logged, because both layouts are bound the same way.
        int type = getItemViewType(position);
        Logger.d("get item view type: " + type);

        TracesItem progressItem = list.get(position);
        holder.progressTitleTv.setText(progressItem.getMessage());
        holder.timeTv.setText(progressItem.getCreatedTime());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        int itemLayout = viewType == TITLE_TYPE ? R.layout.server_progress_title_item : R.layout.server_progress_content_item;
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(itemLayout, viewGroup, false);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Compares the row index with TITLE_TYPE, which is 0, so only row 0 gets the title layout;
        // with three items, rows 1 and 2 both get CONTENT_TYPE.
        if(position == TITLE_TYPE) {
            return TITLE_TYPE;
        }
        return CONTENT_TYPE;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView progressTitleTv;
        TextView timeTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Both layouts are read through these same two ids, so each layout must contain them
            // or setText in onBindViewHolder fails on a null view.
            progressTitleTv = itemView.findViewById(R.id.progress_title_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
        }

    }

}
