/*
 * RecyclerView adapter for a pager of preview items. Image items take a URL from urlList, are
 * sized to a square as wide as the screen and show a position counter. Video items request play
 * authorization from APIClient and hand a VidAuth to the row's AliyunVodPlayerView. The view type
 * picks both the layout in onCreateViewHolder and the branch in onBindViewHolder.
 */
package com.bratelor.promise.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.source.VidAuth;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.bratelor.promise.R;
import com.bratelor.promise.retrofit.APIClient;
import com.bratelor.promise.server.callback.ZCallBackWithFailWithoutErrorAlert;
import com.bratelor.promise.server.resp.PlayVideoAuthRsp;
import com.bratelor.promise.server.resp.base.RespBody;
import com.bratelor.promise.util.ZR;
import com.bratelor.promise.view.pie.DensityUtils;

import java.util.List;

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {

    private List<String> urlList;

    @Override
    public int getItemCount() {
        // The item count equals the number of URLs; it is 0 while no list is set.
        return urlList == null ? 0 : urlList.size();
    }

    public void setData(List<String> urlList) {
        this.urlList = urlList;
        // Refreshes at once, so call it on the UI thread, as RecyclerView requires.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIDEO_TYPE) {
            // The video id is a fixed string, not taken from urlList.
            String videoId = "13d23fd842ad4ffe8df5b971296135b0";
            APIClient.getInstance().getVideoAuth(videoId, new ZCallBackWithFailWithoutErrorAlert<RespBody<PlayVideoAuthRsp>>() {
                @Override
                public void callBack(RespBody<PlayVideoAuthRsp> body) {
                    // Only a reply without failure configures the player. The play auth and the
                    // video id from the returned metadata go into a new VidAuth.
                    if (!this.fail) {
                        PlayVideoAuthRsp data = body.data;
                        VidAuth vidAuth = new VidAuth();
                        vidAuth.setPlayAuth(data.getPlayAuth());
                        vidAuth.setVid(data.getVideoMeta().getVideoId());
                        holder.mAliyunVodPlayerView.setAuthInfo(vidAuth);
                    }
                }
            });
        } else {
            // This guard must come before the modulo below, which would divide by zero on an empty
            // list.
            if (urlList == null || urlList.isEmpty()) {
                return;
            }
            // set url
            int position2 = position % urlList.size();
            String url = urlList.get(position2);
            ImageView imageView = holder.imageView;
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Width and height both take the screen width, so each image is a square as wide as
            // the screen.
            int widthAndHeight = DensityUtils.getScreenWidth(holder.imageView.getContext());
            layoutParams.width = widthAndHeight;
            layoutParams.height = widthAndHeight;
            holder.imageView.setLayoutParams(layoutParams);
            // The first item goes through ZR.setImageView with the computed size; every other item
            // goes through setImageViewWithOutCenterCrop with the URL alone.
            if (position == 0) {
                ZR.setImageView(imageView, url, widthAndHeight);
            } else {
                ZR.setImageViewWithOutCenterCrop(imageView, url);
            }

            // The counter is 1-based and uses the adapter position, not the wrapped index. For
            // example, adapter position 0 of 5 URLs shows 1/5.
            holder.numberImageTv.setText((holder.getAdapterPosition() + 1) + "/" + urlList.size());
        }
    }

    /**
     * This view type value selects the video layout and the video-authorization branch.
     */
    private final static int VIDEO_TYPE = 2;


    @Override
    public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes;
        if (viewType == VIDEO_TYPE) {
            layoutRes = R.layout.video_preview_image_item;
        } else {
            layoutRes = R.layout.preview_image_item;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new MzViewHolder(view);
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        TextView numberImageTv;
        ImageView imageView;

        /**
         * Looked up in either layout; findViewById returns null where the inflated layout has no
         * view with this id.
         */
        AliyunVodPlayerView mAliyunVodPlayerView;

        public MzViewHolder(final View itemView) {
            super(itemView);
            numberImageTv = itemView.findViewById(R.id.number_tv);
            imageView = itemView.findViewById(R.id.image);

            mAliyunVodPlayerView = itemView.findViewById(R.id.video_view);

        }

    }
}
