// Stand-in for the banner library's BannerDefaultAdapter: one image page per entry, loaded by the image loader;
// a tap on a page reaches the click listener.
package com.qfxl.view.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BannerDefaultAdapter extends PagerAdapter {

    public interface OnBannerClickListener {
        void onBannerClick(int position, Object imageUrl);
    }

    private final List<?> images;
    private final IBannerImageLoader loader;
    private final OnBannerClickListener clickListener;

    public BannerDefaultAdapter(List<?> images, IBannerImageLoader loader, OnBannerClickListener clickListener) {
        this.images = images;
        this.loader = loader;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = loader == null ? null : loader.createImageViewView(container.getContext());
        if (page == null) {
            page = new ImageView(container.getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Object url = images.get(position);
        if (loader != null) {
            loader.displayImage(container.getContext(), page, url);
        }
        if (clickListener != null) {
            page.setOnClickListener(v -> clickListener.onBannerClick(position, url));
        }
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
