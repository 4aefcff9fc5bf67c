// Stand-in for the banner library's Banner: a pager of images that advances by itself while shown; ready()
// builds the pages from the images, loader and click listener set before it.
package com.qfxl.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class Banner extends FrameLayout {

    private static final long INTERVAL_MS = 3000;
    private final ViewPager pager;
    private List<?> images;
    private IBannerImageLoader imageLoader;
    private BannerDefaultAdapter.OnBannerClickListener clickListener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageResources(List<?> images) {
        this.images = images;
    }

    public void setImageLoader(IBannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setBannerCLickListener(BannerDefaultAdapter.OnBannerClickListener listener) {
        clickListener = listener;
    }

    /** Shows the images from the first page and starts advancing. */
    public void ready() {
        pager.setAdapter(new BannerDefaultAdapter(images, imageLoader, clickListener));
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MS);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pager.getAdapter() != null) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
