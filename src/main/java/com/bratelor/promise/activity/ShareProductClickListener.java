/*
 * Click handler for one row of the share-selection list. Option 0 moves the selection from the
 * activity's WeChat link button to this row's image button by swapping their icons and clearing
 * the link flag. Any other option records this row's image position on the activity and refreshes
 * the adapter so that every row is rebound against the new position.
 */
package com.bratelor.promise.activity;

import android.view.View;

import com.bratelor.promise.R;
import com.bratelor.promise.util.ZR;

public final class ShareProductClickListener implements View.OnClickListener {
    public final ShareSelectProductActivity.MyAdapter adapter;
    public final int shareOption;
    public final ShareSelectProductActivity activity;
    public final ShareSelectProductActivity.MyViewHolder holder;
    public final int imagePosition;

    @Override
    public final void onClick(View v) {
        int shareOption=this.shareOption;
        ShareSelectProductActivity activity=this.activity;
        ShareSelectProductActivity.MyViewHolder holder=this.holder;
        int imagePosition=this.imagePosition;

        // Only option 0 touches the WeChat flag and the icons, and only the other branch changes
        // checkImagePosition.
        if (shareOption == 0) {
            activity.shareWechatLinkChecked = false;
            ZR.setImageViewWithoutPreview(activity.shareWechatButton, R.mipmap.img_cjfx_select2);
            ZR.setImageViewWithoutPreview(holder.shareImageButton, R.mipmap.img_cjfx_select1);
        } else {
            activity.checkImagePosition = imagePosition;
            // A full data-set change rebinds all visible rows, not just the clicked one, so the
            // row that was checked before is redrawn too.
            adapter.notifyDataSetChanged();
        }

    }

    public ShareProductClickListener(ShareSelectProductActivity.MyAdapter adapter, int shareOption, ShareSelectProductActivity activity, ShareSelectProductActivity.MyViewHolder holder, int imagePosition) {
        this.adapter = adapter;
        this.shareOption = shareOption;
        this.activity = activity;
        this.holder = holder;
        this.imagePosition = imagePosition;
    }
}
