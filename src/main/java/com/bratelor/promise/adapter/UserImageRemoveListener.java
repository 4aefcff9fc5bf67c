/*
 * Removes the tapped image from the activity's publishImageStrings and points the adapter at that
 * same list. It then sends item-level change notifications and updates the picture count text.
 */
package com.bratelor.promise.adapter;

import android.view.View;

public final class UserImageRemoveListener implements View.OnClickListener {
    public final UploadUserImageAdapter adapter;
    public final UploadUserImageAdapter.MyViewHolder holder;

    public UserImageRemoveListener(UploadUserImageAdapter adapter, UploadUserImageAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // A negative adapter position means the holder is no longer bound to a row, so the click
        // is ignored.
        if (position < 0) {
            return;
        }
        int countBefore = adapter.getItemCount();
        adapter.activity.publishImageStrings.remove(adapter.list.get(position));
        adapter.list = adapter.activity.publishImageStrings;
        adapter.notifyItemRemoved(position);
        // Removing from a full grid brings the upload button cell back at the end.
        if (adapter.getItemCount() == countBefore) {
            adapter.notifyItemInserted(countBefore - 1);
        }
        // Rebinds the rows from the removed position onward, since the positions they hold have
        // shifted by one.
        adapter.notifyItemRangeChanged(position, adapter.getItemCount());
        adapter.activity.picNumberTv.setText(String.valueOf(adapter.activity.publishImageStrings.size()));
    }
}
